/*
 * Splash screen. It initializes the push SDK with push turned off and records device info. After
 * three seconds it routes to the main screen, the guide or login. The route is chosen once in
 * onCreate and posted as a delayed message; the handler then starts that activity and finishes
 * this one.
 */
package com.pellevo.hospital.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hztywl.ddysys.R;

import com.igexin.sdk.PushManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ApkSelfdom;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;

/**
 * 欢迎页面（判断是否第一次启动，跳转到引导界面还是登录界面）
 */
public class WelcomeActiviy extends BaseActivity{
	/** 启动引导界面 */
	private final static int SWITCH_GUIDACTIVITY = 1;
	/** 启动登录界面 */
	private final static int SWITCH_LOGIN_ACCOUNT = 0;
	/** 自动登录 */
	private static final int SWITCH_LOGIN_AUTOMATE = 3;
	
	
	/**
	 * The handler is created as a field while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	/** 初始化Handler 启动相应的界面 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case SWITCH_LOGIN_ACCOUNT:
					ActivityUtile.startActivityCommon(LoginActivity.class);
					finish();
					break;
				case SWITCH_GUIDACTIVITY:
					ActivityUtile.startActivityCommon(GuideActivity.class);
					finish();
					break;
				case SWITCH_LOGIN_AUTOMATE:
					ActivityUtile.startActivityCommon(MainActivity.class);
					finish();
					break;
				default:
					break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		
		//初始化个推接受
		PushManager.getInstance().initialize(this.getApplicationContext());
		PushManager.getInstance().turnOffPush(this.getApplicationContext());
		
		// 得到包名，设备Id
		ActivityUtile.getDeviceInfo(this);
		
		/*
		 * 1，判断token是否存在，如果存在进入主页面
		 * 2，如果不存在，判断是否第一次登陆 是-欢引导页面 否-登陆页面
		 * 
		 * 判断逻辑变更，用户信息一直存在，不清除，只判断token时间
		 */
		
		long numberTime = NumberUtils.getStringToLong(DataSave.readData(DataSave.TOKEN_TIME), 0L);
		// The upper bound is the current time plus a fixed offset. For auto-login, the stored time
		// must satisfy 100 < numberTime < now + 10080000.
		long nowTime = System.currentTimeMillis()+10080000L;
		LoingUserBean user = mainApplication.getUser_2();
		if (user != null // 用户信息存在
			&& numberTime > 100 // token时间大于100
			&& numberTime < nowTime) { // token时间小于比较时间
			//系统延迟三秒跳转
			mHandler.sendEmptyMessageDelayed(SWITCH_LOGIN_AUTOMATE, 3000); // 三秒后跳转主页面
		}else {
			// Without a valid token, the guide check alone decides between the guide and the login
			// screen.
			boolean askGuide = ApkSelfdom.guide(this); // 是否显示引导界面
			if(askGuide){
				mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 3000); // 三秒后跳转引导页面
			}else {
				mHandler.sendEmptyMessageDelayed(SWITCH_LOGIN_ACCOUNT, 3000); // 三秒后跳转登录页面
			}
		}
	}
	
	
	
	
	
	@Override
	public void onBackPressed() {
	}
}
