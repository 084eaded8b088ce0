/*
 * Shows one pending patient passed as the "bean" extra, and lets the doctor accept or reject them
 * from two buttons. Each button sets the bean's status, sends the change through the data manager
 * and shows a waiting dialog. onBack closes the dialog and, on success, saves the bean locally and
 * closes the screen, opening the patient's details first after an accept.
 */
package com.pellevo.hospital.ui.activity.patient.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientRequestDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogImport;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 新患者详情
 *
 */
public class PatientAddDetailsActiivty extends ActionBarCommonrTitle implements DialogInterface {
	
	private DocPatientVo bean;
	private ImageView headIv;
	private ImageView sexIv;
	private TextView nameTv;
	private TextView ageTv;
	private TextView locationTv;
	private TextView doctorTv;
	
	/**
	 * Declared but never assigned or read in this class.
	 */
	private DialogImport dialogImport;
	
	private PatientRequestDataManager dataManager;
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add_details);
		
		Intent it = getIntent();
		if(it == null){
			finish();
		}else{
			// Read with getSerializableExtra under "bean"; without a patient the screen closes at
			// once.
			bean = (DocPatientVo) it.getSerializableExtra("bean");
			if(bean == null){
				finish();
			}else{
				// The patient's remark name fills the placeholder in the title string.
				setActionTtitle(getString(R.string.patient_add_details_title,bean.getRemarkName()));
				showBack();
				headIv = (ImageView) findViewById(R.id.patient_icon_iv);
				sexIv = (ImageView) findViewById(R.id.patient_sex_iv);
				nameTv = (TextView) findViewById(R.id.patient_name_tv);
				ageTv = (TextView) findViewById(R.id.patient_age_tv);
				locationTv = (TextView) findViewById(R.id.patient_location_tv);
				doctorTv = (TextView) findViewById(R.id.patient_add_details_up_doctor_tv);
				
				findViewById(R.id.patient_add_details_confirm_btn).setOnClickListener(this);
				findViewById(R.id.patient_add_details_cancel_btn).setOnClickListener(this);
				
				// Runs before the data manager exists, because it only fills views from the bean.
				setData();
				
				dataManager = new PatientRequestDataManager(this);
				dialog = DialogUtils.createWaitingDialog(this);
				LoingUserBean user = ((MainApplication)getApplication()).getUser_2();
				// The hospital, department and doctor ids of the signed-in user are set once here
				// and used by every later request.
				dataManager.setData(user.getHosId(), "" + user.getDid(), "" + user.getDocId());
			}
		}
	}
	
	private void setData(){
		// Starts with the male default avatar; only the value "女" (female) switches the icon and
		// avatar to the female ones.
		int patHead = R.drawable.default_head_pat_man;
		String sex = bean.getYhxb();
		// With no sex value, the sex icon is hidden and the male avatar stays.
		if(TextUtils.isEmpty(sex)){
			sexIv.setVisibility(View.GONE);
		}else{
			if(sex.equals("女")){
				sexIv.setImageResource(R.drawable.sex_woman);
				patHead = R.drawable.default_head_pat_woman;
			}else{
				sexIv.setImageResource(R.drawable.sex_man);
			}
		}
		
		// Age is shown with the "岁" (years) suffix, so an age of 30 shows as "30岁".
		ageTv.setText(bean.getPatAge() + "岁");
		nameTv.setText(bean.getRemarkName());
		locationTv.setText(getString(R.string.patient_details_add_time, bean.getRegInfo()));
		// The time field is left unchanged when the patient has no registration time.
		if(bean.getRegTime() != null){
			doctorTv.setText(DateUtil.getTimeYMD(bean.getRegTime()));
		}
		// Loads the face URL as a circular image, with the sex-based avatar as the fallback.
		BitmapMgr.loadingCircleImage(this, bean.getFaceUrl(), patHead, headIv);
	}
	protected void OnItemClick(int id){
		switch (id) {
		// Accept and reject differ only in the status sent, "1" or "2"; both wait in onBack for
		// the result.
		case R.id.patient_add_details_confirm_btn:
			bean.setStatus("1");
			dataManager.setPat("" + bean.getPatId(), "1", "", "");
			dialog.show();
			dataManager.doRequest();
			break;
		case R.id.patient_add_details_cancel_btn:
			bean.setStatus("2");
			dataManager.setPat("" + bean.getPatId(), "2", "", "");
			dialog.show();
			dataManager.doRequest();
			break;
		}
	};
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 100:
			ToastUtils.showToast(R.string.common_success);
			// On success the stored row is updated for both accept and reject, and the screen
			// closes.
			PatientListDao.updataPatient(bean);
			// addPlus is set to 1 after any successful accept or reject.
			mainApplication.addPlus = 1;
			// Only an accepted patient opens the details screen, before this one closes.
			if("1".equals(bean.getStatus())){
				ActivityUtile.patientDetails(bean, this);
			}
			finish();
			break;
		case 102:
			PatientRequestData data = (PatientRequestData)obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

	@Override
	public void onConfirm(Object obj) {
		bean.setStatus("2");
		// The confirm callback's object must be a String; it is passed as the third request field
		// with status "2".
		dataManager.setPat("" + bean.getPatId(), "2", (String) obj, "");
		dialog.show();
		dataManager.doRequest();
	}
	@Override
	public void onCancel(Object obj) {
	}
}
