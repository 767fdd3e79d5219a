package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.bralarel.fruitcrushclassic.data.DataAssets;

/**
 * The banner that slides across the board: the goal banner, or the "no more moves" banner after
 * setRegion(). The glow is drawn behind it.
 */
public class RescueActor extends Actor {
	private TextureRegion region;
	private TextureRegion anima;

	public RescueActor() {
		region = DataAssets.getAssets().rescuetime;
		anima = DataAssets.getAssets().rescueAnima;
	}

	/** Switches the banner to the "no more moves" text. */
	public void setRegion() {
		region = DataAssets.getAssets().font_nomove;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(anima, getX(), getY());
		batch.draw(region, getX(), getY());
	}
}
