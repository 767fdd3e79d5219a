/*
 * A level-select tile. It shows the locked image until setStarNum swaps in the open image and
 * draws one star per count up to three. The level number is drawn above the tile with the
 * DataAssets font, zero-padded below 10.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.bralarel.fruitcrushclassic.data.DataAssets;

public class SeleteActor extends Actor {
	BitmapFont bitmapFont;
	public TextureRegion region;// 图片
	public TextureRegion starRegion;// 星星
	float width = 0;// 图片宽度
	private String levelNum;// 是哪个关卡
	private int starNum;// 星星数量
	int _level;

	public SeleteActor(String levelNum) {
		// parseInt throws on text that is not an integer; "7" becomes "07", while "12" is kept.
		if (Integer.parseInt(levelNum) < 10) {
			this.levelNum = "0" + levelNum;
		} else
			this.levelNum = levelNum;
		// -1 marks a level with no stars yet, and draw shows no stars for any value below 1.
		this.starNum = -1;
		_level = Integer.parseInt(levelNum);
		init();
		setBounds(getX(), getY(), 155, 155);
		hit(getWidth(), getHeight(), true);

	}

	private void init() {
		this.region = DataAssets.getAssets().selete_suo;
		starRegion = DataAssets.getAssets().selete_star;
		bitmapFont = DataAssets.getAssets().bitmapFont;
		// This is the font object held by DataAssets, so the 0.8 scale applies to its other users
		// too.
		bitmapFont.setScale(.8f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(
				region,
				getX(),
				getY(),
				region.getRegionWidth() / 2,
				region.getRegionHeight() / 2,
				region.getRegionWidth(),
				region.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				getRotation());
		if (starNum > 0) {
			batch.draw(starRegion, getX() + 13, getY() + 25);
		}
		if (starNum > 1) {
			batch.draw(starRegion, getX() + 68, getY() + 10);
		}
		if (starNum > 2) {
			batch.draw(starRegion, getX() + 127, getY() + 25);
		}
		// For levels 100 and up the number starts 15 pixels further left.
		if (_level < 100) {
			bitmapFont.draw(batch, levelNum, getX() + 70, getY() + 230);
		} else
			bitmapFont.draw(batch, levelNum, getX() + 55, getY() + 230);
	}

	public int getStarNum() {
		return starNum;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
		region = DataAssets.getAssets().selete_open;
	}

	public String getLevelNum() {
		return levelNum;
	}

	public void setLevelNum(String levelNum) {
		// Stores the text as given, without zero padding, and leaves _level unchanged.
		this.levelNum = levelNum;
	}
}
