package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.bralarel.fruitcrushclassic.util.Setting;
import org.junit.Test;

public class HelpPauseTest extends GameTest {

	/** Level 1 opens on its help; its play button goes on with the game. */
	@Test
	public void levelOneShowsHelp() {
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen map = (SelectScreen) screen();
		phone.tap(map.seleteLevels[0].getX() + 77, map.seleteLevels[0].getY() + 77);
		phone.waitSeconds(0.6);
		tap(assets().btn_play);
		waitScreen(PlayScreen.class, 5);
		PlayScreen play = (PlayScreen) screen();
		waitUntil(() -> play.STATUS == play.STATUS_HELP, 5);
		tap(assets().btn_play);
		assertEquals(play.STATUS_PLAY, play.STATUS);
	}

	@Test
	public void pausePanel() {
		PlayScreen play = playLevel(2);
		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		assertEquals(play.STATUS_PAUSE, play.STATUS);
		assertEquals(1, sdk("MODE_ADMOB_INTERSTITIAL"));
		tap(assets().btn_sound_up);
		assertEquals(false, Setting.soundEnabled);
		tap(assets().btn_music_up);
		assertEquals("false false", gl(() -> Setting.musicEnabled + " " + assets().playMusic.isPlaying()));
		tap(assets().btn_music_down);
		assertEquals("true true", gl(() -> Setting.musicEnabled + " " + assets().playMusic.isPlaying()));
		tap(assets().resume);
		phone.waitSeconds(0.6);
		assertEquals(play.STATUS_PLAY, play.STATUS);

		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		tap(assets().retry);
		waitUntil(() -> screen() != play, 3);
		PlayScreen again = (PlayScreen) screen();
		assertNotSame(play, again);
		assertEquals(2, again.level);

		tap(assets().btn_pause);
		phone.waitSeconds(0.6);
		tap(assets().quit);
		waitScreen(SelectScreen.class, 3);
	}
}
