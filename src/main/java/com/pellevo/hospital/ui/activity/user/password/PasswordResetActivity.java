/*
 * Second step of the forgotten-password flow: takes the phone and code that PasswordPhoneActivity
 * put in the intent extras and asks for a new password twice. It sends the phone, the MD5 of the
 * password and the code through FindpwdDataManager. onBack closes the waiting dialog, then
 * finishes the screen on success or shows the server message.
 */
package com.pellevo.hospital.ui.activity.user.password;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.FindpwdDataManager;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class PasswordResetActivity extends ActionBarCommonrTitle {

	private FindpwdDataManager manager;
	private Button sure;
	private EditText new_password_et;
	private EditText confirm_new_password_et;

	private String phone;
	private String code;
	private Dialog dialog;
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
		// Expects the "phone" and "code" extras set by PasswordPhoneActivity; initData also
		// creates the manager and the dialog, so it must run before any click.
		Bundle bundle = getIntent().getExtras();
		phone = bundle.getString("phone");
		code = bundle.getString("code");
		manager = new FindpwdDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	private void findView() {
		sure = (Button) findViewById(R.id.btn_sure);
		new_password_et = (EditText) findViewById(R.id.new_password_et);
		confirm_new_password_et = (EditText) findViewById(R.id.confirm_new_password_et);
	}

	protected void initListener() {
		sure.setOnClickListener(this);
	}

	private void initTitleView() {
		setActionTtitle(R.string.reset_password);
		showBack();
	}

	@Override
	protected void OnItemClick(int id) {

		switch (id) {
		case R.id.btn_sure:
			String password = new_password_et.getText().toString();
			String confirm_password = confirm_new_password_et.getText().toString();
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast("请输入新密码");
				break;
			}
			// An empty confirmation with a non-empty password is caught here as a mismatch.
			if(!password.equals(confirm_password)){
				ToastUtils.showToast("两次密码不一致");
				break;
			}
			// Only the lower bound is checked: "12345" is refused and "123456" goes on.
			if (password.length() < 6) {
				ToastUtils.showToast("密码长度在6-20位");
				break;
			}
			dialog.show();
			// The argument order differs from ResetpwdDataManager in ChangePasswordActivity:
			// phone, hashed password, then the verification code.
			manager.setData(phone, Md5Util.encode(password), code);
			manager.doRequest();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		// 网络错误
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		// 网络异常
		case 102:
			FindpwdData data2 = (FindpwdData) obj;
			ToastUtils.showToast(data2.msg);
			break;
		// 修改密码
		case 100:
			FindpwdData data = (FindpwdData) obj;
			// On succ the screen closes; otherwise the returned msg is shown and the user can try
			// again.
			if (data.succ) {
				ToastUtils.showToast("修改密码成功");
				finish();
			} else {
				ToastUtils.showToast(data.msg);
			}
			break;
		default:
			break;
		}
	}

}
