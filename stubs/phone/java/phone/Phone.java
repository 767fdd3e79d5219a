package phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.bralarel.crushfruitclassic.activity.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone under Robolectric: a GPU that draws nothing (GL20 and GL10 that answer
 * only what libGDX checks), the GL thread that calls the game's renderer about 60 times a
 * second on an 800x1280 surface, media info for every track, and the touch screen and BACK key.
 * Points are in the game's 800x1280 stage coordinates, y up.
 */
public class Phone {
	public static final int WIDTH = 800, HEIGHT = 1280;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10;
	private final Thread glThread;
	private volatile boolean running = true;
	private volatile Throwable failure;
	private volatile Screen screen;

	public Phone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, Phone::gl);
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, Phone::gl);
		try {
			for (String name : new String[] {"gl20", "gl"}) {
				Field field = AndroidGraphics.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(graphics, gl20);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		glThread = new Thread(this::glLoop, "GLThread stand-in");
		glThread.start();
	}

	private static int textureNames;

	/**
	 * The GPU: shaders compile and link, textures get names (so that libGDX can dispose them),
	 * every other call answers 0, false or nothing.
	 */
	private static Object gl(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			((IntBuffer) args[1]).put(0, ++textureNames);
		}
		if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
			return 1;
		}
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
			((IntBuffer) args[2]).put(0, 1);
		}
		if (name.equals("equals")) {
			return proxy == args[0];
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		return type == String.class ? "" : null;
	}

	private void glLoop() {
		try {
			graphics.onSurfaceCreated(gl10, null);
			graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
			while (running) {
				graphics.onDrawFrame(gl10);
				Screen now = ((Game) activity.getApplicationListener()).getScreen();
				if (now != screen) {
					screen = now;
					System.out.println("screen " + (now == null ? "none" : now.getClass().getSimpleName()));
				}
				Thread.sleep(16);
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (Throwable t) {
			failure = t;
			t.printStackTrace();
		}
	}

	public Screen getScreen() {
		return screen;
	}

	/** Lets the game run for the given time while the main thread handles its messages. */
	public void waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			idle();
		} while (System.nanoTime() < end);
	}

	private void idle() {
		if (failure != null) {
			throw new AssertionError("the game failed", failure);
		}
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the call on the GL thread, where the game's state lives, and returns its result. */
	public <T> T onGl(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		while (!task.isDone()) {
			idle();
		}
		try {
			return task.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits up to the given time until the condition, read on the GL thread, holds. */
	public boolean waitFor(Callable<Boolean> condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!onGl(condition)) {
			if (System.nanoTime() > end) {
				return false;
			}
			waitSeconds(0.02);
		}
		return true;
	}

	private void touch(int action, float x, float y, long downTime) {
		View view = graphics.getView();
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, HEIGHT - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		waitSeconds(0.05);
		touch(MotionEvent.ACTION_UP, x, y, down);
		waitSeconds(0.05);
	}

	/** Press, moves a frame apart, release. */
	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		waitSeconds(0.03);
		int steps = 12;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, down);
			waitSeconds(0.02);
		}
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		waitSeconds(0.05);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.05);
	}

	/** Ends the GL thread. */
	public void stop() {
		running = false;
		try {
			glThread.join(5000);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
