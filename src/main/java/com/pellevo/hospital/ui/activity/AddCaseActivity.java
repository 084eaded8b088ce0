/*
 * Screen for adding a case record for a patient. onCreate builds a ResetCaseAddBean from the
 * intent's mtype and patId plus the logged-in user's did, hosId and docId; tapping complete fills
 * in text, image path and date, then sends the bean through CaseAddDataManager. Picking an image
 * ends in handleCrop, which shows the picture, saves it and starts an upload. mantleTv stays
 * visible until OnUpLoadingBack runs, and while it shows, both completion and image picking are
 * refused. onBack receives the send result, stores the returned record on mainApplication on
 * success and closes the screen.
 */
package com.pellevo.hospital.ui.activity;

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
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.outs.ResetCaseAddBean;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.Date;

public class AddCaseActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

	/**类型前台显示*/
	private TextView typeTv;
	/**内容*/
	private EditText msgEt;
	/**图*/
	private ImageView imgeIv;
	/**时间显示*/
	private TextView timeTv;
	/**蒙层*/
	private TextView mantleTv;
	
	
	private UploadingImageMneger uploadingImageMneger;
	private CaseAddDataManager caseAddDataManager;
	private Dialog dialog;
	
	/**类型*/
	private String type;
	/**
	 * Built once in onCreate and refilled on each completion; mImg is only ever set from a
	 * finished upload.
	 */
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
		}else{
			
			
			type = in.getStringExtra("type");
			String mtype = in.getStringExtra("mtype");
			long patId = in.getLongExtra("patId", 0);
			
			typeTv = (TextView)findViewById(R.id.add_case_type_tv);
			typeTv.setText(type);
			
			msgEt = (EditText)findViewById(R.id.add_case_msg_et);
			
			imgeIv = (ImageView)findViewById(R.id.add_case_image_iv);
			imgeIv.setOnClickListener(this);
			timeTv = (TextView)findViewById(R.id.add_case_time_tv);
			
	
			findViewById(R.id.add_case_change_tv).setOnClickListener( this);

			mantleTv = (TextView)findViewById(R.id.add_case_mantle_tv);
			
			View viewRoot = findViewById(R.id.root_ll);
			initSeteleView(viewRoot, false,null);
			timeTv.setText(DateUtil.getTime());
			
			// The tag, not the shown text, is the date that completion sends, so it must hold the
			// getTimeYMD form from the start.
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
		case R.id.bar_btn_tv:
			//完成点击
			if(mantleTv.getVisibility() == View.VISIBLE){
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			// Completion needs either typed text or an uploaded image path; with neither, a toast
			// is shown and no request is made.
			String msg = msgEt.getText().toString();
			if(TextUtils.isEmpty(msg) 
					&& TextUtils.isEmpty(bean.getmImg())
					){
				ToastUtils.showToast(R.string.add_case_error);
				return;
			}
			// Empty text clears mInfo rather than setting an empty string.
			if(!TextUtils.isEmpty(msg)){
				bean.setmInfo(msg);
			}else{
				bean.setmInfo(null);
			}
			// If the tag is missing, mDate keeps whatever value the bean already had.
			Object tag = timeTv.getTag();
			if(tag != null){
				String time = (String)tag;
				bean.setmDate(time);
			}
			
			// The waiting dialog opened here is closed at the top of onBack, whatever result code
			// arrives.
			dialog.show();
			caseAddDataManager.setData(bean);
			caseAddDataManager.doRequest();
			break;
		case R.id.add_case_image_iv:
			//选择相片
			if(mantleTv.getVisibility() == View.VISIBLE){
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			show();
			break;
		case R.id.add_case_change_tv:
			//改时间
			DateUtil.getTime(this,timeTv,0,0,0);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void handleCrop(String paht) {
		Bitmap bitmap = ImageUtils.getSmallBitmap(paht);
		imgeIv.setImageBitmap(bitmap);
		// The shrunk bitmap is written to a new file named by the current millisecond count, and
		// that file, not the cropped original, is uploaded.
		String path = FileUtil.saveBitmap(bitmap,System.currentTimeMillis()+"");
		// Showing the overlay before the upload starts blocks completion and another pick until
		// OnUpLoadingBack hides it.
		mantleTv.setVisibility(View.VISIBLE);
		uploadingImageMneger.doRequest(path, "3",UploadingTask.UPLODING_7N_IMAGE);
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 100:
			// On this code the returned record replaces mainApplication.userMedicalInfoVo and gets
			// the doctor name and a current registration time before the screen closes.
			CasAddData res = (CasAddData)obj;
			mainApplication.userMedicalInfoVo = res.data;
			mainApplication.userMedicalInfoVo.setDocName(mainApplication.getUser_2().getdName());
			mainApplication.userMedicalInfoVo.setRegTime(new Date());
			ToastUtils.showToast(R.string.add_case_ok);
			finish();
			break;
		case 102:
			// On this code the message text from the response is shown, and the screen stays open
			// so the user can try again.
			String msg = ((CasAddData)obj).msg;
			ToastUtils.showToast(msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
		
	}
	
	@Override
	public void OnUpLoadingBack(int status, String paht, Object bean2) {
		switch (status) {
		// Only UPLOADING_SUCCEC sets mImg. On any failure, an image path from an earlier upload is
		// kept.
		case UploadingImageMneger.UPLOADING_SUCCEC:
			ImageBean bean = (ImageBean)bean2;
			String imge = bean.getFilePath();
			this.bean.setmImg(imge);
			break;
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case UploadingImageMneger.UPLOADING_DATA_ERROR:
			if(bean2 != null){
				ToastUtils.showToast(((ImageBean)bean2).getMsg());
			}else{
				ToastUtils.showToast(R.string.common_error);
			}
			break;
		}
		// Hidden after every status, including any not listed above, which unlocks completion and
		// image picking again.
		mantleTv.setVisibility(View.GONE);
	}
}
