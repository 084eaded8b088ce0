/*
 * Lazily built singleton snapshot of the app's package name, version, screen metrics and network
 * type, read from MainApplication.mainContext on the first getInstance call. Everything but
 * networkType is read once in the constructor; networkType changes only when resetNetWorkType is
 * called again.
 */
package com.common.constants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.pellevo.hospital.ui.MainApplication;

/**
 * 客户端信息: 包名、版本、屏幕、网络
 */
public class ClientInfo {

	private static ClientInfo instance;

	public String packageName;
	public String apkVerName = "";
	public int apkVerCode = 1;
	public int screenWidth;
	public String screenSize;
	public float dpi;
	/** 0 无网络, 1 WIFI, 2 其他网络 */
	public int networkType;

	private ClientInfo(Context context) {
		packageName = context.getPackageName();
		// If the package lookup throws, apkVerName and apkVerCode keep their field defaults.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			apkVerName = info.versionName;
			apkVerCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// Width first, e.g. "1080*1920".
		screenSize = dm.widthPixels + "*" + dm.heightPixels;
		dpi = dm.xdpi;
		resetNetWorkType(context);
	}

	public static synchronized ClientInfo getInstance() {
		if (instance == null) {
			instance = new ClientInfo(MainApplication.mainContext);
		}
		return instance;
	}

	/**
	 * 重新读取网络类型, 无网络返回0
	 */
	public int resetNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing ConnectivityManager, no active network or a network that is not connected all
		// count as 0.
		if (info == null || !info.isConnected()) {
			networkType = 0;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType = 1;
		} else {
			networkType = 2;
		}
		return networkType;
	}
}
