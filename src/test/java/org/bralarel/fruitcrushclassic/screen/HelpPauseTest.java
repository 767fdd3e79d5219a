/*
 * Drives the level screens by tapping the game's drawn buttons and checks PlayScreen's STATUS at
 * each step: the help panel on level 1, the pause panel's sound, music, resume, retry and quit
 * buttons, and the retry buttons of the pause and game-over overlays. Status changes and panel
 * animations happen on the GL thread, so every check first waits with waitScreen, waitUntil or
 * waitSeconds, and reads game objects inside gl(...).
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.util.Setting;
import org.junit.Test;

public class HelpPauseTest extends GameTest {

	/** Level 1 opens on its help; its play button goes on with the game. */
	@Test
	public void levelOneShowsHelp() {
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen map = (SelectScreen) screen();
		// Taps 77 units right of and above the first level button's lower-left corner, in stage
		// coordinates with y up, so the tap lands inside the button.
		phone.tap(map.seleteLevels[0].getX() + 77, map.seleteLevels[0].getY() + 77);
		// Gives the tapped level's panel time to show btn_play before it is tapped.
		phone.waitSeconds(0.6);
		tap(assets().btn_play);
		waitScreen(PlayScreen.class, 5);
		PlayScreen play = (PlayScreen) screen();
		// The help panel comes after the screen is shown, so the status is polled instead of read
		// once.
		waitUntil(() -> play.STATUS == play.STATUS_HELP, 5);
		// The same btn_play region is tapped again, now on the help panel.
		tap(assets().btn_play);
		assertEquals(play.STATUS_PLAY, play.STATUS);
	}

	@Test
	public void pausePanel() {
		PlayScreen play = playLevel(2);
		String live = live();
		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		assertEquals(play.STATUS_PAUSE, play.STATUS);
		Actor window = gl(() -> play.getGamePauseStage().getActors().first());
		// The pause stage's first actor must be the window image that uses bg_window.
		assertSame(assets().bg_window, ((TextureRegionDrawable) ((Image) window).getDrawable()).getRegion());
		assertEquals(1, sdk("MODE_ADMOB_INTERSTITIAL"));
		tap(assets().btn_sound_up);
		assertEquals(false, Setting.soundEnabled);
		tap(assets().btn_music_up);
		// Both values are read in one gl call, so they come from the same moment on the GL thread.
		assertEquals("false false", gl(() -> Setting.musicEnabled + " " + assets().playMusic.isPlaying()));
		tap(assets().btn_music_down);
		assertEquals("true true", gl(() -> Setting.musicEnabled + " " + assets().playMusic.isPlaying()));
		tap(assets().resume);
		phone.waitSeconds(0.6);
		assertEquals(play.STATUS_PLAY, play.STATUS);
		assertEquals(live, live()); // a new button stage, the old one released

		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		tap(assets().retry);
		// Retry gives a new PlayScreen of the same class, so the wait compares by identity, not by
		// class.
		waitUntil(() -> screen() != play, 3);
		PlayScreen again = (PlayScreen) screen();
		assertNotSame(play, again);
		assertEquals(2, again.level);

		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		assertEquals(live, live()); // the screen left behind released all it held
		tap(assets().quit);
		waitScreen(SelectScreen.class, 3);
	}

	/** The button overlay for a pause (type 1) or a game over (type 3) retries the level it was built for. */
	@Test
	public void overlayRetryReplaysItsLevel() {
		playLevel(2);
		// Each pass reads the current screen again, because the first pass's retry has replaced
		// it.
		for (int type : new int[] {1, 3}) {
			PlayScreen play = (PlayScreen) screen();
			Button retry = gl(() -> {
				// The overlay is built before the status switches to the state it belongs to.
				play.initBtnStage(type);
				play.updateStatus(type == 1 ? play.STATUS_PAUSE : play.STATUS_OVER);
				return get(play.btnStage, type == 1 ? "button_retry" : "over_btn_retry");
			});
			phone.waitSeconds(0.6);
			// phone.tap takes stage coordinates, so the button's centre is converted from its
			// local space.
			Vector2 c = gl(() -> retry.localToStageCoordinates(new Vector2(retry.getWidth() / 2, retry.getHeight() / 2)));
			phone.tap(c.x, c.y);
			waitUntil(() -> screen() != play, 3);
			assertEquals(2, ((PlayScreen) screen()).level);
		}
	}
}
