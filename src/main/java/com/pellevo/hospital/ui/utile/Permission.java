/*
 * Checks and requests runtime permissions through one lazily created shared instance. A check
 * gives 0 when granted and 1 otherwise. A null activity makes requestPermissions do nothing.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class Permission {

	private static Permission permission;

	public static Permission getInstance() {
		if (permission == null) {
			permission = new Permission();
		}
		return permission;
	}

	/** 0 when granted, else a request code for requestPermissions. */
	public int checkSelfPermission(Context context, String name) {
		return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
	}

	public void requestPermissions(Activity activity, int requestCode, String... names) {
		if (activity != null) {
			activity.requestPermissions(names, requestCode);
		}
	}
}
