/*
 * Detail screen for a declined request. It shows the same patient and date fields as
 * AddNumAgreeActivity, plus the decline reason from HosAddres.getReason(). The order in onCreate
 * matters: initData parses plusTime into a dashed date and a weekday label, and findView reads
 * them. Only the title bar's left button is handled, and it closes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

/**
 * 拒绝加号 详情
 */
public class AddNumDisagreeActivity extends ActionBarTile implements View.OnClickListener {

	private TextView sick_addnum_name_tv, sick_addnum_old_tv,
			sick_addnum_reason_tv;
	private RoundImageView sick_addnum_iv;
	private ImageView item_sex_iv;

	private TextView sicker_addnum_date_tv, sicker_addnum_time_tv,
	 sicker_addnum_disagree_reason_tv;

	private HosAddres data;
	private String year, mon, day, week, new_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_disagree);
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
		setTitleText(R.string.add_num_detail);

		setBtnLeftOnclickListener(this);
	}

	private void initData() {
		Intent in = getIntent();
		Bundle extras = in.getExtras();
		// The record must be in the extras under "HosAddres"; missing extras fail here before any
		// view is set.
		data = (HosAddres) extras.getSerializable("HosAddres");

		String date = data.getPlusTime();

		year = date.substring(0, 4);
		// plusTime is split as yyyyMMdd, so characters 4 to 5 give the month and the rest the day.
		mon = date.substring(4, 6);
		day = date.substring(6);

		new_date = year + "-" + mon + "-" + day;

		// Kept only when dayForWeek throws for the built date.
		week = "周一";
		try {
			week = DateUtil.dayForWeek(new_date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// An ampm of "0" adds the morning suffix; anything else adds the afternoon one.
		if (data.getAmpm().equals("0")) {
			week = week + "上午";
		} else {
			week = week + "下午";
		}
	}

	private void findView() {

		// 用户信息
		sick_addnum_name_tv = (TextView) findViewById(R.id.sick_addnum_name_tv);
		sick_addnum_old_tv = (TextView) findViewById(R.id.sick_addnum_old_tv);
		sick_addnum_reason_tv = (TextView) findViewById(R.id.sick_addnum_reason_tv);

		// 加号申请状态
		sicker_addnum_date_tv = (TextView) findViewById(R.id.sicker_addnum_date_tv);
		sicker_addnum_time_tv = (TextView) findViewById(R.id.sicker_addnum_time_tv);
		// 拒绝理由
		sicker_addnum_disagree_reason_tv = (TextView) findViewById(R.id.sicker_addnum_disagree_reason_tv);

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

		// The decline reason is shown as given, with no placeholder when empty, unlike the name,
		// age and registration reason above.
		sicker_addnum_disagree_reason_tv.setText(data.getReason());

		BitmapMgr.loadSmallBitmap(sick_addnum_iv,
				data.getPatFaceUrl(), R.drawable.default_icon);
		if (TextUtils.isEmpty(data.getPatSex())) {
			item_sex_iv.setVisibility(View.GONE);
		} else {
			// Only "男" selects the man icon; any other non-empty value selects the woman icon.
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
	 * No listeners are added here; the title button listener is set in initTitleView.
	 */
	protected void initListener() {
	}

	/**
	 * Adds nothing beyond the base class teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

}
