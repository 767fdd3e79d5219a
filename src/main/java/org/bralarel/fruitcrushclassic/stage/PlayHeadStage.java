/*
 * Builds and updates the status strip at the top of an 800x1280 play stage: moves, level and score
 * labels in every mode, plus one goal display picked by mode. The goal is a target score (mode 0),
 * two to four candy counters with hidden gous images (mode 1), or an ice counter (any other mode).
 * Callers then report progress through setScore, setTargetNumber, setIceNum and setMoves, each of
 * which redraws its label. When a goal is met the class sets the shared flag CandyUtils.isFinish
 * to true and never clears it. The mode-specific widgets exist only for the constructor's mode, so
 * setTargetNumber and the jelly position getters need mode 1 and setIceNum needs the ice mode.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.bralarel.fruitcrushclassic.actor.FontBitmapLable;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.util.CandyUtils;

public class PlayHeadStage extends Stage {
	private MainGame mGame;
	private PlayScreen mPlayScreen;
	/**
	 * Level as passed in. The constructor's over-100 reduction changes only its local parameter,
	 * so this field and levelBitmap keep the unreduced value.
	 */
	int level = 1;
	/**
	 * Starting move count shown by movesBitmap; setMoves changes only the label, never this field.
	 */
	long moves = 20;
	long target;
	/**
	 * Latest total handed to setScore; each call replaces it rather than adding to it.
	 */
	long score = 0;
	FontBitmapLable movesBitmap, targetBitmap, scorBitmap,levelBitmap;
	Image headbackground, lvscore;
	Texture modeTexure, bestTexture, targetTexure, scoreTexure;
	FontBitmapLable[] numberBitmaps;
	/**
	 * Progress per target slot: slot i counts candy type mType + i. Allocated only in mode 1.
	 */
	private int[] numbers;
	Image[] jellyImages,gous;
	Image ice;
	FontBitmapLable iceBitmap;
	Stage headBtnStage;
	/**
	 * iceNum accumulates the deltas passed to setIceNum; iceTargetNum is the goal read from
	 * CandyUtils.getIceNum.
	 */
	int iceNum,iceTargetNum;
	/**
	 * typeNum is how many target slots mode 1 shows (2 to 4), jellyNum the count each slot needs,
	 * and mType the first candy type value the slots track.
	 */
	int typeNum,jellyNum,mType;

	public PlayHeadStage(MainGame game, PlayScreen playscreen, int level,
			long targets, long moves, int mode) {
		// Virtual 800x1280 viewport with aspect ratio kept; all the fixed positions below are in
		// this virtual space.
		super(800, 1280, true);
		this.mGame = game;
		this.mPlayScreen = playscreen;
		this.level = level;
		this.moves = moves;
		this.target = targets;
		// Computed from the level before the over-100 reduction below.
		this.jellyNum = CandyUtils.getJellyNum(level);
		// Built before the reduction, so the shared labels show the level as given.
		initheadGroup();
		// Levels above 100 reuse the thresholds of levels 1 to 100. For example, level 125 is
		// treated as 25 here, which gives typeNum 3 in mode 1.
		if(level > 100){
			level = level - 100;
		}
		if (mode == 0) {
			initScoreMap();
		} else if (mode == 1) {
			if (level < 20) {
				this.typeNum = 2;
			} else if (level < 40) {
				this.typeNum = 3;
			} else {
				this.typeNum = 4;
			}
			// The first tracked type is read from CandyUtils.type, which must already be set;
			// targTypeNum passes the slot count back to CandyUtils.
			mType = CandyUtils.type;
			CandyUtils.targTypeNum = this.typeNum;
			initTargetMap(typeNum,jellyNum);
		} else {
			// Any mode other than 0 and 1 gets the ice goal.
			initIce(level);
		}
	}

	/**
	 * Picks the ice texture from the reduced level (below 21, below 61, else), while the goal
	 * count comes from getIceNum on the level field, which holds the unreduced value.
	 */
	private void initIce(int lv) {
		if (lv < 21) {
			ice = new Image(DataAssets.getAssets().ice1);
		} else if (lv < 61) {
			ice = new Image(DataAssets.getAssets().ice2);
		} else {
			ice = new Image(DataAssets.getAssets().ice3);
		}
		ice.setPosition(260, getHeight() - 140);
		// scale adds to the current scale, so 1 becomes 0.75.
		ice.scale(-0.25f);
		addActor(ice);
		iceTargetNum = CandyUtils.getIceNum(level);
		iceBitmap = new FontBitmapLable("font/number_font.fnt", true);
		// Starts as "0/goal", because iceNum is still 0 here.
		iceBitmap.setScore(iceNum + "/" + iceTargetNum);
		iceBitmap.setScale(0.8f);
		iceBitmap.setPosition(450, getHeight() );
		addActor(iceBitmap);
	}

	/**
	 * Creates the actors shared by every mode. The constructor already calls it; each further call
	 * adds a second set of actors.
	 */
	public void initheadGroup() {
		movesBitmap = new FontBitmapLable("font/number_font.fnt", true);
		scorBitmap = new FontBitmapLable("font/score_font.fnt", true);
		levelBitmap = new FontBitmapLable("font/score_font.fnt",true);
		headbackground = new Image(DataAssets.getAssets().move);
		// Top-aligned with a 20-unit margin: y = height − background height − 20.
		headbackground.setPosition(50, getHeight() - headbackground.getHeight()
				- 20);
		addActor(headbackground);
		lvscore = new Image(DataAssets.getAssets().lvscore);
		// Uses the literal 1280, the height given to super, to stack lvscore right below the
		// background's height from the top edge.
		lvscore.setPosition(80, 1280 - headbackground.getHeight() - lvscore.getHeight());
		addActor(lvscore);
		movesBitmap.setScore(moves);
		movesBitmap.setPosition(133, getHeight() - headbackground.getHeight()
				+ 155);
		movesBitmap.setScale(0.8f);
		addActor(movesBitmap);
		levelBitmap.setScore(level);
		levelBitmap.setPosition(195, 1160);
		levelBitmap.setScale(0.65f);
		addActor(levelBitmap);
		
		scorBitmap.setScore(score);
		scorBitmap.setPosition(480, 1162);
		scorBitmap.setScale(0.65f);
		addActor(scorBitmap);
	}

	/**
	 * Mode 0 goal: a target image and the target score label, which nothing in this class updates
	 * afterwards.
	 */
	private void initScoreMap() {
		Image targetImage = new Image(DataAssets.getAssets().target_font);
		targetImage.setPosition(300, getHeight() - 90);
		addActor(targetImage);
		targetBitmap = new FontBitmapLable("font/number_font.fnt", true);
		targetBitmap.setScore(target);
		targetBitmap.setScale(0.9f);
		targetBitmap.setPosition(360, getHeight() - 20);
		addActor(targetBitmap);
	}

	/**
	 * The arrays always have length 4, so later code can index slots 2 and 3 without a bounds
	 * error. Entries at or beyond type stay null, and any type other than 2, 3 or 4 leaves every
	 * entry null.
	 */
	private void initTargetMap(int type,int jn) {

		numberBitmaps = new FontBitmapLable[4];
		numbers = new int[4];
		gous = new Image[4];
		jellyImages = new Image[4];
		// Each branch repeats one pattern per slot (counter label, candy image, hidden gous image)
		// with x positions spaced for that many slots.
		if (type == 2) {
			numberBitmaps[0] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[0].setScale(0.48f);
			numberBitmaps[0].setScore(numbers[0] + "/"+jn);
			numberBitmaps[0].setPosition(310, getHeight() - 45);
			addActor(numberBitmaps[0]);

			numberBitmaps[1] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[1].setScale(0.48f);
			numberBitmaps[1].setScore(numbers[1] + "/" + jn);
			numberBitmaps[1].setPosition(485, getHeight() - 45);
			addActor(numberBitmaps[1]);

			// Slot i's image uses candy region mType + i + 1, while setTargetNumber matches slot i
			// against type mType + i.
			jellyImages[0] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 1));
			jellyImages[0].setPosition(250, getHeight() - 145);
			jellyImages[0].scale(-0.25f);
			addActor(jellyImages[0]);

			jellyImages[1] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 2));
			jellyImages[1].setPosition(420, getHeight() - 145);
			jellyImages[1].scale(-0.25f);
			addActor(jellyImages[1]);
			
			gous[0] = new Image(DataAssets.getAssets().gou);
			gous[0].setPosition(292, getHeight() - 130);
			addActor(gous[0]);
			gous[1] = new Image(DataAssets.getAssets().gou);
			gous[1].setPosition(455, getHeight() - 130);
			addActor(gous[1]);
			
			// Hidden until setTargetNumber sees this slot's count reach jellyNum.
			gous[0].setVisible(false);
			gous[1].setVisible(false);
		} else if (type == 3) {
			numberBitmaps[0] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[0].setScale(0.48f);
			numberBitmaps[0].setScore(numbers[0] + "/"+jn);
			numberBitmaps[0].setPosition(270, getHeight() - 45);
			addActor(numberBitmaps[0]);

			numberBitmaps[1] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[1].setScale(0.48f);
			numberBitmaps[1].setScore(numbers[1] + "/" + jn);
			numberBitmaps[1].setPosition(390, getHeight() - 45);
			addActor(numberBitmaps[1]);

			numberBitmaps[2] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[2].setScale(0.48f);
			numberBitmaps[2].setScore(numbers[2] + "/" + jn);
			numberBitmaps[2].setPosition(510, getHeight() - 45);
			addActor(numberBitmaps[2]);

			jellyImages[0] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 1));
			jellyImages[0].setPosition(210, getHeight() - 145);
			jellyImages[0].scale(-0.25f);
			addActor(jellyImages[0]);

			jellyImages[1] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 2));
			jellyImages[1].setPosition(330, getHeight() - 145);
			jellyImages[1].scale(-0.25f);
			addActor(jellyImages[1]);

			jellyImages[2] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 3));
			jellyImages[2].setPosition(450, getHeight() - 145);
			jellyImages[2].scale(-0.25f);
			addActor(jellyImages[2]);
			
			gous[0] = new Image(DataAssets.getAssets().gou);
			gous[0].setPosition(250, getHeight() - 130);
			addActor(gous[0]);
			gous[1] = new Image(DataAssets.getAssets().gou);
			gous[1].setPosition(373, getHeight() - 130);
			addActor(gous[1]);
			gous[2] = new Image(DataAssets.getAssets().gou);
			gous[2].setPosition(490, getHeight() - 130);
			addActor(gous[2]);
			
			gous[0].setVisible(false);
			gous[1].setVisible(false);
			gous[2].setVisible(false);
		} else if (type == 4) {
			numberBitmaps[0] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[0].setScale(0.46f);
			numberBitmaps[0].setScore(numbers[0] + "/"+jn);
			numberBitmaps[0].setPosition(255, getHeight() - 50);
			addActor(numberBitmaps[0]);

			numberBitmaps[1] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[1].setScale(0.46f);
			numberBitmaps[1].setScore(numbers[1] + "/" + jn);
			numberBitmaps[1].setPosition(348, getHeight() - 50);
			addActor(numberBitmaps[1]);

			numberBitmaps[2] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[2].setScale(0.46f);
			numberBitmaps[2].setScore(numbers[2] + "/" + jn);
			numberBitmaps[2].setPosition(442, getHeight() - 50);
			addActor(numberBitmaps[2]);

			numberBitmaps[3] = new FontBitmapLable("font/number_font.fnt", true);
			numberBitmaps[3].setScale(0.46f);
			numberBitmaps[3].setScore(numbers[3] + "/" + jn);
			numberBitmaps[3].setPosition(535, getHeight() - 50);
			addActor(numberBitmaps[3]);

			jellyImages[0] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 1));
			jellyImages[0].setPosition(200, getHeight() - 145);
			jellyImages[0].scale(-0.25f);
			addActor(jellyImages[0]);

			jellyImages[1] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 2));
			jellyImages[1].setPosition(290, getHeight() - 145);
			jellyImages[1].scale(-0.25f);
			addActor(jellyImages[1]);

			jellyImages[2] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 3));
			jellyImages[2].setPosition(380, getHeight() - 145);
			jellyImages[2].scale(-0.25f);
			addActor(jellyImages[2]);

			jellyImages[3] = new Image(
					DataAssets.getAssets()
							.getCandyRegion(mType + 4));
			jellyImages[3].setPosition(470, getHeight() - 145);
			jellyImages[3].scale(-0.25f);
			addActor(jellyImages[3]);
			
			gous[0] = new Image(DataAssets.getAssets().gou);
			gous[0].setPosition(235, getHeight() - 130);
			addActor(gous[0]);
			gous[1] = new Image(DataAssets.getAssets().gou);
			gous[1].setPosition(327, getHeight() - 130);
			addActor(gous[1]);
			gous[2] = new Image(DataAssets.getAssets().gou);
			gous[2].setPosition(423, getHeight() - 130);
			addActor(gous[2]);
			gous[3] = new Image(DataAssets.getAssets().gou);
			gous[3].setPosition(508, getHeight() - 130);
			addActor(gous[3]);
			
			gous[0].setVisible(false);
			gous[1].setVisible(false);
			gous[2].setVisible(false);
			gous[3].setVisible(false);
		}
	}

	/**
	 * Adds count to the slot whose type matches, refreshes that label, then rechecks every active
	 * slot against jellyNum. Example: typeNum 2, jellyNum 10, numbers {8, 10}. Calling
	 * setTargetNumber(mType, 3) makes slot 0 read "11/10", both slots are at least 10, so isFinish
	 * becomes true and gous[0] is shown. A type that matches no slot changes no counter but still
	 * reruns the checks.
	 */
	public void setTargetNumber(int type, int count) {
		if (type == mType) {
			numbers[0] += count;
			numberBitmaps[0].setScore(numbers[0] + "/" + jellyNum);
		} else if (type == mType + 1) {
			numbers[1] += count;
			numberBitmaps[1].setScore(numbers[1] + "/" + jellyNum);
		} 
		// Slots 2 and 3 only count when typeNum includes them.
		if (typeNum >= 3) {
			if (type == mType + 2) {
				numbers[2] += count;
				numberBitmaps[2].setScore(numbers[2] + "/" + jellyNum);
			}
		}
		if (typeNum >= 4) {
			if (type == mType + 3) {
				numbers[3] += count;
				numberBitmaps[3].setScore(numbers[3] + "/" + jellyNum);
			}
		}
		// Completion needs every active slot at jellyNum or above. Counts may overshoot, and the
		// label shows the raw count.
		if (typeNum == 2) {
			if (numbers[0] >= jellyNum && numbers[1] >= jellyNum ) {
				CandyUtils.isFinish = true;
			}
		} else if (typeNum == 3) {
			if (numbers[0] >= jellyNum && numbers[1] >= jellyNum
					&& numbers[2] >= jellyNum) {
				CandyUtils.isFinish = true;
			}
		} else if (typeNum == 4) {
			if (numbers[0] >= jellyNum && numbers[1] >= jellyNum
					&& numbers[2] >= jellyNum && numbers[3] >= jellyNum) {
				CandyUtils.isFinish = true;
			}
		}
		// These images are only ever turned on, never hidden again.
		if(numbers[0] >= jellyNum){
			gous[0].setVisible(true);
		}
		if(numbers[1] >= jellyNum){
			gous[1].setVisible(true);
		}
		if(numbers[2] >= jellyNum){
			gous[2].setVisible(true);
		}
		if(numbers[3] >= jellyNum){
			gous[3].setVisible(true);
		}
	}

	/**
	 * Completion is checked only when CandyUtils.mode is 0. For example, with target 5000 a call
	 * with 5200 sets isFinish; in other modes only the label changes.
	 */
	public void setScore(long scores) {
		score = scores;
		scorBitmap.setScore(score);
		if (score >= target && CandyUtils.mode == 0) {
			CandyUtils.isFinish = true;
		}
	}

	/**
	 * nums is a delta added to the running count. Example: goal 12, count 10; setIceNum(3) shows
	 * "13/12" and sets isFinish.
	 */
	public void setIceNum(int nums) {
		iceNum = iceNum + nums;
		iceBitmap.setScore(iceNum + "/" + iceTargetNum);
		if (iceNum >= iceTargetNum) {
			CandyUtils.isFinish = true;
		}
	}

	/**
	 * Updates only the label; the moves field keeps its constructor value.
	 */
	public void setMoves(long step) {
		this.movesBitmap.setScore(step);
	}

	public long getScore() {
		return score;
	}

	/**
	 * Stage x of a slot's candy image; slot must be below typeNum in mode 1, since the other
	 * entries are null.
	 */
	public float getJellyImagePositionX(int slot) {
		return jellyImages[slot].getX();
	}

	public float getJellyImagePositionY(int slot) {
		// Bottom-left y of the image plus 20.
		return jellyImages[slot].getY() + 20;
	}

	public FontBitmapLable getMovesBitmap() {
		return movesBitmap;
	}

	/**
	 * Replaces the reference only: the new label is not added to the stage, and the old one stays
	 * drawn. The other label setters behave the same way.
	 */
	public void setMovesBitmap(FontBitmapLable movesBitmap) {
		this.movesBitmap = movesBitmap;
	}

	public FontBitmapLable getTargetBitmap() {
		return targetBitmap;
	}

	public void setTargetBitmap(FontBitmapLable targetBitmap) {
		this.targetBitmap = targetBitmap;
	}

	public FontBitmapLable getScorBitmap() {
		return scorBitmap;
	}

	public void setScorBitmap(FontBitmapLable scorBitmap) {
		this.scorBitmap = scorBitmap;
	}
	

	public FontBitmapLable getLevelBitmap() {
		return levelBitmap;
	}

	public void setLevelBitmap(FontBitmapLable levelBitmap) {
		this.levelBitmap = levelBitmap;
	}

	/**
	 * Returns the array itself, so writes by the caller change the slot counters directly.
	 */
	public int[] getNumbers() {
		return numbers;
	}

	/**
	 * Swapping the array does not refresh the labels or the gous images.
	 */
	public void setNumbers(int[] numbers) {
		this.numbers = numbers;
	}

	
	
}
