package org.bralarel.fruitcrushclassic.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.bralarel.fruitcrushclassic.actor.RabbitActor;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.util.Setting;

/**
 * Shows the logo animation while the atlas loads, then builds every asset, reads the saved
 * setting and opens the menu.
 */
public class LoadingScreen extends BaseScreen implements Screen {

	private Stage stage;

	public LoadingScreen(MainGame game) {
		super(game);
	}

	@Override
	public void show() {
		stage = new Stage(800f, 1280f, true);
		RabbitActor rabbit = new RabbitActor();
		rabbit.setPosition((800 - rabbit.getW()) / 2, (1280 - rabbit.getH()) / 2);
		stage.addActor(rabbit);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		// update() returns true once everything queued in startToLoadAllData has loaded.
		if (DataAssets.getAssets().update()) {
			DataAssets.getAssets().startInitAllData();
			Setting.load();
			ScreenManager.toMainScreen(mGame);
		}
	}

	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}
}
