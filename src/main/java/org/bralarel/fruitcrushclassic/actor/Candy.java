/*
 * A board tile for a sliding-row puzzle: each candy holds its grid cell (signX column, signY row),
 * its type and the shared candys grid. Dragging a tile slides its whole column of 8 or row of 7 by
 * the finger distance, and tiles pushed past one edge are redrawn at the other. A temporary
 * topCandy shows the tile coming in from the far side. Each time the rounded step changes,
 * CandyUtils shifts the grid indices and runs checkisRemove. On release the step is settled
 * through CandyUtils, a move may be deducted, and positions snap back to the grid.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameData;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.util.CandyUtils;

public class Candy extends Image {
	TextureRegion region;
	TextureRegion starRegion;
	Texture texture;
	boolean moveAction = false;// 一次移动是否完成
	float bgY = 0;// BackDrop的Y坐标
	float delayT = 0;
	boolean isIdle = true;// 是否是占位糖果
	boolean isStartFinish = false;// 一开始带动画是否执行完
	private float time = 0;// 动画时间
	boolean isSelected = false;// 是否处于被选中状态
	private int signX;// X坐标
	private int signY;// Y坐标
	private int mType;// 糖果类型
	/**
	 * Indexed [column][row]. It is null for the drag preview tile built in touchDragged.
	 */
	Candy candys[][];
	PlayScreen mPlayScreen;
	private Animation currentAnimo;// 当前动画
	private int texiao;

	// 第一个类型 第二个X坐标 第三个Y坐标 第四个 所有糖果的数组 第五个 PlayScreen 第六个 backdrop的Y坐标
	public Candy(int type, int x, int y, Candy candys[][],
			PlayScreen mPlayScreen, float bgY) {
		signX = x;
		signY = y;
		mType = type;
		this.candys = candys;
		this.mPlayScreen = mPlayScreen;
		isIdle = false;
		this.bgY = bgY;
		// -1 means no effect overlay; only BAOZHA and TONGSE are animated in draw.
		texiao = -1;
		// loadCandy both picks the region and attaches the drag listener, and each call attaches
		// another listener.
		loadCandy(type);
	}

	public boolean isMoveAction() {
		return moveAction;
	}

	public void setMoveAction(boolean moveAction) {
		this.moveAction = moveAction;
	}

	public int getSignX() {
		return signX;
	}

	public void setSignX(int signX) {
		this.signX = signX;
	}

	public int getSignY() {
		return signY;
	}

	public void setSignY(int signY) {
		this.signY = signY;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public void loadCandy(int type) {
		// Type -1 falls back to region 1, and any other type t uses region t + 1, so type 0 also
		// maps to region 1.
		if (type == -1) {
			this.region = DataAssets.getAssets().getCandyRegion(1);
		} else
			this.region = DataAssets.getAssets().getCandyRegion(type + 1);

		// Sets the touch area to one 110-pixel cell at the current position.
		setBounds(getX(), getY(), 110, 110);
		hit(getWidth(), getHeight(), true);
		addListener(new ClickListener() {
			boolean flag1 = true;// 是否第一个触摸

			// flag1 stays true until a horizontal drag starts, and flag2 until a vertical one.
			// Clearing one blocks the other axis for the rest of the gesture.
			boolean flag2 = true;

			float startY;

			float startX;

			// Only pointer 0 can start a drag.
			private int pointer = 0;

			// Last step acted on, so the grid is only reshuffled when the rounded step changes.
			int tempStep = 0;

			// Preview tile created on the first drag event and removed on touch up.
			Candy topCandy;

			int stepY;// Y步数
			int stepX;// X步数

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning false here means this listener gets no drag or up events for the
				// gesture.
				if (pointer == this.pointer && CandyUtils.isMove
						&& CandyUtils.checkIsAllNotNull(candys)
						&& CandyUtils.checkAllStart(candys)) {
					startY = event.getStageY();
					startX = event.getStageX();
					// Cleared for the whole gesture and set again in touchUp.
					CandyUtils.isTouch = false;

					return super.touchDown(event, x, y, pointer, button);
				} else
					return false;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {

				float disY = event.getStageY() - startY;
				float disX = event.getStageX() - startX;

				int type;
				Candy touchCandy = (Candy) event.getListenerActor();
				// A slope steeper than 1 counts as vertical; disX of 0 gives an infinite ratio and
				// lands here, while both 0 gives NaN and neither branch runs.
				if (flag1 && (disY / disX > 1 || disY / disX < -1)) {
					// Rounds to the nearest cell: disY 160 gives floor(1.95) = 1 and disY 50 gives
					// 0.
					stepY = (int) Math.floor((disY / 110) + 0.5);
					if (disY > 0) {
						// Upward drag: the preview copies row 7 - floor(disY / 110), clamped at 0,
						// so disY 250 picks row 5.
						int signYY = (8 - 1) - (int) Math.floor(disY / 110);
						if (signYY < 0) {
							signYY = 0;
						}
						type = candys[signX][signYY].getmType();
					} else {
						// Downward drag: disY -250 gives -floor(-1.27) = 2, capped at row 7.
						int signYY = -(int) Math.floor((disY / 110) + 1);
						if (signYY > 7) {
							signYY = 7;
						}
						type = candys[signX][signYY].getmType();
					}

					if (topCandy == null) {
						topCandy = new Candy(type, signX, signY, null, null,
								bgY);
						mPlayScreen.getPlayStage().addActor(topCandy);
					}
					float yi;
					// With bgY 0 and disY 30 (stepY 0) the preview sits at -80, below the column;
					// with disY -30 (stepY 0) it goes to 8 * 110 - 30 = 850, above the top row.
					if (disY > (stepY * 110)&& disY < (stepY * 110+ 55) ) {
						yi = bgY + disY - 110 - (stepY * 110);
					} else {
						yi = (8 - stepY) * 110 + bgY + disY;
					}
					topCandy.region = DataAssets.getAssets().getCandyRegion(
							type + 1);
					topCandy.setPosition(
							20 + signX * 110, yi);
					// Offsets every tile in the column by disY. One pushed above 825 + bgY is
					// placed 8 cells lower, and one below -55 + bgY is placed 8 cells higher.
					for (int i = 0; i < 8; i++) {
						float yy = i * 110 + bgY + disY;
						if (disY > 0) {// 上移动
							if (yy > 770 + 55 + bgY) {
								yy = (i - 8) * 110 + disY + bgY;
							}
						} else {
							if (disY < 0) {
								if (yy < -55 + bgY) {
									yy = (i + 8) * 110 + disY + bgY;
								}
							}
						}
						candys[signX][i].setY(yy);
					}
					// Only a change in the rounded step moves grid indices, not every pixel of
					// drag.
					if (tempStep != stepY) {
						CandyUtils
								.changeCandySignY(candys, touchCandy, stepY);
						CandyUtils.checkisRemove(candys);
					}
					tempStep = stepY;
					flag2 = false;
				}
				// The same scheme for the row, with 7 columns and an x origin of 20.
				if (flag2 && disY / disX < 1 && disY / disX > -1) {
					stepX = (int) Math.floor((disX / 110) + 0.5);
					if (disX > 0) {// right
						// Rightward drag copies column 6 - floor(disX / 110), clamped at 0; a
						// leftward drag is capped at column 6.
						int signXX = (7 - 1) - (int) Math.floor(disX / 110);
						if (signXX < 0) {
							signXX = 0;
						}
						type = candys[signXX][signY].getmType();
					} else {// left
						int signXX = -(int) Math.floor((disX / 110) + 1);
						if (signXX > 6) {
							signXX = 6;
						}
						type = candys[signXX][signY].getmType();
					}
					if (topCandy == null) {
						topCandy = new Candy(type, signX, signY, null, null,
								bgY);
						mPlayScreen.getPlayStage().addActor(topCandy);
					}
					float xi;
					// With disX 30 (stepX 0) the preview sits at x -60; with disX -30 it goes to 7
					// * 110 + 20 - 30 = 760.
					if (disX > (stepX * 110)&&disX < (stepX*110 + 55)) {
						xi = 20 + disX - 110 - (stepX * 110);
					} else {
						xi = (7 - stepX) * 110 + 20 + disX;
					}
					topCandy.region = DataAssets.getAssets().getCandyRegion(
							type + 1);
					topCandy.setPosition(xi, signY * 110 + bgY);
					// Tiles past x 735 wrap 7 cells left, and tiles below x -35 wrap 7 cells
					// right.
					for (int i = 0; i < 7; i++) {
						float xx = i * 110 + 20 + disX;
						if (disX > 0) {
							if (xx > 770 - 35) {
								xx = (i - 7) * 110 + disX + 20;
							}
						} else {
							if (disX < 0) {
								if (xx < 20 - 55) {
									xx = (i + 7) * 110 + disX + 20;
								}
							}
						}
						candys[i][signY].setX(xx);
					}
					if (tempStep != stepX) {
						CandyUtils
								.changeCandySignX(candys, touchCandy, stepX);
						CandyUtils.checkisRemove(candys);
					}
					tempStep = stepX;
					flag1 = false;
				}
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Candy touchCandy = (Candy) event.getListenerActor();
				// !flag2 means the gesture was vertical. returnCandysYY runs even for step 0. With
				// a nonzero step, a false checkisRemove calls returnCandyY with the negated step,
				// and a true one costs a move.
				if (!flag2) {
					CandyUtils.returnCandysYY(candys, touchCandy, stepY);
					if (stepY != 0) {
						if (!CandyUtils.checkisRemove(candys)) {
							CandyUtils.returnCandyY(candys, touchCandy,
									-stepY);
						} else
							mPlayScreen.reduceMoves();
					}
					// Snaps the column back to row i at i * 110 + bgY, removing the drag offset.
					for (int i = 0; i < 8; i++) {
						candys[signX][i].setY(i * 110 + bgY);
					}
					// Resetting the flag lets the next gesture choose either axis.
					flag2 = true;
				}
				if (!flag1) {
					// Unlike the vertical case, a zero column step skips CandyUtils entirely.
					if (stepX != 0) {
						CandyUtils.returnCandysXX(candys, touchCandy, stepX);
						if (!CandyUtils.checkisRemove(candys)) {
							CandyUtils.returnCandyX(candys, touchCandy,
									-stepX);
						} else
							mPlayScreen.reduceMoves();
					}
					// Snaps the row back to column i at i * 110 + 20.
					for (int i = 0; i < 7; i++) {
						candys[i][signY].setX(i * 110 + 20);
					}
					flag1 = true;
				}
				// Dropping the preview makes the next gesture create a fresh one.
				if(topCandy!=null){
					topCandy.remove();
					topCandy = null;
				}
				CandyUtils.isTouch = true;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Draws the region 27 pixels left of and 25 below the actor position, scaled about its
		// center.
		batch.draw(
				region,
				getX() - 20 - 7,
				getY() - 20 - 5,
				region.getRegionWidth() / 2,
				region.getRegionHeight() / 2,
				region.getRegionWidth(),
				region.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				0);

		// initAnimo builds a new Animation on every frame, but time keeps accumulating, so the
		// loop position carries over. BAOZHA and TONGSE share one timer.
		if (texiao == GameData.BAOZHA) {
			initAnimo();
			time += Gdx.graphics.getDeltaTime();
			TextureRegion frame = currentAnimo.getKeyFrame(time, true);
			batch.draw(frame, getX() - 50, getY() - 10, frame.getRegionWidth()
					/ 2, frame.getRegionHeight() / 2, frame.getRegionWidth(),
					frame.getRegionHeight(), getScaleX(), getScaleY(), 0);
		}

		if (texiao == GameData.TONGSE) {
			initAnimo();
			time += Gdx.graphics.getDeltaTime();
			TextureRegion frame = currentAnimo.getKeyFrame(time, true);
			batch.draw(frame, getX() - 30, getY() - 25, frame.getRegionWidth()
					/ 2, frame.getRegionHeight() / 2, frame.getRegionWidth(),
					frame.getRegionHeight(), getScaleX(), getScaleY(), 0);
		}
	}

	/**
	 * BAOZHA uses jiugeAnima at 0.1 s per frame; any other value uses tongseAnima at 0.08 s.
	 */
	private void initAnimo() {
		if (texiao == GameData.BAOZHA) {
			currentAnimo = new Animation(0.1f,
					DataAssets.getAssets().jiugeAnima);
		} else
			currentAnimo = new Animation(0.08f,
					DataAssets.getAssets().tongseAnima);// xiaochu
	}

	public boolean isIdle() {
		return isIdle;
	}

	public void setIdle(boolean isIdle) {
		this.isIdle = isIdle;
	}

	public float getBgY() {
		return bgY;
	}

	public void setBgY(float bgY) {
		this.bgY = bgY;
	}

	public boolean isStartFinish() {
		return isStartFinish;
	}

	public void setStartFinish(boolean isStartFinish) {
		this.isStartFinish = isStartFinish;
	}

	/**
	 * Squared grid distance: cells (1,2) and (4,6) give 9 + 16 = 25, and adjacent cells give 1.
	 */
	public int dis(Candy c) {
		return (signX - c.signX) * (signX - c.signX) + (signY - c.signY)
				* (signY - c.signY);
	}

	public int getTexiao() {
		return texiao;
	}

	public void setTexiao(int texiao) {
		this.texiao = texiao;
		// HENGXIANG and SHUXIANG have their own region sets. Any other value, including -1, picks
		// the getBaoCandyRegion set, indexed by mType + 1 as in loadCandy.
		if (texiao == GameData.HENGXIANG) {
			region = DataAssets.getAssets().getHengCandyRegion(mType + 1);
		} else if (texiao == GameData.SHUXIANG) {
			region = DataAssets.getAssets().getShuCandyRegion(mType + 1);
		} else
			region = DataAssets.getAssets().getBaoCandyRegion(mType + 1);
	}

}
