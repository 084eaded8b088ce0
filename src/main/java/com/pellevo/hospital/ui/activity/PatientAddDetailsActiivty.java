/*
 * Shows one patient's request, passed as the serializable "bean" extra, and lets the doctor
 * confirm or cancel it through PatientRequestDataManager. The manager is set up once in onCreate
 * with the logged-in user's hospital and doctor ids. The confirm button sends status "1" and the
 * cancel button sends "2", setting it both on the bean and in the request. On success onBack hands
 * the bean to mainApplication and sets addPlus to 1 for PatientAddActiivty. It then opens the
 * patient details only for status "1", and closes.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.PatientRequestDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogImport;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 添加患者详细
 */
public class PatientAddDetailsActiivty extends ActionBarCommonrTitle implements DialogInterface {

	/** 头像 */
	private ImageView headIv;

	/** 性别 */
	private ImageView sexIv;

	/** 姓名 */
	private TextView nameTv;
	/** 年龄 */
	private TextView ageTv;
	/** 地区 */
	private TextView locationTv;
	/** 上级医生 */
	private TextView doctorTv;
	/** 备注 */
	private TextView msgTv;

	private Dialog dialog;

	private PatientRequestDataManager dataManager;

	private DocPatientVo bean;

	private DialogImport dialogImport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add_details);
		Intent it = getIntent();
		if (it == null) {
			finish();
			return;
		}
		bean = (DocPatientVo) it.getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		// The title is filled from a string resource with the patient's name.
		setActionTtitle(getString(R.string.patient_add_details_title, bean.getHzxm()));
		showBack();

		findView();
		setData();
		dataManager = new PatientRequestDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		LoingUserBean user = ((MainApplication)getApplication()).getUser_2();
	    // The numeric user ids are joined to empty strings so the manager receives them as text.
	    dataManager.setData(user.getHosId(), user.getDid()+"",user.getDocId() + "");
	}

	private void setData() {
		String sex = bean.getYhxb();
		// An empty sex value hides the icon; "女" picks the female drawable and any other value
		// picks the male one.
		if (TextUtils.isEmpty(sex)) {
			sexIv.setVisibility(View.GONE);
		} else {
			if (sex.equals("女"))
				sexIv.setImageResource(R.drawable.sex_woman);
			else
				sexIv.setImageResource(R.drawable.sex_man);
		}
		ageTv.setText(bean.getPatAge() + "岁");
		nameTv.setText(bean.getHzxm());
		locationTv.setText(bean.getRegInfo());
		// The registration time is formatted only when present; otherwise the view keeps its
		// layout text.
		if (bean.getRegTime() != null)
			doctorTv.setText(DateUtil.getTimeYMD(bean.getRegTime()));
		msgTv.setText(bean.getRegInfo());
		BitmapMgr.loadSmallBitmap(headIv, bean.getFaceUrl(), R.drawable.default_icon);
	}

	private void findView() {
		headIv = (ImageView) findViewById(R.id.patient_icon_iv);
		sexIv = (ImageView) findViewById(R.id.patient_sex_iv);
		nameTv = (TextView) findViewById(R.id.patient_name_tv);
		ageTv = (TextView) findViewById(R.id.patient_age_tv);
		locationTv = (TextView) findViewById(R.id.patient_location_tv);
		doctorTv = (TextView) findViewById(R.id.patient_add_details_up_doctor_tv);
		msgTv = (TextView) findViewById(R.id.patient_add_details_up_msg_tv);
		// Both buttons use this activity as listener, and their ids are the two cases OnItemClick
		// handles.
		findViewById(R.id.patient_add_details_confirm_btn).setOnClickListener(this);
		findViewById(R.id.patient_add_details_cancel_btn).setOnClickListener(this);
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.patient_add_details_confirm_btn:
			// The status is set on the bean before the request, so onBack can tell which choice
			// succeeded.
			bean.setStatus("1");
			dataManager.setPat(bean.getPatId() + "", "1", "", "");
			dialog.show();
			dataManager.doRequest();
			break;
		case R.id.patient_add_details_cancel_btn:
			bean.setStatus("2");
			dataManager.setPat(bean.getPatId() + "", "2", "", "");
			dialog.show();
			dataManager.doRequest();

			break;

		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The dialog shown before each request is dismissed first, whatever the result.
		dialog.dismiss();
		switch (what) {
		case 100: { // 成功
			ToastUtils.showToast(R.string.common_success);
			mainApplication.setChangePatientList(bean);
			// PatientAddActiivty.onResume reads this flag, removes the handled row and resets it
			// to 0.
			mainApplication.addPlus = 1;
			
			if ("1".equals(bean.getStatus()))
				ActivityUtile.patientDetails(bean, this);
			finish();
			break;
		}

		case 102: {
			PatientRequestData dataInfo = (PatientRequestData) obj;
			ToastUtils.showToast(dataInfo.msg);
			break;
		}

		case 110: {
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onConfirm(Object obj) {
		bean.setStatus("2");
		// Like the cancel button, this sends status "2", but it also passes obj as the third
		// argument, and the cast requires obj to be a String.
		dataManager.setPat(bean.getPatId() + "", "2", (String)obj, "");
		dialog.show();
		dataManager.doRequest();
	}

	@Override
	public void onCancel(Object obj) {
	}
}
