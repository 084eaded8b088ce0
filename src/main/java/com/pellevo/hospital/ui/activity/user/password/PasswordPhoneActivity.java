/*
 * First step of the forgotten-password flow: the user enters a phone number, requests a
 * verification code, then types it back. A code request goes through CaptchaDataManager and is
 * blocked while one is pending; a successful reply starts the button's countdown and keeps the
 * returned captcha. The next button proceeds only when the typed code equals that captcha, then
 * passes the phone and code to PasswordResetActivity and closes this screen.
 */
package com.pellevo.hospital.ui.activity.user.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.CaptchaDataManager;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.TimeButton;

public class PasswordPhoneActivity extends ActionBarCommonrTitle implements
		View.OnClickListener {

	private CaptchaDataManager manager;
	private EditText et_phoneNumber_et;
	private EditText identifying_code_et;
	private TimeButton identifying_code_button;
	/**
	 * Captcha from the last successful reply; it starts empty and is cleared after a successful
	 * match.
	 */
	private String getcode = "";
	/**
	 * False while a code request is in flight; onBack sets it back to true for every reply code.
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
		findViewById(R.id.btn_next).setOnClickListener(this);
		identifying_code_button = (TimeButton) findViewById(R.id.identifying_code_button);
		et_phoneNumber_et = (EditText) findViewById(R.id.et_phoneNumber_et);
		identifying_code_et = (EditText) findViewById(R.id.identifying_code_et);
		identifying_code_button.setOnClickListener(this);
	}

	private void initTitleView() {
		setActionTtitle(R.string.reset_password);
		showBack();
	}

	@Override
	public void onDestroy() {
		// Gives the TimeButton its own teardown call before the activity's.
		identifying_code_button.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void OnItemClick(int id) {

		switch (id) {
		// 获取验证码
		case R.id.identifying_code_button:
			String phone = et_phoneNumber_et.getText().toString();
			if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
				ToastUtils.showToast("请输入正确的手机号");
				break;
			}

			if (isCanCilcked) {
				manager.setData(phone, "4", "3");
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
				break;
			}
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast("请输入验证码");
				break;
			}
			// Until a code has arrived getcode is empty, and since an empty code was already
			// rejected above, this check fails for any input.
			if (!code.equals(getcode)) {
				ToastUtils.showToast("验证码错误");
				break;
			}
			// Clearing it means the same code cannot be matched again on this screen.
			getcode = "";
			Bundle bundle = new Bundle();
			bundle.putString("phone", phonenum);
			bundle.putString("code", code);
			ActivityUtile.startActivityCommon(PasswordResetActivity.class,
					bundle);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// 网络错误
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		// 网络异常
		case 102:
			CaptchaData data3 = (CaptchaData) obj;
			ToastUtils.showToast(data3.msg);
			break;
		// 获取验证码
		case 100:
			final CaptchaData data = (CaptchaData) obj;
			// The countdown is started only here, on a successful reply.
			identifying_code_button.startTimer();
			getcode = data.data.getCaptcha();
			ToastUtils.showToast("验证码发送成功");
			break;
		default:
			break;
		}
		isCanCilcked = true;
	}

}
