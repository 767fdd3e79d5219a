/*
 * Checks the level map against saved progress. It covers star counts and locked levels, the radish
 * marker at the highest unlocked level, and scrolling that stops at the bottom. It also checks
 * that the scroll position survives a trip to the menu and that the map opens at the unlocked
 * level. beforY is the scroll offset, and bgStage's root must follow it.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.junit.Test;

public class MapTest extends GameTest {

	@Test
	public void mapShowsProgressScrollsAndKeepsItsPlace() throws Exception {
		// With level 4 unlocked and 3 and 1 stars on levels 1 and 2, the five buttons read 3, 1,
		// 0, 0, and -1 for the locked level 5.
		GameSave.setLevelLock(4);
		GameSave.setStarNum(1, 3);
		GameSave.setStarNum(2, 1);
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen map = (SelectScreen) screen();
		assertEquals("3 1 0 0 -1", gl(() -> {
			String s = "";
			for (int i = 0; i < 5; i++) {
				s += " " + map.seleteLevels[i].getStarNum();
			}
			return s.trim();
		}));
		Vector2 marker = at(assets().selete_radish);
		// The marker sits 78 units right of level 4's button, within 1 unit.
		assertEquals(map.seleteLevels[3].getX() + 33 + 45, marker.x, 1);

		Stage bg = get(map, "bgStage");
		phone.drag(700, 300, 700, 1000); // up, at the map's bottom end already
		phone.waitSeconds(0.5);
		assertEquals(0, map.beforY, 0);
		// A 700-unit drag downward must scroll at least 700 units but no further than MAP_HEIGHT.
		phone.drag(700, 1000, 700, 300);
		phone.waitSeconds(0.5);
		float y = map.beforY;
		assertTrue("scrolled to " + y, y <= -700 && y >= -SelectScreen.MAP_HEIGHT);
		assertEquals(y, gl(() -> bg.getRoot().getY()), 1);

		tap(assets().btn_home);
		waitScreen(MenuScreen.class, 5);
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen again = (SelectScreen) screen();
		phone.waitSeconds(0.2);
		// The new SelectScreen must start at the old offset, and its stage must be placed there
		// too.
		assertEquals(y, again.beforY, 0);
		Stage bg2 = get(again, "bgStage");
		assertEquals(y, gl(() -> bg2.getRoot().getY()), 1);
	}

	/** Opened with the goal panel, as after a cleared level, the map shows the level where level 3 sits. */
	@Test
	public void mapOpensAtTheUnlockedLevel() throws Exception {
		// Level 79 is unlocked, so its button is index 78.
		GameSave.setLevelLock(79);
		gl(() -> {
			ScreenManager.toSelectScreen((MainGame) phone.activity.getApplicationListener(), true);
			return null;
		});
		waitScreen(SelectScreen.class, 3);
		SelectScreen map = (SelectScreen) screen();
		phone.waitSeconds(0.6);
		Stage bg = get(map, "bgStage");
		// Level 79's button, shifted by the scroll, must land where level 3's button sits, within
		// 1 unit.
		assertEquals(map.seleteLevels[2].getY(), gl(() -> map.seleteLevels[78].getY() + bg.getRoot().getY()), 1);
	}
}
