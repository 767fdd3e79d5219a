/*
 * Keeps the displayed text in step with a numeric or string score. Each setter rewrites the text
 * and recomputes the actor's bounds from the font's glyph data, so size and center origin follow
 * the digits. draw renders the text with center alignment by default, raising y by height times
 * (scaleY - 1) as the label grows.
 */
package org.bralarel.fruitcrushclassic.actor;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws strScore with its own BitmapFont. Bounds come from glyph sizes. The font is released when
 * the label leaves its stage, as when the stage is disposed.
 */
public class FontBitmapLable extends Actor {

	private long score = 0;
	
	/** 字体类 */
	private BitmapFont bitmapFont;
	private BitmapFont.HAlignment hAlignment;
	/** 显示的文字 */
	private String strScore = "1";
	/** 文字的高度 */
	private float height = 0;
	private float width = 0;
	private boolean isAdd = false;
	private boolean isMove = false;
	
	public FontBitmapLable(String fontFnt){
		bitmapFont = new BitmapFont(Gdx.files.internal(fontFnt));
		this.hAlignment = BitmapFont.HAlignment.CENTER;
		bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		updateBounds();
	}
	
	public FontBitmapLable(String fontFnt, boolean isAdd){
		this(fontFnt);
		this.isAdd = isAdd;
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
				
		bitmapFont.drawMultiLine(batch, strScore, getX(), getY()+height*(getScaleY()-1),0,hAlignment);
		
		// Scale is pushed into the font after drawing, so a scale change shows from the next
		// frame.
		bitmapFont.setScale(getScaleX(), getScaleY());

	}
	/**
	 * 更新字体的尺寸
	 */
	private void updateBounds() {
		// Height is one glyph's height and width is the sum of glyph widths, so "120" is the
		// widths of '1', '2' and '0' added together.
		height = getHeight(strScore);
		width = getWidth(strScore);
		setBounds(getX(), getY(), width, height);
		// Centering the origin makes scale actions grow the label around its middle.
		setOrigin(width/2, height/2);
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
		if(isAdd){
			
		}
		// The decimal text replaces any string set earlier.
		this.strScore = ""+score;
		updateBounds();
	}

	public void setScore(String strScore) {
		this.strScore = strScore;
		updateBounds();
	}

	@Override
	protected void setStage(Stage stage) {
		// Disposes only when leaving a stage, not on the first add, when getStage() is still null.
		if (stage == null && getStage() != null)
			dispose();
		super.setStage(stage);
	}

	/** Releases the font and its texture. */
	public void dispose() {
		bitmapFont.dispose();
	}

	public void setHAlignment(BitmapFont.HAlignment hAlignment) {
		this.hAlignment = hAlignment;
	}
	/**
	 * 获取字符串的宽度
	 * @param content
	 */
	public int getWidth(String content){
		// Characters without a glyph add nothing, and null or empty content gives 0.
		int tmp = 0;
		if(!TextUtils.isEmpty(content)){
			for(char c : content.toCharArray()){
				if(bitmapFont.getData().getGlyph(c)!= null)
					tmp+=bitmapFont.getData().getGlyph(c).width;
			}
		}
		return tmp;
	}
	
	/**
	 * 获取字符串的高度
	 * @param content
	 */
	public int getHeight(String content){
		int tmp = 0;
		if(TextUtils.isEmpty(content))
			return tmp;
		// Takes the height of the first character that has a glyph and ignores the rest.
		for(char c : content.toCharArray()){
			if(bitmapFont.getData().getGlyph(c) != null){
				tmp = bitmapFont.getData().getGlyph(c).height;
				break;
			}
		}
		return tmp;
	}
	
	
	public boolean isMove() {
		return isMove;
	}

	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}

	
	
	
	
}
