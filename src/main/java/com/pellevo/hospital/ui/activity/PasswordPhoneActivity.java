/*
 * Runs the first step of a password reset. The user enters a phone number, requests a captcha
 * through CaptchaDataManager, then types the code. When the code matches the captcha saved from
 * the server reply, the phone and code go to PasswordResetActivity and this screen closes. The
 * isCanCilcked flag blocks a second captcha request until onBack reports on the first, and the
 * TimeButton countdown starts only after a successful send.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.CaptchaDataManager;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.TimeButton;

public class PasswordPhoneActivity extends ActionBarTile implements View.OnClickListener {

	/** 获取到的验证码 */
	private String getcode = "";

	private EditText identifying_code_et, et_phoneNumber_et;

	private CaptchaDataManager manager;

	private TimeButton identifying_code_button;

	/**
	 * False while a captcha request is in flight; onBack sets it back to true whatever the result
	 * code.
	 */
	private boolean isCanCilcked = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_phone);
		findView();
		initTitleView();
		manager = new CaptchaDataManager(this);
	}

	private void findView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.VISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(this);
		identifying_code_button = (TimeButton) findViewById(R.id.identifying_code_button);
		et_phoneNumber_et = (EditText) findViewById(R.id.et_phoneNumber_et);
		identifying_code_et = (EditText) findViewById(R.id.identifying_code_et);
		identifying_code_button.setOnClickListener(this);
	}

	private void initTitleView() {
		setCommonTitle(0, 0, View.GONE, View.GONE);
		setTitleText(R.string.reset_password);
		getBtnLeft().setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// The countdown button is released before the activity is torn down.
		identifying_code_button.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		/**
		 * 返回监听
		 */
		case R.id.title_btn_left:
			finish();
			break;
		/**
		 * 获取验证码
		 */
		case R.id.identifying_code_button:
			String phone = et_phoneNumber_et.getText().toString();
			// The phone is checked for emptiness and format before any request is made.
			if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
				ToastUtils.showToast("请输入正确的手机号");
				return;
			}
			if (isCanCilcked) {
				// The phone and two fixed values are sent, and the flag is cleared once the
				// request has started.
				manager.setData(phone, 4 + "", 3 + "");
				manager.doRequest();
				isCanCilcked = false;
			} else {
				ToastUtils.showToast("请不要连续点击");
			}
			break;
		case R.id.btn_next:
			String phonenum = et_phoneNumber_et.getText().toString();
			String code = identifying_code_et.getText().toString();
			if (TextUtils.isEmpty(phonenum) || !StringUtil.isPhone(phonenum)) {
				ToastUtils.showToast("请输入正确的手机号");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast("请输入验证码");
				return;
			}
			// The code must equal the captcha saved in onBack case 100. Because getcode starts
			// empty and empty input is rejected above, no code passes until a captcha has arrived.
			if (!code.equals(getcode)) {
				ToastUtils.showToast("验证码错误");
				return;
			}
			// Clearing the saved captcha means this code can't be matched again from this screen
			// without a new request.
			getcode = "";
			Bundle bundle = new Bundle();
			bundle.putString("phone", phonenum);
			bundle.putString("code", code);
			ActivityUtile.startActivityCommon(PasswordResetActivity.class, bundle);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100: {// 获取验证码成功
			CaptchaData dataInfo = (CaptchaData) obj;
			identifying_code_button.startTimer();
			getcode = dataInfo.data.getCaptcha();
			ToastUtils.showToast("验证码发送成功");
			break;
		}

		case 102:  // 发送验证码失败
			ToastUtils.showToast(((CaptchaData) obj).msg);
			break;
			
		case 110: {
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

		default:
			break;
		}
		// Set back after every result, failures included, so the user can request again.
		isCanCilcked = true;
	}
}
