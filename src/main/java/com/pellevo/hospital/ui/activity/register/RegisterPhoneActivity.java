/*
 * First registration step: checks the phone number, requests a captcha through CaptchaDataManager,
 * and keeps the code returned in the reply. When the typed code matches, it creates the
 * AppregisterBean, stores it on MainApplication and opens RegisterInfoActivity. isCanCilcked
 * blocks a second captcha request until onBack arrives. A successful reply starts the TimeButton
 * countdown.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.CaptchaDataManager;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ApkSelfdom;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.TimeButton;

/**
 * 输入手机号
 */
public class RegisterPhoneActivity extends ActionBarCommonrTitle{

	private EditText et_phoneNumber, identifying_code;
	private Button next;
	private TimeButton identifying_code_button;
	/**
	 * Starts true; the next button refuses to continue while it is false.
	 */
	private boolean isRead = true;
	private AppregisterBean appregisterBean;
	private CaptchaDataManager manager;
	/**
	 * Empty until a captcha reply arrives; an empty typed code is rejected first, so nothing can
	 * match before then.
	 */
	private String getcode = "";
	private boolean isCanCilcked = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		findView();
		initView();
		appregisterBean = new AppregisterBean();
		manager = new CaptchaDataManager(this);
		// 下半部分协议
		View protocolLl = findViewById(R.id.register_protocol_ll);
		// ApkSelfdom decides whether the protocol area is shown.
		ApkSelfdom.protocolHideORdisplay(this, protocolLl);
	}

	private void findView() {
		setActionVisibility(View.GONE);
		next = (Button) findViewById(R.id.btn_next);
		identifying_code_button = (TimeButton) findViewById(R.id.identifying_code_button);
		et_phoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
		identifying_code = (EditText) findViewById(R.id.identifying_code);
		findViewById(R.id.liji_login).setOnClickListener(this);
		findViewById(R.id.tv_url).setOnClickListener(this);
	}

	protected void initView() {
		next.setOnClickListener(this);
		identifying_code_button.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// The TimeButton is torn down before the activity's own onDestroy runs.
		identifying_code_button.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
			case R.id.identifying_code_button:
				String phone = et_phoneNumber.getText().toString();
				if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)){
					ToastUtils.showToast("请输入正确的手机号");
					return;
				}
				if(isCanCilcked){
					manager.setData(phone, "1","3");
					manager.doRequest();
					// The flag is cleared right after sending and reset in onBack for every reply
					// code.
					isCanCilcked = false;
				} else {
					ToastUtils.showToast("请不要连续点击");
				}
				break;
			case R.id.btn_next:
				if (!isRead) {
					ToastUtils.showToast("您必须同意《点点医生服务协议》！");
					return;
				}
				String phonenum = et_phoneNumber.getText().toString();
				String code = identifying_code.getText().toString();
				if (TextUtils.isEmpty(phonenum) || !StringUtil.isPhone(phonenum)) {
					ToastUtils.showToast("请输入正确的手机号");
					return;
				}
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showToast("请输入验证码");
					return;
				}
				// Exact string match; on success getcode is cleared, so the same code cannot pass
				// again without a new request.
				if (!code.equals(getcode)) {
					ToastUtils.showToast("验证码错误");
					return;
				} else {
					getcode = "";
				}
				appregisterBean.dMobile = phonenum;
				// Default sex; RegisterInfoActivity overwrites it when the radio selection
				// changes.
				appregisterBean.dSex = "男";
				appregisterBean.captcha = code;
				((MainApplication)getApplication()).AppregisterBean = appregisterBean;
				ActivityUtile.startActivityCommon(RegisterInfoActivity.class);
				finish();
				break;
			case R.id.liji_login:
				ActivityUtile.startActivityCommon(LoginActivity.class);
				break;
			case R.id.tv_url:
				ActivityUtile.startActivityCommon(EssayActivity.class);
				break;
		}
	}

	@Override
	public void onBack(int what, int value1, int value2, Object obj) {
		switch (what) {
			case 100:
				CaptchaData data = (CaptchaData) obj;
				// The countdown starts only on a successful send, and the returned captcha becomes
				// the expected code.
				identifying_code_button.startTimer();
				getcode = data.data.getCaptcha();
				ToastUtils.showToast("验证码发送成功");
				break;
			case 102:
				ToastUtils.showToast(((CaptchaData) obj).msg);
				break;
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
		}
		// Re-enables the captcha button after any reply, including errors.
		isCanCilcked = true;
	}
}
