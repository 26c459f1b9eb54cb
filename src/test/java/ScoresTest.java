/*
 * Drives the score flow through Host: the submit prompt of state 29, the name entry, the country
 * choice of state 60 and saving to ScoreStore. The midlet is started once and shared through
 * static fields, and each test rebuilds only its score store. A restart is imitated by building a
 * new ScoreStore over the same record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The submit prompt, the name entry, the country choice and the scores kept on the phone. */
public class ScoresTest {

	static Golf60 midlet;
	static GolfCanvas2 menu;

	@BeforeClass
	public static void startAtMainMenu() {
		midlet = Host.startAtMainMenu();
		menu = midlet.menu;
		Host.stopLoop();
	}

	/** Each test starts from a fresh record store. */
	@Before
	public void freshStore() throws Exception {
		// Deleting the record store first keeps saves from earlier tests out of topNames and
		// topScores.
		RecordStore.deleteRecordStore("golf60");
		midlet.scoreStore = new ScoreStore(midlet);
	}

	@Test
	public void yesAlwaysOpensTheNameEntryAndNoOnlyForANewTopScore() {
		midlet.scoreStore.topScores = new int[] { 50, 40, 30, 20, 10 };
		Host.showMenu(29);
		// Yes on the prompt opens the name entry, set to submit online, whatever the score.
		Host.press(-6);
		assertSame(midlet.nameEntry, midlet.display.getCurrent());
		assertTrue(midlet.nameEntry.submitOnline);

		Host.showMenu(29);
		midlet.gameCanvas.totalScore = 10;
		// A total of 10 only ties the fifth score of 10, so No goes back to state 2; 11 beats it
		// and opens the name entry offline.
		Host.press(-7);
		assertEquals(2, menu.state);
		assertSame(menu, midlet.display.getCurrent());

		Host.showMenu(29);
		midlet.gameCanvas.totalScore = 11;
		Host.press(-7);
		assertSame(midlet.nameEntry, midlet.display.getCurrent());
		assertFalse(midlet.nameEntry.submitOnline);
	}

	@Test
	public void aPracticeRoundIsSavedWithNameAndCountryAndComesBackAfterARestart() {
		Host.showMenu(22);
		menu.modeIndex = 0;
		menu.holeIndex = 0;
		Host.press(-5);
		midlet.gameCanvas.strokes = 2;
		midlet.gameCanvas.holeSuccess = true;
		Host.tick(60);
		assertEquals(23, menu.state);
		Host.press(-5);
		assertEquals(29, menu.state);
		Host.press(-7);
		assertSame(midlet.nameEntry, midlet.display.getCurrent());

		Host.enterName("ann");
		assertSame(menu, midlet.display.getCurrent());
		assertEquals(60, menu.state);
		// From the first country, these two moves land on the one the saved entry names.
		menu.letterIndex = 0;
		menu.countryIndex = 0;
		Host.press(-4);
		Host.press(-2);
		Host.press(-5);
		assertEquals(2, menu.state);
		assertEquals("ann::2::Bangladesh::", midlet.scoreStore.entryData);
		assertEquals("ann", midlet.scoreStore.topNames[0]);
		assertEquals(2, midlet.scoreStore.topScores[0]);
		Host.showMenu(13);
		Host.paint(menu);

		// What a restart reads back: the top five and the best per hole
		midlet.scoreStore = new ScoreStore(midlet);
		assertEquals("ann", midlet.scoreStore.topNames[0]);
		assertEquals(2, midlet.scoreStore.topScores[0]);
		assertEquals("2", new GolfCanvas2(midlet).holeNotes[0]);
	}

	@Test
	public void theTopFiveKeepTheHighestBestFirstAndATieStaysBehind() {
		ScoreStore store = midlet.scoreStore;
		// Seven saves keep five: the tied 40 of d stays behind c, and e at 10 and g at 5 fall off.
		String[] entries = { "a::30::Peru::", "b::50::Peru::", "c::40::Peru::", "d::40::Peru::",
				"e::10::Peru::", "f::20::Peru::", "g::5::Peru::" };
		for (int i = 0; i < entries.length; i++) {
			store.entryData = entries[i];
			store.save();
		}
		assertArrayEquals(new String[] { "b", "c", "d", "a", "f" }, store.topNames);
		assertArrayEquals(new int[] { 50, 40, 40, 30, 20 }, store.topScores);
	}
}
