package com.gucci;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ad, leaderboard, rating and exit SDK, which is not available here. It shows
 * no ads and opens no connection: each call is written to Android's log under the tag GucciApi,
 * and the exit request finishes the activity given to init.
 */
public class GucciApi {
	private static final String TAG = "GucciApi";

	public enum Gucci_Enum {
		MODE_GAME_CENTER_LEADERBIADRD_SHOW,
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
		MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
		MODE_IMAGINECN_RATE,
		MODE_IMAGINECN_EXIT,
		MODE_ADMOB_INTERSTITIAL
	}

	private static Activity activity;

	public static void init(Activity act) {
		activity = act;
		Log.i(TAG, "init");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	/** Consumes nothing, so the activity handles BACK itself. */
	public static boolean onBackPressed() {
		Log.i(TAG, "onBackPressed");
		return false;
	}

	public static void onApi(Gucci_Enum mode, String value) {
		Log.i(TAG, "onApi " + mode + " " + value);
	}

	public static void onApi(Gucci_Enum mode, String value, long number) {
		Log.i(TAG, "onApi " + mode + " " + value + " " + number);
		if (mode == Gucci_Enum.MODE_IMAGINECN_EXIT && activity != null) {
			final Activity act = activity;
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					act.finish();
				}
			});
		}
	}
}
