/*
 * Handles the push SDK's broadcasts, telling them apart by action, and ignores any other action. A
 * client-id broadcast stores the id on the application and uploads it. A payload broadcast parses
 * the JSON and passes the result on.
 */
package com.pellevo.hospital.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.JsonUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;

/**
 * 个推的接收: clientid 存到 MainApplication.cid 并上传, 透传消息(JSON)交给 NotificationManage
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Assumes the application object is MainApplication, which is where the client id is kept.
		MainApplication mainApplication = (MainApplication) context.getApplicationContext();
		// Comparing from the constant side means an intent with no action falls through without
		// error.
		if (PushManager.ACTION_CLIENT_ID.equals(intent.getAction())) {
			mainApplication.cid = intent.getStringExtra("clientid");
			// 未登录时没有token, 登录后MainActivity再上传
			mainApplication.uploadingPushId();
		} else if (PushManager.ACTION_PAYLOAD.equals(intent.getAction())) {
			String payload = intent.getStringExtra("payload");
			// A payload that does not parse reaches disposeData as null, because json2Obj returns
			// null on failure.
			NotificationManage.disposeData(JsonUtile.json2Obj(payload, BasePushResult.class));
		}
	}

}
