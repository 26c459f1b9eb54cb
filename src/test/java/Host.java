import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Golf60 in MicroEmulator as the phone does (headless, in this JVM) and hands keys to the
 * current screen through the host's event queue.
 */
final class Host {

	static Golf60 midlet;

	private Host() {
	}

	/** Starts Golf60 with the host's arguments after its class name (a JAD, say). */
	static Golf60 start(String... extra) {
		System.setProperty("java.awt.headless", "true");
		String[] args = new String[5 + extra.length];
		args[0] = "--rms";
		args[1] = "memory";
		args[2] = "--appclassloader";
		args[3] = "system";
		args[4] = "Golf60";
		System.arraycopy(extra, 0, args, 5, extra.length);
		Headless.main(args);
		midlet = (Golf60) MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	/** Starts the game and presses FIRE on the intro: the main menu shows. */
	static Golf60 startAtMainMenu() {
		start();
		waitFor(() -> midlet.menu.state == 1);
		press(-5);
		return midlet;
	}

	/** Shows the menu canvas at a state, as the game does when it hands the display back. */
	static void showMenu(int state) {
		midlet.menu.state = state;
		midlet.menu.menuIndex = 0;
		midlet.controller.activeScreen = 0;
		midlet.display.setCurrent(midlet.menu);
		sync();
	}

	/** Types a name into the name entry and confirms it with its command. */
	static void enterName(String name) {
		midlet.nameEntry.setString(name);
		MIDletBridge.getMIDletAccess().getDisplayAccess()
				.commandAction(new Command("OK", Command.OK, 1), midlet.nameEntry);
		sync();
	}

	/**
	 * Waits until every event queued so far has run, and the events they queued in turn (a key
	 * that shows a screen, which then paints).
	 */
	static void sync() {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			midlet.display.callSerially(done::countDown);
			try {
				if (!done.await(5, TimeUnit.SECONDS))
					throw new AssertionError("event queue stuck");
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void press(int keyCode) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		sync();
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Stops the game loop; the test then runs its ticks with tick(). */
	static void stopLoop() {
		midlet.controller.running = false;
		try {
			Thread.sleep(3 * Controller.TICK_MILLIS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		sync();
	}

	static void tick(int count) {
		for (int i = 0; i < count; i++) {
			midlet.controller.tick();
			sync();
		}
	}

	/**
	 * Plays one shot as a player does: waits until the mouse has brought the ball, stops the
	 * angle sweep at angle and the power sweep at power with FIRE, then runs ticks until the
	 * ball rests or the hole ends.
	 */
	static void shoot(int angle, int power) {
		GolfCanvas game = midlet.gameCanvas;
		tickUntil(() -> game.aiming);
		tick(angle / 5);
		press(-5);
		tick(power / 2);
		press(-5);
		tickUntil(() -> !game.shotTaken || game.holeSuccess || game.overPar);
	}

	static void tickUntil(BooleanSupplier condition) {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 5000)
				throw new AssertionError("not reached in 5000 ticks");
			tick(1);
		}
	}

	/** Paints a screen into an image, as the phone would. */
	static Image paint(javax.microedition.lcdui.Canvas canvas) {
		Image image = Image.createImage(176, 208);
		if (canvas instanceof GolfCanvas2)
			((GolfCanvas2) canvas).paint(image.getGraphics());
		else
			((GolfCanvas) canvas).paint(image.getGraphics());
		return image;
	}
}
