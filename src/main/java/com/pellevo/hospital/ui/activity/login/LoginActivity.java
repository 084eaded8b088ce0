/*
 * Collects an account and password, checks them locally, and submits the account with an MD5 hash
 * of the password through a login data manager; the result arrives in onBack. On success the
 * account and hash are saved, and the hospital list and user type are stored in the application
 * object. The user is then routed by role and certification state. A registrar goes to the work
 * screen, and uncertified doctors go to document upload or are told to wait. Certified doctors go
 * to the main screen when they have one hospital, or to the work screen otherwise.
 */
package com.pellevo.hospital.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.LoginDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.activity.user.ParameterActivity;
import com.pellevo.hospital.ui.activity.user.password.PasswordPhoneActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Certification state codes, compared in onBack against the auth field of the returned doctor.
	 */
	public static final String DOC_AUTH_WAITUP = "0";	//待上传
	public static final String DOC_AUTH_WAITAUT = "1";	//待审核
	public static final String DOC_AUTH_AUTH = "2";		//已认证
	public static final String DOC_AUTH_UNAUTH = "3";	//认证失败
	private EditText nameEt, passwordEt;
	private String name, encodepwd;
	private LoginDataManager dataManager;
	/**
	 * Waiting dialog shown while a login request runs; onBack dismisses it for every result code
	 * before handling that code.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.login_forget_password_tv).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);

		// The last saved account prefills the name field; the password field is not prefilled.
		name = DataSave.readData(DataSave.LOGIN_NAME);
		
		nameEt = (EditText) findViewById(R.id.login_name_et);
		if(!TextUtils.isEmpty(name)){
			nameEt.setText(name);
		}
		setHintEt(getString(R.string.login_et_account_hint), nameEt);
		passwordEt = (EditText) findViewById(R.id.login_password_et);
		setHintEt(getString(R.string.login_et_password_hint), passwordEt);
		dialog = DialogUtils.createWaitingDialog(this);

		dataManager = new LoginDataManager(this);
		
		//头像显示
		LoingUserBean user = mainApplication.getUser_2();
		if (user != null && !TextUtils.isEmpty(user.getdFaceUrl())) {
			ImageView heandIv = (ImageView) findViewById(R.id.login_hend_iv);
			BitmapMgr.loadingCircleImage(this, user.getdFaceUrl(), R.drawable.default_head_doc, heandIv);
		}
		
		// The token is cleared only after the cached user has been read for the avatar.
		mainApplication.clearToken();
		
	}
	
	private void testAccount(LoingUserBean user) {
		Object msg = DataSave.getObjectFromData(DataSave.EXCEPTION);
		if(msg != null && user != null && ("13800000001".equals(user.getdMobile()) || "13800000002".equals(user.getdMobile()))){
			ActivityUtile.startActivityCommon(ParameterActivity.class);
		}
	}

	@Override
	public void onBackPressed() {
		 // Back hides the whole task instead of finishing this activity, so the login screen stays
		 // alive behind it.
		 moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.login_btn:
				name = nameEt.getText().toString();
				String password = passwordEt.getText().toString();

				if (TextUtils.isEmpty(name)) {
					ToastUtils.showToast(R.string.login_name_error);
					return;
				}// if end

				if (TextUtils.isEmpty(password)) {
					ToastUtils.showToast(R.string.login_password_error);
					return;
				}// if end
				
				// Only the lower bound of six characters is checked here.
				if(password.length()<6){
					ToastUtils.showToast("密码长度在6-20位");
					return;
				}// if end

				// The hash is kept in a field because onBack saves it, together with name, once
				// the login succeeds.
				encodepwd = Md5Util.encode(password);
				dialog.show();
				dataManager.setData(name, encodepwd);
				dataManager.doRequest();

				break;
			case R.id.login_register_tv:
				ActivityUtile.startActivityCommon(RegisterPhoneActivity.class);
				break;
			case R.id.login_forget_password_tv:
				ActivityUtile.startActivityCommon(PasswordPhoneActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		dialog.dismiss();
		switch (what) {
			// 通过帐号密码验证
			case 100:
				LoginData loginData = (LoginData) obj;
				// The saved name is the value read when the button was clicked, not a fresh read
				// of the text field.
				DataSave.saveData(DataSave.LOGIN_NAME, name);
				DataSave.saveData(DataSave.LOGIN_PASSWORD, encodepwd);

				// 如果是多个医院就选择
				LoingUserBean bean = loginData.docInfo;
				mainApplication.setUserList(loginData.yyysList);
				mainApplication.setType(loginData.type);

				if (loginData.type.equals("3")) {
					//如果是预约登记员
					ActivityUtile.startActivityCommon(MyWorkActivity.class);
					ToastUtils.showToast(R.string.login_complete);
					finish();
					return;
				}
				// The auth checks run in the order 0, 3, 1, and each returns early without finish,
				// which leaves this screen open. Only auth 2, or any unlisted value, reaches the
				// hospital copy below.
				if (bean.getdAuth().equals(DOC_AUTH_WAITUP)) {
					// 待上传证件 0
					ActivityUtile.papers(bean.getDid() + "");
					ToastUtils.showToast("证件待上传 ");
					return;
				}
				if (bean.getdAuth().equals(DOC_AUTH_UNAUTH)) {
					// 表示认证失败 3
					ActivityUtile.papers(bean.getDid() + "");
					ToastUtils.showToast("证件认证失败 ");
					return;
				}

				if (bean.getdAuth().equals(DOC_AUTH_WAITAUT)) {
					// 待认证1
					ToastUtils.showToast("请等待认证 ");
					return;
				}
				// The first hospital entry supplies the working details (hospital, department,
				// counts, QR code, title and times) on the user bean. With an empty list, the bean
				// keeps only what docInfo carried.
				if (loginData.yyysList.size() > 0) {
					YyghYyysVo temp = loginData.yyysList.get(0);
					bean.setdName(temp.getdName());
					bean.setHosId(temp.getHosId());
					bean.setDocId(temp.getDocId());
					bean.setDeptId(temp.getDeptId()+"");
					bean.setYszc(temp.getYszc());
					bean.setOrderCount(temp.getOrderCount());
					bean.setArticleCount(temp.getArticleCount());
					bean.setPatientCount(temp.getPatientCount());
					bean.setdQrcodeUrl(temp.getdQrcodeUrl());
					bean.setHosName(temp.getHosName());
					bean.setdDept(temp.getDeptName());
					bean.setZzsj(temp.getZzsj());
					bean.setZzsjms(temp.getZzsjms());
					bean.setDeptCode(temp.getDeptCode());
				}// if end
				mainApplication.setUser(bean);
				ToastUtils.showToast(R.string.login_complete);
				// Exactly one hospital opens the main screen with CLEAR_TOP. Zero or several
				// hospitals open the work screen instead.
				if (loginData.yyysList.size() == 1) {
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					// 清除当前队列
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					ActivityUtile.startActivityCommon(MyWorkActivity.class);
					finish();
				}
				break;
			// 登录失败
			case 102:
				LoginData data = (LoginData) obj;
				ToastUtils.showToast(data.msg);
				break;
			// 网络数据获取失败
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;

		}
	}

}// class end
