/*
 * Shows a rating panel on its own 800x1280 stage: a window background, a heading image and two
 * buttons, all built once by the constructor. The rate button first calls GucciApi.onApi with
 * MODE_IMAGINECN_RATE and then changes the play screen's status, while the cancel button only
 * changes the status. Both buttons act in touchDown, so the switch happens as soon as the touch
 * starts, not on release.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gucci.GucciApi;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.util.MClickListener;

/**
 * Rating prompt. Both of its buttons send the play screen to STATUS_SUCCESS.
 */
public class ScoreRateStage extends Stage {
	
	MainGame mGame;
	
	PlayScreen mPlayScreen;
	public ScoreRateStage(MainGame game,PlayScreen mPlayScreen){
		super(800, 1280, true);
		this.mGame = game;
		this.mPlayScreen = mPlayScreen;
		initStage();
		
	}

	private void initStage() {
		Image exitWindow = new Image(DataAssets.getAssets().bg_window);
		// Centred horizontally with x = (800 − width) / 2; a 600-wide window sits at x 100.
		exitWindow.setPosition((800 - exitWindow.getWidth()) / 2, 480);
		addActor(exitWindow);
		
		Image pingfen = new Image(DataAssets.getAssets().pingfen);
		pingfen.setPosition((800 - pingfen.getWidth()) / 2,1280 - 530);
		addActor(pingfen);
		
		final TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().rate);
        final TextureRegionDrawable downDrawable = new TextureRegionDrawable(DataAssets.getAssets().rate);
        // Up, down and checked states share one texture, so a press shows no visual change.
        final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable,upDrawable);
        final Button button = new Button(buttonStyle);
        button.setPosition((800 - button.getWidth()) / 2, 500);
        
        button.addListener(new MClickListener(button) {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The API call runs before the status change, with an empty string and 0 passed as
				// given.
				GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_RATE,  "", 0L);
				mPlayScreen.updateStatus(mPlayScreen.STATUS_SUCCESS);
				// After the status change, returns whatever MClickListener's own touchDown
				// returns.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
        addActor(button);
        
       
        final TextureRegionDrawable upDrawable1 = new TextureRegionDrawable(DataAssets.getAssets().btn_cancel);
        final TextureRegionDrawable downDrawable1 = new TextureRegionDrawable(DataAssets.getAssets().btn_cancel);
        final Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(upDrawable1, downDrawable1,upDrawable1);
        final Button button1 = new Button(buttonStyle1);
        // Fixed position near the top right, not derived from the window's size.
        button1.setPosition(600, 1050);
        button1.addListener(new MClickListener(button1) {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mPlayScreen.updateStatus(mPlayScreen.STATUS_SUCCESS);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
        addActor(button1);
       
        

	}

}
