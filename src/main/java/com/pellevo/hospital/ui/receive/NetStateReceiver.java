/*
 * Receives broadcasts and, on each one, recomputes the network type and stores it in the shared
 * ClientInfo singleton.
 */
package com.pellevo.hospital.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.constants.ClientInfo;

public class NetStateReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		ClientInfo.getInstance().networkType=ClientInfo.getInstance().resetNetWorkType(context);//监听网络改变
	}

}
