/*
 * Plays through the game screens with the loop thread stopped, so every Host.tick is one
 * controller step and the test fixes how many frames pass between key presses. startHole walks
 * from the main menu to the tee; the tests cover a played hole, the end-of-hole frames, the score
 * card's halves and pausing by soft key and by the phone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.junit.Test;

/** Start Game, a hole played to its end, the score card and pause. The test runs the loop's ticks. */
public class PlayTest {

	static Golf60 midlet;
	static GolfCanvas2 menu;
	static GolfCanvas game;

	@BeforeClass
	public static void startAtMainMenu() {
		midlet = Host.startAtMainMenu();
		menu = midlet.menu;
		game = midlet.gameCanvas;
		Host.stopLoop();
	}

	/** From the main menu through the course intro, mode and preview onto the tee. */
	static void startHole(int mode) {
		Host.showMenu(2);
		menu.modeIndex = 0;
		Host.press(-5);
		Host.tick(1);
		assertEquals(10, menu.state);
		Host.press(-2);
		assertEquals(1, menu.pageIndex);
		Host.press(-1);
		assertEquals(0, menu.pageIndex);
		Host.press(-5);
		assertEquals(21, menu.state);
		// Each down press moves the mode choice one step on from the first.
		for (int i = 0; i < mode; i++)
			Host.press(-2);
		Host.press(-5);
		assertEquals(22, menu.state);
		Host.tick(1);
		Host.press(-5);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(1, midlet.controller.activeScreen);
	}

	@Test
	public void startGameShowsCourseIntroModeAndPreviewThenTheTee() {
		startHole(2);
		assertEquals(0, menu.holeIndex);
		assertEquals(218, game.yards);
		assertEquals(3, game.par);
		assertEquals(85, game.ballX);
		assertEquals(0, game.strokes);
	}

	@Test
	public void aHoleIsPlayedFromTheMouseToTheCup() {
		startHole(1);
		// The first 77 ticks leave the golfer not yet aiming; the 78th starts the aim.
		Host.tick(77);
		assertFalse(game.aiming);
		Host.tick(1);
		assertTrue(game.aiming);
		Host.press(-3);
		assertEquals(5, game.cameraX);
		game.cameraX = 0;

		// Five ticks of the angle sweep give angle 25, and 25 ticks of the power sweep give power
		// 50, the same angle/5 and power/2 ratios that Host.shoot uses.
		Host.tick(5);
		Host.press(-5);
		assertEquals(25, game.angle);
		Host.tick(25);
		Host.press(-5);
		assertEquals(50, game.power);
		assertEquals(1, game.strokes);
		int lowest = 159;
		int touchdowns = 0;
		// A touchdown is a tick on the ground line y 159 with power left, so the shot must bounce
		// more than once and rise above y 100.
		while (game.shotTaken) {
			Host.tick(1);
			lowest = Math.min(lowest, game.ballY);
			if (game.ballY == 159 && game.power > 0)
				touchdowns++;
		}
		assertTrue(lowest < 100);
		assertTrue(touchdowns > 1);
		assertTrue(game.ballX < game.holeX);

		Host.shoot(5, 34);
		assertTrue(game.holeSuccess);
		assertEquals(2, game.strokes);
	}

	@Test
	public void aHoleAtParEndsWithTheGoFramesThenTheScoreCard() {
		startHole(1);
		menu.holeNotes[0] = "4";
		game.strokes = 3;
		game.holeSuccess = true;
		// With holeSuccess set, the game canvas stays current for 59 ticks and the score card
		// takes the display on the 60th.
		Host.tick(59);
		assertSame(game, midlet.display.getCurrent());
		Host.tick(1);
		assertSame(menu, midlet.display.getCurrent());
		assertEquals(23, menu.state);
		assertEquals(0, midlet.controller.activeScreen);
		assertEquals("3", menu.holeScores[0]);
		assertEquals("3", menu.holeNotes[0]);
		assertEquals(3, game.totalScore);
		assertEquals("Start Game", menu.mainMenuItems[0]);
	}

	@Test
	public void aSecondRoundCountsOnlyItsOwnStrokes() {
		// One hole is played twice, in 3 and then 2 strokes; a total of 2 shows that the second
		// round starts from zero.
		for (int strokes = 3; strokes >= 2; strokes--) {
			startHole(1);
			game.strokes = strokes;
			game.holeSuccess = true;
			Host.tick(60);
			assertEquals(23, menu.state);
		}
		assertEquals(2, game.totalScore);
	}

	@Test
	public void scoreCardPagesItsHalvesAndLeadsToTheNextHoleOrTheSubmitPrompt() {
		Host.showMenu(23);
		menu.modeIndex = 2;
		menu.holeIndex = 3;
		Host.tick(1);
		Host.press(-2);
		assertEquals(1, menu.halfIndex);
		Host.tick(1);
		Host.press(-1);
		assertEquals(0, menu.halfIndex);
		Host.press(-5);
		assertEquals(22, menu.state);
		assertEquals(4, menu.holeIndex);

		int[] modes = { 0, 1, 2 };
		// The last hole of modes 0, 1 and 2 (indices 5, 8 and 17) leads from the card to the
		// submit prompt, state 29, instead of the next hole.
		int[] lastHoles = { 5, 8, 17 };
		for (int i = 0; i < modes.length; i++) {
			menu.state = 23;
			menu.modeIndex = modes[i];
			menu.holeIndex = lastHoles[i];
			Host.tick(1);
			Host.press(-5);
			assertEquals(29, menu.state);
		}
	}

	@Test
	public void softKeysPauseAndOpenThePauseMenu() {
		startHole(1);
		// The other soft key, -7, toggles pause: introFrame stays 0 over five ticks, then reaches
		// 5 after the second press.
		Host.press(-7);
		Host.tick(5);
		assertEquals(0, game.introFrame);
		Host.press(-7);
		Host.tick(5);
		assertEquals(5, game.introFrame);

		// Continue Game
		Host.press(-6);
		assertSame(menu, midlet.display.getCurrent());
		assertEquals(3, menu.state);
		assertEquals("Continue Game", menu.mainMenuItems[0]);
		Host.press(-5);
		Host.tick(2);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(5, game.introFrame);

		// Main menu, whose first entry then resumes the game
		Host.tick(1);
		Host.press(-6);
		Host.press(-2);
		Host.press(-2);
		Host.press(-5);
		Host.tick(1);
		assertEquals(2, menu.state);
		assertEquals(0, menu.menuIndex);
		Host.press(-5);
		Host.tick(1);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(6, game.introFrame);

		// New Game: the course intro
		Host.press(-6);
		Host.press(-2);
		Host.press(-5);
		Host.tick(2);
		assertEquals(10, menu.state);
		assertSame(menu, midlet.display.getCurrent());
	}

	@Test
	public void aHoleInterruptedByThePhoneGoesOnThroughContinueGame() throws Exception {
		startHole(1);
		Host.shoot(5, 20);
		Host.tickUntil(() -> game.aiming);
		Host.press(-5);
		int ballX = game.ballX;
		// pauseApp hands the game the left soft key, so after startApp the pause menu shows and
		// three ticks leave the shot's power unchanged.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Host.sync();
		assertSame(menu, midlet.display.getCurrent());
		assertEquals(3, menu.state);
		int power = game.power;
		Host.tick(3);
		assertEquals(power, game.power);

		Host.press(-5);
		Host.tick(2);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(1, game.strokes);
		assertEquals(ballX, game.ballX);
		assertEquals(power, game.power);
	}
}
