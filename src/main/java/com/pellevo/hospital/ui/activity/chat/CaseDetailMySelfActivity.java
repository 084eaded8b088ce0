/*
 * Shows an existing case record, passed as the serializable extra "bean", and lets the user edit
 * its type, date, text and image, delete it, or open the image. Every edit runs checkData, which
 * compares current input with userMedicalInfoVo and offers the complete button only when something
 * differs. On submit only changed fields are non-null in the CaseUpdateBean. The server's reply is
 * merged back into userMedicalInfoVo, so later comparisons are made against the updated values.
 * Delete and update results go back through mainApplication.userMedicalInfoVo, with caseOperation
 * "1" after a delete and "2" after an update.
 */
package com.pellevo.hospital.ui.activity.chat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.CaseDeleteDataManager;
import com.pellevo.hospital.net.manage.CaseUpdateDataManager;
import com.pellevo.hospital.net.parameters.request.CaseUpdateBean;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.net.source.patient.CasDeleteData;
import com.pellevo.hospital.net.source.patient.CasUpdateData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.dialog.CaseTypeDialog;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.manger.TimeDialogManager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.CaseTypeManger;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 自己创建的病历界面
 */
public class CaseDetailMySelfActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack,DialogInterface {
	private TextView caseTypeTv;
	private TextView caseTimeTv;
	private EditText caseMsgEt;
	
	private ImageView replaceIv;
	private TextView replaceMantleTv;
	
	private ImageView addImageIv;
	private TextView addMantleTv;
	
	private TextView nameTv;
	
	private UploadingImageMneger uploadingImageMneger;
	private UserMedicalInfoVo userMedicalInfoVo;
	
	private CaseTypeDialog caseTypeDialog;
	private TimeDialogManager timeDialogManager;
	private CaseDeleteDataManager caseDeleteDataManager;
	private NormalDialog normalDialog;
	private CaseUpdateDataManager caseUpdateDataManager;
	private Dialog loadDialog;
	
	/**
	 * Starts as the record's type in setDate and is replaced by the tag picked in the type dialog.
	 */
	private String caseType;//填写的病历类型
	/**
	 * Set by a successful upload and cleared after a successful update; while non-empty it always
	 * counts as a change.
	 */
	private String newImageUrl;//新图片url
	private String imageUrl;//原图片url
	/**
	 * 是否改变
	 */
	private boolean isChange;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail_my);
		setActionTtitle(R.string.case_detail);
		showBack();
		Intent in = getIntent();
		if(in == null){
			finish();
		}else{
			userMedicalInfoVo = (UserMedicalInfoVo) in.getSerializableExtra("bean");
			findView();
		}
	}
	
	private void findView(){
		findViewById(R.id.case_type_rl).setOnClickListener(this);
		findViewById(R.id.case_time_rl).setOnClickListener(this);
		caseTypeTv = findViewById(R.id.case_item_type_tv);
		caseTimeTv = findViewById(R.id.case_item_time_tv);
		caseMsgEt = findViewById(R.id.case_item_msg_tv);
		nameTv = findViewById(R.id.case_add_name_tv);
		
		replaceIv = findViewById(R.id.case_replace_iv);
		findViewById(R.id.case_replace_image_tv).setOnClickListener(this);
		replaceMantleTv = findViewById(R.id.case_replace_mantle_tv);
		replaceIv.setOnClickListener(this);
		
		addImageIv = findViewById(R.id.case_add_image_iv);
		addMantleTv = findViewById(R.id.case_add_image_mantle_tv);
		addImageIv.setOnClickListener(this);

		findViewById(R.id.case_create_item_delete_tv).setOnClickListener(this);

		View viewRoot = findViewById(R.id.root_ll);
		initSeteleView(viewRoot, false, null);
		
		// Each keystroke recomputes isChange and the complete button.
		caseMsgEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkData();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		setDate();
	}
	
	
	/**
	 * Set once in setDate when the record already has an image; it picks which image view and
	 * mantle an upload uses.
	 */
	private boolean isReplace;
	/**
	 * 显示从上个界面传过来的数据
	 */
	private void setDate(){
		//时间显示
		String time = DateUtil.getTimeYMD(userMedicalInfoVo.getmDate());
		//类型
		int typeName = CaseTypeManger.getInstance().getTypeName(userMedicalInfoVo.getmType());
		caseTypeTv.setText(typeName);
		caseTimeTv.setText(time);
		caseMsgEt.setText(userMedicalInfoVo.getmInfo());
		//图片
		imageUrl = userMedicalInfoVo.getmImg();
		// Only one of the two image layouts stays visible: replace when an image exists, add
		// otherwise.
		if(TextUtils.isEmpty(imageUrl)){
			findViewById(R.id.case_replace_iamge_rl).setVisibility(View.GONE);
		}else{
			isReplace = true;
			findViewById(R.id.case_add_image_rl).setVisibility(View.GONE);
			BitmapMgr.loadingNormalImage(this, userMedicalInfoVo.getmImg(), R.drawable.default_show_image, replaceIv);
		}
		//医生姓名
		String name = userMedicalInfoVo.getDocName();
		nameTv.setText(getString(R.string.show_create_time,time,name));
		
		caseType = userMedicalInfoVo.getmType();
	}
	
	/**
	 * 改变之后的数据
	 */
	private void changeData(){
		// Fields are checked in order (new image, type, date, text), and the first difference sets
		// isChange so the later checks are skipped.
		isChange = false;
		if(!TextUtils.isEmpty(newImageUrl)){
			isChange = true;
		}else{
			String type = userMedicalInfoVo.getmType();
			// An empty caseType never counts as a change.
			if(!type.equals(caseType) && !TextUtils.isEmpty(caseType)){
				isChange = true;
			}else{
				String time = DateUtil.getTimeYMD(userMedicalInfoVo.getmDate());
				String newTime = caseTimeTv.getText().toString();
				// The date is compared as displayed text against getTimeYMD of the stored date.
				if(!newTime.equals(time)){
					isChange = true;
				}else{
					String details = userMedicalInfoVo.getmInfo();
					String detailsIput = caseMsgEt.getText().toString().trim();
					// A null stored text is treated as "", so a blank or whitespace-only input
					// (trimmed to "") is no change.
					if (TextUtils.isEmpty(details)) {
						details = "";
					}
					if(!detailsIput.equals(details)){
						isChange = true;
					}
				}
			}
		}
	}
	/**
	 * 检查改变时
	 */
	private void checkData(){
		changeData();
		// An empty label is passed when nothing changed.
		showRightvBtn(isChange?getString(R.string.add_case_complete):"");
	}
	
	/**
	 * 获取病历类型
	 * @return
	 */
	private String getCaseType(){
		String type = userMedicalInfoVo.getmType();
		if (!TextUtils.isEmpty(caseType)) {
			type = caseType;
		}
		return type;
	}
	/**
	 * 获取病历图片
	 * @return
	 */
	private String getCaseImage(){
		// Null tells the update to leave the image alone.
		if (!TextUtils.isEmpty(newImageUrl)) {
			return newImageUrl;
		}
		return null;
	}
	/**
	 * 获取病历时间
	 * @return
	 */
	private Date getCaseTime(){
		// Null when the displayed date still matches the stored one; otherwise the text is parsed
		// as yyyy-MM-dd.
		String time = caseTimeTv.getText().toString();
		String originalTime = DateUtil.getTimeYMD(userMedicalInfoVo.getmDate());
		if(time.equals(originalTime)){
			return null;
		}
		return DateUtil.getDate(time, "yyyy-MM-dd");
	}
	
	/**
	 * Returns null when the trimmed input equals the stored text (null stored treated as ""). For
	 * example, stored "abc" with input "abc " gives null, and input "abd" gives "abd".
	 */
	private String getDescribe(){
		String details = userMedicalInfoVo.getmInfo();
		String detailsIput = caseMsgEt.getText().toString().trim();
		if (TextUtils.isEmpty(details)) {
			details = "";
		}
		if(details.equals(detailsIput)){
			detailsIput = null;
		}
		return detailsIput;
	}
	
	/**
	 * Refuses to clear the text: an empty trimmed input with non-empty stored text toasts and
	 * returns false. When both are empty, submitting proceeds.
	 */
	private boolean isUpdate(){
		boolean isNext = true;
		String detailsIput = caseMsgEt.getText().toString().trim();
		String details = userMedicalInfoVo.getmInfo();
		if (TextUtils.isEmpty(detailsIput)) {
			if(!TextUtils.isEmpty(details) || !TextUtils.isEmpty(detailsIput)){
				ToastUtils.showToast("请输入描述");
				isNext=false;
			}
		}
		return isNext;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the complete button's initial state once the screen is visible.
		checkData();
	}
	
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv:
			// A running upload blocks submitting, since newImageUrl is not yet known.
			if (isUploadingImage()) {
				return;
			}
			// isChange comes from the most recent checkData, so edits made since then are not
			// re-checked here.
			if(isChange){
				if(caseUpdateDataManager == null){
					caseUpdateDataManager = new CaseUpdateDataManager(this);
				}
				if(loadDialog == null){
					loadDialog = DialogUtils.createWaitingDialog(this);
				}
				if(isUpdate()){
					CaseUpdateBean bean = new CaseUpdateBean();
					bean.setmInfo(getDescribe());
					bean.setmInfoId(userMedicalInfoVo.getmInfoId());
					bean.setmType(getCaseType());
					bean.setmDate(getCaseTime());
					bean.setmImg(getCaseImage());
					caseUpdateDataManager.setData(bean);
					caseUpdateDataManager.doRequest();
					// The waiting dialog is dismissed in onBack for any result.
					loadDialog.show();
				}
			}
			break;
		case R.id.case_type_rl:
			if(caseTypeDialog == null){
				caseTypeDialog = new CaseTypeDialog(this);
				caseTypeDialog.setOnCaseSelectListener(new CaseSelectListener());
			}
			caseTypeDialog.show();
			break;
		case R.id.case_time_rl:
			if(timeDialogManager == null){
				timeDialogManager = new TimeDialogManager(this, 0, 0, 0);
				timeDialogManager.setDatePickerSelectListener(new TimeListebner());
			}
			timeDialogManager.pickerDialogShow();
			break;
		case R.id.case_replace_iv:
			// Opens the original imageUrl, not a newly uploaded one.
			ActivityUtile.imageActivity(this,imageUrl,"");
			break;
		case R.id.case_replace_image_tv:
		case R.id.case_add_image_iv:
			// Created lazily here before show(), so the manager exists by the time
			// handleImageSDPath uploads.
			if(uploadingImageMneger == null){
				uploadingImageMneger = new UploadingImageMneger(this);
			}
			if(isUploadingImage()){
				return;
			}
			show();
			break;
		case R.id.case_create_item_delete_tv:
			if(normalDialog == null){
				normalDialog = DialogUtils.normalDialog(this, "确认删除？", this);
			}
			normalDialog.show();
			break;
		}
	}
	
	/**
	 * Checks both mantles and toasts once for each visible one.
	 */
	private boolean isUploadingImage(){
		boolean isUp = false;
		if(replaceMantleTv.getVisibility() == View.VISIBLE){
			ToastUtils.showToast(R.string.upload_in);
			isUp = true;
		}
		if(addMantleTv.getVisibility() == View.VISIBLE){
			ToastUtils.showToast(R.string.upload_in);
			isUp = true;
		}
		return isUp;
	}
	
	/**
	 * Runs after the delete confirmation dialog and sends the record's mInfoId.
	 */
	@Override
	public void onConfirm(Object obj) {
		if(loadDialog == null){
			loadDialog = DialogUtils.createWaitingDialog(this);
		}
		if(caseDeleteDataManager == null){
			caseDeleteDataManager = new CaseDeleteDataManager(this);
		}
		loadDialog.show();
		caseDeleteDataManager.setData(userMedicalInfoVo.getmInfoId());
		caseDeleteDataManager.doRequest();
	}
	
	@Override
	public void onCancel(Object obj) {
		
	}
	/**
	 * Both getters follow isReplace, so an upload's display, mantle and callback all use the same
	 * slot.
	 */
	private ImageView getImageIv(){
		return isReplace?replaceIv:addImageIv;
	}
	private TextView getMantleTv(){
		return isReplace?replaceMantleTv:addMantleTv;
	}
	@Override
	public void handleImageSDPath(String photo, boolean isPhoto) {
		
		
		Bitmap bitmap = ImageUtils.getBigBitmap(photo);
		getImageIv().setImageBitmap(bitmap);
		
		// The decoded bitmap is saved as a copy named by the current millisecond time, and that
		// path is uploaded.
		String path = FileUtil.saveBitmap(bitmap, System.currentTimeMillis()+"");
		
		getMantleTv().setVisibility(View.VISIBLE);
		uploadingImageMneger.doRequest(path, "3", UploadingTask.UPLODING_7N_IMAGE);
	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
		case UploadingImageMneger.UPLOADING_SUCCEC:
			ImageBean imageBean = (ImageBean) obj;
			// The new URL is stored and checkData re-runs, so the complete button appears.
			newImageUrl = imageBean.getFilePath();
			checkData();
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
		// The same slot's mantle is hidden after every outcome.
		getMantleTv().setVisibility(View.GONE);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		if(loadDialog != null){
			loadDialog.dismiss();
		}
		switch (what) {
		// Code 21 is a successful delete; the record is handed back with caseOperation "1" and the
		// screen closes.
		case 21:
			mainApplication.userMedicalInfoVo = userMedicalInfoVo;
			mainApplication.caseOperation = "1";
			finish();
			break;
		// Code 22 is a failed delete; a null payload falls back to the reload tip.
		case 22:
			if(obj != null){
				CasDeleteData data = (CasDeleteData) obj;
				ToastUtils.showToast(data.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		// Code 23 is a successful update; only non-null fields from the reply overwrite the local
		// record.
		case 23:
			CasUpdateData caseUpdateData = (CasUpdateData) obj;
			UserMedicalInfoVo bean = caseUpdateData.bean;
			String mType = bean.getmType();
			String mInfo = bean.getmInfo();
			Date date = bean.getmDate();
			String mImage = bean.getmImg();
			if(mType != null){
				userMedicalInfoVo.setmType(mType);
			}
			if(mInfo != null){
				userMedicalInfoVo.setmInfo(mInfo);
			}
			if(date != null){
				userMedicalInfoVo.setmDate(date);
			}
			if(mImage != null){
				userMedicalInfoVo.setmImg(mImage);
			}
			mainApplication.userMedicalInfoVo = userMedicalInfoVo;
			mainApplication.caseOperation = "2";
			ToastUtils.showToast("修改成功");
			// Clearing the new image URL stops it counting as a change, so checkData can hide the
			// button.
			newImageUrl = null;
			checkData();
			break;
		// Code 24 is a failed update, handled like a failed delete.
		case 24:
			if(obj != null){
				CasUpdateData data = (CasUpdateData) obj;
				ToastUtils.showToast(data.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		}
	}
	/**
	 * 时间监听
	 * 
	 */
	class TimeListebner implements TimeDialogManager.DatePickerSelectListener {

		@Override
		public void onDatePickerSelect(int year, int monthOfYear, int dayOfMonth) {
			Calendar calendar = Calendar.getInstance();
			int Y = calendar.get(Calendar.YEAR);
			int M = calendar.get(Calendar.MONTH) + 1;
			int D = calendar.get(Calendar.DAY_OF_MONTH);
			if (year > Y) {
				ToastUtils.showToast("时间选择错误");
				return;
			} else if (year == Y && monthOfYear > M) {
				ToastUtils.showToast("时间选择错误");
				return;
			} else if (Y == year && M == monthOfYear && dayOfMonth > D) {
				ToastUtils.showToast("时间选择错误");
				return;
			}
			String mont = monthOfYear + "";
			String day = dayOfMonth + "";
			// Month and day are zero-padded, so a pick of month 3, day 5 becomes "-03-05" and
			// matches the yyyy-MM-dd format that getCaseTime parses.
			if (monthOfYear < 10) {
				mont = "0" + monthOfYear;
			}
			if (dayOfMonth < 10) {
				day = "0" + dayOfMonth;
			}
			String time = year + "-" + mont + "-" + day;
			caseTimeTv.setText(time);
			String name = userMedicalInfoVo.getDocName();
			// The creator line is rebuilt with the new date.
			nameTv.setText(getString(R.string.show_create_time,time,name));
			checkData();
		}
	}
	/**
	 * 选择类型弹窗点击监听
	 * 
	 */
	class CaseSelectListener implements CaseTypeDialog.OnCaseSelectListener {

		@Override
		public void onCaseSelectListener(int title, String tag) {
			// The tag becomes the type sent on update, while the title resource id is only
			// displayed.
			caseType = tag;
			caseTypeTv.setText(title);
			checkData();
		}
	}
	
}
