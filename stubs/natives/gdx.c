/*
 * Stand-in for libGDX 0.9.9's native library (libgdx.so), which no served package has for aarch64.
 * It holds only the JNI functions that this game reaches: pixmap loading (decoded by Debian's
 * stb_image), the 4x4 matrix operations and the buffer helpers, each doing what the Java side of
 * libGDX 0.9.9 documents for it.
 */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>

static double abs_d(double x) {
	return x < 0 ? -x : x;
}

#define STB_IMAGE_IMPLEMENTATION
#define STBI_ONLY_PNG
#define STBI_ONLY_JPEG
#include <stb/stb_image.h>

/* ---- com.badlogic.gdx.graphics.g2d.Gdx2DPixmap ---- */

typedef struct {
	int width, height, format;
	unsigned char *pixels;
} pixmap;

/* Formats 1 to 4 (alpha, luminance-alpha, RGB888, RGBA8888) hold 1 to 4 bytes a pixel. */
JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass clazz,
		jlongArray nativeData, jbyteArray buffer, jint offset, jint len, jint requestedFormat) {
	int width, height, components;
	jbyte *bytes = (*env)->GetPrimitiveArrayCritical(env, buffer, 0);
	unsigned char *pixels = stbi_load_from_memory((unsigned char *) bytes + offset, len, &width, &height,
			&components, requestedFormat >= 1 && requestedFormat <= 4 ? requestedFormat : 0);
	(*env)->ReleasePrimitiveArrayCritical(env, buffer, bytes, JNI_ABORT);
	if (pixels == NULL) {
		return NULL;
	}
	pixmap *p = malloc(sizeof(pixmap));
	p->width = width;
	p->height = height;
	p->format = requestedFormat >= 1 && requestedFormat <= 4 ? requestedFormat : components;
	p->pixels = pixels;
	jlong data[4] = {(jlong) (intptr_t) p, width, height, p->format};
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pixels, (jlong) width * height * p->format);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass clazz, jlong ptr) {
	pixmap *p = (pixmap *) (intptr_t) ptr;
	stbi_image_free(p->pixels);
	free(p);
}

/* Blending and scaling apply only to drawing one pixmap into another, which the game never does,
 * so there is nothing for these modes to change. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass clazz, jint value) {
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass clazz, jint value) {
}

/* ---- com.badlogic.gdx.math.Matrix4: column-major 4x4 matrices, element (row r, column c) at c*4+r ---- */

#define AT(m, r, c) (m)[(c) * 4 + (r)]

/* mata = mata * matb */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass clazz, jfloatArray mata, jfloatArray matb) {
	float a[16], b[16], out[16];
	(*env)->GetFloatArrayRegion(env, mata, 0, 16, a);
	(*env)->GetFloatArrayRegion(env, matb, 0, 16, b);
	for (int r = 0; r < 4; r++) {
		for (int c = 0; c < 4; c++) {
			AT(out, r, c) = AT(a, r, 0) * AT(b, 0, c) + AT(a, r, 1) * AT(b, 1, c) + AT(a, r, 2) * AT(b, 2, c)
					+ AT(a, r, 3) * AT(b, 3, c);
		}
	}
	(*env)->SetFloatArrayRegion(env, mata, 0, 16, out);
}

/* Inverts in place by Gauss-Jordan elimination; a singular matrix is left as it is and gives false. */
JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass clazz, jfloatArray values) {
	float m[16];
	double a[4][8];
	(*env)->GetFloatArrayRegion(env, values, 0, 16, m);
	for (int r = 0; r < 4; r++) {
		for (int c = 0; c < 4; c++) {
			a[r][c] = AT(m, r, c);
			a[r][c + 4] = r == c;
		}
	}
	for (int col = 0; col < 4; col++) {
		int pivot = col;
		for (int r = col + 1; r < 4; r++) {
			if (abs_d(a[r][col]) > abs_d(a[pivot][col])) pivot = r;
		}
		if (a[pivot][col] == 0) {
			return JNI_FALSE;
		}
		for (int c = 0; c < 8; c++) {
			double t = a[col][c];
			a[col][c] = a[pivot][c];
			a[pivot][c] = t;
		}
		double d = a[col][col];
		for (int c = 0; c < 8; c++) a[col][c] /= d;
		for (int r = 0; r < 4; r++) {
			if (r == col) continue;
			double f = a[r][col];
			for (int c = 0; c < 8; c++) a[r][c] -= f * a[col][c];
		}
	}
	for (int r = 0; r < 4; r++) {
		for (int c = 0; c < 4; c++) AT(m, r, c) = (float) a[r][c + 4];
	}
	(*env)->SetFloatArrayRegion(env, values, 0, 16, m);
	return JNI_TRUE;
}

/* Multiplies each 3-component vector by the matrix and divides by w. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3FIII(JNIEnv *env, jclass clazz, jfloatArray mat,
		jfloatArray vecs, jint offset, jint numVecs, jint stride) {
	float m[16];
	(*env)->GetFloatArrayRegion(env, mat, 0, 16, m);
	float *v = (*env)->GetPrimitiveArrayCritical(env, vecs, 0);
	for (int i = 0; i < numVecs; i++) {
		float *p = v + offset + i * stride;
		float x = p[0], y = p[1], z = p[2];
		float w = AT(m, 3, 0) * x + AT(m, 3, 1) * y + AT(m, 3, 2) * z + AT(m, 3, 3);
		p[0] = (AT(m, 0, 0) * x + AT(m, 0, 1) * y + AT(m, 0, 2) * z + AT(m, 0, 3)) / w;
		p[1] = (AT(m, 1, 0) * x + AT(m, 1, 1) * y + AT(m, 1, 2) * z + AT(m, 1, 3)) / w;
		p[2] = (AT(m, 2, 0) * x + AT(m, 2, 1) * y + AT(m, 2, 2) * z + AT(m, 2, 3)) / w;
	}
	(*env)->ReleasePrimitiveArrayCritical(env, vecs, v, 0);
}

/* ---- com.badlogic.gdx.utils.BufferUtils ---- */

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass clazz, jint numBytes) {
	return (*env)->NewDirectByteBuffer(env, malloc(numBytes), numBytes);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass clazz, jobject buffer) {
	free((*env)->GetDirectBufferAddress(env, buffer));
}

/* Copies numFloats floats from src[offset] to the start of the direct buffer dst. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env, jclass clazz,
		jfloatArray src, jobject dst, jint numFloats, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, (*env)->GetDirectBufferAddress(env, dst));
}
