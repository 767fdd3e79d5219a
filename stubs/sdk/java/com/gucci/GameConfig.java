package com.gucci;

/**
 * Stand-in for the configuration of the ad, leaderboard, rating and exit SDK, which is not
 * available here. It only holds the values that MainActivity sets.
 */
public class GameConfig {
	public static String ADMOB_BANNER_ID;
	public static String ADMOB_INTERSTITIAL_ID;
	public static String GOOGLEGAME_LEADERBIADRD_ID_LEVEL;
	public static boolean OPEN_LOG;
	public static boolean OPEN_NOT_HERT_MSG;
	/** Never fetched by this stand-in. */
	public static String DEFAULT_CONFIG;
	public static boolean OPEN_GAME_CENTER;
}
