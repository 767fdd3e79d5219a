/*
 * Plays a looping frame animation at the actor's position. Each draw call advances its own clock
 * by the frame delta and shows the frame for that time, so the animation moves only while the
 * actor is being drawn.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.bralarel.fruitcrushclassic.data.DataAssets;

/**
 * The help animation of level 1: loops the bg_help frames.
 */
public class HelpAnimaActor extends Actor {

	private Animation helpAnimo;// 帮助动画
	private float currentFrameTime;// 动画时间
	/** 动画速度 */
	private float speed = 0.5f;

	public HelpAnimaActor() {
		// Each frame is held for speed seconds, so a new frame appears every 0.5 s.
		helpAnimo = new Animation(speed, DataAssets.getAssets().helpAnima);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		currentFrameTime += Gdx.graphics.getDeltaTime();
		// With looping on, time past the last frame wraps back to the first.
		TextureRegion frame = helpAnimo.getKeyFrame(currentFrameTime, true);
		batch.draw(frame, getX(), getY());
	}
}
