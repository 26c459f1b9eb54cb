/*
 * Starts the midlet and waits for the menu, load progress of 50 and state 1, then checks that fire
 * leads to state 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void loadingBarFillsThenIntroThenFireOpensMainMenu() {
		Golf60 midlet = Host.start();
		Host.waitFor(() -> midlet.display.getCurrent() == midlet.menu);
		Host.waitFor(() -> midlet.menu.loadProgress >= 50);
		Host.waitFor(() -> midlet.menu.state == 1);
		Host.press(-5);
		assertEquals(2, midlet.menu.state);
	}
}
