/*
 * Acts as the libGDX Game entry point: create prepares save data, starts loading every asset and
 * hands control to LoadingScreen, and dispose frees those assets before the base cleanup.
 * Leaderboard requests are posted as message codes to an Android Handler, and its handleMessage
 * forwards each code to GucciApi.
 */
package org.bralarel.fruitcrushclassic.game;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Game;
import com.gucci.GameConfig;
import com.gucci.GucciApi;
import com.bralarel.crushfruitclassic.activity.MainActivity;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.screen.LoadingScreen;

public class MainGame extends Game {
	public MainActivity mainActivity = null;

	public MainGame(MainActivity mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}
	public void create() {
		// Save data is set up before asset loading starts, and both happen before the first screen
		// is set.
		GameSave.initGameSave(mainActivity);
		DataAssets.initDataAssets();
		DataAssets.getAssets().startToLoadAllData();

		setScreen(new LoadingScreen(this));
	}
	
	private  final  int HANDLER_SHOWLEADERBOARD_LEVEL=208;
	private  final  int HANDLER_SHOWLEADERBOARD_ALL=209;
	private final int HANDLER_ACHIEVEMENT = 207;
	private final int HANDLER_INITADSUTIL = 206;
	/**
	 * Built with no Looper argument, so it binds to the thread that constructs MainGame and runs
	 * handleMessage there, not on the thread that posts the message.
	 */
	private Handler handler=new Handler(){


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_SHOWLEADERBOARD_LEVEL:
				GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW , GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL);
				
				break;

			case HANDLER_SHOWLEADERBOARD_ALL:
				GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,"",0L);
				break;
			}
		}
		
	};
	public void signIn() {
	}
	public void signOut() {
	}
	
	public void showLeaderboard(String modeCode) {
		handler.sendEmptyMessage(HANDLER_SHOWLEADERBOARD_LEVEL);
	}
	public void showAllLeaderboard() {
		
		handler.sendEmptyMessage(HANDLER_SHOWLEADERBOARD_ALL);
		
	}
	
	public void initAdsUtil() {
		handler.sendEmptyMessage(HANDLER_INITADSUTIL);
	}
	
	@Override
	public void dispose() {
	    // Assets are released before super.dispose, which calls hide on the current screen.
	    DataAssets.getAssets().dispose();
		super.dispose();
		
	}
	public MainActivity getMainActivity() {
		return mainActivity;
	}
	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
}
