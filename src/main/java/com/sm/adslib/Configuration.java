/*
 * Keeps string settings in one RMS record store, each record holding text shaped as "#key#value".
 * Get scans the records for a key's marker, and Set rewrites matching records or else calls Add to
 * append one. Each call opens and closes the store itself.
 */
package com.sm.adslib;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

	// Fixed properties
	private static String RECORD_STORE_NAME = "SMadsserver";

	private static RecordStore recordStore;

	private Configuration() {
	}

	public static String Get(String key) {
		String msg = "";
		try {

			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);

			// If several records hold the marker, the last one wins; a missing key yields an empty
			// string.
			for (int x = 1; x <= recordStore.getNumRecords(); x++) {
				String match = ("#" + key + "#");
				String record = new String(recordStore.getRecord(x));
				if (record.indexOf(match) >= 0) {
					// For record "#lang#en" and key "lang", the marker "#lang#" is six characters,
					// leaving "en".
					msg = record.substring(record.indexOf(match)
							+ match.length());
				}
			}

			recordStore.closeRecordStore();
			return msg;

		} catch (RecordStoreException rse) {
			return "";
		}

	}

	public static String Set(String key, String value) {

		String msg = "";

		try {
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);

			for (int x = 1; x <= recordStore.getNumRecords(); x++) {
				String match = ("#" + key + "#");
				String record = new String(recordStore.getRecord(x));
				if (record.indexOf(match) >= 0) {
					// Every record holding the marker is overwritten.
					msg = (match + value);
					byte b[] = msg.getBytes();
					recordStore.setRecord(x, b, 0, b.length);
				}
			}

			recordStore.closeRecordStore();

			if (msg == "") {
				Add(key, value);
			}

			return "";
		} catch (RecordStoreException rse) {
			// Set and Add return an empty string on success and the exception message on failure.
			return rse.getMessage();
		}

	}

	public static String Add(String key, String value) {
		try {
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			String msg = ("#" + key + "#" + value);
			byte b[] = msg.getBytes();
			recordStore.addRecord(b, 0, b.length);
			recordStore.closeRecordStore();
			return "";
		} catch (RecordStoreException rse) {
			return rse.getMessage();
		}
	}

}
