import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The player types a name after a round; its command hands the display back to the menu at the
 * country choice (state 60).
 */
public final class NameEntry extends TextBox implements CommandListener {

	Golf60 midlet;
	boolean submitOnline;
	String playerName;
	int score;
	String country;
	String scoreData;

	public NameEntry(Golf60 midlet) {
		super("Enter your name", "", 10, TextField.ANY);
		this.midlet = midlet;
		addCommand(new Command("OK", Command.OK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		midlet.menu.state = 60;
		midlet.display.setCurrent(midlet.menu);
	}

	/** Takes the typed name and the round's total; scoreData is what the submit screen sends. */
	void commit() {
		playerName = getString();
		score = midlet.gameCanvas.totalScore;
		scoreData = playerName + "::" + score + "::" + country + "::";
	}
}
