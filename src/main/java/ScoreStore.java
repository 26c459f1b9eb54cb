import javax.microedition.rms.RecordStore;

/**
 * The scores kept on the phone in a record store. Record 1 holds the best strokes per hole as 18
 * "&&"-terminated integers; each later record is one saved entry, name::score::country::. The
 * top five are the highest entries, best first.
 */
public final class ScoreStore {

	private static final String STORE_NAME = "golf60";
	private static final int NOTES_RECORD = 1;

	Golf60 midlet;
	String notesData;
	String[] topNames = { "-", "-", "-", "-", "-" };
	int[] topScores = new int[5];
	String entryData;

	public ScoreStore(Golf60 midlet) {
		this.midlet = midlet;
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() == 0) {
				// A fresh store starts each hole's best at 99, which any real result beats.
				StringBuffer notes = new StringBuffer();
				for (int i = 0; i < 18; i++)
					notes.append("99&&");
				byte[] data = notes.toString().getBytes("UTF-8");
				store.addRecord(data, 0, data.length);
			}
			notesData = new String(store.getRecord(NOTES_RECORD), "UTF-8");
			for (int id = NOTES_RECORD + 1; id < store.getNextRecordID(); id++)
				addToTopFive(new String(store.getRecord(id), "UTF-8"));
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds entryData to the store and to the top five where it beats an entry, and keeps the
	 * menu's current best per hole.
	 */
	void save() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			byte[] entry = entryData.getBytes("UTF-8");
			store.addRecord(entry, 0, entry.length);
			StringBuffer notes = new StringBuffer();
			for (int i = 0; i < midlet.menu.holeNotes.length; i++)
				notes.append(midlet.menu.holeNotes[i]).append("&&");
			byte[] data = notes.toString().getBytes("UTF-8");
			store.setRecord(NOTES_RECORD, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		addToTopFive(entryData);
	}

	/** An entry name::score::country:: takes the place of the first score it is greater than. */
	private void addToTopFive(String entry) {
		String name = field(entry, 0);
		int score = Integer.parseInt(field(entry, 1));
		for (int i = 0; i < topScores.length; i++)
			if (score > topScores[i]) {
				for (int j = topScores.length - 1; j > i; j--) {
					topScores[j] = topScores[j - 1];
					topNames[j] = topNames[j - 1];
				}
				topScores[i] = score;
				topNames[i] = name;
				return;
			}
	}

	/** Field n (from 0) of an entry name::score::country::. */
	static String field(String entry, int n) {
		int start = 0;
		for (int i = 0; i < n; i++)
			start = entry.indexOf("::", start) + 2;
		return entry.substring(start, entry.indexOf("::", start));
	}
}
