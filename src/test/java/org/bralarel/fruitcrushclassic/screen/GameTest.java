package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.BiPredicate;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.bralarel.fruitcrushclassic.util.Setting;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;

/** Starts the game to its menu; finds the actors showing a region and taps them; reads the board. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Phone phone;

	@Before
	public void start() {
		Setting.soundEnabled = true;
		Setting.musicEnabled = true;
		MathUtils.random.setSeed(7);
		phone = new Phone();
		waitScreen(MenuScreen.class, 20);
	}

	@After
	public void stop() {
		phone.stop();
	}

	protected <T> T gl(Callable<T> call) {
		return phone.onGl(call);
	}

	protected static DataAssets assets() {
		return DataAssets.getAssets();
	}

	protected Screen screen() {
		return phone.getScreen();
	}

	protected void waitScreen(Class<?> type, double seconds) {
		assertTrue("no " + type.getSimpleName(), phone.waitFor(() -> type.isInstance(phone.getScreen()), seconds));
	}

	protected void waitUntil(Callable<Boolean> condition, double seconds) {
		assertTrue(phone.waitFor(condition, seconds));
	}

	/** How often the SDK stand-in logged a call containing the text. */
	protected static long sdk(String text) {
		return ShadowLog.getLogsForTag("GucciApi").stream().filter(l -> l.msg.contains(text)).count();
	}

	/** The textures and meshes that the game holds: what it leaves undisposed adds to them. */
	protected String live() {
		return gl(() -> Texture.getNumManagedTextures() + " " + Mesh.getManagedStatus());
	}

	/** The stage centre of the visible on-screen actor that shows the region, or null. */
	protected Vector2 at(TextureRegion region) {
		return gl(() -> {
			Screen s = phone.getScreen();
			for (Class<?> c = s.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Stage.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						Stage stage = (Stage) f.get(s);
						Vector2 found = stage == null ? null : find(stage.getRoot(), region, stage.getRoot());
						if (found != null) {
							return found;
						}
					}
				}
			}
			return null;
		});
	}

	private static Vector2 find(Actor actor, TextureRegion region, Group root) {
		if (!actor.isVisible()) {
			return null;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Vector2 found = find(child, region, root);
				if (found != null) {
					return found;
				}
			}
		}
		Drawable d = actor instanceof Image ? ((Image) actor).getDrawable()
				: actor instanceof Button ? ((Button) actor).getStyle().up : null;
		if (d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion() == region) {
			// the stage's root may be moved too
			Vector2 c = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))
					.add(root.getX(), root.getY());
			if (c.x > 0 && c.x < Phone.WIDTH && c.y > 0 && c.y < Phone.HEIGHT) {
				return c;
			}
		}
		return null;
	}

	/** A field of the game's object, whatever its access. */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object o, String name) throws ReflectiveOperationException {
		for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected void tap(TextureRegion region) {
		Vector2 c = at(region);
		assertTrue("nothing shows that region", c != null);
		phone.tap(c.x, c.y);
	}

	/** From the menu through the map and the goal panel into the level. */
	protected PlayScreen playLevel(int level) {
		GameSave.setLevelLock(level);
		tap(assets().btn_start);
		waitScreen(SelectScreen.class, 5);
		SelectScreen map = (SelectScreen) screen();
		Vector2 slot = gl(() -> map.seleteLevels[level - 1].localToStageCoordinates(new Vector2(77, 77)));
		phone.tap(slot.x, slot.y);
		phone.waitSeconds(0.6);
		tap(assets().btn_play);
		waitScreen(PlayScreen.class, 5);
		PlayScreen play = (PlayScreen) screen();
		if (level == 1) {
			waitUntil(() -> play.STATUS == play.STATUS_HELP, 5);
			tap(assets().btn_play);
		}
		return play;
	}

	protected static int[][] grid() {
		int[][] g = new int[7][8];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				g[i][j] = PlayScreen.candys[i][j] == null ? -1 : PlayScreen.candys[i][j].getmType();
			}
		}
		return g;
	}

	/** The cells that clear: each fruit touching two or more of its kind, and those. */
	protected static boolean[][] cleared(int[][] g) {
		boolean[][] out = new boolean[7][8];
		int[][] d = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				int n = 0;
				for (int[] k : d) {
					n += same(g, i, j, i + k[0], j + k[1]) ? 1 : 0;
				}
				for (int[] k : d) {
					if (n >= 2 && same(g, i, j, i + k[0], j + k[1])) {
						out[i][j] = out[i + k[0]][j + k[1]] = true;
					}
				}
			}
		}
		return out;
	}

	private static boolean same(int[][] g, int i, int j, int x, int y) {
		return g[i][j] >= 0 && x >= 0 && x < 7 && y >= 0 && y < 8 && g[x][y] == g[i][j];
	}

	protected static boolean matches(int[][] g) {
		return wanted(g, (i, j) -> true);
	}

	private static boolean wanted(int[][] g, BiPredicate<Integer, Integer> cell) {
		boolean[][] c = cleared(g);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				if (c[i][j] && cell.test(i, j)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits until the board is full, every fruit has landed and no match is left to clear. */
	protected void waitSettled() {
		waitUntil(() -> CandyUtils.checkIsAllNotNull(PlayScreen.candys) && CandyUtils.checkAllStart(PlayScreen.candys)
				&& CandyUtils.checkMoveSuccess(PlayScreen.candys) && !matches(grid()), 30);
		phone.waitSeconds(0.3);
	}

	/** A row (row >= 0) or column slide by step cells, rotated as the game does. */
	protected static int[][] slid(int[][] g, boolean row, int index, int step) {
		int[][] out = new int[7][8];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				out[i][j] = row && j == index ? g[Math.floorMod(i - step, 7)][j]
						: !row && i == index ? g[i][Math.floorMod(j - step, 8)] : g[i][j];
			}
		}
		return out;
	}

	/** Drags a row or column by step cells from its first cell. */
	protected void slide(boolean row, int index, int step) {
		float x = row ? 75 : 75 + index * 110, y = row ? 175 + index * 110 : 175;
		phone.drag(x, y, row ? x + step * 110 : x, row ? y : y + step * 110);
	}

	protected int[] playMatch() {
		return playMatch((g, i, j) -> true);
	}

	public interface Cell {
		boolean test(int[][] g, int i, int j);
	}

	/** Plays a one-cell slide after which a cell that the test accepts clears; returns {row?1:0, index, step}. */
	protected int[] playMatch(Cell wanted) {
		waitSettled();
		int[][] g = gl(GameTest::grid);
		for (int index = 0; index < 8; index++) {
			for (int step = -1; step <= 1; step += 2) {
				for (int row = 1; row >= 0; row--) {
					int[][] after = (row == 1 || index < 7) ? slid(g, row == 1, index, step) : null;
					if (after != null && wanted(after, (i, j) -> wanted.test(after, i, j))) {
						slide(row == 1, index, step);
						return new int[] {row, index, step};
					}
				}
			}
		}
		throw new AssertionError("no move makes such a match");
	}
}
