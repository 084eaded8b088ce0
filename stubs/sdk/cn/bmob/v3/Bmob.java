package cn.bmob.v3;

import android.content.Context;

/**
 * Stand-in for the Bmob SDK's Bmob (cn.bmob.v3). The stand-in needs no application key: its data
 * comes from the hospital server stand-in (see BmobServer).
 */
public class Bmob {

	public static void initialize(Context context, String applicationId) {
	}
}
