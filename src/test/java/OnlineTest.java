/*
 * Runs the submit and global scorecard screens against a ScoreServer on a port the system picks,
 * which a temporary JAD passes to the MIDlet. The screens use the network in their own threads, so
 * the tests poll their message fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import scoreserver.ScoreServer;

/** Submit online and the global scorecard, against the score-server stand-in on a free port. */
public class OnlineTest {

	static ScoreServer server;
	static Golf60 midlet;
	static GolfCanvas2 menu;

	@BeforeClass
	public static void start() throws Exception {
		server = new ScoreServer(0);
		File jad = File.createTempFile("golf60", ".jad");
		jad.deleteOnExit();
		try (Writer out = new FileWriter(jad)) {
			// Score-Server-URL carries the server's chosen port; SubmitScreen.exchange reads it
			// with getAppProperty.
			out.write("MIDlet-1: Golf60, , Golf60\nScore-Server-URL: http://localhost:" + server.port() + "/scores\n");
		}
		midlet = Host.start("--propertiesjad", jad.getPath());
		menu = midlet.menu;
		Host.waitFor(() -> menu.state == 1);
		Host.press(-5);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	static void submit(String name, int total) {
		midlet.gameCanvas.totalScore = total;
		Host.showMenu(29);
		Host.press(-6);
		Host.enterName(name);
		// Sets the country choice directly; the scorecard test expects this pair to come back as
		// Peru.
		menu.letterIndex = 15;
		menu.countryIndex = 2;
		Host.press(-5);
		assertSame(midlet.submitScreen, midlet.display.getCurrent());
		assertEquals(3, midlet.controller.activeScreen);
	}

	static String[][] globalScorecard() {
		Host.showMenu(14);
		Host.press(-6);
		assertSame(midlet.globalScoreScreen, midlet.display.getCurrent());
		assertEquals(2, midlet.controller.activeScreen);
		// mode 2 alone is not enough, because paint sets it together with Retrieving... before the
		// fetch thread runs; only run replaces that message.
		Host.waitFor(() -> midlet.globalScoreScreen.mode == 2 && !"Retrieving...".equals(midlet.globalScoreScreen.message));
		return midlet.globalScoreScreen.rows;
	}

	static void softKeyToMenu() {
		Host.press(-7);
		assertSame(menu, midlet.display.getCurrent());
		assertEquals(2, menu.state);
		assertEquals(0, midlet.controller.activeScreen);
	}

	@Test
	public void aSubmittedScoreGetsItsPlaceAndTheGlobalScorecardListsItBestFirst() {
		submit("ann", 40);
		Host.waitFor(() -> midlet.submitScreen.message.startsWith("ann, your place: "));
		softKeyToMenu();
		submit("bob", 55);
		// After ann's 40, bob's 55 is expected in first place.
		Host.waitFor(() -> "bob, your place: 1".equals(midlet.submitScreen.message));
		softKeyToMenu();

		String[][] rows = globalScorecard();
		assertArrayEquals(new String[] { "1", "bob", "55", "Peru" }, rows[0]);
		assertEquals("ann", rows[1][1]);
		softKeyToMenu();
	}

	@Test
	public void withTheServerStoppedBothScreensSayTheyCouldNotConnect() throws Exception {
		int port = server.port();
		server.stop();
		try {
			assertEquals(0, globalScorecard().length);
			assertEquals("Could not connect", midlet.globalScoreScreen.message);
			softKeyToMenu();
			submit("cy", 10);
			Host.waitFor(() -> "Could not connect".equals(midlet.submitScreen.message));
			softKeyToMenu();
		} finally {
			// A new server goes on the same port, because the JAD written in start fixes the URL
			// for the rest of the class.
			server = new ScoreServer(port);
		}
	}
}
