/*
 * Holds one alert background image, centred on an 800 by 1280 stage and scaled up twelvefold
 * around its own centre.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.bralarel.fruitcrushclassic.data.DataAssets;

public class GameAlertBgStage extends Stage {
    public GameAlertBgStage() {
        super(800, 1280, false);
        initBgStage();
    }
	
	private void initBgStage() {
        Image stageBg=new Image(DataAssets.getAssets().bg_alert);
        stageBg.setPosition((800-stageBg.getWidth())/2, (1280-stageBg.getHeight())/2);
        // With the origin at the centre, the scale below grows the image evenly outward and keeps
        // it centred.
        stageBg.setOrigin(stageBg.getWidth()/2, stageBg.getHeight()/2);
        stageBg.setScale(12);
        addActor(stageBg);

    }
}
