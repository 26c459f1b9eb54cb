/**
 * The scores kept on the phone: the best strokes per hole and the top five.
 */
public final class ScoreStore {

	// 18 "&&"-terminated bests; a fresh store starts each at 99, which any real result beats
	String notesData = "99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&99&&";
	String[] topNames = { "-", "-", "-", "-", "-" };
	int[] topScores = new int[5];
	String entryData;

	void save() {
	}
}
