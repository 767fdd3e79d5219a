package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;
import org.junit.Test;

public class PlayTest extends GameTest {

	/** A slide that makes a match clears it for 20 a fruit and a move; one that makes none slides back for free. */
	@Test
	public void slidesClearMatchesAndUndoOthers() {
		PlayScreen play = playLevel(2);
		waitSettled();
		int[][] before = gl(GameTest::grid);
		int movesBefore = gl(() -> play.moves);
		// a slide that makes no match
		int[] none = null;
		for (int index = 0; index < 7 && none == null; index++) {
			if (!matches(slid(before, false, index, 1))) {
				none = new int[] {index};
			}
		}
		slide(false, none[0], 1);
		phone.waitSeconds(0.5);
		assertArrayEquals(before, gl(GameTest::grid));
		assertEquals(movesBefore, (int) gl(() -> play.moves));

		playMatch();
		waitSettled();
		long score = gl(() -> ((PlayHeadStage) play.headStage).getScore());
		assertEquals(movesBefore - 1, (int) gl(() -> play.moves));
		assertTrue("score " + score, score >= 60 && score % 20 == 0);
	}
}
