/*
 * Shows a splash screen, then after three seconds moves to the main screen, the login screen or
 * the guide. onCreate starts the push SDK, reads the saved user and token time, and posts one
 * delayed message. mHandler then starts the chosen activity and closes this one.
 */
package com.pellevo.hospital.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.igexin.sdk.PushManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;

/**
 * 进入应用时的欢迎界面
 * 
 */
public class WelcomeActiviy extends BaseActivity {

	/**
	 * 账号登录
	 */
	private static final int SWITCH_LOGIN_ACCOUNT = 0;
	/**
	 * 首次启动进入引导页
	 */
	private static final int SWITCH_GUIDACTIVITY = 1;

	/**
	 * 自动登录
	 */
	private static final int SWITCH_LOGIN_AUTOMATE = 3;

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 处理消息, 进入下一个Activity并关闭欢迎页
			switch (msg.what) {
			case SWITCH_LOGIN_ACCOUNT:
				ActivityUtile.startActivityCommon(LoginActivity.class);
				finish();

				break;
			case SWITCH_LOGIN_AUTOMATE:
				ActivityUtile.startActivityCommon(MainActivity.class);
				finish();
				break;
			case SWITCH_GUIDACTIVITY:
				ActivityUtile.startActivityCommon(GuideActivity.class);
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		PushManager.getInstance().initialize(this.getApplicationContext());
		ActivityUtile.getDeviceInfo(this);

		// The saved token time is read as a long with 0 as the fallback, and 0 fails the check
		// below.
		long numberTime=NumberUtils.getStringToLong( DataSave.readData(DataSave.TOKEN_TIME),0l);
		long nowTime=System.currentTimeMillis()+10080000L;
		
		LoingUserBean user=mainApplication.getUser_2();
		
		// Automatic login needs a saved user and a token time above 100 and below the current time
		// plus a fixed offset.
		if(user!=null&&numberTime>100&&numberTime<nowTime){
			// The saved tokens are restored into the shared constants before the main screen
			// opens.
			Constants.TOKEN_DOC=DataSave.readData(DataSave.TOKEN_DOC);
			Constants.TOKEN_AID=DataSave.readData(DataSave.TOKEN_AID);
			
			mHandler.sendEmptyMessageDelayed(SWITCH_LOGIN_AUTOMATE, 3000);

		}else{
			String resultString = DataSave.readData(DataSave.SHAREDPREFERENCES_NAME);
			// With no saved entry the guide is shown; otherwise the login screen opens.
			if (TextUtils.isEmpty(resultString)) {
				mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 3000);

			} else {
				mHandler.sendEmptyMessageDelayed(SWITCH_LOGIN_ACCOUNT, 3000);
			}
		}
		

	}

	

	/**
	 * Left empty, so the back key does nothing while the splash is waiting.
	 */
	@Override
	public void onBackPressed() {
	}

}
