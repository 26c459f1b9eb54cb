/*
 * Checks exit from the pause menu end to end: music playing, keys that reach state 3 and then 33,
 * and a wait until the emulator's current MIDlet changes, after which the loop flag and the music
 * must both be stopped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitFromThePauseMenuStopsTheMusicAndEndsTheMidlet() throws Exception {
		Golf60 midlet = Host.startAtMainMenu();
		midlet.menu.music.start();
		midlet.menu.state = 22;
		Host.press(-5);
		Host.press(-6);
		assertEquals(3, midlet.menu.state);
		Host.press(-1);
		Host.press(-5);
		assertEquals(33, midlet.menu.state);
		Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertFalse(midlet.controller.running);
		assertTrue(midlet.menu.music.getState() != Player.STARTED);
	}
}
