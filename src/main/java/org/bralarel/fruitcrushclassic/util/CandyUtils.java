/*
 * Static helpers for a board of 7 columns by 8 rows held as Candy[column][row], where a cell's
 * pixel position is x = column*110+20 and y = row*110 plus the candy's bgY. Special candies are
 * triggered through chuFaTeXiao, which dispatches to the four bomb methods. These recurse into
 * each other for chained specials, null the cleared cells, and pass each plain cleared candy to
 * setTargNum for its animation, ice and target bookkeeping and score. baobaobao then calls
 * removeCandy, which shifts survivors down using the plan built by moveToTargetXY. Other helpers
 * rotate one row or column cyclically, mark possible moves, and derive per-level moves, targets
 * and scores. Shared state lives in public static fields such as mode, type and isHeimu, so every
 * call acts on one global game.
 */
package org.bralarel.fruitcrushclassic.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.bralarel.fruitcrushclassic.actions.GameActions;
import org.bralarel.fruitcrushclassic.actor.BackDrop;
import org.bralarel.fruitcrushclassic.actor.Candy;
import org.bralarel.fruitcrushclassic.actor.IceActor;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;

/**
 * All members are static, so the class keeps no per-instance state.
 */
public class CandyUtils {
	/**
	 * These effect codes are stored through Candy.setTexiao, and -1 means the candy carries no
	 * effect. chuFaTeXiao switches on these four values.
	 */
	private static final int HORIZONTAL = 0;// 横向闪电；
	private static final int VERTICAL = 1;// 纵向闪电
	private static final int NINE = 2;// 九宫格
	private static final int SAMEKING = 3;// 同种类
	/**
	 * In mode 1, setTargNum flies target candies to the jelly counters. In mode 2, the bombs pass
	 * the ice cell, and setTargNum chips one layer from it.
	 */
	public static int mode = 0;// 模式标志，0分别代表普通模式，1障碍模式，2冰块模式

	/**
	 * Base of the run of target candy types. A target candy's counter slot is its type minus this
	 * value.
	 */
	public static int type;
	/**
	 * getBoolTarget accepts only 2, 3 or 4 here. Any other value makes no candy a target.
	 */
	public static int targTypeNum = 0;// 记录障碍的目标数量

	public static boolean isMove = true;// 判断是否可以进行移动
	/**
	 * The first bomb of a chain sets this flag, so the backdrop is added only once. This class
	 * only ever sets it to true.
	 */
	public static boolean isHeimu = false;// 判断是否出现黑幕
	public static boolean isTexiao = false;// 判断消除是否全是普通消除
	public static boolean isFinish = false;// 判断下落引起的连续消除是否结束
	public static boolean isTouch = true;// 场景的touch事件是否响应
	/**
	 * SameKindBomb sets this to false while matched candies shake, and its runnables set it back
	 * to true when their sequences end.
	 */
	public static boolean isClear = true;// 场景是否可以消除

	/**
	 * Returns true when type falls in the run of typeNum consecutive types starting at the static
	 * type. For example, with type 2 and typeNum 3, types 2, 3 and 4 match and 5 does not. Any
	 * other typeNum gives false.
	 */
	public static boolean getBoolTarget(int type, int typeNum) {
		boolean flag = false;
		if (typeNum == 4) {
			if (type == CandyUtils.type || type == CandyUtils.type + 1
					|| type == CandyUtils.type + 2 || type == CandyUtils.type + 3) {
				flag = true;
			}
		} else if(typeNum == 3){
			if (type == CandyUtils.type || type == CandyUtils.type + 1
					|| type == CandyUtils.type + 2) {
				flag = true;
			}
		} else if(typeNum == 2){
			if (type == CandyUtils.type || type == CandyUtils.type + 1) {
				flag = true;
			}
		}
		return flag;
	}

	// 由需要消除的冰块和糖果来判断处理条件
	public static void setTargNum(final Candy candy, final IceActor ices, final Stage stage) {
		// The slot is the candy's offset from the base type. With type 3, a candy of type 5 flies
		// to slot 2 and credits type 5.
		if (mode == 1 && getBoolTarget(candy.getmType(), targTypeNum)) {
			// addActor re-parents the candy onto this stage, so the moveTo coordinates are in this
			// stage's space.
			stage.addActor(candy);
			if (candy.getmType() == type) {
				// The run action fires only after the 0.6s move, so the counter rises when the
				// candy arrives. The candy is removed last.
				candy.addAction(Actions.sequence(
						Actions.parallel(Actions.moveTo(
								((PlayHeadStage) stage).getJellyImagePositionX(0),
								((PlayHeadStage) stage).getJellyImagePositionY(0), 0.6f),
								Actions.scaleTo(0.7f, 0.7f, 0.5f)), Actions.run(new Runnable() {

							@Override
							public void run() {
								((PlayHeadStage) stage).setTargetNumber(type, 1);
							}
						}), Actions.removeActor(candy)));
			} else if (candy.getmType() == type + 1) {
				candy.addAction(Actions.sequence(
						Actions.parallel(Actions.moveTo(
								((PlayHeadStage) stage).getJellyImagePositionX(1),
								((PlayHeadStage) stage).getJellyImagePositionY(1), 0.6f),
								Actions.scaleTo(0.7f, 0.7f, 0.5f)), Actions.run(new Runnable() {

							@Override
							public void run() {
								((PlayHeadStage) stage).setTargetNumber(type + 1, 1);
							}
						}), Actions.removeActor(candy)));
			} else if (candy.getmType() == type + 2) {
				candy.addAction(Actions.sequence(
						Actions.parallel(Actions.moveTo(
								((PlayHeadStage) stage).getJellyImagePositionX(2),
								((PlayHeadStage) stage).getJellyImagePositionY(2), 0.6f),
								Actions.scaleTo(0.7f, 0.7f, 0.5f)), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								((PlayHeadStage) stage).setTargetNumber(type + 2, 1);
							}
						}), Actions.removeActor(candy)));
			} else {
				// Only offset 3 reaches here, because getBoolTarget has already limited the type
				// to base through base+3.
				candy.addAction(Actions.sequence(
						Actions.parallel(Actions.moveTo(
								((PlayHeadStage) stage).getJellyImagePositionX(3),
								((PlayHeadStage) stage).getJellyImagePositionY(3), 0.6f),
								Actions.scaleTo(0.7f, 0.7f, 0.5f)), Actions.run(new Runnable() {

							@Override
							public void run() {
								((PlayHeadStage) stage).setTargetNumber(type + 3, 1);
							}
						}), Actions.removeActor(candy)));
			}

		} else {
			// ices is null outside ice mode. A layer count of 0 means the cell has no ice, and it
			// is left alone.
			if (mode == 2 && ices != null) {
				int iceType = ices.getType();
				if (iceType > 0) {
					// A temporary copy with the current layer count squeezes and fades over 0.3s
					// while the real ice loses one layer. For example, type 2 becomes 1, and only
					// the step to 0 reports one cleared ice to the head stage.
					IceActor temp = new IceActor(iceType);
					temp.setPosition(ices.getX(), ices.getY());
					stage.addActor(temp);
					temp.addAction(Actions.sequence(
							Actions.parallel(Actions.scaleTo(0.05f, 1f, 0.3f), Actions.fadeOut(0.3f)),
							Actions.removeActor()));
					iceType--;
					ices.setType(iceType);
					if (iceType == 0) {
						((PlayHeadStage) stage).setIceNum(1);
					}

				}
			}
			// The burst images are offset from the candy's corner, by -25,-15 and -5,+5. Their
			// origins are set to their centres, so any scaling or rotation pivots about the
			// middle.
			Image bquan = new Image(DataAssets.getAssets().bquan);
			bquan.setPosition(candy.getX() - 25, candy.getY() - 15);
			bquan.setOrigin(bquan.getWidth() / 2, bquan.getHeight() / 2);
			stage.addActor(bquan);
			Image bguang = new Image(DataAssets.getAssets().bguang);
			bguang.setPosition(candy.getX() - 5, candy.getY() + 5);
			bguang.setOrigin(bguang.getWidth() / 2, bguang.getHeight() / 2);
			stage.addActor(bguang);
			GameActions.fruitBurstAction(bquan, bguang);
			// The candy pops to 1.1 for 0.1s, then shrinks to nothing over 0.3s, so it disappears
			// 0.4s after being cleared.
			candy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(0f, 0f, 0.3f), Actions.removeActor(candy)));
		}
		// Each cleared candy adds 20, on top of the 100 that each bomb adds for itself.
		long score = ((PlayHeadStage) stage).getScore();
		score += 20;
		((PlayHeadStage) stage).setScore(score);
	}

	// 判断是否有特效准备消除，只判断了一次；
	public static boolean baobaobao(Candy[][] allCandy, IceActor[][] ices, Stage stage, Stage fontStage) {
		// Triggers every effect candy on the board in column order. A special already hit by an
		// earlier bomb in the scan has been reset and nulled by its own bomb, so each effect fires
		// once.
		boolean flag = false;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				if (allCandy[i][j] != null && allCandy[i][j].getTexiao() != -1) {
					chuFaTeXiao(allCandy, ices, allCandy[i][j], stage, fontStage);
					flag = true;
				}
			}
		}
		// When nothing fired, compaction is skipped and the array stays untouched.
		if (flag)
			removeCandy(allCandy);
		return flag;
	}

	public static void chuFaTeXiao(Candy[][] allCandy, IceActor[][] ices, Candy candy, Stage stage,
			Stage fontStage) {
		// isTexiao marks the current clear as including a special. An unknown code only sets this
		// flag.
		if (candy.getTexiao() != -1) {
			isTexiao = true;
			switch (candy.getTexiao()) {
			case HORIZONTAL:
				HorizontalBomb(allCandy, ices, candy, stage, fontStage);
				break;
			case VERTICAL:
				VerticalBomb(allCandy, ices, candy, stage, fontStage);
				break;
			case NINE:
				NineBomb(allCandy, ices, candy, stage, fontStage);
				break;
			case SAMEKING:
				SameKindBomb(allCandy, ices, candy, stage, fontStage);
				break;
			}
		}
	}

	/**
	 * Gives a random cell an effect based on count: more than 5 makes a same-kind bomb, 5 makes a
	 * 3x3 bomb, and 4 makes a line bomb. Coordinates in 0..6 and 0..7 are redrawn until they land
	 * on a non-null cell without an effect, so at least one such cell must exist or the loop never
	 * ends. With count 3 or less, a cell is still drawn but left unchanged.
	 */
	public static void shengChengTeXiao(Candy[][] allCandy, int count) {
		int signX = 0, signY = 0;
		do {
			signX = MathUtils.random(6);
			signY = MathUtils.random(7);
		} while (allCandy[signX][signY] == null || allCandy[signX][signY].getTexiao() != -1);
		if (count > 5) {
			allCandy[signX][signY].setTexiao(SAMEKING);
		} else if (count > 4) {
			allCandy[signX][signY].setTexiao(NINE);
		} else if (count > 3) {
			// Picks between vertical (1) and horizontal (0).
			int direction = MathUtils.random(1);// 当连续消除个数为四个时，随机产生1纵向或0横向
			if (direction == VERTICAL) {
				allCandy[signX][signY].setTexiao(VERTICAL);
			} else {
				allCandy[signX][signY].setTexiao(HORIZONTAL);
			}
		}
	}

	/**
	 * Clears the whole row of the candy and recurses into any special met on the way. A candy with
	 * any other code makes this call do nothing.
	 */
	public static void HorizontalBomb(Candy[][] allCandy, IceActor[][] ices, Candy candy, Stage stage,
			Stage fontStage) {
		int texiao = candy.getTexiao();
		if (texiao == HORIZONTAL) {
			// Only the first bomb of a chain adds the dark backdrop and plays the lightning sound,
			// because isHeimu then stays true.
			if (!isHeimu) {
				BackDrop bd = new BackDrop();
				bd.setPosition(0, 0);
				stage.addActor(bd);
				isHeimu = true;
				DataAssets.playSound(DataAssets.getAssets().shandianSound);
			}
			Image caiHong = new Image(DataAssets.getAssets().bcaihong);
			// The rainbow is centred on an 800-pixel-wide screen at the candy's height. The two
			// stars sit at the same centre, 20 pixels higher.
			caiHong.setPosition((800 - caiHong.getWidth()) / 2, candy.getY());
			caiHong.setOrigin(caiHong.getWidth() / 2, caiHong.getHeight() / 2);
			stage.addActor(caiHong);
			Image star = new Image(DataAssets.getAssets().bstar);
			star.setPosition((800 - star.getWidth()) / 2, candy.getY() + 20);
			star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
			stage.addActor(star);
			Image star2 = new Image(DataAssets.getAssets().bstar);
			star2.setPosition((800 - star2.getWidth()) / 2, candy.getY() + 20);
			star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
			stage.addActor(star2);
			GameActions.caiHongAction(caiHong, star, star2);
			int x = candy.getSignX();
			int y = candy.getSignY();
			// The effect must be reset before the loop. Otherwise, when the loop reaches this
			// candy it would re-enter chuFaTeXiao and recurse without end; instead it is cleared
			// as a plain candy.
			allCandy[x][y].setTexiao(-1);
			long score = ((PlayHeadStage) fontStage).getScore();
			score += 100;
			((PlayHeadStage) fontStage).setScore(score);
			// A special met in the row is not nulled here; its own bomb resets it and clears it
			// from its own line. For example, a vertical bomb met at (5,3) wipes column 5,
			// including (5,3).
			for (int i = 0; i < 7; i++) {
				if (allCandy[i][y] != null) {
					if (allCandy[i][y].getTexiao() != -1) {
						chuFaTeXiao(allCandy, ices, allCandy[i][y], stage, fontStage);
					} else {
						// ices is indexed only in ice mode, so other modes may pass null.
						if (mode == 2) {
							setTargNum(allCandy[i][y], ices[i][y], fontStage);
						} else {
							setTargNum(allCandy[i][y], null, fontStage);
						}
						allCandy[i][y] = null;
					}
				}
			}
		}
	}

	/**
	 * Column counterpart of HorizontalBomb, with the same backdrop, reset and chaining rules over
	 * the eight rows of the candy's column.
	 */
	public static void VerticalBomb(Candy[][] allCandy, IceActor[][] ices, Candy candy, Stage stage,
			Stage fontStage) {
		if (candy.getTexiao() == VERTICAL) {
			if (!isHeimu) {
				BackDrop bd = new BackDrop();
				bd.setPosition(0, 0);
				stage.addActor(bd);
				isHeimu = true;
				DataAssets.playSound(DataAssets.getAssets().shandianSound);
			}
			Image caiHong = new Image(DataAssets.getAssets().bcaihong);
			// The rainbow's x is the candy's x plus -800+215, and it is centred on a 1280-pixel
			// height. The stars sit 20 pixels right of the candy's left edge.
			caiHong.setPosition(candy.getX() - 800 + 215, (1280 - caiHong.getHeight()) / 2);
			caiHong.setOrigin(caiHong.getWidth() / 2, caiHong.getHeight() / 2);
			stage.addActor(caiHong);
			Image star = new Image(DataAssets.getAssets().bstar);
			star.setPosition(candy.getX() + 20, (1280 - star.getHeight()) / 2);
			star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
			stage.addActor(star);
			Image star2 = new Image(DataAssets.getAssets().bstar);
			star2.setPosition(candy.getX() + 20, (1280 - star2.getHeight()) / 2);
			star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
			stage.addActor(star2);
			GameActions.caiHongAction2(caiHong, star, star2);
			int x = candy.getSignX();
			int y = candy.getSignY();
			allCandy[x][y].setTexiao(-1);
			long score = ((PlayHeadStage) fontStage).getScore();
			score += 100;
			((PlayHeadStage) fontStage).setScore(score);
			for (int i = 0; i < 8; i++) {
				if (allCandy[x][i] != null) {
					if (allCandy[x][i].getTexiao() != -1) {
						chuFaTeXiao(allCandy, ices, allCandy[x][i], stage, fontStage);
					} else {
						if (mode == 2) {
							setTargNum(allCandy[x][i], ices[x][i], fontStage);
						} else {
							setTargNum(allCandy[x][i], null, fontStage);
						}
						allCandy[x][i] = null;
					}
				}

			}
		}
	}

	/**
	 * Clears the 3x3 block centred on the candy. The explosion sound plays on every call, while
	 * the backdrop is still added once per chain.
	 */
	public static void NineBomb(Candy[][] allCandy, IceActor[][] ices, Candy candy, Stage stage,
			Stage fontStage) {
		if (candy.getTexiao() == NINE) {
			long score = ((PlayHeadStage) fontStage).getScore();
			score += 100;
			((PlayHeadStage) fontStage).setScore(score);
			DataAssets.playSound(DataAssets.getAssets().baozhaSound);
			int x = candy.getSignX();
			int y = candy.getSignY();
			if (!isHeimu) {
				BackDrop bd = new BackDrop();
				bd.setPosition(0, 0);
				stage.addActor(bd);
				isHeimu = true;
			}
			Image xin1 = new Image(DataAssets.getAssets().bxin2);
			// The +55 is half of a 110-pixel cell, so the heart images centre on the candy's cell.
			xin1.setPosition(candy.getX() - xin1.getWidth() / 2 + 55, candy.getY() - xin1.getHeight() / 2 + 55);
			xin1.setOrigin(xin1.getWidth() / 2, xin1.getHeight() / 2);
			stage.addActor(xin1);
			Image xin2 = new Image(DataAssets.getAssets().bxin1);
			xin2.setPosition(candy.getX() - xin2.getWidth() / 2 + 55, candy.getY() - xin2.getHeight() / 2 + 55);
			xin2.setOrigin(xin2.getWidth() / 2, xin2.getHeight() / 2);
			stage.addActor(xin2);
			GameActions.xinBombAction(xin1, xin2);
			allCandy[x][y].setTexiao(-1);
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Offsets i and j run 0..2 and map to -1..+1. The x+i<1 and y+j<1 tests reject
					// negative indices, and the >6 and >7 tests reject cells past the board. For a
					// candy at (0,0), only (0,0), (0,1), (1,0) and (1,1) survive.
					if (((x + i - 1) > 6) || ((y + j - 1) > 7 || (x + i) < 1 || (y + j) < 1))
						continue;// 超出范围时跳过此处；
					if (allCandy[x + i - 1][y + j - 1] != null) {
						if (allCandy[x + i - 1][y + j - 1].getTexiao() != -1) {
							chuFaTeXiao(allCandy, ices, allCandy[x + i - 1][y + j - 1], stage, fontStage);
						} else {
							if (mode == 2) {
								setTargNum(allCandy[x + i - 1][y + j - 1], ices[x + i - 1][y + j - 1], fontStage);
							} else {
								setTargNum(allCandy[x + i - 1][y + j - 1], null, fontStage);
							}
							allCandy[x + i - 1][y + j - 1] = null;
						}
					}
				}
			}
		}
	}

	// 同种类全部清除
	public static void SameKindBomb(final Candy[][] allCandy, final IceActor[][] ices, Candy candy,
			final Stage stage, final Stage fontStage) {
		// Clears every candy of the bomb's type anywhere on the board. The local type shadows the
		// static target base.
		if (candy.getTexiao() == SAMEKING) {
			long score = ((PlayHeadStage) fontStage).getScore();
			score += 100;
			((PlayHeadStage) fontStage).setScore(score);
			DataAssets.playSound(DataAssets.getAssets().tongseSound);
			int x = candy.getSignX();
			int y = candy.getSignY();
			// The bomb's own effect is reset first, so the bomb matches its own type and goes
			// through the plain path. That also ensures at least one runnable restores isClear.
			allCandy[x][y].setTexiao(-1);
			int type = candy.getmType();
			// Each matched sequence lasts 0.7s: a 0.3s swell plus four 0.1s nudges. All sequences
			// therefore end together, and their runnables set isClear back to true.
			isClear  = false;
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 8; j++) {
					if (allCandy[i][j] == null || type != allCandy[i][j].getmType())
						continue;
					if (allCandy[i][j].getTexiao() != -1) {
						chuFaTeXiao(allCandy, ices, allCandy[i][j], stage, fontStage);
					} else {
						// The candy and its ice are kept in finals because the array cell is
						// nulled at once, long before the runnable calls setTargNum.
						final Candy temCandy = allCandy[i][j];
						if (mode == 2) {
							final IceActor temIce = ices[i][j];
							allCandy[i][j].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
									Actions.moveBy(3, 0, 0.1f), Actions.moveBy(-6, 0, 0.1f),
									Actions.moveBy(4, 0, 0.1f), Actions.moveBy(-2, 0, 0.1f),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											setTargNum(temCandy, temIce, fontStage);
											isClear = true;
										}
									})));
						} else {
							allCandy[i][j].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
									Actions.moveBy(3, 0, 0.1f), Actions.moveBy(-6, 0, 0.1f),
									Actions.moveBy(4, 0, 0.1f), Actions.moveBy(-2, 0, 0.1f),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											setTargNum(temCandy, null, fontStage);
											isClear = true;
										}
									})));
						}
						// The cell is nulled immediately, so the following compaction can run
						// while the shaking actors are still on screen. They leave the stage only
						// when setTargNum runs.
						allCandy[i][j] = null;
					}
				}
			}
		}
	}

	/*********************************** 以下是关于消除上的判断和直线消除判断 *******************************/
	public static boolean isExistRemove(List<Candy> list) {
		// list holds candies of one type. A candy c is marked when at least two list members have
		// dis 1 to it; the latest such member and the one found before it are marked along with c.
		// temp holds the index of the last match, so it is valid once count reaches 2. A null list
		// returns false.
		boolean isExist = false;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Candy c = list.get(i);
				int count = 0;
				int temp = -1;
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).dis(c) == 1) {
						count++;
						if (count >= 2) {
							c.setSelected(true);
							list.get(j).setSelected(true);
							list.get(temp).setSelected(true);
							isExist = true;
						}
						temp = j;
					}
				}
			}
		}
		return isExist;
	}

	/**
	 * Rotates the candy's row cyclically by stepX, clamped to ±7, moving each actor to x =
	 * column*110+20 and renumbering signX. With stepX 2 the row becomes c5, c6, c0..c4, with c5 at
	 * x 20 and c0 at x 240. Every cell of the row must be non-null, and stepX 7 leaves the order
	 * unchanged.
	 */
	public static void returnCandyX(Candy candys[][], final Candy candy, int stepX) {
		final int signY = candy.getSignY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepX == 0)
			return;
		if (stepX > 0) {
			if (stepX > 7)
				stepX = 7;
			for (int i = stepX; i > 0; i--) {
				candys[7 - i][signY].setX(((stepX - i) * 110) + 20f);
				tempCandy.add(candys[7 - i][signY]);
			}
			for (int i = 0; i < 7 - stepX; i++) {
				candys[i][signY].setX(((i + stepX) * 110) + 20f);
				tempCandy.add(candys[i][signY]);
			}
		}
		if (stepX < 0) {
			if (stepX < -7)
				stepX = -7;
			// For a negative step, candies from index -stepX onward move to the front. With stepX
			// -2, c2 lands in column 0, and c0 and c1 wrap to columns 5 and 6.
			for (int i = 0; i < stepX + 7; i++) {
				candys[i - stepX][signY].setX((i * 110) + 20f);
				tempCandy.add(candys[i - stepX][signY]);
			}
			for (int i = 0; i < -stepX; i++) {
				candys[i][signY].setX(((stepX + 7 + i) * 110) + 20f);
				tempCandy.add(candys[i][signY]);
			}
		}
		// The temporary list holds the seven candies in their new order and is copied back into
		// the row.
		for (int i = 0; i < 7; i++) {
			candys[i][signY] = tempCandy.get(i);
			candys[i][signY].setSignX(i);
		}
		tempCandy.clear();
	}

	/**
	 * Column counterpart of returnCandyX over eight rows, clamped to ±8. The given candy's bgY is
	 * the row-0 offset, so with stepY 1, old row 7 goes to y = bgY and old row 0 to y = 110+bgY.
	 */
	public static void returnCandyY(Candy candys[][], final Candy candy, int stepY) {
		final int signX = candy.getSignX();
		float bgY = candy.getBgY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepY == 0)
			return;
		if (stepY > 0) {
			if (stepY > 8)
				stepY = 8;
			for (int i = stepY; i > 0; i--) {
				candys[signX][8 - i].setY(((stepY - i) * 110) + bgY);
				tempCandy.add(candys[signX][8 - i]);

			}
			for (int i = 0; i < 8 - stepY; i++) {
				candys[signX][i].setY(((i + stepY) * 110) + bgY);
				tempCandy.add(candys[signX][i]);

			}
		}
		if (stepY < 0) {
			if (stepY < -8)
				stepY = -8;
			for (int i = 0; i < stepY + 8; i++) {
				candys[signX][i - stepY].setY((i * 110) + bgY);
				tempCandy.add(candys[signX][i - stepY]);

			}
			for (int i = 0; i < -stepY; i++) {
				candys[signX][i].setY(((stepY + 8 + i) * 110) + bgY);
				tempCandy.add(candys[signX][i]);

			}
		}
		for (int i = 0; i < 8; i++) {
			candys[signX][i] = tempCandy.get(i);
			candys[signX][i].setSignY(i);
		}

		tempCandy.clear();
	}

	/**
	 * Renumbers signY for a cyclic shift of the candy's column without touching the array or the
	 * actors. The numbering matches the order returnCandysYY gives the array, so after both calls
	 * each signY equals its index. With stepY 3, rows 5, 6 and 7 become 0, 1 and 2, and row 0
	 * becomes 3; stepY 0 renumbers each row to itself.
	 */
	public static void changeCandySignY(Candy candys[][], final Candy candy, int stepY) {
		final int signX = candy.getSignX();
		if (stepY >= 0) {
			if (stepY > 8)
				stepY = 8;
			for (int i = 0; i < 8 - stepY; i++) {
				candys[signX][i].setSignY(i + stepY);
			}
			for (int i = stepY; i > 0; i--) {
				candys[signX][8 - i].setSignY(stepY - i);
			}
		}
		if (stepY < 0) {
			if (stepY < -8)
				stepY = -8;
			for (int i = -stepY; i < 8; i++) {
				candys[signX][i].setSignY(i + stepY);
			}
			for (int i = 0; i < -stepY; i++) {
				candys[signX][i].setSignY(stepY + 8 + i);
			}
		}
	}

	/**
	 * Row counterpart over seven columns, matching the order returnCandysXX produces.
	 */
	public static void changeCandySignX(Candy candys[][], final Candy candy, int stepX) {
		final int signY = candy.getSignY();
		if (stepX >= 0) {
			if (stepX > 7)
				stepX = 7;
			for (int i = 0; i < 7 - stepX; i++) {
				candys[i][signY].setSignX(i + stepX);
			}
			for (int i = stepX; i > 0; i--) {
				candys[7 - i][signY].setSignX(stepX - i);
			}
		}
		if (stepX < 0) {
			if (stepX < -7)
				stepX = -7;
			for (int i = -stepX; i < 7; i++) {
				candys[i][signY].setSignX(i + stepX);
			}
			for (int i = 0; i < -stepX; i++) {
				candys[i][signY].setSignX(stepX + 7 + i);
			}
		}
	}

	// 返回Y方向的一列candy的数组要么上移要么下移↑↓
	public static void returnCandysYY(Candy[][] candys, Candy candy, int stepY) {
		// Rotates only the array entries of the column; positions and signY are untouched. stepY
		// is clamped to ±8, and 0 returns early.
		final int signX = candy.getSignX();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepY == 0)
			return;
		if (stepY > 0) {
			if (stepY > 8)
				stepY = 8;
			for (int i = stepY; i > 0; i--) {
				tempCandy.add(candys[signX][8 - i]);
			}
			for (int i = 0; i < 8 - stepY; i++) {
				tempCandy.add(candys[signX][i]);
			}
		}
		if (stepY < 0) {
			if (stepY < -8)
				stepY = -8;
			for (int i = 0; i < stepY + 8; i++) {
				tempCandy.add(candys[signX][i - stepY]);
			}
			for (int i = 0; i < -stepY; i++) {
				tempCandy.add(candys[signX][i]);
			}
		}
		for (int i = 0; i < 8; i++) {
			candys[signX][i] = tempCandy.get(i);
		}
		tempCandy.clear();
	}

	// 返回X方向的一行candy的数组要么左移要么右移←→
	public static void returnCandysXX(Candy candys[][], Candy candy, int stepX) {
		// The same array-only rotation for the row, clamped to ±7.
		final int signY = candy.getSignY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepX == 0)
			return;
		if (stepX > 0) {
			if (stepX > 7)
				stepX = 7;
			for (int i = stepX; i > 0; i--) {
				tempCandy.add(candys[7 - i][signY]);
			}
			for (int i = 0; i < 7 - stepX; i++) {
				tempCandy.add(candys[i][signY]);
			}
		}
		if (stepX < 0) {
			if (stepX < -7)
				stepX = -7;
			for (int i = 0; i < stepX + 7; i++) {
				tempCandy.add(candys[i - stepX][signY]);
			}
			for (int i = 0; i < -stepX; i++) {
				tempCandy.add(candys[i][signY]);
			}
		}
		for (int i = 0; i < 7; i++) {
			candys[i][signY] = tempCandy.get(i);
		}
		tempCandy.clear();
	}

	// 判断是否有满足条件的候补元素
	public static boolean checkisRemove(Candy[][] allCandy) {
		// partOfCandy first resets every candy's selection and scale. Each candy that
		// isExistRemove marks is then scaled to 1.15 as a hint. Keys candy1..candy8 hold types
		// 0..7. partOfCandy dereferences every cell, so the board must be full.
		boolean flag = false;
		java.util.Map<String, List<Candy>> map = partOfCandy(allCandy);
		for (int i = 1; i < 9; i++) {
			List<Candy> list = map.get("candy" + i);
			if (list != null) {
				if (isExistRemove(list)) {
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j).isSelected())
							list.get(j).setScale(1.15f);
					}
					// This empties only the grouping list; the candies stay on the board.
					list.clear();
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * Groups candies of types 0..7 into lists keyed candy1..candy8. All eight keys are always put,
	 * even for empty lists, and candies of any other type are left out.
	 */
	public static java.util.Map<String, List<Candy>> partOfCandy(Candy allCandys[][]) {
		java.util.Map<String, List<Candy>> map = new HashMap<String, List<Candy>>();
		ArrayList<Candy> list1 = new ArrayList<Candy>();
		ArrayList<Candy> list2 = new ArrayList<Candy>();
		ArrayList<Candy> list3 = new ArrayList<Candy>();
		ArrayList<Candy> list4 = new ArrayList<Candy>();
		ArrayList<Candy> list5 = new ArrayList<Candy>();
		ArrayList<Candy> list6 = new ArrayList<Candy>();
		ArrayList<Candy> list7 = new ArrayList<Candy>();
		ArrayList<Candy> list8 = new ArrayList<Candy>();
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				allCandys[i][j].setSelected(false);
				allCandys[i][j].setScale(1.0f);
				switch (allCandys[i][j].getmType()) {
				case 0:
					list1.add(allCandys[i][j]);
					break;
				case 1:
					list2.add(allCandys[i][j]);
					break;
				case 2:
					list3.add(allCandys[i][j]);
					break;
				case 3:
					list4.add(allCandys[i][j]);
					break;
				case 4:
					list5.add(allCandys[i][j]);
					break;
				case 5:
					list6.add(allCandys[i][j]);
					break;
				case 6:
					list7.add(allCandys[i][j]);
					break;
				case 7:
					list8.add(allCandys[i][j]);
					break;
				}
			}
		}
		map.put("candy1", list1);
		map.put("candy2", list2);
		map.put("candy3", list3);
		map.put("candy4", list4);
		map.put("candy5", list5);
		map.put("candy6", list6);
		map.put("candy7", list7);
		map.put("candy8", list8);
		return map;
	}
	/*********************************************** 上部分是关于候补元素的操作 ********************************/

	// 返回需要下落的糖果，键为列下标，值为该列的行下标集合
	public static Map<Integer, List<Integer>> getFallCandy(List<Candy> list) {
		// Row indices per column keep the order in which candies appear in the list. Columns
		// without a candy get no key.
		Map<Integer, List<Integer>> map = new HashMap<Integer, List<Integer>>();
		for (Candy candy : list) {
			List<Integer> ylist = null;
			if (map.containsKey(candy.getSignX())) {
				ylist = map.get(candy.getSignX());
			} else {
				ylist = new ArrayList<Integer>();
			}
			ylist.add(candy.getSignY());
			map.put(candy.getSignX(), ylist);
		}
		return map;
	}

	// map转化字符串格式x-y;...[2-3;3-4;4-5]
	public static String getMinFallCandy(List<Candy> list) {
		// For example, candies at (2,5), (2,3) and (4,1) give 2-3 and 4-1 joined by ';', in the
		// map's iteration order. Sorting changes only the local lists, and an empty list gives an
		// empty string.
		Map<Integer, List<Integer>> map = getFallCandy(list);
		Set<Entry<Integer, List<Integer>>> set = map.entrySet();
		String minY = "";
		for (Entry<Integer, List<Integer>> entry : set) {
			minY += entry.getKey();
			List<Integer> ylist = entry.getValue();
			Collections.sort(ylist);
			minY += "-" + ylist.get(0)+";";
		}
		// Drops the trailing ';' left by the last entry.
		if (!"".equals(minY)) {
			minY =minY.substring(0, minY.length() -1);
		}
		return minY;
	}

	// String getRemoveX 存在结果返回编号，否则返回""
	public static String getRemoveX(Candy[][] allCandys) {
		boolean move = false; // 判断消除行后面有一个地方为空时就每次为true;
		String moveSteps = ""; // 结果集如1-3;3-4;
		int index = 0;
		// Scans the bottom cell, row 0, of each column and skips columns before the first empty
		// one. From there, index counts empty bottoms seen so far, and each later filled column is
		// reported as column-index. With bottoms filled, empty, filled, empty, filled, filled,
		// filled, the result is 2-1;4-2;5-2;6-2.
		for (int i = 0; i < allCandys.length; i++) {
			if (allCandys[i][0] != null && !move)
				continue;
			if (allCandys[i][0] == null)
				index++;
			move = true;
			if (i + 1 < allCandys.length && allCandys[i + 1][0] != null) {
				moveSteps += (i + 1) + "-" + index + ";";
			}
		}
		if (!"".equals(moveSteps)) {
			moveSteps = moveSteps.substring(0, moveSteps.length() - 1);
		}
		return moveSteps;
	}

	// String moveToTargetXY 返回的是每一个不是空位序列移动的方案如1,2-1,0;1,4-1,2;...
	public static String moveToTargetXY(Candy[][] allCandys) {
		// Builds a plan of entries x,y-newX,newY; each followed by a newline, giving every candy's
		// new row so that gaps below are filled. indexX stays 0, so no candy changes column.
		String xy = "";
		int indexX = 0;
		int indexY = 0;
		for (int i = 0; i < allCandys.length; i++) {
			int count = 0;
			// maxY becomes the highest filled row. In an empty column it stays at the top row,
			// count equals the column length, and the column adds no entries.
			int maxY = allCandys[0].length - 1;
			for (int j = allCandys[i].length - 1; j >= 0; j--) {
				if (allCandys[i][j] != null) {
					maxY = j;
					break;
				}
			}
			for (int j = 0; j < maxY + 1; j++) {
				if (allCandys[i][j] == null) {
					count += 1;
					indexY = j;
				}
			}
			// Example column: row 0 empty, A in row 1, row 2 empty, rows 3..7 filled. Here count
			// is 2 and indexY is 2. The walk maps A from row 1 to row 0, and the loop after it
			// lowers rows 3..7 by 2, so row 3 goes to row 1.
			if (count < allCandys[i].length && count > 0) {
				int step = 0;
				for (int j = 0; j < indexY + 1; j++) {
					if (allCandys[i][j] == null) {
						step++;
						if (j + 1 < indexY + 1 && allCandys[i][j + 1] != null) {
							xy += i + "," + (j + 1) + "-";
							xy += (i - indexX) + "," + (j + 1 - step) + ";\n";
							// Skipping the next row keeps the candy just mapped from being listed
							// again by the non-null branch.
							j++; // 往上走了两步；
						}
					} else {
						if (j - 1 > 0 && allCandys[i][j - 1] != null) {
							xy += i + "," + (j) + "-";
							xy += (i - indexX) + "," + (j - step) + ";\n";
						} else {
							xy += i + "," + (j) + "-";
							xy += (i - indexX) + "," + (j) + ";\n";
						}
					}
				}
				for (int k = indexY + 1; k < maxY + 1; k++) {
					xy += i + "," + (k) + "-";
					xy += (i - indexX) + "," + (k - count) + ";\n";
				}
			}
			// A column without gaps maps every row onto itself, and removeCandy skips such
			// entries.
			if (count == 0) {
				for (int k = 0; k < allCandys[i].length; k++) {
					xy += i + "," + (k) + "-";
					xy += (i - indexX) + "," + (k) + ";\n";
				}
			}
		}
		// Only the final newline is removed, so the string still ends with ';'. String.split drops
		// the empty trailing piece.
		if (!"".equals(xy)) {
			xy = xy.substring(0, xy.length() - 1);
		}
		return xy;
	}

	/**
	 * Returns true only when no candy has an orthogonal neighbour of the same type. Neighbours are
	 * located from each candy's signX and signY, so these must equal its array indices. clone
	 * copies only the outer array, so the rows are shared. break leaves only the inner loop, but
	 * nothing sets flag back to true.
	 */
	public static boolean checkSucceed(final Candy candys[][]) {
		boolean flag = true;
		final Candy[][] candies = candys.clone();
		for (Candy[] candyArray : candies) {
			for (Candy candy : candyArray) {
				if (candy != null) {
					int signX = candy.getSignX();
					int signY = candy.getSignY();
					int type = candy.getmType();
					int height = candyArray.length;
					int width = candies.length;
					if (signX - 1 >= 0 && candies[signX - 1][signY] != null
							&& candies[signX - 1][signY].getmType() == type) {
						flag = false;
						break;
					}
					if (signY - 1 >= 0 && candies[signX][signY - 1] != null
							&& candies[signX][signY - 1].getmType() == type) {
						flag = false;
						break;
					}
					if (signX + 1 < width && candies[signX + 1][signY] != null
							&& candies[signX + 1][signY].getmType() == type) {
						flag = false;
						break;
					}
					if (signY + 1 < height && candies[signX][signY + 1] != null
							&& candies[signX][signY + 1].getmType() == type) {
						flag = false;
						break;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * True when no candy still has the move flag that removeCandy sets when it starts a fall.
	 */
	public static boolean checkMoveSuccess(Candy candys[][]) {
		boolean flag = true;
		for (Candy[] candy : candys) {
			for (Candy cell : candy) {
				if (cell != null && cell.isMoveAction()) {
					flag = false;
					break;
				}
			}
		}

		return flag;
	}

	/**
	 * List form of the same check; a null list counts as settled.
	 */
	public static boolean checkMoveSuccess(List<Candy> deleteCandies) {
		boolean flag = true;
		if (deleteCandies != null) {
			for (Candy candy : deleteCandies) {
				if (candy != null && candy.isMoveAction()) {
					flag = false;
					break;
				}
			}
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Collects non-null candies column by column, with lower row indices first.
	 */
	public static List<Candy> getNotNullCandy(Candy candys[][]) {
		List<Candy> candies = new ArrayList<Candy>();
		for (Candy[] candyArray : candys) {
			for (Candy cell : candyArray) {
				if (cell != null) {
					candies.add(cell);
				}

			}
		}
		return candies;
	}

	/**
	 * Applies the plan from moveToTargetXY. Each moving candy is flagged, animated over 0.3s to x
	 * = newX*110+20 and y = newY*110+bgY, and has its indices and array cell updated. Within a
	 * column, entries run in ascending row order and targets never exceed sources, so a target
	 * cell is empty or already vacated before it is written.
	 */
	public static void removeCandy(Candy[][] candys) {
		String steps = CandyUtils.moveToTargetXY(candys);
		// Every entry after the first starts with the newline written after each ';'. The trim
		// calls below remove it before parsing.
		String candyXY[] = steps.split(";");
		if (!"".equals(steps)) {
			for (String candyXYStep : candyXY) {
				String candyxy[] = candyXYStep.split("-");
				String oldXY = candyxy[0];
				String newXY = candyxy[1];
				String oldxy[] = oldXY.split(",");
				int oldX = Integer.parseInt(oldxy[0].trim());
				int oldY = Integer.parseInt(oldxy[1].trim());
				String newxy[] = newXY.split(",");
				int newX = Integer.parseInt(newxy[0].trim());
				int newY = Integer.parseInt(newxy[1].trim());
				Candy candy = candys[oldX][oldY];
				// An entry that keeps a candy in place gets no move flag and no animation.
				if (candy != null && !((newX == oldX) && (newY == oldY))) {

					candy.setMoveAction(true);
					Action action = GameActions.clearRemoveActionToXY(candy, newX * 110 + 20f, newY * 110
							+ candy.getBgY(), 0.3f);
					candy.addAction(action);
					candy.setSignX(newX);
					candy.setSignY(newY);
					candys[newX][newY] = candy;
					candys[oldX][oldY] = null;
				}
			}
		}
	}

	/**
	 * Starts the opening slide, so every cell must hold a candy. After a 0.5s delay, each candy
	 * moves over 0.8s to the position given by its indices; its start flag stays false until the
	 * final run action sets it, and checkAllStart tests that flag.
	 */
	public static void startMove(final Candy candys[][]) {
		for (int i = candys.length - 1; i >= 0; i--) {
			for (int j = candys[i].length - 1; j >= 0; j--) {
				final Candy candy = candys[i][j];
				candy.setStartFinish(false);
				candy.addAction(Actions.sequence(
						Actions.delay(0.5f),
						Actions.moveTo(candy.getSignX() * 110 + 20f, candy
								.getSignY() * 110 + candy.getBgY(), 0.8f),

						Actions.run(new Runnable() {
							@Override
							public void run() {
								candy.setStartFinish(true);
							}
						})));
			}
		}
	}

	// 所有位置都有糖果时返回true，有空位或数组为空时返回false
	public static boolean checkIsAllNotNull(Candy candys[][]) {
		boolean flag = true;
		if (candys != null) {
			for (Candy[] candy : candys) {
				for (Candy cell : candy) {
					if (cell == null) {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return flag;
	}

	// 判断所有糖果的开场移动是否都已完成
	public static boolean checkAllStart(Candy candys[][]) {
		boolean flag = true;
		for (Candy[] candies : candys) {
			for (Candy candy : candies) {
				// Null cells count as finished.
				if (candy != null && !candy.isStartFinish()) {
					flag = false;
				}
			}
		}

		return flag;
	}

	/**
	 * 以下是判断关卡信息的静态方法
	 */
	// 提供第几章，第几关 获取该关的最大步数
	public static int analyMoves(int tier, int level) {
		// Each level range has its own base and tier bonus. For example, level 2 of tier 0 gives
		// 2*6+12 = 24, level 5 of tier 1 gives 2*2+12+2 = 18, and level 8 of tier 2 gives 2*2+8+10
		// = 22. Levels 21 and up give 0.
		int moves = 0;
		if (level < 4) {
			moves = (level * 6) + 12 + tier * 2;
		} else if (level < 7) {
			moves = ((level - 3) * 2) + 12 + tier * 2;
		} else if (level < 11) {
			moves = ((level - 6) * 2) + 8 + tier * 5;
		} else if (level < 14) {
			moves = ((level - 10) * 4) + 12 + tier * 2;
		} else if (level < 17) {
			moves = ((level - 13) * 2) + 18 + tier * 2;
		} else if (level < 21) {
			moves = ((level - 16) * 2) + 16 + tier * 5;
		}
		return moves;
	}

	// 提供第几关 获取最大步数 level<100 否则 level -=100
	public static int getLevelMoves(int level) {
		// Levels are grouped in blocks of 20: 1-20 use tier 0, 21-60 tier 1 and 61-100 tier 2,
		// each passed as its place within the block. A level above 100 is looked up as level-100
		// and then loses 2 moves. Level 125 becomes level 5 of tier 1, which gives 18 moves, minus
		// 2 makes 16.
		int nlevel = level;
		if (level > 100)
			nlevel -= 100;
		int moves = 0;
		if (nlevel < 21) {
			moves = analyMoves(0, nlevel);
		} else if (nlevel < 41) {
			moves = analyMoves(1, nlevel - 20);
		} else if (nlevel < 61) {
			moves = analyMoves(1, nlevel - 40);
		} else if (nlevel < 81) {
			moves = analyMoves(2, nlevel - 60);
		} else if (nlevel < 101) {
			moves = analyMoves(2, nlevel - 80);
		}
		if (level > 100)
			moves -= 2;
		return moves;
	}

	// 提供章内第几关分析 获取要求果冻的数量
	public static int analyJellyNum(int level) {
		// Level 5 gives (5-4)*5+15 = 20 and level 15 gives (15-14)*5+30 = 35. Levels 17 and up
		// give 0.
		int jellyNum = 0;
		if (level < 7) {
			jellyNum = (level - 4) * 5 + 15;
		} else if (level < 17) {
			jellyNum = (level - 14) * 5 + 30;
		}
		return jellyNum;
	}

	// 提供关卡编号获取该关要求果冻的个数
	public static int getJellyNum(int level) {
		// Uses the same 20-level blocks as getLevelMoves. Levels above 100 reuse the count of
		// level-100 without any reduction.
		if (level > 100)
			level -= 100;
		int jellyNum = 0;
		if (level < 21) {
			jellyNum = analyJellyNum(level);
		} else if (level < 41) {
			jellyNum = analyJellyNum(level - 20);
		} else if (level < 61) {
			jellyNum = analyJellyNum(level - 40);
		} else if (level < 81) {
			jellyNum = analyJellyNum(level - 60);
		} else if (level < 101) {
			jellyNum = analyJellyNum(level - 80);
		}
		return jellyNum;
	}

	// 提供关卡编号获取该关标准分 0~100
	public static long analyScore(int level) {
		// Level 3 gives 3*2000+1000 = 7000 and level 12 gives (12-10)*2000+2000 = 6000. Levels 20
		// and up give 0.
		long score = 0;
		if (level < 10) {
			score = level * 2000 + 1000 ;
		}else if (level < 20) {
			score = (level - 10) * 2000 + 2000;
		}
		return score;
	}
	// 提供关卡编号获取该关标准分
	public static long getStandardScore(int level) {
		// The blocks subtract 19, 38, 57 and 76, so level 21 is scored as level 2 (5000) and level
		// 41 as level 3 (7000).
		if (level > 100)
			level -= 100;
		long score = 0;
		if (level < 21) {
			score = analyScore(level);
		} else if (level < 41) {
			score = analyScore(level - 19);
		} else if (level < 61) {
			score = analyScore(level - 38);
		} else if (level < 81) {
			score = analyScore(level - 57);
		} else if (level < 101) {
			score = analyScore(level - 76);
		}
		return score;
	}

	/**
	 * Level 8 gives (8-6)*5+15 = 25, level 18 gives (18-16)*5+35 = 45, level 20 gives 56, and
	 * anything above 20 gives 0.
	 */
	public static int analyIceNum(int level) {
		int iceNum = 0;
		if (level < 11) {
			iceNum = (level - 6)*5 + 15;
		} else if (level < 20) {
			iceNum = (level - 16)*5 + 35;
		} else if(level == 20){
			iceNum = 56;
		}
		return iceNum;
	}

	//提供关卡编号获取该关要求冰块的数量
	public static int getIceNum(int level) {
		// Uses the same block mapping as getJellyNum, with levels above 100 reusing level-100.
		if (level > 100)
			level -= 100;
		int iceNum = 0;
		if (level < 21) {
			iceNum = analyIceNum(level);
		} else if (level < 41) {
			iceNum = analyIceNum(level - 20);
		} else if (level < 61) {
			iceNum = analyIceNum(level - 40);
		} else if (level < 81) {
			iceNum = analyIceNum(level - 60);
		} else if (level < 101) {
			iceNum = analyIceNum(level - 80);
		}
		return iceNum;
	}
	
	//给出章节号，该章节总的星星数
	public static int getStarsTotalNum(int page){
		// Sums the stars of chapter page's 50 levels, from (page-1)*50+1 up to the level lock
		// capped at page*50. With page 2 and lock 73, levels 51 to 73 count. A lock below the
		// chapter's first level gives 0.
		int totalNum = 0;
		int locknum = GameSave.getLevelLock();
		if(locknum > page*50)
			locknum = page*50;
		for(int i= (page-1)*50 + 1 ; i <= locknum ; i++){
			totalNum += GameSave.getStarNum(i);
		}
		return totalNum;
	}

}
