/*
 * Forces level endings by writing PlayScreen's move count and the head stage's goal counters on
 * the GL thread. It then checks the end panels, the saved progress, the SDK requests, and where
 * the panel buttons lead.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;

import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;
import org.junit.Test;

public class OverTest extends GameTest {

	/**
	 * Sets both the screen's move count and the head stage's shown count to 1, so the next match
	 * spends the last move. The board must settle first.
	 */
	private void lastMove(PlayScreen play) {
		waitSettled();
		gl(() -> {
			play.moves = 1;
			((PlayHeadStage) play.headStage).setMoves(1);
			return null;
		});
		playMatch();
		// Waits up to 30 seconds for the cascade and the banner before the game-over panel.
		waitUntil(() -> play.STATUS == play.STATUS_OVER, 30);
		phone.waitSeconds(0.6);
	}

	/** Out of moves before the goal: the banner, then the game-over panel; retry and menu. */
	@Test
	public void outOfMovesEndsTheLevel() {
		PlayScreen play = playLevel(2);
		lastMove(play);
		assertEquals(0, play.starMoves);
		// Level 2 was not cleared, so the unlocked level stays at 2 and no stars are saved.
		assertEquals(2, GameSave.getLevelLock());
		assertEquals(0, GameSave.getStarNum(2));
		assertEquals(1, sdk("MODE_ADMOB_INTERSTITIAL"));
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SUBMIT YOUR_LEADERBOARD_ID 2"));
		tap(assets().btn_retry_up);
		waitUntil(() -> screen() instanceof PlayScreen && screen() != play, 3);
		PlayScreen again = (PlayScreen) screen();
		assertEquals(2, again.level);
		lastMove(again);
		tap(assets().btn_menu_up);
		waitScreen(SelectScreen.class, 3);
	}

	/** After level 5 the rating panel comes first: rate asks the SDK, then the success panel. */
	@Test
	public void ratingBeforeSuccess() {
		PlayScreen play = playLevel(5);
		waitSettled();
		gl(() -> {
			// Writes both goal counters to 20 with moves left, so level 5 ends cleared without
			// being played out.
			play.moves = 2;
			((PlayHeadStage) play.headStage).setMoves(2);
			((PlayHeadStage) play.headStage).getNumbers()[0] = 20;
			((PlayHeadStage) play.headStage).getNumbers()[1] = 20;
			((PlayHeadStage) play.headStage).setTargetNumber(-1, 0);
			return null;
		});
		waitUntil(() -> play.STATUS == play.STATUS_RATE, 60);
		tap(assets().rate);
		assertEquals(1, sdk("MODE_IMAGINECN_RATE"));
		// Read straight after the tap with no wait: rating switches to STATUS_SUCCESS at once.
		assertEquals(play.STATUS_SUCCESS, play.STATUS);
		phone.waitSeconds(0.6);
		// The success panel's retry button replays level 5.
		tap(assets().btn_retry_down);
		waitUntil(() -> screen() instanceof PlayScreen && screen() != play, 3);
		assertEquals(5, ((PlayScreen) screen()).level);
	}
}
