/*
 * Draws a level-target panel on top of the Image's own drawing: a window background centered
 * across the 800-unit virtual width, then the target and score graphics at fixed offsets from the
 * actor's position. All three regions come from the shared asset singleton at construction, so its
 * images must already be initialized.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameData;

public class TagetActor extends Image {
	private TextureRegion display;
	private TextureRegion target;
	private TextureRegion score;
	
	private long levelScore;

	public TagetActor(long levelScore) {
		this.levelScore = levelScore;
		display = DataAssets.getAssets().bg_window;
		target = DataAssets.getAssets().target;
		score = DataAssets.getAssets().score;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Only the window uses the actor's scale and rotation, turning about its own center; for
		// example, a 600-wide window starts (800 - 600) / 2 = 100 units right of x.
		batch.draw(display, getX() + (GameData.DEF_SIZE_WIDTH - display.getRegionWidth()) / 2, getY(),
				display.getRegionWidth() / 2, display.getRegionHeight() / 2, display.getRegionWidth(), display.getRegionHeight(),
				getScaleX(), getScaleY(), getRotation());
		
		// The target is centered within a window-width span measured from x, and raised 280 units.
		batch.draw(target, getX() + (display.getRegionWidth() - target.getRegionWidth()) / 2, getY() + 280);
		batch.draw(score, getX() + 150, getY() + 130);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
