/**
 * The game loop. Each tick drives the screen that activeScreen names: 0 repaints the menu, 1
 * runs one step of play, 2 repaints the global scorecard and 3 the submit screen.
 */
public final class Controller implements Runnable {

	static final int TICK_MILLIS = 50;

	Golf60 midlet;
	volatile int activeScreen;
	volatile boolean running = true;

	public Controller(Golf60 midlet) {
		this.midlet = midlet;
	}

	public void run() {
		while (running) {
			tick();
			try {
				Thread.sleep(TICK_MILLIS);
			} catch (InterruptedException e) {
			}
		}
	}

	void tick() {
		switch (activeScreen) {
		case 0:
			midlet.menu.repaint();
			break;
		case 1:
			midlet.gameCanvas.updateGame();
			break;
		case 2:
			midlet.globalScoreScreen.repaint();
			break;
		case 3:
			midlet.submitScreen.repaint();
			break;
		}
	}
}
