/*
 * Finishes the password reset that PasswordPhoneActivity starts. It reads the phone and code from
 * the launching bundle and checks the two new-password fields. It then MD5-encodes the password
 * and sends phone, hash and code through FindpwdDataManager. A waiting dialog covers the request
 * and is dismissed on every onBack result; the screen closes only when the reply reports success.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.FindpwdDataManager;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

public class PasswordResetActivity extends ActionBarTile implements View.OnClickListener {

	private String phone, code;

	private Dialog dialog;

	private EditText new_password_et, confirm_new_password_et;
	
	private Button sure;
	
	private FindpwdDataManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initData();
		findView();
		initTitleView();
		initListener();
	}

	private void initData() {
		// The launching intent must carry extras with "phone" and "code", as PasswordPhoneActivity
		// puts them there; the next line reads from this bundle directly.
		Bundle bundle = getIntent().getExtras();
		phone = bundle.getString("phone");
		code = bundle.getString("code");
		manager = new FindpwdDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	private void findView() {
		sure  = (Button) findViewById(R.id.btn_sure);
		new_password_et = (EditText) findViewById(R.id.new_password_et);
		confirm_new_password_et = (EditText) findViewById(R.id.confirm_new_password_et);
	}

	protected void initListener() {
		sure.setOnClickListener(this);
	}

	private void initTitleView() {
		setCommonTitle(0, 0, View.GONE, View.GONE);
		setTitleText(R.string.reset_password);
		setBtnLeftOnclickListener(this);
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
		case R.id.btn_sure:
			String password = new_password_et.getText().toString();
			String confirm_password = confirm_new_password_et.getText().toString();
			// Checks run in order: empty, mismatch, then a minimum length of 6. So two matching
			// entries of 5 characters reach the length message.
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast("请输入新密码");
				return;
			}
			if (!password.equals(confirm_password)) {
				ToastUtils.showToast("两次密码不一致");
				return;
			}
			if (password.length() < 6) {
				ToastUtils.showToast("密码长度在6-20位");
				return;
			}
			// Only the MD5 hash of the new password is sent, never the typed text.
			password = Md5Util.encode(password);
			dialog.show();
			manager.setData(phone, password, code);
			manager.doRequest();
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 100: {// 找回密码成功
			FindpwdData data = (FindpwdData) obj;
			// A 100 result can still carry succ false; then the server message is shown and the
			// screen stays open.
			if (data.succ) {
				ToastUtils.showToast("修改密码成功");
				finish();
			} else {
				ToastUtils.showToast(data.msg);
			}
			break;
		}
		case 102: {
			FindpwdData dataInfo = (FindpwdData) obj;
			ToastUtils.showToast(dataInfo.msg);
			break;
		}
		case 110: {
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

		default:
			break;
		}
	}
}
