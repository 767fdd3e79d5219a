/*
 * Runs the started game on the Robolectric phone and checks two things. First, the activity passes
 * its lifecycle callbacks, an activity result and BACK to the SDK; calls are counted by their log
 * lines through sdk(). Second, GameFont chooses a font file for each size.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.lang.reflect.Method;

import org.bralarel.fruitcrushclassic.actor.GameFont;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.junit.Test;

public class AppTest extends GameTest {

	/** MainActivity hands its lifecycle, results and BACK to the SDK; leaderboards go through the main thread. */
	@Test
	public void activityReachesTheSdk() throws Exception {
		MainGame game = (MainGame) phone.activity.getApplicationListener();
		// The leaderboard calls are made on the GL thread, as the game makes them.
		gl(() -> {
			game.showLeaderboard("any");
			game.showAllLeaderboard();
			return null;
		});
		// The short wait lets the calls handed to the main thread be logged before they are
		// counted.
		phone.waitSeconds(0.1);
		// The log shows YOUR_LEADERBOARD_ID even though "any" was passed.
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SHOW YOUR_LEADERBOARD_ID"));
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL"));

		phone.controller.pause().stop();
		phone.controller.start().resume();
		// onActivityResult is not public, so reflection is used to call it.
		Method result = phone.activity.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		result.setAccessible(true);
		result.invoke(phone.activity, 7, 1, null);
		phone.activity.onBackPressed();
		// Start and resume count 2 because the launch already produced one of each.
		assertEquals("1 1 2 2 1 1", sdk("onPause") + " " + sdk("onStop") + " " + sdk("onStart") + " "
				+ sdk("onResume") + " " + sdk("onActivityResult 7 1") + " " + sdk("onBackPressed"));
		assertTrue(phone.activity.isFinishing());
		phone.controller.pause().stop().destroy();
		// onDestroy is logged only after the short wait.
		phone.waitSeconds(0.1);
		assertEquals(1, sdk("onDestroy"));
	}

	/** GameFont loads the font of each size it knows, and its default for the others. */
	@Test
	public void gameFontsLoad() {
		// Sizes 30, 40 and 50 have their own files; 55 falls back to the size-40 font.
		assertEquals("font/google+.fnt 30 font/smallfont.fnt 40 font/levelfont.fnt 50 font/smallfont.fnt 40", gl(() -> {
			String out = "";
			for (int size : new int[] {30, 40, 50, 55}) {
				GameFont font = GameFont.getInterface(size);
				out += (size > 30 ? " " : "") + font.fontFnt + " " + font.currentFontType;
				font.dispose();
			}
			return out;
		}));
	}
}
