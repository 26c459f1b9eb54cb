import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;

/**
 * Sends a score to the score server, whose address is the JAD attribute Score-Server-URL, and
 * shows the place it answers. Either soft key goes back to the main menu.
 */
public final class SubmitScreen extends FullCanvas implements Runnable {

	Golf60 midlet;
	String scoreData;
	String playerName;
	String message;

	public SubmitScreen(Golf60 midlet) {
		this.midlet = midlet;
	}

	void start(String scoreData, String playerName) {
		this.scoreData = scoreData;
		this.playerName = playerName;
		message = "Sending your score...";
		// The network waits in a thread of its own, so the loop keeps painting.
		new Thread(this).start();
	}

	public void run() {
		try {
			message = playerName + ", your place: " + exchange(midlet, scoreData).trim();
		} catch (Exception e) {
			message = "Could not connect";
		}
	}

	/** Posts body to the score server, or gets its list when body is null, and returns the answer. */
	static String exchange(Golf60 midlet, String body) throws IOException {
		HttpConnection connection = (HttpConnection) Connector.open(midlet.getAppProperty("Score-Server-URL"));
		try {
			if (body != null) {
				connection.setRequestMethod(HttpConnection.POST);
				connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
				OutputStream out = connection.openOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read())
				bytes.write(b);
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} finally {
			connection.close();
		}
	}

	/** Either soft key goes back to the main menu. */
	static void keyToMenu(Golf60 midlet, int keyCode) {
		if (keyCode == -6 || keyCode == -7) {
			midlet.menu.state = 2;
			midlet.controller.activeScreen = 0;
			midlet.display.setCurrent(midlet.menu);
		}
	}

	public void keyPressed(int keyCode) {
		keyToMenu(midlet, keyCode);
	}

	public void paint(Graphics g) {
		g.drawImage(midlet.menu.backgroundImage, 0, 0, 20);
		TextPainter.drawText(g, "Submit score", 88, 60, 20, TextPainter.textFont);
		TextPainter.drawText(g, message, 88, 90, 20, TextPainter.textFont);
		TextPainter.drawText(g, "Back", 140, 190, 20, TextPainter.textFont);
	}
}
