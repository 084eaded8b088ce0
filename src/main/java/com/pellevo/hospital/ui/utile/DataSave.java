/*
 * Persists data in two ways: string values in the private SharedPreferences file "data", and whole
 * objects in private files named by the caller, using Java serialization. The static strings serve
 * as preference keys or file names; SHAREDPREFERENCES_NAME is the guide flag that ApkSelfdom.guide
 * reads.
 */
package com.pellevo.hospital.ui.utile;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellevo.hospital.ui.MainApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DataSave {

	private final static String NAME = "data";
	private static SharedPreferences shared;
	public static String LOGIN_NAME = "login_name";
	public static String LOGIN_PASSWORD = "login_password";
	public static String GET_NEWMESSAGE = "getnewmessage";
	public static String GET_VIOCE = "getvoice";
	public static String GET_ZD = "getzd";
	public static String TIME_FREE_START = "freetimestart";
	public static String TIME_FREE_END = "freetimeend";
	public static String TOKEN_DOC = "token_doc";
	public static String TOKEN_AID = "token_aid";
	public static String OUT_CALL_P = "out_call_particularly";
	public static String OUT_CALL_PRICE = "out_call_price";
	public static String TOKEN_TIME = "token_time";
	public static String DOCTOR_ID = "doctor_id";
	public static String EXCEPTION = "app_exception";
	public static String SHAREDPREFERENCES_NAME = "guide_sign";
	public static String RECORD = "record";

	public static String GROUP_ID = "group_index";
	public static final String USER = "user";
	public static final String USER_LIST = "userList";
	public static final String CONSULT_LIST = "consultIdList";
	public static final String USER_TYPE = "userType";
	public static final String ADVICE_LIST = "adviceList";
	public static final String GROUP_LIST = "group_list";
	

	/**
	 * Every value is stored through String.valueOf, so an Integer 5 is saved as "5" and a null as
	 * "null". commit writes synchronously, and the cached handle is cleared afterwards, so the
	 * next access fetches it again.
	 */
	public static void saveData(String key, Object value) {
		if (shared == null)
			shared = MainApplication.mainContext.getSharedPreferences(NAME,
					Context.MODE_PRIVATE);
		shared.edit().putString(key, String.valueOf(value)).commit();
		shared = null;
	}

	public static String readData(String key) {
		if (shared == null)
			shared = MainApplication.mainContext.getSharedPreferences(NAME,
					Context.MODE_PRIVATE);
		// A key that was never saved reads back as the empty string, which ApkSelfdom.guide takes
		// to mean the guide should show.
		return shared.getString(key, "");
	}

	/** 将对象保存到文件中 */
	public static void saveObjToData(Object obj, String date) {
		ObjectOutputStream oos = null;
		try {
			FileOutputStream fos = MainApplication.mainContext.openFileOutput(
					date, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the object stream also closes the file stream beneath it; any exception
				// from close, including when the stream was never opened, is ignored.
				oos.close();
			} catch (Exception e) {

			}
		}
	}

	/** 从文件中读取保存的对象 */
	public static Object getObjectFromData(String date) {
		Object obj = null;
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = MainApplication.mainContext.openFileInput(date);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing ois also closes fis, so fis is closed directly only when the object stream
			// was never built; a missing file or unreadable object leaves the result null.
			try {
				if (ois != null)
					ois.close();
				else if (fis != null)
					fis.close();
			} catch (Exception e) {

			}
		}
		return obj;
	}

}
