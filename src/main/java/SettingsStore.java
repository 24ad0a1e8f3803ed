import javax.microedition.rms.RecordStore;

/**
 * Keeps the sound flag in record store "Settings2". Record 1 holds "1" or "0".
 */
public class SettingsStore {
	private RecordStore store;
	private String storeName = "Settings2";

	public SettingsStore() {
		try {
			store = RecordStore.openRecordStore(storeName, true);
			// A next ID below 2 means no record exists yet. The default "0" is written and becomes
			// ID 1.
			if (store.getNextRecordID() < 2) {
				appendRecord("sound", "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the bytes of payload2 are stored.
	 */
	public void appendRecord(String payload1, String payload2) {
		byte[] p1 = payload2.getBytes();
		int id = 0;
		try {
			id = store.addRecord(p1, 0, p1.length);
			System.out.println("id =" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id picks the record to overwrite. Only soundStatus's bytes are written.
	 */
	public void updateRecord(String payload, String soundStatus, int id) 
	{
		byte[] p1 = soundStatus.getBytes();
		try {
			store.setRecord(id, p1, 0, p1.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns "" if record 1 cannot be read.
	 */
	public String readRecord() {
		String payload = "";
		byte[] data = null;
		try {
			data = store.getRecord(1);
			payload = new String(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return payload;
	}

}
