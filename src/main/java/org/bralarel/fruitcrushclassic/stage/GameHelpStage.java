/*
 * Shows the help animation with a play image beneath it; tapping the image puts the owning
 * PlayScreen back into its play status.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.bralarel.fruitcrushclassic.actor.HelpAnimaActor;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class GameHelpStage extends Stage {

	private MainGame mGame;
	private PlayScreen playScreen;

	public GameHelpStage(MainGame game, PlayScreen playScreen) {
		super(800, 1280, true);
		mGame = game;
		this.playScreen = playScreen;
		initBgStage();

	}

	private void initBgStage() {

		HelpAnimaActor help = new HelpAnimaActor();
		// The animation sits at (150, 400) and the play image at y 330, just below it, both inside
		// the 1280-high area from the start.
		help.setPosition(150, 400);
		addActor(help);

		Image image = new Image(DataAssets.getAssets().btn_play);
		image.setPosition((800 - image.getWidth()) / 2, 330);
		// Reacts on release, not on press, and sets STATUS_PLAY, the same value the pause panel's
		// resume button sets.
		image.addListener(new MClickListener(image) {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				playScreen.updateStatus(playScreen.STATUS_PLAY);
			}
		});
		addActor(image);
	}

}
