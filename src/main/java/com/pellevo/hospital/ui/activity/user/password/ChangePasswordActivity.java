/*
 * Lets a logged-in user change their password. onCreate reads the user's did from the application,
 * binds the three password fields and the confirm button, and builds the request manager and the
 * waiting dialog. A confirm tap validates the input, MD5-encodes the old and new passwords, shows
 * the waiting dialog and starts the request. onBack receives the outcome, dismisses the dialog,
 * and either closes the screen or shows the returned message.
 */
package com.pellevo.hospital.ui.activity.user.password;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ResetpwdDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class ChangePasswordActivity extends ActionBarCommonrTitle implements
		View.OnClickListener {

	private ResetpwdDataManager manager;
	private Button sure_btn;
	private EditText old_password_et;
	private EditText new_password_et;
	private EditText confirm_new_password_et;

	private Dialog dialog;
	
	/**
	 * Holds the user's did as text; initData fills it before any request can be sent.
	 */
	private String did = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// initData runs first so did is set, and findView must run before initListener, which
		// attaches to the button that findView looks up.
		initData();
		findView();
		initTitleView();
		initListener();
	}

	private void findView() {
		sure_btn = (Button) findViewById(R.id.btn_sure);
		old_password_et = (EditText) findViewById(R.id.old_password_et);
		new_password_et = (EditText) findViewById(R.id.new_password_et);
		confirm_new_password_et = (EditText) findViewById(R.id.confirm_new_password_et);
		manager = new ResetpwdDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	private void initData() {
		LoingUserBean user = ((MainApplication)getApplicationContext()).getUser_2();
		// Concatenating with an empty string turns whatever getDid returns into text for setData.
		did = user.getDid() + "";
	}

	private void initListener() {
		sure_btn.setOnClickListener(this);
	}

	private void initTitleView() {
		setActionTtitle(R.string.change_password);
		showBack();
	}

	@Override
	protected void OnItemClick(int id) {

		switch (id) {
		case R.id.btn_sure:
			String oldpwd = old_password_et.getText().toString();
			String newpwd = new_password_et.getText().toString();
			String confirmpwd_et = confirm_new_password_et.getText().toString();
			// Checks run in order and stop at the first failure: any empty field, then a mismatch,
			// then length. For example, "abc12" typed twice passes the first two checks but is
			// stopped at 5 characters, while "abc123" passes.
			if (TextUtils.isEmpty(oldpwd) || TextUtils.isEmpty(newpwd)
					|| TextUtils.isEmpty(confirmpwd_et)) {
				ToastUtils.showToast("请把信息填写完全");
				break;
			}

			if (!newpwd.equals(confirmpwd_et)) {
				ToastUtils.showToast("两次密码不相同");
				break;
			}
			if (newpwd.length() < 6) {
				ToastUtils.showToast("密码长度在6-20位");
				break;
			}
			String encodeoldpwd = Md5Util.encode(oldpwd);
			String encodepwd = Md5Util.encode(newpwd);
			dialog.show();
			manager.setData(did, encodeoldpwd, encodepwd);
			manager.doRequest();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Dismissed before the switch so that the waiting dialog shown in OnItemClick closes
		// whatever code comes back.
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
			boolean succ = ((FindpwdData) obj).succ;
			String msg = ((FindpwdData) obj).msg;
			if (succ) {
				ToastUtils.showToast("修改密码成功");
				// Only a reply with succ true closes the screen; a false one leaves the fields in
				// place for another try.
				finish();
			} else {
				ToastUtils.showToast(msg);
			}

			break;
		default:
			break;
		}

	}

}
