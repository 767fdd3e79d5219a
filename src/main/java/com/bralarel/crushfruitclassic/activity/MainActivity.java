/*
 * Starts the libGDX game inside an Android activity and passes each lifecycle, activity-result and
 * back-button event on to GucciApi. A static block fills GameConfig fields once when the class
 * loads, before any instance exists. onCreate then sets up GameSave, hands a new MainGame to the
 * libGDX backend, and only after that calls GucciApi.init.
 */
package com.bralarel.crushfruitclassic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.gucci.GameConfig;
import com.gucci.GucciApi;

import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;

public class MainActivity extends AndroidApplication {
    static {
        GameConfig.ADMOB_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_ID";
        GameConfig.ADMOB_INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID";
        GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "YOUR_LEADERBOARD_ID";

        GameConfig.OPEN_LOG = true;
        GameConfig.OPEN_NOT_HERT_MSG = true;
        GameConfig.DEFAULT_CONFIG = "http://203.0.113.1/conf/pack/conf_1";
        GameConfig.OPEN_GAME_CENTER = true;
    }
    private static final String TAG = "MainActivity";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "oncreate");
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useGL20 = true;
        config.useWakelock = true;
        // Save data is initialized before the MainGame on the next line is constructed and handed
        // to initialize.
        GameSave.initGameSave(this);
        initialize(new MainGame(this), config);
        GucciApi.init(this);
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    	GucciApi.onPause();
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%");
    	GucciApi.onResume();
    }
    
    @Override
    protected void onStart(){
    	super.onStart();
    	GucciApi.onStart();
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	GucciApi.onStop();
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	GucciApi.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	Log.i(TAG, "onActivityResult");
    	// GucciApi sees the result before the superclass does.
    	GucciApi.onActivityResult(requestCode, resultCode, data);
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @Override
	public void onBackPressed() {
		// A true return from GucciApi.onBackPressed means it handled the press; only on false does
		// the default back behaviour run.
		if(!GucciApi.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
