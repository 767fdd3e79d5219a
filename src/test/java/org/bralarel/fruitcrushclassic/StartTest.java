package org.bralarel.fruitcrushclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.screen.MenuScreen;
import org.bralarel.fruitcrushclassic.util.Setting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static Phone startToMenu() {
		Phone phone = new Phone();
		assertTrue(phone.waitFor(() -> phone.getScreen() instanceof MenuScreen, 20));
		return phone;
	}

	/**
	 * Loading reaches the menu with everything loaded and the logo's frames released; leaving
	 * releases the rest; a music choice survives a restart.
	 */
	@Test
	public void startLoadsAssetsAndKeepsTheMusicSetting() {
		Setting.musicEnabled = true;
		Phone phone = startToMenu();
		assertEquals("true true true 3", phone.onGl(() -> {
			DataAssets a = DataAssets.getAssets();
			return (a.bg_menu != null) + " " + (a.clickSound != null) + " " + a.mainMusic.isPlaying() + " "
					+ Texture.getNumManagedTextures(); // the atlas page, the map and the level font
		}));
		phone.tap(340, 252); // the menu's music button
		DataAssets left = DataAssets.getAssets();
		phone.activity.finish();
		phone.controller.pause().stop().destroy();
		assertEquals("0 0", left.map_selete.getTexture().getTextureObjectHandle() + " "
				+ left.bitmapFont.getRegion().getTexture().getTextureObjectHandle());
		phone.stop();

		Setting.musicEnabled = true; // a new process starts with the default
		Phone again = startToMenu();
		assertEquals("false false", again.onGl(() -> Setting.musicEnabled + " " + DataAssets.getAssets().mainMusic.isPlaying()));
		again.stop();
	}
}
