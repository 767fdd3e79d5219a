/*
 * Draws one ice cell whose type picks one of three layer images; any other type returns before
 * touching the batch. setType lets the same actor show a thinner layer in place, and getType lets
 * callers count cells by layer.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.bralarel.fruitcrushclassic.data.DataAssets;

/**
 * One ice cell: type 1 to 3 is the number of layers left, 0 draws nothing.
 */
public class IceActor extends Actor {
	private int type;

	public IceActor(int type) {
		this.type = type;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion region;
		switch (type) {
		case 1:
			region = DataAssets.getAssets().ice1;
			break;
		case 2:
			region = DataAssets.getAssets().ice2;
			break;
		case 3:
			region = DataAssets.getAssets().ice3;
			break;
		default:
			return;
		}
		Color color = getColor();
		// The actor's colour is scaled by the parent's alpha, so fading the actor or its group
		// fades the ice.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The origin is half the region's size, so scaling and rotation pivot on the image centre.
		batch.draw(region, getX(), getY(), region.getRegionWidth() / 2, region.getRegionHeight() / 2,
				region.getRegionWidth(), region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		// Resets the batch tint so later draws are not coloured by this cell.
		batch.setColor(Color.WHITE);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
