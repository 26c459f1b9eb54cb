/*
 * Main-menu behaviour on one MIDlet shared by all the tests: the class setup passes the intro
 * once, and mainMenu returns to state 2 with the first entry selected before each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	static Golf60 midlet;
	static GolfCanvas2 menu;

	@BeforeClass
	public static void startAtMainMenu() {
		midlet = Host.startAtMainMenu();
		menu = midlet.menu;
	}

	@Before
	public void mainMenu() {
		Host.showMenu(2);
	}

	@Test
	public void upAndDownWrapAndFireOpensTheEntry() {
		// From index 0, up wraps to the last entry, 6, and down from 6 wraps back to 0.
		Host.press(-1);
		assertEquals(6, menu.menuIndex);
		Host.press(-2);
		assertEquals(0, menu.menuIndex);
		Host.press(-2);
		Host.press(-2);
		assertEquals(2, menu.menuIndex);
		Host.press(-1);
		Host.press(-5);
		assertEquals(11, menu.state);
	}

	@Test
	public void instructionsAndAboutShowTheirTextAndFireReturns() {
		int[] entries = { 1, 5 };
		for (int i = 0; i < entries.length; i++) {
			menu.menuIndex = entries[i];
			Host.press(-5);
			// Each text entry opens state 10 plus its index: 11 for entry 1 and 15 for entry 5.
			assertEquals(10 + entries[i], menu.state);
			// White text lines on the menu background from y 80, centred on x 88
			assertTrue(whitePixels(Host.paint(menu), 80, 92) > 10);
			Host.press(-5);
			assertEquals(2, menu.state);
		}
	}

	@Test
	public void soundEntryFlipsItsLabelTheMusicAndTheGameSounds() {
		menu.menuIndex = 2;
		Host.press(-5);
		Host.waitFor(() -> menu.state == 2);
		assertEquals("Sound OFF", menu.mainMenuItems[2]);
		assertEquals(1, menu.soundOff);
		assertTrue(menu.music.getState() != Player.STARTED);
		assertTrue(swingSoundState() != Player.STARTED);

		Host.press(-5);
		Host.waitFor(() -> menu.state == 2);
		assertEquals("Sound ON", menu.mainMenuItems[2]);
		assertEquals(0, menu.soundOff);
		assertEquals(Player.STARTED, menu.music.getState());
		assertEquals(Player.STARTED, swingSoundState());
	}

	@Test
	public void resumingTheMidletRestartsTheMusicOnlyWhileSoundIsOn() throws Exception {
		menu.music.stop();
		menu.soundOff = 1;
		// startApp runs here as it does when the phone resumes the MIDlet; with soundOff 1 the
		// stopped music has to stay stopped.
		MIDletBridge.getMIDletAccess().startApp();
		assertTrue(menu.music.getState() != Player.STARTED);
		menu.soundOff = 0;
		MIDletBridge.getMIDletAccess().startApp();
		assertEquals(Player.STARTED, menu.music.getState());
	}

	/** Runs a swing to club contact and returns the hit sound's state. */
	private static int swingSoundState() {
		// Stopping the hit sound first means a STARTED state afterwards can only come from this
		// single updateGame, run at golferFrame 13.
		GolfCanvas game = midlet.gameCanvas;
		try {
			game.hitSound.stop();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		game.loadHole();
		game.aiming = true;
		game.shotTaken = true;
		game.golferFrame = 13;
		game.updateGame();
		return game.hitSound.getState();
	}

	/**
	 * Counts exactly white pixels in rows fromY to toY - 1 across the 176-pixel width, with the
	 * alpha byte masked off.
	 */
	private static int whitePixels(Image image, int fromY, int toY) {
		int[] row = new int[176];
		int count = 0;
		for (int y = fromY; y < toY; y++) {
			image.getRGB(row, 0, 176, 0, y, 176, 1);
			for (int x = 0; x < 176; x++)
				if ((row[x] & 0xffffff) == 0xffffff)
					count++;
		}
		return count;
	}
}
