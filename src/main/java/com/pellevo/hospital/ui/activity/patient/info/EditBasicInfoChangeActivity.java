/*
 * Edits a patient's remark name, remarks, sex and age, starting from the DocPatientVo passed in
 * the intent under "bean". Remark name and remarks are edited in separate activities, and
 * onNewIntent writes their returned text into the fields. Save sends all fields through
 * EditPatientInfoDataManager. onBack handles the reply, and on success updates local patient, chat
 * and schedule records before opening the details screen.
 */
package com.pellevo.hospital.ui.activity.patient.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.net.AbstractNetData;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.EditPatientInfoDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.patient.EditPatientInfoData;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.activity.patient.operate.AddRemarkActivity;
import com.pellevo.hospital.ui.activity.patient.operate.RemarkNameActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class EditBasicInfoChangeActivity extends GetImageBaseActivity {
	private LoingUserBean user;
	private DocPatientVo bean;
	private ImageView headIv;
	private Dialog dialog;
	private TextView sexTv, nameTv, locationTv, remarkTv, patient_remark_name_tv;
	private EditText ageTv;
	private LinearLayout layout_root;
	private EditPatientInfoDataManager editPatientInfoDataManager;

	/**
	 * Without an intent or bean the activity finishes before any view is set up. The waiting
	 * dialog, request manager and user are created only after that, and save and onBack rely on
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_basic_info_change);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		bean = (DocPatientVo) intent.getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		showBack();
		initView();
		setData();
		dialog = DialogUtils.createWaitingDialog(this);
		editPatientInfoDataManager = new EditPatientInfoDataManager(this);
		user = mainApplication.getUser_2();
	}

	private void initView() {
		headIv = (ImageView) findViewById(R.id.patient_icon_iv);
		sexTv = (TextView) findViewById(R.id.patient_sex_tv);
		nameTv = (TextView) findViewById(R.id.patient_name_tv);
		ageTv = (EditText) findViewById(R.id.patient_age_tv);
		locationTv = (TextView) findViewById(R.id.patient_location_tv);
		remarkTv = (TextView) findViewById(R.id.remarks_tv);
		patient_remark_name_tv = (TextView) findViewById(R.id.patient_remark_name_tv);
		layout_root = (LinearLayout) findViewById(R.id.layout_root);
		showRightvBtn(R.string.phone_save);
		initSeteleView(layout_root, true, new int[] { 300, 300 });
		findViewById(R.id.patient_remark_name_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_remarks_rl).setOnClickListener(this);
		findViewById(R.id.sex_lin).setOnClickListener(this);
		setActionTtitle(R.string.edit_basic_Info_title);
	}

	/**
	 * The default head image is the woman's one only when sex is "女". The remark name is shown
	 * only when it differs from the patient name, so an unchanged remark leaves the field blank.
	 */
	private void setData() {
		int patHead = R.drawable.default_head_pat_man;
		String sex = bean.getYhxb();
		if ("女".equals(sex))
			patHead = R.drawable.default_head_pat_woman;
		BitmapMgr.loadingCircleImage(this, bean.getFaceUrl(), patHead, headIv);
		sexTv.setText(bean.getYhxb());
		ageTv.setText(bean.getPatAge() + "");
		nameTv.setText(bean.getHzxm());
		locationTv.setText(bean.getCityAreaName());
		remarkTv.setText(bean.getRemarks());
		String remark = bean.getRemarkName();
		if (!bean.getHzxm().equals(remark)) {
			patient_remark_name_tv.setText(remark);
		}
	}

	/**
	 * Choosing an item only changes the shown text; the sex is sent to the server only when save
	 * is pressed.
	 */
	private void createDialog() {
		final CharSequence[] items = { "男", "女" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog2, int item) {
				sexTv.setText(items[item]);
				dialog2.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The two row clicks pass the current text as "history" to the editing activities.
	 */
	@Override
	protected void OnItemClick(int id) {
		Bundle bundle = new Bundle();
		switch (id) {
		case R.id.patient_remark_name_rl:
			bundle.putString("history", patient_remark_name_tv.getText().toString());
			ActivityUtile.startActivityCommon(RemarkNameActivity.class, bundle);
			break;
		case R.id.patient_details_remarks_rl:
			bundle.putString("history", remarkTv.getText().toString());
			ActivityUtile.startActivityCommon(AddRemarkActivity.class, bundle);
			break;
		// Save reads the values currently on screen. Age is the only field checked, and only for
		// emptiness. Long.parseLong turns it into a number, for example "35" becomes 35.
		case R.id.bar_btn_tv:
			String remark = patient_remark_name_tv.getText().toString();
			String remarks = remarkTv.getText().toString();
			String age = ageTv.getText().toString();
			String sex = sexTv.getText().toString();
			if (TextUtils.isEmpty(age)) {
				ToastUtils.showToast("请输入年龄");
				return;
			}
			editPatientInfoDataManager.setMustNeedData("" + user.getDid(), "" + bean.getPatId());
			editPatientInfoDataManager.setRemarkName(remark);
			editPatientInfoDataManager.setRemarkData(remarks);
			editPatientInfoDataManager.setYhxb(sex);
			editPatientInfoDataManager.setPatAge(Long.parseLong(age));
			editPatientInfoDataManager.doRequest();
			dialog.show();
			break;
		case R.id.sex_lin:
			createDialog();
			break;
		}
	}

	/**
	 * 100 is success: the server's bean replaces the local one everywhere the patient name is
	 * stored, then the details screen opens with type "information" and this screen finishes. 102
	 * shows the server message and 110 shows the reload tip.
	 */
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 100:
			EditPatientInfoData data = (EditPatientInfoData) obj;
			bean = data.bean;
			PatientListDao.updataPatient(bean);
			ChatMessageDao.changeName(bean);
			ScheduleDao.changePatName(bean);
			Bundle bundle = new Bundle();
			bundle.putString("type", "information");
			bundle.putSerializable("bean", bean);
			ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, bundle);
			finish();
			break;
		case 102:
			AbstractNetData failData = (AbstractNetData) obj;
			ToastUtils.showToast(failData.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

	/**
	 * Result intents carry the new text under "result". Type "remarkName" or "remark" chooses the
	 * field it goes into, and any other type is ignored.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String resultStr = intent.getStringExtra("result");
			String sring = intent.getStringExtra("type");
			if (!TextUtils.isEmpty(sring)) {
				if (sring.equals("remarkName")) {
					patient_remark_name_tv.setText(resultStr);
				}
				if (sring.equals("remark")) {
					remarkTv.setText(resultStr);
				}
			}
		}
	}

}
