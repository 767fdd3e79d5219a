/*
 * Plays levels to completion through GameTest's helpers. Each test shortens the moves and presets
 * the score, colour or ice counters so that one played match finishes the level, then waits for
 * STATUS_SUCCESS. It then checks the saved stars and lock, the yellow stars on the success stage,
 * SDK log counts and the next screen. starThresholds calls updateStatus directly with chosen moves
 * left to fix the star rules.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.junit.Test;

public class CompleteTest extends GameTest {

	/**
	 * Sets the screen's count and the head stage's display together on the GL thread, so the two
	 * agree.
	 */
	private void setMoves(PlayScreen play, int moves) {
		gl(() -> {
			play.moves = moves;
			((PlayHeadStage) play.headStage).setMoves(moves);
			return null;
		});
	}

	private int shown(PlayScreen play) {
		return gl(() -> yellow(play));
	}

	/**
	 * Counts success-stage images showing the yellow big star; it must run on the GL thread, which
	 * shown arranges.
	 */
	private static int yellow(PlayScreen play) {
		int n = 0;
		for (Actor a : play.gameSuccessStage.getActors()) {
			n += a instanceof Image && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == assets().bigstar_yellow ? 1 : 0;
		}
		return n;
	}

	/** Reaching the target score completes a score level; the panel, the save and the SDK follow. */
	@Test
	public void scoreLevelCompletes() {
		// A saved 1 star, to show that the 2 earned here replace it.
		GameSave.setStarNum(2, 1);
		PlayScreen play = playLevel(2);
		waitSettled();
		String live = live();
		setMoves(play, 4);
		gl(() -> {
			((PlayHeadStage) play.headStage).setScore(play.levelTarget - 20);
			return null;
		});
		// The one slide spends a move, so 3 of the 4 are left when the goal is reached.
		playMatch();
		waitUntil(() -> play.STATUS == play.STATUS_SUCCESS, 60);
		phone.waitSeconds(2.5);
		assertEquals(3, play.starMoves);
		assertEquals(2, GameSave.getStarNum(2));
		assertEquals(3, GameSave.getLevelLock());
		assertEquals(2, shown(play));
		// The texture and mesh counts match the start, so the goal panel was freed when the
		// success panel was built.
		assertEquals(live, live()); // the panel built at the start is released for this one
		assertEquals(1, sdk("MODE_ADMOB_INTERSTITIAL"));
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SUBMIT"));
		tap(assets().share_to_google);
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL"));
		tap(assets().btn_next_down);
		waitScreen(SelectScreen.class, 3);
		SelectScreen map = (SelectScreen) screen();
		phone.waitSeconds(0.6);
		// Next leads back to the map with level 3's goal panel open.
		assertEquals(map.TARGET, map.STATUS);
		assertEquals(3, (int) gl(() -> get(map.tagetStage, "level")));
	}

	/** Goal colours fly to their counters; full counters show their ticks and complete the level. */
	@Test
	public void colourLevelCompletes() {
		PlayScreen play = playLevel(4);
		PlayHeadStage head = (PlayHeadStage) play.headStage;
		int type = CandyUtils.type;
		waitSettled();
		setMoves(play, 2);
		gl(() -> {
			// The goal is 15 per colour: the first counter is already full and the second needs
			// two more.
			head.getNumbers()[0] = 15;
			head.getNumbers()[1] = 13;
			return null;
		});
		// The match must clear fruits of type CandyUtils.type + 1.
		playMatch((g, i, j) -> g[i][j] == type + 1);
		phone.waitSeconds(0.3);
		// Fruits flying to the counters are added to the head stage, so its actor count rises
		// above 9.
		assertTrue(gl(() -> head.getActors().size) > 9); // fruits on their way to the counters
		waitUntil(() -> play.STATUS == play.STATUS_SUCCESS, 60);
		assertTrue(head.getNumbers()[1] >= 15);
		// Reads the private tick images by name; both become visible once their counters are full.
		assertEquals("true true", gl(() -> get(head, "gous") instanceof Image[]
				? ((Image[]) get(head, "gous"))[0].isVisible() + " " + ((Image[]) get(head, "gous"))[1].isVisible() : ""));
		phone.waitSeconds(0.5);
		tap(assets().btn_menu_down);
		waitScreen(SelectScreen.class, 3);
	}

	/**
	 * A negative type counts every cell holding ice; otherwise only cells of that type are
	 * counted.
	 */
	private int ice(PlayScreen play, int type) {
		return gl(() -> {
			int n = 0;
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 8; j++) {
					n += play.ices[i][j] != null && (type < 0 || play.ices[i][j].getType() == type) ? 1 : 0;
				}
			}
			return n;
		});
	}

	/** The level's map puts ice under fruits; each clear over ice takes a layer, emptied cells count. */
	@Test
	public void iceLevelCompletes() throws Exception {
		PlayScreen play = playLevel(7);
		PlayHeadStage head = (PlayHeadStage) play.headStage;
		waitSettled();
		// Level 7 starts with 20 ice cells, the number getIceNum gives.
		assertEquals(20, ice(play, -1));
		// Cells already at type 0 count as broken and must equal the head's counter.
		int before = ice(play, 0);
		assertEquals(before, (int) get(head, "iceNum"));
		// Clearing over single-layer ice drops the cell to type 0, so the broken count rises.
		playMatch((g, i, j) -> play.ices[i][j] != null && play.ices[i][j].getType() == 1);
		waitSettled();
		int broken = ice(play, 0);
		assertTrue(broken > before);
		assertEquals(broken, (int) get(head, "iceNum"));
		setMoves(play, 2);
		gl(() -> {
			// Presets the counter from the cells already broken; the next match must bring it to
			// at least 20 and finish.
			head.setIceNum(19 - broken);
			return null;
		});
		playMatch((g, i, j) -> play.ices[i][j] != null && play.ices[i][j].getType() == 1);
		waitUntil(() -> play.STATUS == play.STATUS_SUCCESS, 60);
		assertTrue((int) get(head, "iceNum") >= 20);
	}

	/** Stars by the moves left when the goal was reached: more than 30% three, more than 10% two; shown as saved. */
	@Test
	public void starThresholds() {
		PlayScreen play = playLevel(2);
		waitSettled();
		assertEquals("8:3/3 7:2/2 3:2/2 2:1/1 0:1/1", gl(() -> {
			String out = "";
			for (int left : new int[] {8, 7, 3, 2, 0}) {
				// Stars only rise, so the save is cleared before each case; otherwise an earlier 3
				// would hide a lower result.
				GameSave.clearAllData();
				play.level = 2;
				play.starMoves = left;
				play.updateStatus(play.STATUS_SUCCESS);
				out += (left < 8 ? " " : "") + left + ":" + GameSave.getStarNum(2) + "/" + yellow(play);
			}
			return out;
		}));
	}
}
