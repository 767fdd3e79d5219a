/*
 * Persists game progress in a private SharedPreferences file: current level per difficulty, the
 * unlocked level, best score and stars per level, and the map scroll position. Every value is
 * Base64-encoded by setString and decoded on read, and the getters fall back to a default when a
 * key is missing or does not parse. All accessors are static and go through one instance, so
 * initGameSave must be called with a valid Context before any of them.
 */
package org.bralarel.fruitcrushclassic.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public class GameSave {
	private static String TAG = "GAME SAVE";
	
	private SharedPreferences sharedPreferences;
	
	private SharedPreferences.Editor editor;
	
	private static GameSave gameSave;
	
	private GameSave(Context context) {
		if( context == null ){
			Log.e(TAG, "Context is null.");
			// A null Context ends the whole process here, rather than letting the
			// getSharedPreferences call below run.
			Process.killProcess(Process.myPid());
		}
		sharedPreferences = context.getSharedPreferences("game_save_data",
				Context.MODE_PRIVATE);
		// One editor is kept and reused; each setString commits at once, so every write is
		// persisted synchronously.
		editor = sharedPreferences.edit();
	}

	public static void initGameSave(Context context) {
		gameSave = new GameSave(context);
	}
	
	public static void dispose() {
		gameSave = null;
	}
	
	public static void clearAllData() {
		gameSave.editor.clear().commit();
	}
	
	private String level_last = "_l_l";
	private String level = "_l";
	private String level_best = "_l_b";

	// current level of the given difficulty
	public static long getLevelAnchor(String difficult) {
		// Defaults to level 1 when nothing is stored. The key is the difficulty string with "_l"
		// appended, and the stored text is decoded only after it has been checked for emptiness.
		long result = 1;
		String key = difficult + gameSave.level;
		String l = getString(key);
		if (!TextUtils.isEmpty(l)) {
			try {
				result = Long.parseLong(decodeToString(l));
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static long getBestScore(int level_select) {
		long result = 0;
		// An absent key comes back as an empty string, which decodes to empty and leaves the
		// default of 0.
		String l = decodeToString(getString(level_select + "best"));
		if (!TextUtils.isEmpty(l)) {
			try {
				result = Long.parseLong(l);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static void setStarNum(int level_select, int starNum) {
		// Keeps the higher value: if 3 stars are stored and 2 are earned now, 3 stays.
		int result = starNum < getStarNum(level_select) ? getStarNum(level_select) : starNum;
		String key = level_select + "star";
		setString(key, String.valueOf(result));
	}	
	public static int getStarNum(int level_select) {
		int result = 0;
		String l = decodeToString(getString(level_select + "star"));
		if (!TextUtils.isEmpty(l)) {
			try {
				result = Integer.parseInt(l);
			} catch (Exception e) {
			}
		}
		return result;
	}
	

	public static void setLevelLock(int level_lock) {
		// Only ever raises the unlocked level, and it is stored under the literal key "true".
		int result = level_lock < getLevelLock() ? getLevelLock() : level_lock;
		String key = String.valueOf(true);
		setString(key, String.valueOf(result));
	}

	public static int getLevelLock() {
		int result = 1;
		String l = decodeToString(getString(String.valueOf(true)));
		if (!TextUtils.isEmpty(l)) {
			try {
				result = Integer.parseInt(l);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Unlike stars, this overwrites whatever is stored, so the caller must compare with
	 * getBestScore first.
	 */
	public static void setBestScore(int level_select, long score) {
		String key = level_select + "best";
		setString(key, String.valueOf(score));
	}

	public static void setMapPos(float _y) {
		String key = "pos";
		setString(key, String.valueOf(_y));
	}

	public static float getMapPos() {
		float result = 0;
		String l = decodeToString(getString("pos"));
		if (!TextUtils.isEmpty(l)) {
			try {
				result = Float.parseFloat(l);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static String getString(String key) {
		// Returns the raw, still-encoded text, or an empty string when the key is absent.
		return gameSave.sharedPreferences.getString(key, "");
	}

	public static void setString(String key, String value) {
		gameSave.editor.putString(key, encodeToString(value)).commit();
	}

	@SuppressLint("NewApi")
	private static String encodeToString(String value) {
		// getBytes uses the platform default charset, and decodeToString builds its String with
		// the same default.
		return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
	}

	@SuppressLint("NewApi")
	private static String decodeToString(String value) {
		return new String(Base64.decode(value, Base64.DEFAULT));
	}
}
