import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It holds every screen and the loop that drives them.
 */
public final class Golf60 extends MIDlet {

	Display display;
	ScoreStore scoreStore;
	GolfCanvas2 menu;
	GolfCanvas gameCanvas;
	NameEntry nameEntry;
	GlobalScoreScreen globalScoreScreen;
	SubmitScreen submitScreen;
	Controller controller;

	public Golf60() {
		display = Display.getDisplay(this);
		// The menu's constructor reads scoreStore.notesData, so the store comes first.
		scoreStore = new ScoreStore(this);
		menu = new GolfCanvas2(this);
		gameCanvas = new GolfCanvas(this);
		nameEntry = new NameEntry(this);
		globalScoreScreen = new GlobalScoreScreen(this);
		submitScreen = new SubmitScreen(this);
		controller = new Controller(this);
		new Thread(controller).start();
	}

	protected void startApp() {
		display.setCurrent(menu);
		menu.resume();
	}

	protected void pauseApp() {
		// A hole left by the phone goes to the pause menu, as the left soft key does.
		if (controller.activeScreen == 1)
			gameCanvas.keyPressed(-6);
	}

	protected void destroyApp(boolean unconditional) {
		controller.running = false;
	}
}
