/*
 * Switches the game among its menu, level-select and play screens through static helpers. Each
 * switch sets music, disposes the current screen, then installs a new one; the dispose must come
 * first because getScreen still returns the outgoing screen at that point.
 */
package org.bralarel.fruitcrushclassic.screen;

import com.badlogic.gdx.Screen;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;

public class ScreenManager {
	
	public ScreenManager() {
	}
	
	/**释放上一个场景*/
	public static void disposeScreen(MainGame game){
		Screen beforScreen = game.getScreen();
		beforScreen.dispose();
		System.gc();
	}
	
	/**切换到主场景*/
	public static void toMainScreen(MainGame game) {
		// Main music is restarted only when silent, so moving between menu and level select keeps
		// one unbroken track.
		if (!DataAssets.getAssets().mainMusic.isPlaying()) {
			DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
		}
		disposeScreen(game);
		game.setScreen(new MenuScreen(game));
	}

	public static void toPlayScreen(MainGame game,int tag) {
		DataAssets.getAssets().playMusic(DataAssets.getAssets().playMusic);
		disposeScreen(game);
		game.setScreen(new PlayScreen(game,tag));
	}

	public static void toSelectScreen(MainGame game,boolean isShow) {
		if (!DataAssets.getAssets().mainMusic.isPlaying()) {
			DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
		}
		disposeScreen(game);
		game.setScreen(new SelectScreen(game,isShow));
	}
}
