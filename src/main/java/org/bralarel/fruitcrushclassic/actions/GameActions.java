/*
 * Builds scene2d action chains for the game's animations. Some methods return an Action for the
 * caller to attach, while others attach their chains straight to the given actors with addAction.
 * Most effect chains end in removeActor, so those actors leave the stage when the effect finishes.
 * CandyUtils.isClear chooses between a short and a long start delay for candy moves. DataAssets
 * supplies the sounds played midway through some chains.
 */
package org.bralarel.fruitcrushclassic.actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.bralarel.fruitcrushclassic.actor.Candy;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.util.CandyUtils;

public class GameActions {
	/**
	 * Total time is aniTime/2 + aniTime/5 + aniTime/5 + aniTime/2 = 1.4 * aniTime; for example,
	 * aniTime 0.5 gives 0.25 + 0.1 + 0.1 + 0.25 = 0.7s. The origin is moved to the top-right
	 * corner and is not restored.
	 */
	public static Action MoveActionToXY(final Actor actor, float x, float y,
			float aniTime) {
		actor.setOriginY(actor.getHeight());
		actor.setOriginX(actor.getWidth());
		return sequence(moveTo(x, y, aniTime / 2), moveTo(x, y + 12, aniTime / 5), delay(aniTime/5),moveTo(x, y, aniTime / 2));
	}

	public static Action clearRemoveActionToXY(final Actor actor,
			final float x, final float y, final float aniTime) {
		// The origin is captured before it is overwritten, so the closing runnable can put it back
		// once the bounce ends.
		final float originX = actor.getOriginX();
		final float originY = actor.getOriginY();
		actor.setOriginY(actor.getHeight());
		actor.setOriginX(actor.getWidth());
		Action action;
		// The start delay is 0.50s when isClear is set and 1.20s otherwise, followed by three
		// moves of aniTime/2 each; with aniTime 0.4, isClear gives 0.5 + 0.6 = 1.1s.
		if (CandyUtils.isClear) {
			action = sequence(delay(0.50f),
					moveTo(x, y, aniTime / 2f), moveTo(x, y + 12, aniTime / 2),
					moveTo(x, y, aniTime / 2), run(new Runnable() {
						@Override
						public void run() {
							// Only a Candy has its moveAction flag cleared; any other actor just
							// gets its origin back.
							if (actor != null) {
								if(actor instanceof Candy){
								((Candy) actor).setMoveAction(false);
								}
								actor.setOriginY(originY);
								actor.setOriginX(originX);
							}
						}
					}));
		} else {
			action = sequence(delay(1.20f),
					moveTo(x, y, aniTime / 2f), moveTo(x, y + 12, aniTime / 2),
					moveTo(x, y, aniTime / 2), run(new Runnable() {
						@Override
						public void run() {
							if (actor != null) {
								if(actor instanceof Candy){
								((Candy) actor).setMoveAction(false);
								}
								actor.setOriginY(originY);
								actor.setOriginX(originX);
							}
						}
					}));
		}
		return action;
	}

	public static Action newCandyActionToXY(final Actor actor,
			final float x, final float y, final float aniTime) {
		Action action;
		// These delays of 0.40s and 1.10s are each 0.1s shorter than in clearRemoveActionToXY.
		// Unlike that method, this one leaves the origin and the Candy flag untouched.
		if (CandyUtils.isClear) {
			action = sequence(delay(0.40f), moveTo(x, y, aniTime / 2), moveTo(
					x, y + 12, aniTime / 2), moveTo(x, y, aniTime / 2));
		} else {
			action = sequence(delay(1.10f), moveTo(x, y, aniTime / 2), moveTo(
					x, y + 12, aniTime / 2), moveTo(x, y, aniTime / 2));
		}
		return action;
	}

	public static void fruitBurstAction(Actor burstActor, Actor starActor) {

		// The burst shrinks to 0.05, grows to 0.70 over 0.25s, fades for 0.25s and removes itself
		// after 0.5s. The star stays invisible for 0.16s, then grows and fades in, then shrinks
		// and fades out, and is gone after 0.68s.
		burstActor.addAction(sequence(scaleTo(0.05f, 0.05f), scaleTo(0.70f,
				0.70f, 0.25f), fadeOut(0.25f), Actions.removeActor()));

		starActor.addAction(sequence(scaleTo(0.05f, 0.05f), alpha(0.00f),
				delay(0.16f), parallel(scaleTo(1.5f, 1.5f, 0.26f),
						fadeIn(0.26f)), parallel(scaleTo(0.05f, 0.05f, 0.26f),
						fadeOut(0.26f)), Actions.removeActor()));
	}

	public static void caiHongAction(Actor caihong, Actor starActor,
			Actor starActor2) {

		// This is a horizontal sweep: the strip widens from 0.01 to 0.70 while flashing. The two
		// stars move in opposite x directions, each by 338.89 + 92 = 430.89 units, spinning as
		// they go, and are then removed.
		caihong.addAction(sequence(scaleTo(0.01f, 0.5f), alpha(0.00f),

		delay(0.08f), parallel(scaleTo(0.54f, 0.92f, 0.12f),
				alpha(0.40f, 0.12f)), parallel(scaleTo(0.59f, 0.95f, 0.10f),
				alpha(1.00f, 0.10f)), parallel(scaleTo(0.65f, 0.97f, 0.12f),
				alpha(0.75f, 0.12f)), parallel(scaleTo(0.70f, 0.5f, 0.25f),
				alpha(0.00f, 0.25f)), Actions.removeActor()));

		starActor.addAction(sequence(scaleTo(0.05f, 0.05f), alpha(0.00f),

		parallel(scaleTo(1.20f, 1.20f, 0.08f), alpha(0.25f, 0.08f)),

		parallel(moveBy(338.89f, 0, 0.12f), rotateTo(
				-293.33f, 0.12f), alpha(0.40f, 0.12f)),

		parallel(moveBy(92f, 0, 0.25f), rotateTo(-648.89f,
				0.25f), alpha(1.00f, 0.25f)),
				Actions.removeActor()

		));

		starActor2.addAction(sequence(scaleTo(0.05f, 0.05f), alpha(0.00f),

		parallel(scaleTo(1.20f, 1.20f, 0.08f), alpha(0.25f, 0.08f)),

		parallel(moveBy(-338.89f, 0, 0.12f), rotateTo(
				293.33f, 0.12f), alpha(0.40f, 0.12f)),

		parallel(moveBy(-92f, 0, 0.25f), rotateTo(648.89f, 0.25f),
				alpha(1.00f, 0.25f)),

				Actions.removeActor()

		));

	}

	public static void caiHongAction2(Actor caihong, Actor starActor,
			Actor starActor2) {

		// Same as caiHongAction, except the strip is rotated 90 degrees. The stars travel along y
		// instead, by 488.89 + 92 = 580.89 units each way.
		caihong.addAction(sequence(scaleTo(0.01f, 0.5f), alpha(0.00f),
				rotateTo(90),

		delay(0.08f), parallel(scaleTo(0.84f, 0.92f, 0.12f),
				alpha(0.40f, 0.12f)), parallel(scaleTo(0.89f, 0.95f, 0.10f),
				alpha(1.00f, 0.10f)), parallel(scaleTo(0.95f, 0.97f, 0.12f),
				alpha(0.75f, 0.12f)), parallel(scaleTo(1f, 0.5f, 0.25f),
				alpha(0.00f, 0.25f)), Actions.removeActor()));

		starActor.addAction(sequence(scaleTo(0.05f, 0.05f), alpha(0.00f),

		parallel(scaleTo(1.20f, 1.20f, 0.08f), alpha(0.25f, 0.08f)),

		parallel(moveBy(0, 488.89f, 0.12f), rotateTo(-293.33f,
				0.12f), alpha(0.40f, 0.12f)),

		parallel(moveBy(0, 92f, 0.25f), rotateTo(-648.89f, 0.25f),
				alpha(1.00f, 0.25f)),
				Actions.removeActor()

		));

		starActor2.addAction(sequence(scaleTo(0.05f, 0.05f), alpha(0.00f),

		parallel(scaleTo(1.20f, 1.20f, 0.08f), alpha(0.25f, 0.08f)),

		parallel(moveBy(0, -488.89f, 0.12f), rotateTo(293.33f,
				0.12f), alpha(0.40f, 0.12f)),

		parallel(moveBy(0, -92f, 0.25f), rotateTo(648.89f, 0.25f),
				alpha(1.00f, 0.25f)),

				Actions.removeActor()

		));

	}

	public static void winBaoAction(Actor baobaoActor, Actor starsActor) {
		// The first actor stays hidden for 0.1s, flares to scale 3.2 in 0.18s, then fades while
		// growing to 4.0, for 0.53s in all. The stars take 0.55s. Both actors remove themselves at
		// the end.
		baobaoActor.addAction(sequence(scaleTo(0.00f, 0.00f),
				alpha(0.00f),

				delay(0.1f), parallel(scaleTo(3.20f , 3.20f, 0.18f),
						alpha(1.00f, 0.18f)), parallel(scaleTo(4.00f, 4.00f,
						0.25f), alpha(0.00f, 0.25f)), Actions.removeActor()));

		starsActor.addAction(sequence(alpha(0.00f),

		parallel(scaleTo(3.66f , 3.66f, 0.08f), alpha(1.00f, 0.08f)),

		parallel(scaleTo(4.13f  , 4.13f, 0.22f),
				alpha(0.31f, 0.22f)), parallel(scaleTo(6.00f, 6.00f, 0.25f),
				alpha(0.00f, 0.25f)), Actions.removeActor()));

	}

	public static void xinBombAction(final Actor xinbaoActor, Actor addStarActor) {
		// The first actor lasts 0.41s and the star lasts 0.58s, and both finish fully transparent
		// before they are removed.
		xinbaoActor.addAction(sequence(scaleTo(0.00f, 0.00f),
				alpha(0.00f),

				parallel(scaleTo(0.84f, 0.92f, 0.18f),
						alpha(1.00f, 0.18f)), parallel(scaleTo(0.93f , 0.93f, 0.13f),
						alpha(0.80f, 0.13f)), parallel(scaleTo(1.00f, 1.00f,
						0.10f), alpha(0.00f, 0.10f)), Actions.removeActor()));

		addStarActor.addAction(sequence(scaleTo(0.00f, 0.00f), alpha(0.00f),

		parallel(scaleTo(0.92f, 0.92f, 0.17f), alpha(1.00f, 0.17f)),
		parallel(scaleTo(1.76f, 1.76f, 0.15f), alpha(0.60f, 0.15f)),
		parallel(scaleTo(1.85f, 1.85f, 0.10f), alpha(0.50f, 0.10f)),
		parallel(scaleTo(2.00f, 2.00f, 0.16f), alpha(0.00f, 0.16f)),

		Actions.removeActor()));

	}

	public static Action fontRemoveAction(Actor fontActor, Vector2 p) {
		float time1 = 0.10f;
		float time2 = 0.10f;
		// The fly time scales with the vertical gap to p in steps of 110 units, measured from the
		// starting y. For example, y 200 and p.y 640 give dis 4 and time3 0.4s. If p.y equals y,
		// time3 is 0 and the final move happens at once.
		float dis = Math.abs((p.y - fontActor.getY()) / 110);
		float time3 = time2 * dis;
		// The chain lifts the actor 100 units and enlarges it in 0.1s, holds for 0.3s, and drops
		// to 2 below its start. It then flies to p while shrinking to nothing. All targets use the
		// position and scale read at call time.
		return sequence(parallel(moveTo(fontActor.getX(),
				fontActor.getY() + 100, time1), scaleTo(fontActor.getScaleX()
				+ 0.50f, fontActor.getScaleY() + 0.30f, time1)), delay(0.30f),
				moveTo(fontActor.getX(), fontActor.getY() - 2, time1),

				parallel(moveTo(p.x, p.y, time3), scaleTo(0, 0, time3))
				);
	}
	
	
	public static Action candyDisappear(final Actor candy) {
		// The three scale steps of 0.01s each are relative to the scale at call time and end back
		// on it. The trailing runnable does nothing.
		return sequence(
				scaleTo(candy.getScaleX() -0.3f, candy.getScaleY() - 0.2f, 0.01f),
				scaleTo(candy.getScaleX() + 0.6f, candy.getScaleY() + 0.4f, 0.01f),
				scaleTo(candy.getScaleX() , candy.getScaleY() , 0.01f),
				run(new Runnable() {
					
					@Override
					public void run() {
					
					}
				})
		);
	}
	
	
	public static Action removeActor(final Actor a) {
		// The click sound plays as soon as the action starts. The following delay(100) keeps the
		// action running for 100 seconds.
		return sequence(run(new Runnable() {
			
			@Override
			public void run() {
				DataAssets.playSoundClick();
				
			}
		}),delay(100));
	}
	
	public static  Action MoveDownAction(float x,float tagetY){
		
		// The actor moves to tagetY - 1430 in 0.3s, which is 150 past the final point. The sound
		// plays there, then the actor settles up at tagetY - 1280 in 0.1s.
		return sequence(moveTo(x, tagetY-1280 - 150, 0.30f), 
				run(new Runnable() {
					
					@Override
					public void run() {
						DataAssets.playSound(DataAssets.getAssets().targetSound);
					}
				}),
				moveTo(x, tagetY - 1280, 0.10f) );
	}
	
	public static  Action MoveUpAction(float x, float tagetY){
		
		// The actor first moves to tagetY - 150 in 0.1s and the sound plays. It then travels to
		// tagetY + 1280 over 0.3s.
		return sequence( moveTo(x, tagetY - 150, 0.10f), 
				run(new Runnable() {
					
					@Override
					public void run() {
						DataAssets.playSound(DataAssets.getAssets().targetSound);
					}
				}),
				moveTo(x, 1280 + tagetY, 0.30f));
	}
	
	
}
