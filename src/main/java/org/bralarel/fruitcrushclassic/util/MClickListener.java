package org.bralarel.fruitcrushclassic.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.bralarel.fruitcrushclassic.data.DataAssets;

/**
 * Click listener of every button: a press plays the click sound. The button is handed in by
 * every caller; the sound does not depend on it.
 */
public class MClickListener extends ClickListener {

	public MClickListener(Actor actor) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		DataAssets.playSoundClick();
		return super.touchDown(event, x, y, pointer, button);
	}
}
