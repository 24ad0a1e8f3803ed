/*
 * Keeps player scores in a device record store as text records of the form name#score, each
 * addressed by its record ID. The constructor opens or creates the store and seeds it once.
 * addScore appends a record, updateScore overwrites a given ID, and readScore parses one record
 * back into a ScoreEntry. Every store error is caught and printed, so callers never see an
 * exception.
 */
import javax.microedition.rms.RecordStore;

public class HighScores {

    private RecordStore records;
    private String storeName = "Delmar";
    public int first = 0;
    public int second = 1;
    public int third = 2;
    public int playerCount = 10;

    public HighScores() {
        try {
            records = RecordStore.openRecordStore(storeName, true);
            // Record IDs start at 1, so a next ID below 2 means an empty store. ID 1 gets the
            // sound record, and the loop then fills IDs 2 through playerCount (10), which makes
            // nine Player#0 records.
            if (records.getNextRecordID() < 2) {
                addScore("sound", "0");
                int nextAvID = records.getNextRecordID();
                for (int i = nextAvID; i <= playerCount; i++) {
                    addScore("Player", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addScore(String name, String score) {
        String text = name + "#" + score;
        byte[] data = text.getBytes();
        try {
            records.addRecord(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateScore(String name, String score, int recordId) {
        String text = name + "#" + score;
        byte[] data = text.getBytes();
        try {

            records.setRecord(recordId, data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScoreEntry readScore(int recordId) {
        ScoreEntry se = new ScoreEntry();
        try {
            byte[] recData = records.getRecord(recordId);
            String str = new String(recData);
            // The name is the text before the first '#'. A name holding '#' would leave part of
            // itself in the score text, which parseInt rejects; that exception is printed.
            se.name = str.substring(0, str.indexOf("#")); // grab name
            se.score = Integer.parseInt(str.substring(str.indexOf("#") + 1)); // grab score
        } catch (Exception e) {
            e.printStackTrace();
        }
        return se;
    }
}
