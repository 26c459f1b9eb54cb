import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The global scorecard.
 */
public final class GlobalScoreScreen extends FullCanvas {

	Golf60 midlet;
	int mode;

	public GlobalScoreScreen(Golf60 midlet) {
		this.midlet = midlet;
	}

	public void paint(Graphics g) {
	}
}
