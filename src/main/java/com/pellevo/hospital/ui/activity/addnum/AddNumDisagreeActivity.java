/*
 * Shows the details of a refused add-number request, read from the HosAddres in the launching
 * Intent's extras, including the refusal reason. initData builds the date and the
 * weekday-plus-period label before findView fills the views. The only action is tapping the
 * patient avatar, which opens that patient's detail screen.
 */
package com.pellevo.hospital.ui.activity.addnum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

/**
 * 拒绝的加号详情
 * 
 */
public class AddNumDisagreeActivity extends ActionBarCommonrTitle implements View.OnClickListener {

	private TextView sickNameTv, sickOldTv, reasonTv, dateTv, timeTv, disagreeReasonTv;
	private RoundImageView sickIv;
	private ImageView sexIv;
	private HosAddres data;
	/**
	 * date is the formatted plus time, and week is its weekday label followed by a period of the
	 * day.
	 */
	private String date, week;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_disagree);
		setActionTtitle(R.string.add_num_detail);
		showBack();
		initData();
		findView();
	}

	private void initData() {
		data = (HosAddres) getIntent().getExtras().getSerializable("HosAddres");
		date = DateUtil.convertString(data.getPlusTime());
		// "周一" stays as the weekday when DateUtil.dayForWeek throws on the formatted date, so the
		// label always has a weekday part.
		week = "周一";
		try {
			week = DateUtil.dayForWeek(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// ampm "0" appends morning and "1" appends afternoon; every other value appends evening.
		if (data.getAmpm().equals("0")) {
			week += "上午";
		} else if (data.getAmpm().equals("1")) {
			week += "下午";
		} else {
			week += "晚上";
		}
	}

	private void findView() {
		sickNameTv = (TextView) findViewById(R.id.sick_addnum_name_tv);
		sickOldTv = (TextView) findViewById(R.id.sick_addnum_old_tv);
		reasonTv = (TextView) findViewById(R.id.sick_addnum_reason_tv);
		dateTv = (TextView) findViewById(R.id.sicker_addnum_date_tv);
		timeTv = (TextView) findViewById(R.id.sicker_addnum_time_tv);
		disagreeReasonTv = (TextView) findViewById(R.id.sicker_addnum_disagree_reason_tv);// 拒绝理由
		sickIv = (RoundImageView) findViewById(R.id.sick_addnum_iv);
		sexIv = (ImageView) findViewById(R.id.item_sex_iv);

		// Empty name, null age and empty visit reason each fall back to a placeholder text.
		if (TextUtils.isEmpty(data.getPatName())) {
			sickNameTv.setText("未知");
		} else {
			sickNameTv.setText(data.getPatName());
		}

		if (data.getPatAge() == null) {
			sickOldTv.setText("未知年龄");
		} else {
			sickOldTv.setText(data.getPatAge() + "岁");
		}
		if (TextUtils.isEmpty(data.getRegReason())) {
			reasonTv.setText("未知理由");
		} else {
			reasonTv.setText(data.getRegReason());
		}

		dateTv.setText(date);
		timeTv.setText(week);
		// Unlike the fields above, the refusal reason has no placeholder and is shown as stored.
		// AddNumRefuseActivity sets it to the chosen or typed reason on success.
		disagreeReasonTv.setText(data.getReason());
		// Any non-empty sex other than "男" picks the female icon and female default head. An empty
		// sex hides the icon and keeps the male default.
		int patHead = R.drawable.default_head_pat_man;
		if (TextUtils.isEmpty(data.getPatSex())) {
			sexIv.setVisibility(View.GONE);
		} else if (data.getPatSex().equals("男")) {
			sexIv.setImageResource(R.drawable.sex_man);
			sexIv.setVisibility(View.VISIBLE);
		} else {
			sexIv.setImageResource(R.drawable.sex_woman);
			sexIv.setVisibility(View.VISIBLE);
			patHead = R.drawable.default_head_pat_woman;
		}
		sickIv.setOnClickListener(this);
		BitmapMgr.loadingCircleImage(this, data.getPatFaceUrl(), patHead, sickIv);

		// Only plus type "2" (special-needs clinic) reveals the price label.
		if (data.getPlusType().equals("2")) {
			TextView particularlyTv = (TextView) findViewById(R.id.particularly_tv);
			particularlyTv.setText("特需门诊" + data.getPlusPrice() + "元");
			particularlyTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.sick_addnum_iv:// 就诊人图标
			// The id is turned into a String key to fetch the local patient record, which is
			// passed to the detail screen as "bean".
			DocPatientVo vo = PatientListDao.getPatient(""+data.getPatId());
			Intent it = new Intent();
			it.setClass(this, PatientDetailsActiivty.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", vo);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
			break;
		}
	}
}
