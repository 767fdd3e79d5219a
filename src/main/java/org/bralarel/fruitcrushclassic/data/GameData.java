/*
 * Compile-time constants shared across the game: virtual screen size, board dimensions, animation
 * timings, special-tile type codes, scoring values and font asset paths.
 */
package org.bralarel.fruitcrushclassic.data;

public class GameData {
	/**
	 * Virtual screen size in world units; TagetActor centers its window against this width.
	 */
	public static final int DEF_SIZE_WIDTH = 800;
	public static final int DEF_SIZE_HEIGHT = 1280;

	public static final int LEVEL_TOTAL = 1000000000;

	/**
	 * The board is 7 columns by 8 rows of 110-unit tiles, which gives a 770 by 880 grid.
	 */
	public static final int MAP_SIZE_WIDTH = 7;
	public static final int MAP_SIZE_HEIGHT = 8;
	public static final int MAP_TILE_SIZE = 110;

	public static final int JEWW_MOVE_OFFSET = 40;

	/**
	 * Timing values are floats, as scene2d actions take their durations in seconds.
	 */
	public static final float TILE_DOWN_SPEED = 0.3f;
	public static final float TILE_FINISH_SPEED = 0.1f;
	public static final float TILE_DELETE_SPEED = 0.1f;
	public static final float TILE_DELETE_DELAY = 5f;

	public static final float CAMERA_OFFSET_X = 20;
	public static final float CAMERA_OFFSET_Y = 200;

	public static final int TILE_IDENTITY_IDLE = 0;

	/**
	 * The four special-tile type codes, numbered 0 to 3.
	 */
	public static final int HENGXIANG = 0;
	public static final int SHUXIANG = 1;
	public static final int BAOZHA = 2;
	public static final int TONGSE = 3;

	public static final int SCORE_TIME_POINT = 200;
	public static final int SCORE_TILE_GOODS = 200;
	public static final int SCORE_TILE_BACK = 100;
	public static final int REMAIN_SCORE = 20;
	public static final int SCORE_RATINT_RATIO_1 = 50;// 50%
	public static final int SCORE_RATINT_RATIO_2 = 65;// 65%
	public static final int SCORE_RATINT_RATIO_3 = 80;// 80%
	public static final int RAWARD_SCORE = 2000;

	/**
	 * Starting values and increments are grouped per difficulty; easy has the largest of both and
	 * hard the smallest.
	 */
	public static final int EASY_SCORE_INIT = 4000;
	public static final int NORMAL_SCORE_INIT = 3000;
	public static final int HARD_SCORE_INIT = 2000;
	public static final int NORMAL_SCORE_INC = 1000;
	public static final int EASY_SCORE_INC = 1500;
	public static final int HARD_SCORE_INC = 500;

	public static final boolean ISAMAZONSTORE = false;

	/**
	 * Each bitmap font is a .fnt description paired with its .png page image.
	 */
	public static final String FONT_LEVEL_FNT = "font/levelfont.fnt";
	public static final String FONT_LEVEL_PNG = "font/levelfont.png";
	public static final String FONT_GOOGLE_FNT = "font/google+.fnt";
	public static final String FONT_GOOGLE_PNG = "font/google+.png";
	public static final String FONT_GAME_FNT = "font/smallfont.fnt";
	public static final String FONT_GAME_PNG = "font/smallfont.png";

	public static final String FONT_TIME_FNT = "font/timefont.fnt";
	
	public static final int FONT_LEVEL = 50;
	public static final int FONT_GOOGLE = 30;
	public static final int FONT_GAME = 40;
}
