/*
 * Collects a new case record (type, free text, date and one optional image) for the patient named
 * in the intent and submits it. onCreate fills a ResetCaseAddBean from the intent extras and the
 * logged-in user's ids. Picking an image displays it, saves a copy and uploads it, and a
 * successful upload stores the returned URL in the bean. The mantle view stays visible while an
 * upload runs and blocks both submitting and picking another image. A successful submit (code 100)
 * puts the returned record on mainApplication with caseOperation "0" and finishes.
 */
package com.pellevo.hospital.ui.activity.chat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.CaseAddDataManager;
import com.pellevo.hospital.net.parameters.request.ResetCaseAddBean;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Date;

/**
 * 添加病历界面
 */
public class AddCaseActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

	private TextView mantleTv;
	private CaseAddDataManager caseAddDataManager;
	private Dialog dialog;

	private TextView typeTv;
	private String type;
	private EditText msgEt;

	private ImageView imgeIv;
	private UploadingImageMneger uploadingImageMneger;
	private TextView timeTv;
	private ResetCaseAddBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_case);
		setActionTtitle(R.string.add_case_title);
		showBack();
		showRightvBtn(R.string.add_case_complete);
		Intent in = getIntent();
		if(in == null){
			finish();
		}else {
			type = in.getStringExtra("type");
			String mtype = in.getStringExtra("mtype");
			long patId = in.getLongExtra ("patId",0);
			typeTv = findViewById(R.id.add_case_type_tv);
			typeTv.setText(type);


			msgEt = findViewById(R.id.add_case_msg_et);
			imgeIv = findViewById(R.id.add_case_image_iv);
			imgeIv.setOnClickListener(this);
			timeTv = findViewById(R.id.add_case_time_tv);
			findViewById(R.id.add_case_change_layout).setOnClickListener(this);
			mantleTv = findViewById(R.id.add_case_mantle_tv);
			View viewRoot = findViewById(R.id.root_ll);
			initSeteleView(viewRoot, false, null);
			// The label shows DateUtil.getTime() while the tag holds DateUtil.getTimeYMD of now,
			// and only the tag is sent as mDate on submit.
			timeTv.setText(DateUtil.getTime());
			timeTv.setTag(DateUtil.getTimeYMD(new Date()));
			caseAddDataManager = new CaseAddDataManager(this);
			uploadingImageMneger = new UploadingImageMneger(this);
			dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
			bean = new ResetCaseAddBean();
			bean.setmType(mtype);
			LoingUserBean user = mainApplication.getUser_2();
			bean.setDid(user.getDid());
			bean.setPatId(patId);
			bean.setHosId(user.getHosId());
			bean.setDocId(user.getDocId());
		}
	}
	
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv://完成
			// A visible mantle means an upload is still running, and the bean would go out without
			// its image URL.
			if(mantleTv.getVisibility() == View.VISIBLE){
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			String msg = msgEt.getText().toString();
			// At least one of the typed text or an uploaded image URL is required.
			if(TextUtils.isEmpty(msg) && TextUtils.isEmpty(bean.getmImg())){//没有内容，不能提交
				ToastUtils.showToast(R.string.add_case_error);
				return;
			}

			// An empty message clears mInfo rather than sending an empty string.
			if (!TextUtils.isEmpty(msg)) {
				bean.setmInfo(msg);
			} else {
				bean.setmInfo(null);
			}
			// mDate is set only when the time view carries a tag string.
			Object tag = timeTv.getTag();
			if (tag != null) {
				String time = (String) tag;
				bean.setmDate(time);
			}
			// The waiting dialog is shown here and dismissed in onBack for every result code.
			dialog.show();
			caseAddDataManager.setData(bean);
			caseAddDataManager.doRequest();
			break;
		case R.id.add_case_change_layout://改变时间
			DateUtil.getTime(this, timeTv, 0, 0, 0);
			break;
		case R.id.add_case_image_iv://添加图片
			if(mantleTv.getVisibility() == View.VISIBLE){
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			show();
			break;
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Dismissed before the switch, so codes not listed below also close the dialog.
		dialog.dismiss();
		switch (what) {
		case 100://添加病历成功
			CasAddData data = (CasAddData) obj;
			// The returned record is handed back through mainApplication, with doctor name and
			// registration time filled in locally.
			mainApplication.userMedicalInfoVo = data.data;
			mainApplication.caseOperation = "0";
			mainApplication.userMedicalInfoVo.setDocName(mainApplication.getUser_2().getdName());
			mainApplication.userMedicalInfoVo.setRegTime(new Date());
			ToastUtils.showToast(R.string.add_case_ok);
			finish();
			break;
		// Code 102 carries a server message in CasAddData.msg; code 110 gets a generic reload tip.
		case 102:
			data = (CasAddData) obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
    @Override
    public void  handleImageSDPath(String path, boolean isPhoto){
    	
    	
    	Bitmap bitmap = ImageUtils.getBigBitmap(path);
    	imgeIv.setImageBitmap(bitmap);//显示到控件上
    	
    	// A copy of the decoded bitmap is saved under the current millisecond time as its name,
    	// and that copy's path is what gets uploaded.
    	String pathImage = FileUtil.saveBitmap(bitmap, System.currentTimeMillis()+"");
        // Shown before the request so clicks are blocked until OnUpLoadingBack hides it again.
        mantleTv.setVisibility(View.VISIBLE);
        uploadingImageMneger.doRequest(pathImage,"3",UploadingTask.UPLODING_7N_IMAGE);
    }
	
	
    @Override
	public void OnUpLoadingBack(int what, String path, Object obj) {

    	switch (what) {
		case UploadingImageMneger.UPLOADING_SUCCEC:
			ImageBean imageBean = (ImageBean) obj;
			String imageUrl = imageBean.getFilePath();
			// Only a success writes mImg, so a failed upload keeps any earlier image URL in the
			// bean.
			bean.setmImg(imageUrl);
			break;
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case UploadingImageMneger.UPLOADING_DATA_ERROR:
			if(obj==null){
				ToastUtils.showToast(R.string.common_error);
			}else{
				imageBean = (ImageBean) obj;
				ToastUtils.showToast(imageBean.getMsg());
			}
			break;
		}
       // Hidden after every outcome, which re-enables submit and image picking.
       mantleTv.setVisibility(View.GONE);

	}





}
