import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The player's name, typed after a round.
 */
public final class NameEntry extends TextBox {

	Golf60 midlet;
	boolean submitOnline;
	String playerName;
	int score;
	String country;
	String scoreData;

	public NameEntry(Golf60 midlet) {
		super("Your name", "", 10, TextField.ANY);
		this.midlet = midlet;
	}

	void commit() {
		playerName = getString();
		score = midlet.gameCanvas.totalScore;
		scoreData = playerName + "::" + score + "::" + country + "::";
	}
}
