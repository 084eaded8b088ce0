/*
 * Shows the signed-in doctor's details and personal QR code image, with a share action and a link
 * to adding a patient by phone number. onCreate enters the waiting state and asks
 * SeeDocDataManager for data using the user's getDid(). Only when onBack receives code 100 are the
 * views filled from the user object and the share button added to the bar. Any other code shows
 * the server message or a reload tip and calls failuer(). Results from the share SDK are passed to
 * UMShareAPI in onActivityResult.
 */
package com.pellevo.hospital.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.SeeDocDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.account.SeeDocData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.add.AddPatientPhoneChangeActivity;
import com.pellevo.hospital.ui.dialog.ShareDialog;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

//二维码
public class ErweimaActivity extends ActionBarCommonrTitle {
	
	private TextView doc_name_tv,doc_zhicheng_tv,doc_hospital_tv,doc_department_tv;
	/**
	 * Signed-in user, read once in onCreate; it supplies both the request id and every value
	 * shown.
	 */
	private LoingUserBean user;
	private ImageView erweima_pic_iv;
	private TextView no_erweima_tv ;
	private SeeDocDataManager  manager;
	private ShareDialog shareDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_erweima);
		user = mainApplication.getUser_2();
		findView();
		initTitleView();
		manager = new SeeDocDataManager(this);
		manager.setData(user.getDid());
		shareDialog =new ShareDialog(this);
		setReload();
	}

	@Override
	protected void setReload() {
		// The first load and any retry both send the same request.
		manager.doRequest();
	}
	
	private void initData() {
		
		//医生的基本信息
		doc_name_tv.setText(user.getdName());//医生名称
		// Each of hospital, department and title falls back to the same placeholder when its value
		// is empty or null.
		String hos = "未知";
		String dept="未知";
		String yszc="未知";
		String hostNmae = user.getHosName();
		if (!TextUtils.isEmpty(hostNmae)) {
			hos = hostNmae;//医院
		}
		String dDeptNmae = user.getdDept();
		if (!TextUtils.isEmpty(dDeptNmae)) {
			dept = dDeptNmae;//科室
		}
		String userWork = user.getYszc();
		if (!TextUtils.isEmpty(userWork)) {
			yszc = userWork;//职称
		}
		doc_hospital_tv.setText(hos);
		doc_department_tv.setText(dept);
		doc_zhicheng_tv.setText(yszc);
		
		//二维码地址
		String url = user.getdQrcodeUrl();
		// Without a QR code URL the image is hidden and the no-code text is shown instead.
		if (!TextUtils.isEmpty(url)) {
			// 清除旧的图片（避免图片缓存）
			String filePath = FileUtil.getImageCacheFileName(url);
			File file = new File(filePath);
			// The delete runs only when the cached path exists.
			if (file.exists() || file.isFile()) {
				file.delete();
			}
			
			no_erweima_tv.setVisibility(View.GONE);
			erweima_pic_iv.setVisibility(View.VISIBLE);
			BitmapMgr.loadingNormalImage(this, url, R.drawable.default_head_doc, erweima_pic_iv);
		}else {
			no_erweima_tv.setVisibility(View.VISIBLE);
			erweima_pic_iv.setVisibility(View.GONE);
		}
	}
	
	private void initTitleView() {
		showBack();// 返回按钮
		setActionTtitle(R.string.add_sicker);// 标题
	}
	
	private void findView() {
		doc_name_tv = (TextView) findViewById(R.id.doc_name_tv);
		doc_zhicheng_tv = (TextView) findViewById(R.id.doc_zhicheng_tv);
		doc_hospital_tv = (TextView) findViewById(R.id.doc_hospital_tv);
		doc_department_tv = (TextView) findViewById(R.id.doc_department_tv);
		erweima_pic_iv = (ImageView) findViewById(R.id.erweima_pic_iv);
		no_erweima_tv = (TextView) findViewById(R.id.no_erweima_tv);
		
		findViewById(R.id.add_patient_phone_lin).setOnClickListener(this);
	}
	
	

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			initData();
			showWait(false);
			// The share button appears only after a successful load, so it cannot be tapped before
			// the user data has been shown.
			showRightvView(R.drawable.add_patient_share, R.string.add_patient_share);// 分享
			break;
		default:
			if (obj == null) {
				ToastUtils.showToast(R.string.common_reload_tip);
			} else {
				ToastUtils.showToast( ((SeeDocData) obj).msg);
			}
			failuer();
			break;
		}
	}
	
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_ivtv:// 分享
			// Each time before it opens, the dialog is pinned to the bottom of the screen and
			// given the current user.
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			shareDialog.setUserBean(user);
			shareDialog.show();
			break;
		case R.id.add_patient_phone_lin:// 手机号搜索
			ActivityUtile.startActivityCommon(AddPatientPhoneChangeActivity.class);
			break; 
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results must reach UMShareAPI for the share SDK to finish its flow.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
