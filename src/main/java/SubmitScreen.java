import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Sends a score to the score server.
 */
public final class SubmitScreen extends FullCanvas {

	Golf60 midlet;

	public SubmitScreen(Golf60 midlet) {
		this.midlet = midlet;
	}

	void start(String scoreData, String playerName) {
	}

	public void paint(Graphics g) {
	}
}
