package org.bralarel.fruitcrushclassic.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.bralarel.fruitcrushclassic.data.DataAssets;

/**
 * Click listener of every button: a press plays the click sound.
 */
public class MClickListener extends ClickListener {
	protected Actor actor;

	public MClickListener(Actor actor) {
		this.actor = actor;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		DataAssets.playSoundClick();
		return super.touchDown(event, x, y, pointer, button);
	}
}
