/*
 * Keeps the sound setting as record 1 of a record store, adding a default "0" when the store is
 * new; reads and writes go by record ID, and the name arguments are not stored.
 */
import javax.microedition.rms.RecordStore;

public class SettingsStore {
	private RecordStore store;
	private String storeName = "Settings2";

	public SettingsStore() {
		try {
			store = RecordStore.openRecordStore(storeName, true);
			// Record IDs start at 1, so a next ID below 2 means no record was ever added.
			if (store.getNextRecordID() < 2) {
				appendRecord("sound", "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the bytes of value are stored.
	 */
	public void appendRecord(String name, String value) {
		byte[] data = value.getBytes();
		int id = 0;
		try {
			id = store.addRecord(data, 0, data.length);
			System.out.println("id =" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateRecord(String name, String soundStatus, int id) 
	{
		byte[] data = soundStatus.getBytes();
		try {
			store.setRecord(id, data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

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
