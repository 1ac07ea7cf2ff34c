package com.sm.CrazyNumbers;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class saves/retrieves key/value pairs for application configuration.
 */
public class Configuration {
	static String rsName = "loveSMS_11";
	private static RecordStore rs;

	private Configuration() {

	}

	public static String Get(String param) {

		String tmpParam = null;
		String tmpVal = null;
		byte dataRecord[] = null;
		String valueRecord = "";
		try {//try_1
			rs = RecordStore.openRecordStore(rsName, true);

			for (int i = 1; i <= rs.getNumRecords(); i++) {//for_1

				tmpParam = "#" + param + "#";
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);

				if (tmpVal.indexOf(tmpParam) > -1) {//if_1
					valueRecord = tmpVal.substring
									(tmpVal.indexOf(tmpParam)+ tmpParam.length());
				}//if_1 end
			}//for_1 end

			rs.closeRecordStore();
			return valueRecord;
		} //try_1 end
		catch (RecordStoreException ex) {//catch_1
			return null;
		}//catch_1 end
	}//Get method end

	/**
	 * This method will be accessed from other points which will set the values
	 * according to the key passed
	 */
	public static String Set(String param, String val) {
		String tmpParam = null;
		String tmpVal = null;
		byte dataRecord[] = null;
		String valueRecord = "";
		try {//try_1
			rs = RecordStore.openRecordStore(rsName, true);

			for (int i = 1; i <= rs.getNumRecords(); i++) {//for_1

				tmpParam = "#" + param + "#";
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);

				if (tmpVal.indexOf(tmpParam) > -1) {//if_1
					valueRecord = "#" + param + "#" + val;
					rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord
							.getBytes().length);

				}//if_1 end
			}//for_1 end
			rs.closeRecordStore();
			//this will add the value to the record store if the param is new
			if (valueRecord == "")
				Add(param, val);

			return "";
		} //try_1 end
		catch (RecordStoreException ex) {//catch_1
			return ex.getMessage();
		}//catch_1 end
	}//Set method end

	/**
	 * This method will be accessed from other point which will set the values
	 * according to the param passed
	 */
	public static String Add(String param, String val) {
		try {//try_1
			rs = RecordStore.openRecordStore(rsName, true);

			val = "#" + param + "#" + val;
			rs.addRecord(val.getBytes(), 0, val.getBytes().length);

			rs.closeRecordStore();

			return "";
		} //try_1 end
		catch (RecordStoreException ex) {//catch_1
			return ex.getMessage();
		}//catch_1 end
	}//Add method end
}//Configuration class end
