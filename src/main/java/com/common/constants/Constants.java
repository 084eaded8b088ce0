/*
 * Holds the selectable server base addresses, the active pair used for requests, and two login
 * tokens that are cached in memory and persisted through DataSave. cutNet rotates the active pair
 * through the four configured servers.
 */
package com.common.constants;

import android.text.TextUtils;

import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class Constants {
	// 内网接口地址
	public static String TEST_SEARVICE = "http://192.168.1.12:8004/app";
	public static String TEST_SEARVICE_API = "http://192.168.1.12:8004/api";
	// 外网接口地址
	public static String OUT_SEARVICE = "http://ws.service.example/app";
	public static String OUT_SEARVICE_API = "http://ws.service.example/api";
	// 内网接口地址
	public static String FULEI_SERVICE = "http://192.168.0.192:8080/gh_ws_webfep/app";
	public static String FULEI_SERVICE_API = "http://192.168.0.192:8080/gh_ws_webfep/api";
	public static String SHOW_SERVICE = "http://www.showcase.example/app";
	public static String SHOW_SERVICE_API = "http://www.showcase.example/api";

	// 当前接口地址
	public static String SEARVICE = OUT_SEARVICE;
	public static String SEARVICE_API = OUT_SEARVICE_API;
	private static String TOKEN_DOC = "";
	private static String TOKEN_AID = "";

	public static String getTOKEN_DOC() {
		// An empty or null cache triggers a read from storage, so after a restart the first call
		// reloads the saved token. An empty saved value is re-read on every call.
		if (TextUtils.isEmpty(TOKEN_DOC)) {
			TOKEN_DOC = DataSave.readData(DataSave.TOKEN_DOC);
		}
		return TOKEN_DOC;
	}

	public static void setTOKEN_DOC(String TOKEN_DOC) {
		Constants.TOKEN_DOC = TOKEN_DOC;
		DataSave.saveData(DataSave.TOKEN_DOC, TOKEN_DOC);
	}

	public static String getTOKEN_AID() {
		if (TextUtils.isEmpty(TOKEN_AID)) {
			TOKEN_AID = DataSave.readData(DataSave.TOKEN_AID);
		}
		return TOKEN_AID;
	}

	public static void setTOKEN_AID(String TOKEN_AID) {
		Constants.TOKEN_AID = TOKEN_AID;
		DataSave.saveData(DataSave.TOKEN_AID, TOKEN_AID);
	}

	/**
	 * Cycles TEST -> FULEI -> SHOW -> OUT -> TEST and toasts the new base, so starting from OUT
	 * the first call selects TEST. A SEARVICE value that matches none of the four is left
	 * unchanged.
	 */
	public static void cutNet() {
		if (SEARVICE.equals(TEST_SEARVICE)) {
			SEARVICE = FULEI_SERVICE;
			SEARVICE_API = FULEI_SERVICE_API;
			ToastUtils.showToast(SEARVICE);
		} else if (SEARVICE.equals(FULEI_SERVICE)) {
			SEARVICE = SHOW_SERVICE;
			SEARVICE_API = SHOW_SERVICE_API;
			ToastUtils.showToast(SEARVICE);
		} else if (SEARVICE.equals(SHOW_SERVICE)) {
			SEARVICE = OUT_SEARVICE;
			SEARVICE_API = OUT_SEARVICE_API;
			ToastUtils.showToast(SEARVICE);
		} else if (SEARVICE.equals(OUT_SEARVICE)) {
			SEARVICE = TEST_SEARVICE;
			SEARVICE_API = TEST_SEARVICE_API;
			ToastUtils.showToast(SEARVICE);
		}
	}
}
