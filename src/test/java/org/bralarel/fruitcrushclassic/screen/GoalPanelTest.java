/*
 * Drives the level map from the menu. Tapping a locked slot or dragging across an open one must
 * leave no goal panel. The test then opens level 1's and level 4's panels, reads their private
 * fields, and closes them with BACK and cancel. Finally it reopens level 4's panel and plays it,
 * checking that textures and meshes do not grow from closing and reopening.
 */
package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.stage.TagetStage;
import org.junit.Test;

public class GoalPanelTest extends GameTest {

	/**
	 * A point 77 units into the slot's button, in stage coordinates, as phone.tap expects.
	 */
	private Vector2 slot(SelectScreen map, int level) {
		return gl(() -> map.seleteLevels[level - 1].localToStageCoordinates(new Vector2(77, 77)));
	}

	/**
	 * Level, moves, yellow stars, target score, colour count and per-colour amount, read by field
	 * name.
	 */
	private String panel(SelectScreen map) throws Exception {
		TagetStage t = map.tagetStage;
		int stars = 0;
		for (Actor a : t.getActors()) {
			if (a instanceof Image && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == assets().bigstar_yellow) {
				stars++;
			}
		}
		return get(t, "level") + " " + get(t, "moves") + " " + stars + " " + get(t, "targScore") + " "
				+ get(t, "typeNum") + " " + get(t, "jellyNum");
	}

	@Test
	public void goalPanelOpensClosesAndPlays() throws Exception {
		// The lock at 6 leaves level 7 locked; the 2 stars should appear on level 4's panel.
		GameSave.setLevelLock(6);
		GameSave.setStarNum(4, 2);
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen map = (SelectScreen) screen();
		Vector2 locked = slot(map, 7), first = slot(map, 1), fourth = slot(map, 4);
		phone.tap(locked.x, locked.y);
		// A drag is not a tap, so it must not open a panel either.
		phone.drag(first.x, first.y, first.x + 60, first.y);
		phone.waitSeconds(0.6);
		assertNull(map.tagetStage);
		assertEquals(map.SELETE, map.STATUS);

		phone.tap(first.x, first.y);
		phone.waitSeconds(0.6);
		// Level 1: 18 moves, no stars, a 3000 target and no colour goal.
		assertEquals("1 18 0 3000 0 0", panel(map));
		phone.back();
		assertEquals(map.SELETE, map.STATUS);

		phone.tap(fourth.x, fourth.y);
		phone.waitSeconds(0.6);
		assertEquals(map.TARGET, map.STATUS);
		// Level 4: 14 moves, the 2 saved stars, a 9000 target and 2 colours of 15 each.
		assertEquals("4 14 2 9000 2 15", panel(map));
		String live = live();
		tap(assets().btn_cancel);
		// Waits for the panel to close before the status is checked.
		phone.waitSeconds(0.7);
		assertEquals(map.SELETE, map.STATUS);

		phone.tap(fourth.x, fourth.y);
		phone.waitSeconds(0.6);
		// Counts taken with the first panel open must match, so the replaced panel was freed.
		assertEquals(live, live()); // the panel it replaced is released, with its labels
		tap(assets().btn_play);
		waitScreen(PlayScreen.class, 3);
		assertEquals(4, ((PlayScreen) screen()).level);
	}
}
