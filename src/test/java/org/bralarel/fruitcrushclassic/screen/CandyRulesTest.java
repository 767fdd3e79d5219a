package org.bralarel.fruitcrushclassic.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.bralarel.fruitcrushclassic.actor.Candy;
import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.junit.Test;

/** The rules the board rests on, on boards built from type grids. */
public class CandyRulesTest extends GameTest {

	/** A board whose fruit types cycle so that nothing matches, with the given cells overridden. */
	private static Candy[][] board(int... cells) {
		Candy[][] b = new Candy[7][8];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				b[i][j] = new Candy((i + 2 * j) % 5, i, j, b, null, 120);
			}
		}
		for (int k = 0; k < cells.length; k += 3) {
			b[cells[k]][cells[k + 1]] = new Candy(cells[k + 2], cells[k], cells[k + 1], b, null, 120);
		}
		return b;
	}

	private static int[][] types(Candy[][] b) {
		int[][] g = new int[7][8];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				g[i][j] = b[i][j] == null ? -1 : b[i][j].getmType() * 100 + b[i][j].getSignX() * 10 + b[i][j].getSignY();
			}
		}
		return g;
	}

	@Test
	public void matchingNeedsAFruitTouchingTwoOfItsKind() {
		assertEquals("false true true false", gl(() -> CandyUtils.checkisRemove(board())
				+ " " + CandyUtils.checkisRemove(board(0, 0, 7, 1, 0, 7, 2, 0, 7))
				+ " " + CandyUtils.checkisRemove(board(3, 3, 7, 3, 4, 7, 4, 4, 7))
				+ " " + CandyUtils.checkisRemove(board(0, 0, 7, 2, 0, 7, 4, 0, 7))));
	}

	/** A slide renumbers, then moves the fruits round; the reverse slide restores the board. */
	@Test
	public void slidesRotateAndUndo() {
		gl(() -> {
			for (int step : new int[] {1, -2, 3}) {
				Candy[][] b = board();
				int[][] before = types(b);
				CandyUtils.changeCandySignX(b, b[2][5], step);
				CandyUtils.returnCandysXX(b, b[2][5], step);
				assertEquals(before[0][5] / 100, b[Math.floorMod(step, 7)][5].getmType());
				for (int i = 0; i < 7; i++) {
					assertEquals(i, b[i][5].getSignX());
				}
				CandyUtils.returnCandyX(b, b[2][5], -step);
				assertArrayEquals(before, types(b));
				assertEquals(20 + 3 * 110, b[3][5].getX(), 0);

				CandyUtils.changeCandySignY(b, b[4][1], step);
				CandyUtils.returnCandysYY(b, b[4][1], step);
				assertEquals(before[4][0] / 100, b[4][Math.floorMod(step, 8)].getmType());
				CandyUtils.returnCandyY(b, b[4][1], -step);
				assertArrayEquals(before, types(b));
				assertEquals(120 + 6 * 110, b[4][6].getY(), 0);
			}
			return null;
		});
	}

	/** Cleared cells are filled by the fruits above them, which keep their order. */
	@Test
	public void fruitsFallIntoGaps() {
		gl(() -> {
			Candy[][] b = board();
			Candy[][] was = new Candy[7][];
			for (int i = 0; i < 7; i++) {
				was[i] = b[i].clone();
			}
			b[2][0] = b[2][3] = b[2][4] = b[5][7] = b[6][1] = b[6][2] = null;
			CandyUtils.removeCandy(b);
			Candy[] two = {was[2][1], was[2][2], was[2][5], was[2][6], was[2][7], null, null, null};
			Candy[] six = {was[6][0], was[6][3], was[6][4], was[6][5], was[6][6], was[6][7], null, null};
			assertArrayEquals(two, b[2]);
			assertArrayEquals(six, b[6]);
			assertEquals(null, b[5][7]);
			assertEquals(2, b[2][2].getSignY());
			return null;
		});
	}

	private static int cleared(Candy[][] b) {
		int n = 0;
		for (Candy[] column : b) {
			for (Candy c : column) {
				n += c == null ? 1 : 0;
			}
		}
		return n;
	}

	/** Each special clears its row, column, 3x3 square or kind for 100 more, and sets off those it reaches. */
	@Test
	public void specialsFire() {
		assertEquals("7 240 | 8 260 | 4 180 | 9 280 | 11 100 | 14", gl(() -> {
			CandyUtils.mode = 0;
			Stage fx = new Stage(800, 1280, true);
			String out = "";
			int[][] at = {{3, 4, 0}, {2, 6, 1}, {0, 0, 2}, {3, 3, 2}, {1, 1, 3}};
			for (int k = 0; k < at.length; k++) {
				Candy[][] b = board();
				PlayHeadStage head = new PlayHeadStage(null, null, 2, 1000000, 10, 0);
				b[at[k][0]][at[k][1]].setTexiao(at[k][2]);
				CandyUtils.chuFaTeXiao(b, null, b[at[k][0]][at[k][1]], fx, head);
				out += (k > 0 ? " | " : "") + cleared(b) + " " + head.getScore();
			}
			Candy[][] b = board();
			b[0][4].setTexiao(0);
			b[5][4].setTexiao(1);
			CandyUtils.chuFaTeXiao(b, null, b[0][4], fx, new PlayHeadStage(null, null, 2, 1000000, 10, 0));
			return out + " | " + cleared(b);
		}));
	}

	/** Groups of 4, 5 and 6 leave a striped, a bomb and a same-kind special on a plain fruit. */
	@Test
	public void groupsLeaveSpecials() {
		assertEquals("none striped bomb same", gl(() -> {
			String out = "";
			for (int count = 3; count <= 6; count++) {
				Candy[][] b = board();
				CandyUtils.shengChengTeXiao(b, count);
				String kind = "none";
				for (Candy[] column : b) {
					for (Candy c : column) {
						int t = c.getTexiao();
						if (t != -1) {
							kind = (t < 2 ? "striped" : t == 2 ? "bomb" : "same") + (kind.equals("none") ? "" : " and more");
						}
					}
				}
				out += (count > 3 ? " " : "") + kind;
			}
			return out;
		}));
	}

	/** Moves, target scores, colour counts and ice counts by level; levels above 100 reuse the first hundred. */
	@Test
	public void levelTables() {
		String moves = "", scores = "", jelly = "", ice = "";
		for (int level : new int[] {1, 3, 4, 7, 11, 14, 17, 20, 21, 61, 101, 200}) {
			moves += CandyUtils.getLevelMoves(level) + " ";
		}
		for (int level : new int[] {1, 2, 11, 21, 101}) {
			scores += CandyUtils.getStandardScore(level) + " ";
		}
		for (int level : new int[] {4, 6, 16, 24, 104}) {
			jelly += CandyUtils.getJellyNum(level) + " ";
		}
		for (int level : new int[] {7, 10, 17, 20, 27, 107, 200}) {
			ice += CandyUtils.getIceNum(level) + " ";
		}
		assertEquals("18 30 14 10 16 20 18 24 20 22 16 32 ", moves);
		assertEquals("3000 5000 4000 5000 3000 ", scores);
		assertEquals("15 25 40 15 15 ", jelly);
		assertEquals("20 35 40 56 20 20 56 ", ice);
		// every ice level's map holds exactly as many ice cells as the level asks for
		assertEquals("", gl(() -> {
			String wrong = "";
			for (int level = 7; level <= 100; level++) {
				if (level % 10 == 0 || level % 10 >= 7) {
					int cells = new TmxMapLoader().load("map/map" + level + ".tmx").getLayers().get(1).getObjects().getCount();
					wrong += cells == CandyUtils.getIceNum(level) ? "" : level + " ";
				}
			}
			return wrong;
		}));
	}
}
