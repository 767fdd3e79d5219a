/*
 * Holds the single pause button drawn over the play screen. Releasing the button tells the
 * PlayScreen to switch to STATUS_PAUSE.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class HeadBtnStage extends Stage {
    private MainGame mGame;
    private PlayScreen playScreen;
    Button pauseButton;

    public HeadBtnStage(MainGame mGame, PlayScreen playScreen) {
        super(800, 1280, true);
        this.mGame = mGame;
        this.playScreen = playScreen;
        initPauseBtn();
    }

    public void initPauseBtn() {
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_pause);
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_pause);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(upDrawable,
                downDrawable, upDrawable);
        pauseButton = new Button(buttonStyle);
        // Top-right corner, 12 in from the right and 50 down from the stage height. With a 100x100
        // button, that is (688, 1130) on the 1280-high stage.
        pauseButton.setPosition(800 - pauseButton.getWidth() - 12, getHeight()
                - pauseButton.getHeight() - 50);
        pauseButton.addListener(new MClickListener(pauseButton) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Only delegates to the parent listener; the pause itself happens in touchUp.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // Pause fires on release rather than press. The pause overlay's resume answers
                // STATUS_PAUSE with STATUS_PLAY.
                playScreen.updateStatus(playScreen.STATUS_PAUSE);
                super.touchUp(event, x, y, pointer, button);
            }

        });
        addActor(pauseButton);

    }
}
