/*
 * Plays a looping logo animation from pic/logo_m1 to logo_m3 in ping-pong order, six frames at
 * 0.08 s each. setStart(false) freezes it on the first frame. The frame time grows from the frame
 * delta inside draw, so it only advances while the actor is drawn. The actor loads its own
 * textures and disposes them when it leaves a stage.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

public class RabbitActor extends Actor {

	private Animation currentAnimo;// 当前动画
	private float currentFrameTime;// 动画时间
	/** 存放闪烁的框 */
	private Array<TextureRegion> blinkRegions = new Array<TextureRegion>();
	/** 在开放阶段？ */
	private boolean isStart = true;
	/** 动画速度 */
	private float speed = 0.08f;
	/** 创建闪烁需要的框 */
	private Array<TextureRegion> logoMRegions = new Array<TextureRegion>();
	/** 宽高 */
	private int w, h;

	public RabbitActor() {

		for (int i = 1; i <= 3; i++) {
			logoMRegions.add(new TextureRegion(new Texture(Gdx.files
					.internal("pic/logo_m" + i + ".png"))));
		}
		// Appends 3, 2, 1 after 1, 2, 3, giving 1 2 3 3 2 1; each file is loaded twice as a
		// separate Texture.
		for (int i = 3; i >= 1; i--) {
			logoMRegions.add(new TextureRegion(new Texture(Gdx.files
					.internal("pic/logo_m" + i + ".png"))));
		}

		// The first frame's size is used for every frame and for the rotation center.
		w = logoMRegions.get(0).getRegionWidth();
		h = logoMRegions.get(0).getRegionHeight();

		// blinkRegions becomes the same Array object as logoMRegions, so the size check in draw
		// reads this list.
		blinkRegions = logoMRegions;
		currentAnimo = new Animation(speed, blinkRegions);
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}



	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// When stopped, draws the first frame and leaves currentFrameTime where it was.
		if (blinkRegions.size > 0 && isStart) {
			currentFrameTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = currentAnimo.getKeyFrame(currentFrameTime,
					true);
			batch.draw(
					frame,
					getX(),
					getY(),
					w / 2,
					h / 2,
					w,
					h,
					getScaleX(),
					getScaleY(),
					getRotation());
		} else {
			batch.draw(
					logoMRegions.get(0),
					getX(),
					getY(),
					w / 2,
					h / 2,
					w,
					h,
					getScaleX(),
					getScaleY(),
					getRotation());
		}
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}

	/** Leaving its stage, as when the stage is disposed, releases the six frames' textures. */
	@Override
	protected void setStage(Stage stage) {
		if (stage == null && getStage() != null) {
			for (TextureRegion region : logoMRegions) {
				region.getTexture().dispose();
			}
		}
		super.setStage(stage);
	}
}
