/*
 * Writes error-level logs only while isDbug is true.
 */
package com.pellevo.hospital.ui.utile;

import android.util.Log;

public class DLog {
	static boolean isDbug = true;
	public static void e(String tag,String msg){
		if(isDbug)
			Log.e(tag, msg);
	}
}
