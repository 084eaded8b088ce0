/*
 * Shows one patient's details to a doctor and lets the doctor star, delete or edit that patient.
 * onCreate reads the patient bean from the launching intent, fills the views through setData and
 * setEditInfo, then calls initNeed from PatientDetailsFatherActivity, which shares bean and user
 * with this class. Each registered click id is matched in the parent's OnItemClick or, failing
 * that, in OnItemClickNeedView here. Replies reach the parent's onBack, which hands the codes it
 * does not handle to onBackStar_Delete here to finish a delete or a star change.
 */
package com.pellevo.hospital.ui.activity.patient.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.PatientDeleteDataManager;
import com.pellevo.hospital.net.manage.StarDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.source.group.StarData;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.patient.operate.OrderByActivity;
import com.pellevo.hospital.ui.activity.patient.operate.PatientGroupingListActiivty;
import com.pellevo.hospital.ui.activity.patient.operate.PeopleTypeActivity;
import com.pellevo.hospital.ui.activity.patient.operate.RemarkNameActivity;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 用户信息
 */
public class PatientDetailsActiivty extends PatientDetailsFatherActivity implements DialogInterface {
	private ImageView headIv;
	private ImageView sexIv;
	private ImageView collectIv;

	private TextView nameTv;
	private TextView addressTv;
	private TextView areaTv;
	private TextView ageTv;
	private TextView groupingTv;
	private TextView phoneTv;
	private TextView peopleTypeTv;
	private TextView remarkNameTv;
	private TextView trueNameTv;
	private RatingBar complianceRb;
	private PatientDeleteDataManager patientDeleteDataManager;

	/**
	 * Value of the "str" extra; after a delete, closeActivity is called with MainActivity only
	 * when it is "1" or "2".
	 */
	private String type;
	private StarDataManager starDataManager;
	/**
	 * Set when the delete dialog is opened and never reset; onConfirm sends the delete request
	 * only while it is true.
	 */
	private boolean isDelete;
	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_patient_details_change);
		// 设置标题
		setActionTtitle(R.string.patient_details_title);
		Intent it = getIntent();
		// Without an intent or a bean the screen cannot be filled, so it finishes before any view
		// is touched.
		if (it == null) {
			this.finish();
		} else {
			bean = (DocPatientVo) it.getSerializableExtra("bean");
			if (bean == null) {
				this.finish();
			} else {
				type = it.getStringExtra("str");
				showBack();
				showRightvView(R.drawable.person_delete);
				initView();
				setData();
				setEditInfo();
				// user must be set before initNeed, which reads both user and bean to prime the
				// edit request; setData and setEditInfo above read only bean and the views, so
				// they can run first.
				user = mainApplication.getUser_2();
				initNeed();
				patientDeleteDataManager = new PatientDeleteDataManager(this);
			}
		}
	}

	private void initView() {
		headIv = (ImageView) findViewById(R.id.patient_details_icon_iv);
		sexIv = (ImageView) findViewById(R.id.patient_details_sex_iv);
		collectIv = (ImageView) findViewById(R.id.patient_details_collect_iv);

		nameTv = (TextView) findViewById(R.id.patient_details_name_tv);
		addressTv = (TextView) findViewById(R.id.patient_details_address_tv_change);
		areaTv = (TextView) findViewById(R.id.patient_details_area_tv);
		ageTv = (TextView) findViewById(R.id.patient_details_age_tv);
		groupingTv = (TextView) findViewById(R.id.patient_details_grouping_tv);
		phoneTv = (TextView) findViewById(R.id.patient_details_phone_tv_change);
		peopleTypeTv = (TextView) findViewById(R.id.patient_details_people_type_tv);
		remarkNameTv = (TextView) findViewById(R.id.patient_remark_name_tv);
		trueNameTv = (TextView) findViewById(R.id.patient_true_name_tv);
		complianceRb = (RatingBar) findViewById(R.id.compliance_rb);

		// Each id registered here is matched by a case in the parent's OnItemClick or in
		// OnItemClickNeedView below.
		findViewById(R.id.patient_details_grouping_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_phone_free_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_case_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_phone_rl_change).setOnClickListener(this);
		findViewById(R.id.patient_details_address_rl_change).setOnClickListener(this);
		findViewById(R.id.send_message_btn).setOnClickListener(this);
		findViewById(R.id.patient_details_transfer_tv).setOnClickListener(this);
		findViewById(R.id.order_by_layout).setOnClickListener(this);
		findViewById(R.id.patient_details_head).setOnClickListener(this);
		findViewById(R.id.patient_details_people_rl).setOnClickListener(this);
		findViewById(R.id.patient_remark_name_rl).setOnClickListener(this);
		collectIv.setOnClickListener(this);
		headIv.setOnClickListener(this);
	}

	@Override
	protected void setData() {
		setSex(bean.getYhxb());// 设置用户性别

		// Age is shown with a 岁 suffix, e.g. 35 becomes "35岁".
		ageTv.setText(bean.getPatAge() + "岁");// 设置用户年龄
		groupingTv.setText(bean.getGroupName());
		phoneTv.setText(bean.getSjhm());
		areaTv.setText(bean.getCityAreaName());
		// A null age group leaves the previous text in place rather than clearing it.
		if (bean.getAgeGroup() != null) {
			peopleTypeTv.setText(bean.getAgeGroup());
		}
		setStar();
	}

	/**
	 * 设置用户性别.
	 *
	 * @param sex the sex
	 */
	private void setSex(String sex) {
		// The male default head serves an empty or non-"女" sex; only "女" switches both the sex
		// icon and the default head to the female versions, and an empty sex hides the icon.
		int patHead = R.drawable.default_head_pat_man;// 默认头像
		// 判断用户性别 如果没有设置 则设置默认头像
		if (TextUtils.isEmpty(sex)) {
			sexIv.setVisibility(View.GONE);
		} else {
			if (sex.equals("女")) {
				sexIv.setVisibility(View.VISIBLE);
				sexIv.setImageResource(R.drawable.sex_woman);
				patHead = R.drawable.default_head_pat_woman;
			} else {
				sexIv.setVisibility(View.VISIBLE);
				sexIv.setImageResource(R.drawable.sex_man);
			}
		}
		// The default head chosen above is passed with the face URL, so it must be settled before
		// this call.
		BitmapMgr.loadingCircleImage(this, bean.getFaceUrl(), patHead, headIv);
	}

	/**
	 * Sets the star.
	 */
	private void setStar() {
		// The icon follows the bean's local star flag, which changes only when onBackStar_Delete
		// receives code 15.
		if (!bean.isStar()) {
			collectIv.setImageResource(R.drawable.collect_off);
		} else {
			collectIv.setImageResource(R.drawable.collect_open);
		}
	}

	@Override
	protected void setEditInfo() {
		nameTv.setText(bean.getRemarkName());
		remarkNameTv.setText(bean.getRemarkName());
		trueNameTv.setText("姓名:" + bean.getHzxm());
		// The real-name line is hidden with INVISIBLE, keeping its space, when the remark name
		// equals the real name, so the same name is not shown twice.
		if (bean.getRemarkName().equals(bean.getHzxm())) {
			trueNameTv.setVisibility(View.INVISIBLE);
		} else {
			trueNameTv.setVisibility(View.VISIBLE);
		}
		if (bean.getAgeGroup() != null) {
			peopleTypeTv.setText(bean.getAgeGroup());
		}
		setAdress(addressTv);
		setRating();
	}

	@Override
	protected void setGrouping(String groupName) {
		groupingTv.setText(groupName);
	}

	@Override
	public void onConfirm(Object obj) {
		showLoadingDialog();
		if (isDelete) {
			// The delete request carries hospital, did, doctor and patient ids as strings; in
			// onBackStar_Delete, code 1 removes the patient locally and code 2 shows an error.
			patientDeleteDataManager.setData(user.getHosId(), user.getDid() + "", user.getDocId() + "", bean.getPatId() + "");
			patientDeleteDataManager.doRequestRelieve();
		}

	}

	@Override
	public void onCancel(Object obj) {

	}

	/**
	 * Sets the rating.
	 */
	private void setRating() {
		// A null compliance leaves the bar unchanged and 0 hides it; any other value n sets both
		// the star count and the rating to n, so e.g. 3 draws three stars, all filled.
		if (bean.getCompliance() != null) {
			if (bean.getCompliance() == 0) {
				complianceRb.setVisibility(View.INVISIBLE);
			} else {
				complianceRb.setVisibility(View.VISIBLE);
				complianceRb.setNumStars(bean.getCompliance());
				complianceRb.setRating(bean.getCompliance());
			}
		}
	}

	private NormalDialog deleteDialog;

	@Override
	protected void OnItemClickNeedView(int id) {
		// Each editor screen receives the currently shown value under "history".
		Bundle bundle = new Bundle();
		switch (id) {
			case R.id.bar_btn_iv:
				isDelete = true;
				// The dialog is built once and reused; this activity is its listener, so
				// confirming lands in onConfirm.
				if (deleteDialog == null) {
					deleteDialog = DialogUtils.normalDialog(this, "删除这个患者？", this);
				}
				deleteDialog.show();
				break;
			case R.id.patient_remark_name_rl:
				bundle.putString("history", remarkNameTv.getText().toString());
				ActivityUtile.startActivityCommon(RemarkNameActivity.class, bundle);
				break;
			case R.id.order_by_layout:
				// The rating is truncated to an int, so a rating of 3.0 is sent as "3".
				int num = (int) complianceRb.getRating();
				bundle.putString("history", num + "");
				ActivityUtile.startActivityCommon(OrderByActivity.class, bundle);
				break;
			case R.id.patient_details_grouping_rl:
				bundle.putString("history", groupingTv.getText().toString());
				ActivityUtile.startActivityCommon(PatientGroupingListActiivty.class, bundle);
				break;
			case R.id.patient_details_collect_iv:
				// Created once with the doctor and patient ids; later clicks only change the flag
				// value.
				if (starDataManager == null) {
					starDataManager = new StarDataManager(this);
					starDataManager.setData(user.getDid(), user.getHosId(), user.getDocId(), bean.getPatId());
				}
				showLoadingDialog();
				// Asks for the opposite of the current flag: "0" when starred, "1" when not. The
				// bean itself is not changed here.
				if (bean.isStar()) {
					starDataManager.setData("0");
				} else {
					starDataManager.setData("1");
				}
				break;
			case R.id.patient_details_people_rl:
				bundle.putString("history", peopleTypeTv.getText().toString());
				ActivityUtile.startActivityCommon(PeopleTypeActivity.class, bundle);
				break;
			case R.id.patient_details_phone_rl_change:
				String phone = phoneTv.getText().toString();
				// An empty number shows an error toast and returns without dialing.
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showToast(R.string.patient_details_get_phone_error);
					return;
				}
				ActivityUtile.callPhone(phone);
				break;
		}
	}

	@Override
	public void onBackStar_Delete(int what, int arg1, int arg2, Object obj) {
		// Reached from the parent's onBack only for codes it does not handle itself (100, 8, 7,
		// 102 and 110).
		switch (what) {
			case 1:
				// Marks the bean with status "3", then removes the patient, its group entry, its
				// schedules and its chat messages from local storage.
				bean.setStatus("3");
				PatientListDao.deltePatient(bean.getPatId() + "");
				GroupManagerData.getInstance().deletePat(bean.getGroupId() + "");
				// The patient count drops by one and is clamped at zero, e.g. 0 would give -1 and
				// is stored as 0; the updated user is saved back to the application.
				int num = user.getPatientCount() - 1;
				if (num < 0) {
					num = 0;
				}
				user.setPatientCount(num);
				mainApplication.setUser(user);
				ScheduleDao.delteSchedule("patId", bean.getPatId() + "");
				ChatMessageDao.delMsg("patId", bean.getPatId() + "");
				ToastUtils.showToast(R.string.common_success);
				if ("1".equals(type) || "2".equals(type))
					ActivityUtile.closeActivity(this, MainActivity.class);
				finish();
				break;
			case 2:
				ToastUtils.showToast(R.string.common_error);
				break;
			case 15:
				// Flips the local star flag, persists the bean and refreshes the icon.
				bean.setChnageStar();
				PatientListDao.updataPatient(bean);
				setStar();
				ToastUtils.showToast(R.string.common_success);
				break;
			case 16:
				// Shows the server message from StarData when one is present, otherwise a reload
				// tip.
				if (obj != null) {
					StarData data = (StarData) obj;
					ToastUtils.showToast(data.msg);
				} else
					ToastUtils.showToast(R.string.common_reload_tip);
				break;
		}
	}
}
