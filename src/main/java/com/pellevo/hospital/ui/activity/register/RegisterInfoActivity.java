/*
 * Second registration step: collects name, password, hospital, department, title and sex into the
 * AppregisterBean kept on MainApplication, then submits it through AppregisterManager. The
 * department and title fields open GetHospitalListActivity with type 0 or 1 under request code
 * 100. onActivityResult re-reads the shared bean and shows the picked value chosen by result code.
 * onBack handles the reply: 100 opens papers for the returned did, 102 shows the server msg, and
 * 110 shows a reload tip.
 */
package com.pellevo.hospital.ui.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AppregisterManager;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.net.source.account.AppregisterData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 注册详细信息界面
 */
public class RegisterInfoActivity extends ActionBarCommonrTitle{
	private EditText postEt, officeEt;
	private AutoCompleteTextView hospitalEt;
	private AppregisterBean appregisterBean;
	private Dialog dialog;
	private AppregisterManager manager;
	private EditText et_name,et_password;
	/**0科室列表 1职称列表*/
	private int office = 0;
	private int post = 1;
	private RadioGroup radioGroup_sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_userinfo);
		// The bean was filled by RegisterPhoneActivity with mobile, captcha and a default sex.
		appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
		// Shown on submit and dismissed in onBack for every reply code.
		dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
		manager = new AppregisterManager(this);
		findView();
	}

	private void findView(){
		setActionVisibility(View.GONE);
		hospitalEt = (AutoCompleteTextView) findViewById(R.id.et_hospital);
		officeEt = (EditText) findViewById(R.id.et_keshi);
		postEt = (EditText) findViewById(R.id.et_zhicheng);
		// The activity itself is the click listener; these ids are handled in OnItemClick.
		officeEt.setOnClickListener(this);
		postEt.setOnClickListener(this);
		findViewById(R.id.register_complete).setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		et_password = (EditText) findViewById(R.id.et_password);
		radioGroup_sex = (RadioGroup) findViewById(R.id.radioGroup_sex);
		radioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) RegisterInfoActivity.this.findViewById(radioButtonId);
				// Stores the checked button's visible label as dSex, replacing the default set on
				// the phone step.
				appregisterBean.dSex = rb.getText().toString();
			}
		});
	}

	@Override
	public void onBack(int what, int value1, int value2, Object obj) {
		dialog.dismiss();
		switch (what) {
			case 100:
				ToastUtils.showToast(R.string.register_complete);
				// The did of the new account comes from the response and is passed to
				// ActivityUtile.papers before this screen closes.
				String did = "" + ((AppregisterData) obj).data.getDid();
				ActivityUtile.papers(did);
				finish();
				break;
			case 102:
				AppregisterData data = (AppregisterData) obj;
				ToastUtils.showToast(data.msg);
				break;
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
		}
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
			case R.id.et_keshi:
				Intent it = new Intent();
				it.setClass(this, GetHospitalListActivity.class);
				it.putExtra("type",office);
				// Both pickers share request code 100; the result code tells them apart.
				startActivityForResult(it, 100);
				break;
			case R.id.et_zhicheng:
				it = new Intent();
				it.setClass(this, GetHospitalListActivity.class);
				it.putExtra("type", post);
				startActivityForResult(it, 100);
				break;
			case R.id.register_complete:
				String name = et_name.getText().toString();
				String password = et_password.getText().toString();
				String hospita = hospitalEt.getText().toString();
				String officeT = officeEt.getText().toString();
				String postT = postEt.getText().toString();
				// All five text fields must be non-empty; sex is not checked because it already
				// has a default.
				if(TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || TextUtils.isEmpty(hospita)
						|| TextUtils.isEmpty(officeT) || TextUtils.isEmpty(postT)){
					ToastUtils.showToast("请把信息填写完全");
					return;
				}
				// Only the minimum length is enforced here: 5 characters are rejected and 6 are
				// accepted.
				if(password.length()<6){
					ToastUtils.showToast("密码长度在6-20位");
					return;
				}
				appregisterBean.dName = name;
				// The bean holds the Md5Util.encode result, not the typed password.
				appregisterBean.dPassword = Md5Util.encode(password);
				appregisterBean.dHos = hospita;
				dialog.show();
				// dDept and dTitle are already on the bean from the pickers; only name, password
				// and hospital are set here.
				manager.setData(appregisterBean);
				manager.doRequest();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 0 means department; Activity.RESULT_CANCELED is also 0, so backing out of
		// the picker also lands here and re-shows the bean's current dDept.
		if(requestCode==100 && resultCode==0){
			appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
			officeEt.setText(appregisterBean.dDept);
		}

		if(requestCode==100 && resultCode==1){
			appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
			postEt.setText(appregisterBean.dTitle);
		}
	}
}
