import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The global scorecard from the score server: place, name, score and country. The menu sets mode
 * 1, and the next paint fetches the list in a thread of its own. Either soft key goes back to the
 * main menu.
 */
public final class GlobalScoreScreen extends FullCanvas implements Runnable {

	private static final int ROWS = 10;

	Golf60 midlet;
	// 1: fetch on the next paint; 2: fetching or shown
	int mode;
	String message;
	String[][] rows = new String[0][];

	public GlobalScoreScreen(Golf60 midlet) {
		this.midlet = midlet;
	}

	public void run() {
		try {
			String list = SubmitScreen.exchange(midlet, null);
			String[][] read = new String[ROWS][];
			int count = 0;
			for (int start = 0, end; count < ROWS && (end = list.indexOf('\n', start)) != -1; start = end + 1) {
				String line = list.substring(start, end);
				read[count] = new String[] { String.valueOf(count + 1), ScoreStore.field(line, 0),
						ScoreStore.field(line, 1), ScoreStore.field(line, 2) };
				count++;
			}
			String[][] shown = new String[count][];
			System.arraycopy(read, 0, shown, 0, count);
			rows = shown;
			message = count == 0 ? "No scores yet" : null;
		} catch (Exception e) {
			message = "Could not connect";
		}
	}

	public void keyPressed(int keyCode) {
		SubmitScreen.keyToMenu(midlet, keyCode);
	}

	public void paint(Graphics g) {
		if (mode == 1) {
			mode = 2;
			rows = new String[0][];
			message = "Retrieving...";
			new Thread(this).start();
		}
		g.drawImage(midlet.menu.backgroundImage, 0, 0, 20);
		TextPainter.drawText(g, "Global Scorecard", 88, 10, 20, TextPainter.textFont);
		String[][] shown = rows;
		for (int i = 0; i < shown.length; i++) {
			int y = 40 + i * 14;
			TextPainter.drawText(g, shown[i][0], 10, y, 20, TextPainter.textFont);
			TextPainter.drawText(g, shown[i][1], 50, y, 20, TextPainter.textFont);
			TextPainter.drawText(g, shown[i][2], 95, y, 20, TextPainter.textFont);
			TextPainter.drawText(g, shown[i][3], 140, y, 20, TextPainter.textFont);
		}
		if (message != null)
			TextPainter.drawText(g, message, 88, 90, 20, TextPainter.textFont);
		TextPainter.drawText(g, "Back", 140, 190, 20, TextPainter.textFont);
	}
}
