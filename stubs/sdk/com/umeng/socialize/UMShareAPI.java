package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK's UMShareAPI (com.umeng.socialize): shares finish in
 * ShareAction.share, so no activity result is awaited.
 */
public class UMShareAPI {

	private static final UMShareAPI api = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return api;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
