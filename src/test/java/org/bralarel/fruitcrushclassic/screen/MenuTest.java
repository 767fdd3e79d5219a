/*
 * Taps each menu button and checks the sound and music settings, the playing state of mainMusic,
 * the SDK requests sent, and BACK, which goes from the map to the menu and then from the menu to
 * the exit request that finishes the activity.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.bralarel.fruitcrushclassic.util.Setting;
import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void menuButtons() {
		// The sound toggle shows sound_up while on, and btn_sound_down once it is off.
		tap(assets().btn_sound_up);
		assertEquals(false, Setting.soundEnabled);
		assertNotNull(at(assets().btn_sound_down));
		tap(assets().btn_music_up);
		assertEquals("false false", gl(() -> Setting.musicEnabled + " " + assets().mainMusic.isPlaying()));
		assertNotNull(at(assets().btn_music_down));
		tap(assets().btn_music_down);
		assertEquals("true true", gl(() -> Setting.musicEnabled + " " + assets().mainMusic.isPlaying()));

		tap(assets().btn_achievements);
		assertEquals(1, sdk("MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL"));
		tap(assets().btn_rate);
		assertEquals(1, sdk("MODE_IMAGINECN_RATE"));

		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		phone.back();
		waitScreen(MenuScreen.class, 5);
		phone.back();
		// The exit request finishes the activity through runOnUiThread, so the main looper must
		// run before isFinishing is checked.
		phone.waitSeconds(0.2);
		assertEquals(1, sdk("MODE_IMAGINECN_EXIT"));
		assertTrue(phone.activity.isFinishing());
	}
}
