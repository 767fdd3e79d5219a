/*
 * Persists one preference, musicEnabled, as a single true/false line. The file is read from
 * external storage when present there, with local storage as the fallback. soundEnabled is held
 * only in memory.
 */
package org.bralarel.fruitcrushclassic.util;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

public class Setting {

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static final String filename = "Princess.savedata";

	public static void load() {
		BufferedReader in = null;

		try {
			// If neither file exists, in stays null and both flags keep their current values.
			if (Gdx.files.isExternalStorageAvailable() && Gdx.files.external(filename).exists()) {
				in = new BufferedReader(Gdx.files.external(filename).reader());
			} else if (Gdx.files.isLocalStorageAvailable() && Gdx.files.local(filename).exists()) {
				in = new BufferedReader(Gdx.files.local(filename).reader());
			}

			if (in != null) {
				// parseBoolean returns true only for "true" in any case, so an empty or
				// unrecognised file turns music off.
				musicEnabled = Boolean.parseBoolean(in.readLine());
			}

		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void save() {

		BufferedWriter out = null;

		try {
			// Writes to external storage whenever it is available, replacing the file, and
			// otherwise to local storage.
			if (Gdx.files.isExternalStorageAvailable()) {
				out = new BufferedWriter(Gdx.files.external(filename).writer(false));
			} else {
				out = new BufferedWriter(Gdx.files.local(filename).writer(false));
			}

			out.write(Boolean.toString(musicEnabled));
			out.write("\n");
		
		} catch (IOException e) {

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
