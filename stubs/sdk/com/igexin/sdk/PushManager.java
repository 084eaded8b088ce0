package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). initialize broadcasts, to the
 * app's own package, ACTION_CLIENT_ID with the client id (kept across starts) in extra "clientid".
 * push, for tests and the start script, broadcasts ACTION_PAYLOAD with extra "payload", as the
 * SDK does for a pushed message, while push is turned on.
 */
public class PushManager {

	public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
	public static final String ACTION_PAYLOAD = "com.igexin.sdk.action.PAYLOAD";

	private static PushManager instance;
	private boolean pushOn = true;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences sp = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
		String cid = sp.getString("clientid", null);
		if (cid == null) {
			cid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", cid).commit();
		}
		Intent intent = new Intent(ACTION_CLIENT_ID);
		intent.setPackage(context.getPackageName());
		intent.putExtra("clientid", cid);
		context.sendBroadcast(intent);
	}

	public void turnOnPush(Context context) {
		pushOn = true;
	}

	public void turnOffPush(Context context) {
		pushOn = false;
	}

	/** False when push is turned off and nothing was sent. */
	public boolean push(Context context, String payload) {
		if (!pushOn) {
			return false;
		}
		Intent intent = new Intent(ACTION_PAYLOAD);
		intent.setPackage(context.getPackageName());
		intent.putExtra("payload", payload);
		context.sendBroadcast(intent);
		return true;
	}
}
