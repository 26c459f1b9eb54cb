import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules a shot's touchdown and flight rest on, one tick at a time. */
public class PlayRulesTest {

	static Golf60 midlet;
	static GolfCanvas game;

	@BeforeClass
	public static void start() {
		midlet = Host.startAtMainMenu();
		game = midlet.gameCanvas;
		Host.stopLoop();
	}

	static void hole(int index) {
		midlet.menu.holeIndex = index;
		game.loadHole();
	}

	/** One tick of a shot in flight with the ball at x, y and the power left. */
	static void flyThrough(int x, int y, int power) {
		game.aiming = true;
		game.shotTaken = true;
		game.golferFrame = 16;
		game.speedX = 0;
		game.speedY = 0;
		game.travelX = 0;
		game.travelY = 0;
		game.shotStartX = x;
		game.shotStartY = y;
		game.bounceTick = 1;
		game.peakTick = 17;
		game.landTick = 18;
		game.power = power;
		game.updateGame();
	}

	@Test
	public void everyCupLiesTenPixelsAYardFromTheTee() {
		for (int i = 0; i < 18; i++) {
			hole(i);
			assertEquals("hole index " + i, 85 - 10 * game.yards, game.holeX);
		}
	}

	@Test
	public void cupWindowsRollTheBallInOrHoleIt() {
		hole(0);
		int cup = game.holeX;
		flyThrough(cup - 10, 159, 5);
		assertEquals(2, game.rollDir);
		for (int i = 0; i < 6; i++)
			game.updateGame();
		assertTrue(game.holeSuccess);

		hole(0);
		flyThrough(cup + 30, 159, 5);
		assertEquals(1, game.rollDir);
		for (int i = 0; i < 9; i++)
			game.updateGame();
		assertTrue(game.holeSuccess);

		hole(0);
		flyThrough(cup + 7, 159, 5);
		assertTrue(game.holeSuccess);

		// Exactly on the cup's edge the ball is on grass.
		hole(0);
		flyThrough(cup, 159, 5);
		assertFalse(game.holeSuccess);
		assertEquals(0, game.rollDir);
	}

	@Test
	public void holingOutOverParIsNoSuccess() {
		hole(0);
		game.strokes = 3;
		flyThrough(game.holeX + 7, 159, 5);
		assertTrue(game.holeSuccess);

		hole(0);
		game.strokes = 4;
		flyThrough(game.holeX + 7, 159, 5);
		assertFalse(game.holeSuccess);
		assertTrue(game.overPar);
	}

	@Test
	public void sandStopsTheBallAndWaterDropsItBack() {
		// Hole 2, segment 10: sand at -2005..-1940; a bounce on grass goes on.
		hole(2);
		flyThrough(-1970, 159, 30);
		assertFalse(game.shotTaken);
		assertEquals(-1970, game.ballX);
		hole(2);
		flyThrough(-1900, 159, 30);
		assertTrue(game.shotTaken);
		assertEquals(25, game.power);

		// Hole 8, segment 8: water at -1582..-1522; the ball comes back 20 px on the tee side.
		hole(8);
		flyThrough(-1550, 159, 5);
		assertTrue(game.splashing);
		for (int i = 0; i < 6; i++)
			game.updateGame();
		assertFalse(game.splashing);
		assertFalse(game.shotTaken);
		assertEquals(-1502, game.ballX);
		assertEquals(159, game.ballY);
	}

	@Test
	public void theMouseCarriesTheBall300PixelsToItsExitHole() {
		// Hole 0: entry hole at -800, exit hole at -1100
		hole(0);
		flyThrough(-790, 159, 5);
		assertTrue(game.mouseActive);
		assertEquals(2, game.exitIndex);
		for (int i = 0; i < 88 && game.mouseActive; i++)
			game.updateGame();
		assertFalse(game.mouseActive);
		assertEquals(-1090, game.ballX);
		game.updateGame();
		assertFalse(game.shotTaken);
	}

	@Test
	public void treesKnockTheBallBackAndCarsSlowIt() {
		// Hole 0: a tree at -1000 and a car at -1500
		hole(0);
		flyThrough(-960, 120, 30);
		assertEquals(18, game.power);
		assertEquals(1, game.shotDir);
		assertTrue(game.speedX < 0);

		// The car's box is -1495..-1460: the half toward the tee sends the ball back, the other
		// half on toward the hole.
		hole(0);
		flyThrough(-1470, 140, 30);
		assertEquals(18, game.power);
		assertEquals(1, game.shotDir);
		assertTrue(game.speedX < 0);

		hole(0);
		flyThrough(-1480, 140, 15);
		assertEquals(10, game.power);
		assertEquals(0, game.shotDir);
		assertTrue(game.speedX > 0);

		hole(0);
		flyThrough(-1300, 140, 30);
		assertEquals(30, game.power);
	}

	@Test
	public void eachModeStoresTheResultItsOwnWay() {
		GolfCanvas2 menu = midlet.menu;
		int[] modes = { 0, 1 };
		int[] totals = { 4, 9 };
		for (int i = 0; i < modes.length; i++) {
			hole(0);
			menu.modeIndex = modes[i];
			menu.holeNotes[0] = "3";
			menu.holeScores[0] = null;
			game.totalScore = 5;
			game.strokes = 4;
			game.overPar = true;
			game.endFrame = 29;
			game.updateGame();
			assertEquals(23, menu.state);
			assertEquals(totals[i], game.totalScore);
			assertEquals("3", menu.holeNotes[0]);
			assertEquals(modes[i] == 0 ? null : "4", menu.holeScores[0]);
		}
	}
}
