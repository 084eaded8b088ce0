package com.pellevo.hospital.ui.activity.base;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * Base of every screen: holds the application, takes data-manager results (onBack) and, while it
 * is the screen in front, the pushes that arrive (onPush).
 */
public class BaseActivity extends Activity implements DataManagerCallBack {

	public MainApplication mainApplication = MainApplication.mainApplication;

	@Override
	protected void onResume() {
		super.onResume();
		if (mainApplication == null) {
			mainApplication = (MainApplication) getApplication();
		}
		// Pushes reach the screen in front through the application.
		mainApplication.baseActivity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mainApplication != null && mainApplication.baseActivity == this) {
			mainApplication.baseActivity = null;
		}
	}

	/**
	 * Called by NotificationManage for a push of the logged-in account. true means the screen has
	 * handled it and no notification is posted.
	 */
	public boolean onPushDo(BasePushResult basePushResult) {
		if (isFinishing()) {
			return false;
		}
		return onPush(basePushResult);
	}

	public boolean onPush(BasePushResult basePushResult) {
		return false;
	}

	@Override
	public void onBackCall(int what, int arg1, int arg2, Object obj, String msg) {
		// -1: the token is no longer valid, the login screen opens. Error codes mark the loading as
		// failed, then go on to onBack like every other code (the screen shows its own message).
		switch (what) {
		case -1:
			ToastUtils.showToast("请重新登录");
			ActivityUtile.startActivityCommon(LoginActivity.class);
			break;
		case -3:
		case -2:
		case 101:
		case 110:
		case 120:
			failuer();
		default:
			onBack(what, arg1, arg2, obj);
			break;
		}
	}

	public void onBack(int what, int arg1, int arg2, Object obj) {

	}

	public void failuer() {

	}

	/**
	 * Shows hint in et while it has no focus; the hint is cleared while the user types.
	 */
	protected void setHintEt(final String hint, final EditText et) {
		et.setHint(hint);
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				et.setHint(hasFocus ? "" : hint);
			}
		});
	}

}
