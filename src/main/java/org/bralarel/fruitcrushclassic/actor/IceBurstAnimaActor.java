/*
 * A short burst effect that draws bquan and then bguang at the actor's position, with the actor's
 * color, alpha and scale. It removes itself from its stage 0.95 seconds after construction.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.bralarel.fruitcrushclassic.data.DataAssets;

public class IceBurstAnimaActor extends Actor {
	private TextureRegion bquan;// 爆圈
	private TextureRegion bguang;// 光
	int type;
	public IceBurstAnimaActor(int type) {
		this.type = type;
		bquan = DataAssets.getAssets().bquan;
		bguang = DataAssets.getAssets().bguang;
		addAction(Actions.sequence(Actions.delay(0.95f), Actions.run(new Runnable() {

			@Override
			public void run() {
				IceBurstAnimaActor.this.remove();
			}
		})));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		// parentAlpha is folded into the tint, and the batch keeps this color after draw returns.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Both regions share the same bottom-left position and scale around their own centers.
		batch.draw(
				bquan,
				getX(),
				getY(),
				bquan.getRegionWidth() / 2,
				bquan.getRegionHeight() / 2,
				bquan.getRegionWidth(),
				bquan.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				0);
		batch.draw(
				bguang,
				getX(),
				getY(),
				bguang.getRegionWidth() / 2,
				bguang.getRegionHeight() / 2,
				bguang.getRegionWidth(),
				bguang.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				0);
	}

}
