/*
 * Checks saved progress against the preferences Robolectric provides. One test writes the level
 * lock, stars, best score and map position, reopens the save and expects the higher values to
 * remain; clearAllData must then bring back the defaults. The other test gives the package a
 * different signature and checks how many times GameUtil.checkAllDate disposes the game under two
 * flag pairs.
 */
package org.bralarel.fruitcrushclassic.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.badlogic.gdx.Game;

import org.bralarel.fruitcrushclassic.util.GameUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {

	private static String saved() {
		return GameSave.getLevelLock() + " " + GameSave.getStarNum(4) + " " + GameSave.getBestScore(4) + " "
				+ GameSave.getMapPos();
	}

	/** The lock and the stars only rise; everything is still there after a restart; clearAllData empties it. */
	@Test
	public void progressOnlyRisesAndSurvivesARestart() {
		Application app = RuntimeEnvironment.getApplication();
		GameSave.initGameSave(app);
		GameSave.setLevelLock(5);
		// A lower lock must be ignored, so 5 is read back; likewise 1 star after 3.
		GameSave.setLevelLock(3);
		GameSave.setStarNum(4, 3);
		GameSave.setStarNum(4, 1);
		GameSave.setBestScore(4, 900);
		GameSave.setMapPos(-1234.5f);
		// Disposing and initialising again reopens the store, so the values asserted below are
		// read after a reopen.
		GameSave.dispose();
		GameSave.initGameSave(app);
		assertEquals("5 3 900 -1234.5", saved());
		GameSave.clearAllData();
		// Defaults after clearing: lock 1, no stars, score 0 and map position 0.0.
		assertEquals("1 0 0 0.0", saved());
	}

	/** A signature other than the one the game holds disposes it, unless the check is off. */
	@Test
	public void signatureCheck() {
		Application app = RuntimeEnvironment.getApplication();
		// Gives the installed package a signature the game does not expect.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("00ff")};
		// An array, so the anonymous Game can count its dispose calls.
		final int[] disposed = {0};
		Game game = new Game() {
			public void create() {
			}

			public void dispose() {
				disposed[0]++;
			}
		};
		// With these flags the mismatch is ignored; with the pair below it disposes the game once.
		GameUtil.checkAllDate(app, game, false, true);
		assertEquals(0, disposed[0]);
		GameUtil.checkAllDate(app, game, true, false);
		assertEquals(1, disposed[0]);
	}
}
