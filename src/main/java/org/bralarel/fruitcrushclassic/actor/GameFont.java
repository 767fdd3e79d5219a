/*
 * Loads one of three bitmap fonts by size key: 30, 40 and 50 each map to their own .fnt file, and
 * any other size falls back to the 40 font and records 40. Each call builds a new linearly
 * filtered font that nothing here caches or disposes.
 */
package org.bralarel.fruitcrushclassic.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameFont extends BitmapFont {

	public String fontFnt;
	public int currentFontType = 40;

	public GameFont(FileHandle fontFile) {
		super(fontFile);
	}

	/**
	 * 获取字体
	 * @param Size 字体大小
	 */
	public static GameFont getInterface(int Size) {
		String fontFnt = null;
		int tmpType;

		switch (Size) {
		case 30:
			fontFnt = "font/google+.fnt";
			tmpType = 30;
			break;
		case 40:
			fontFnt = "font/smallfont.fnt";
			tmpType = 40;
			break;
		case 50:
			fontFnt = "font/levelfont.fnt";
			tmpType = 50;
			break;
		default:
			fontFnt = "font/smallfont.fnt";
			tmpType = 40;
			break;
		}

		GameFont gameFont = new GameFont(Gdx.files.internal(fontFnt));
		gameFont.currentFontType = tmpType;
		gameFont.fontFnt = fontFnt;
		gameFont.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return gameFont;
	}

}
