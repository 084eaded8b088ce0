/*
 * Detail screen for an accepted request, built from the HosAddres stored in the intent extras
 * under "HosAddres". initData must run before findView. initData splits plusTime into year, month
 * and day, builds a dashed date and a weekday label with a morning or afternoon suffix. findView
 * then reads those fields to fill the patient views and the intro text. The confirm button turns
 * the record into a DocPatientVo and hands it to ActivityUtile.patientAddSchedule.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

public class AddNumAgreeActivity extends ActionBarTile implements View.OnClickListener{

	private TextView sick_addnum_name_tv,sick_addnum_old_tv,sick_addnum_reason_tv;
	private RoundImageView sick_addnum_iv;
	private Button add_btn;
	private ImageView item_sex_iv;
	
	private TextView sicker_addnum_date_tv,sicker_addnum_time_tv,sicker_addnum_agree_intro_tv;

	private HosAddres data;
	/**
	 * Filled by initData and read later by findView and onClick.
	 */
	private String year,mon,day,week,new_date;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_agree);
		initData();
		findView();
		initTitleView();
		initListener();
	}
	
	/**
	 * 初始化标题栏 
	 * */
	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.add_num_success);
		
		setBtnLeftOnclickListener(this);
	}
	
	private void initData() {
		Intent in = getIntent();
		Bundle extras = in.getExtras();
		data = (HosAddres) extras.getSerializable("HosAddres");
		
		String date = data.getPlusTime();

		// plusTime is read as yyyyMMdd: characters 0 to 3, 4 to 5, and 6 onward; a value shorter
		// than six characters makes substring throw.
		year = date.substring(0, 4);
		mon = date.substring(4, 6);
		day = date.substring(6);

		new_date = year + "-" + mon + "-" + day;
		
		// Fallback label kept only if dayForWeek throws.
		week = "周一";

		try {
			week = DateUtil.dayForWeek(new_date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An ampm of "0" adds the morning suffix; any other value adds the afternoon one.
		if (data.getAmpm().equals("0")) {
			week = week + "上午";
		} else {
			week = week + "下午";
		}
	}
	
	private void findView() {
		add_btn = (Button) findViewById(R.id.add_btn);

		// 用户信息
		sick_addnum_name_tv = (TextView) findViewById(R.id.sick_addnum_name_tv);
		sick_addnum_old_tv = (TextView) findViewById(R.id.sick_addnum_old_tv);
		sick_addnum_reason_tv = (TextView) findViewById(R.id.sick_addnum_reason_tv);
		
		// 加号申请状态
		sicker_addnum_date_tv = (TextView) findViewById(R.id.sicker_addnum_date_tv);
		sicker_addnum_time_tv = (TextView) findViewById(R.id.sicker_addnum_time_tv);
		// 操作说明
		sicker_addnum_agree_intro_tv = (TextView) findViewById(R.id.sicker_addnum_agree_intro_tv);

		sick_addnum_iv = (RoundImageView) findViewById(R.id.sick_addnum_iv);// 用户头像
		item_sex_iv = (ImageView) findViewById(R.id.item_sex_iv);// 性别

		if (TextUtils.isEmpty(data.getPatName())) {
			sick_addnum_name_tv.setText("未知");
		} else {
			sick_addnum_name_tv.setText(data.getPatName());
		}
		if (data.getPatAge() == null) {
			sick_addnum_old_tv.setText("未知年龄");
		} else {
			sick_addnum_old_tv.setText(data.getPatAge() + "岁");
		}

		if (TextUtils.isEmpty(data.getRegReason())) {
			sick_addnum_reason_tv.setText("未知理由");
		} else {
			sick_addnum_reason_tv.setText(data.getRegReason());
		}
		
		sicker_addnum_date_tv.setText(new_date);
		sicker_addnum_time_tv.setText(week);
		
		// mon and day are the raw substrings, so any leading zero from plusTime shows in this
		// text.
		String info = "已同意加号，该患者将于" + mon + "月" + day + "日"
				+ week + "前来就诊，请作好准备。";
		
		sicker_addnum_agree_intro_tv.setText(info);
		
		BitmapMgr.loadSmallBitmap(sick_addnum_iv,
				data.getPatFaceUrl(), R.drawable.default_icon);
		// item_sex_iv 性别
		if (TextUtils.isEmpty(data.getPatSex())) {
			item_sex_iv.setVisibility(View.GONE);
		} else {
			// Only "男" picks the man icon; any other non-empty value shows the woman icon.
			if (data.getPatSex().equals("男")) {
				item_sex_iv.setImageResource(R.drawable.sex_man);
				item_sex_iv.setVisibility(View.VISIBLE);
			} else {
				item_sex_iv.setImageResource(R.drawable.sex_woman);
				item_sex_iv.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Must run after findView, which assigns add_btn.
	 */
	protected void initListener() {
		// 确定
		add_btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_btn:
			// The schedule entry carries the patient id, the patient name and the dashed date
			// built in initData.
			DocPatientVo bean = new DocPatientVo();
			bean.setPatId(data.getPatId());
			bean.setHzxm(data.getPatName());
			bean.setAddnumtime(new_date);
			ActivityUtile.patientAddSchedule(bean, this);
			break;
		case R.id.title_btn_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}
