/*
 * Login screen that checks name and password, hashes the password with MD5 and sends both through
 * LoginDataManager behind a waiting dialog. The result comes back in onBack with a code. On
 * success (100) it saves the name and hash, stores the hospital list and type, and then routes by
 * type and certification status. Code 102 shows the server message and 110 shows a reload tip.
 * onCreate prefills the saved name and the stored user's head photo, and it clears the app token.
 */
package com.pellevo.hospital.ui.activity;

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
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	// "0":证件待上传，"1":证件待认证，"2":证件认证成功，"3":证件认证失败
	public static final String DOC_AUTH_WAITUP = "0";
	/**
	 * These are compared with the doctor's getdAuth value in onBack.
	 */
	public static final String DOC_AUTH_WAITAUT = "1";
	public static final String DOC_AUTH_AUTH = "2";
	public static final String DOC_AUTH_UNAUTH = "3";
	
	private EditText nameEt;
	private EditText passwordEt;
	private LoginDataManager dataManager;
	private Dialog dialog;
	private String name;
	/**
	 * Kept from onClick to onBack so that the hash saved on success is the one that was sent.
	 */
	private String encodepwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.login_forget_password_tv).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		name=DataSave.readData(DataSave.LOGIN_NAME);
		nameEt = (EditText) findViewById(R.id.login_name_et);
		if (!TextUtils.isEmpty(name)) {
			nameEt.setText(name);
		}
		setHintEt(getString(R.string.login_et_account_hint), nameEt);
		passwordEt = (EditText) findViewById(R.id.login_password_et);
		setHintEt(getString(R.string.login_et_password_hint), passwordEt);
		
		dialog=DialogUtils.createWaitingDialog(this);
		dataManager=new LoginDataManager(this);
		
		LoingUserBean user=mainApplication.getUser_2();
		if (user!=null && !TextUtils.isEmpty(user.getdFaceUrl())) {
			ImageView  heandIv=(ImageView) findViewById(R.id.login_hend_iv);
			BitmapMgr.loadSmallBitmap(heandIv, user.getdFaceUrl(), R.drawable.default_nomale_head_photo);
		}
		// 自动升级活动调用
		UmengUpdateAgent.update(this);
		// The token is cleared each time this screen is created.
		mainApplication.clearToken();
	};

	@Override
	public void onBackPressed() {
		// Back sends the task to the background instead of finishing the login screen.
		moveTaskToBack(true);
	};
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.login_btn:
			name = nameEt.getText().toString();
			String password = passwordEt.getText().toString();
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showToast(R.string.login_name_error);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(R.string.login_password_error);
				return;
			}
			// Only the lower bound of 6 characters is checked here.
			if (password.length()<6) {
				ToastUtils.showToast("密码长度在6-20位");
				return;
			}
			
			encodepwd=Md5Util.encode(password);
			
			dialog.show();
			dataManager.setData(name, encodepwd);
			dataManager.doRequest();
			break;
		case R.id.login_register_tv:
			// 注册
			ActivityUtile.startActivityCommon(RegisterPhoneActivity.class);
			break;
		case R.id.login_forget_password_tv:
			// 忘记密码
			ActivityUtile.startActivityCommon(PasswordPhoneActivity.class);
			break;
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The dialog is dismissed for every result code, including codes not handled below.
		dialog.dismiss();
		switch (what) {
		// 登录成功
		case 100:
			LoginData loginData=(LoginData)obj;
			// 保存本地数据 
			DataSave.saveData(DataSave.LOGIN_NAME, name);
			// 为客户端保存加密后的密码
			DataSave.saveData(DataSave.LOGIN_PASSWORD, encodepwd);
			mainApplication.setUserList(loginData.yyysList);
			mainApplication.setType(loginData.type);
			// Type "3" goes straight to MyWorkActivity and skips the certification checks and
			// setUser.
			if (loginData.type.equals("3")) {
				ActivityUtile.startActivityCommon(MyWorkActivity.class);
				ToastUtils.showToast(R.string.login_complete);
				finish();
				break;
			}
			LoingUserBean bean=loginData.docInfo;
			// For documents waiting upload or failed, the doctor id goes to the papers screen. For
			// waiting review, only a toast is shown. In all three cases this screen stays open and
			// no user is set.
			if (bean.getdAuth().equals(DOC_AUTH_WAITUP)) {
				// 待上传认证，跳转传证件页面
				ActivityUtile.papers(bean.getDid()+"");
				ToastUtils.showToast("证件待上传 ");
				break;
			}
			if (bean.getdAuth().equals(DOC_AUTH_UNAUTH)) {
				// 认证失败，跳转传证件页面
				ActivityUtile.papers(bean.getDid()+"");
				ToastUtils.showToast("证件认证失败 ");
				break;
			}
			if (bean.getdAuth().equals(DOC_AUTH_WAITAUT)) {
				// 等待认证
				ToastUtils.showToast("请等待认证 ");
				break;
			}
			// Copies fields from the first hospital entry into docInfo, and an empty list leaves
			// docInfo as returned.
			if (loginData.yyysList.size()>0) {
				YyghYyysVo temp=loginData.yyysList.get(0);
				bean.setdName(temp.getdName());
				bean.setHosId(temp.getHosId());
				bean.setDocId(temp.getDocId());
				bean.setDeptId(temp.getDeptId()+"");
				bean.setYszc(temp.getYszc());
				
				// 二维码等数据传入
				bean.setOrderCount(temp.getOrderCount());
				bean.setArticleCount(temp.getArticleCount());
				bean.setPatientCount(temp.getPatientCount());
				bean.setdQrcodeUrl(temp.getdQrcodeUrl());
			}
			
			mainApplication.setUser(bean);
			ToastUtils.showToast(R.string.login_complete);
			
			//如果只有一个医院就跳转到mainActivity，否则就跳转到我的工作
			if(loginData.yyysList.size()==1){
				Intent intent = new Intent();   
		        intent.setClass(this, MainActivity.class);   
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
		        startActivity(intent);   
		        finish();   
			}else{
				ActivityUtile.startActivityCommon(MyWorkActivity.class);
				finish();
			}
			break;
		// 登陆失败
		case 102:
			// On failure the result object is still a LoginData, read here for its msg.
			LoginData data=(LoginData)obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	};

}
