/*
 * Draws the backdrop texture stretched to 12 by 15 times its region size at the actor's position,
 * then removes itself from its stage 0.95 seconds after construction.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.bralarel.fruitcrushclassic.data.DataAssets;

public class BackDrop extends Actor {
	TextureRegion bgRegion;

	public BackDrop() {
		bgRegion = new TextureRegion(DataAssets.getAssets().bg_backdrop);
		// The delay only counts down while a stage calls act on this actor.
		addAction(Actions.sequence(Actions.delay(0.95f), Actions.run(new Runnable() {

			@Override
			public void run() {

				BackDrop.this.remove();
			}
		})));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		batch.draw(bgRegion, getX(), getY(), bgRegion.getRegionWidth() * 12,
				bgRegion.getRegionHeight() * 15);
	}
}
