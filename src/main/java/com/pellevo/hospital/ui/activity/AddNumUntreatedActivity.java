/*
 * Shows one pending add-number request and lets the doctor accept it or go on to refuse it.
 * initData reads the HosAddres extra and derives the display date and the weekday with morning or
 * afternoon. findView then puts these into the views along with name, age, reason, avatar and sex
 * icon, so initData must run first. Accepting sends the plus id with status Y and waits for
 * onBack, while refusing forwards the same record to AddNumRefuseActivity. On success the record
 * and the user's pending count are updated in shared application state before returning to
 * AddNumActivity.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.RoundImageView;

/**
 * 
 * 预约加号详情，待处理，未处理
 * 
 */

public class AddNumUntreatedActivity extends ActionBarTile implements
		View.OnClickListener {

	private Dialog dialog;
	private TextView sick_addnum_name_tv;
	private TextView sick_addnum_old_tv;
	private TextView sick_addnum_reason_tv;
	private TextView sicker_addnum_date_tv;
	private TextView sicker_addnum_time_tv;
	private RoundImageView sick_addnum_iv;
	private Button agree_btn, disagree_btn;
	private ImageView item_sex_iv;
	
	// 处理加号请求
	private UpdateAddPatientListDataManager manager;
	
	/**
	 * Pieces of the request time built in initData: new_date is year, month and day joined by
	 * hyphens, and week ends as the weekday plus 上午 or 下午.
	 */
	private String year, mon, day, new_date, week;

	private HosAddres data;// 医院加号数据
	private LoingUserBean user;//当前用户信息

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_untreated);

		initData();
		findView();
		initTitleView();
		initListener();
	}

	private void initData() {
		//获取用户信息
		user=mainApplication.getUser_2();		
		// 获取页面传值
		Bundle bundle = getIntent().getExtras();
		data = (HosAddres) bundle.getSerializable("HosAddres");
		// 分解获取的时间
		String date = data.getPlusTime();

		// plusTime is read as year, month and day digits with no separators: the first four
		// characters are the year, the next two the month, and everything from index 6 on is the
		// day.
		year = date.substring(0, 4);
		mon = date.substring(4, 6);
		day = date.substring(6);
		new_date = year + "-" + mon + "-" + day;

		// 获取加号时间：星期
		week = "周一";

		// If DateUtil.dayForWeek throws, the exception is only printed and week keeps its 周一
		// fallback.
		try {
			week = DateUtil.dayForWeek(new_date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 区分上下午
		if (data.getAmpm().equals("0")) {
			week += "上午";
		} else {
			week += "下午";
		}

		//处理加号请求
		manager = new UpdateAddPatientListDataManager(this);
		//等待对话框
		dialog = DialogUtils.createWaitingDialog(AddNumUntreatedActivity.this);
	}

	private void findView() {
		// 控件
		agree_btn = (Button) findViewById(R.id.agree_btn);
		disagree_btn = (Button) findViewById(R.id.disagree_btn);
		sick_addnum_name_tv = (TextView) findViewById(R.id.sick_addnum_name_tv);
		sick_addnum_old_tv = (TextView) findViewById(R.id.sick_addnum_old_tv);
		sick_addnum_reason_tv = (TextView) findViewById(R.id.sick_addnum_reason_tv);
		sicker_addnum_date_tv = (TextView) findViewById(R.id.sicker_addnum_date_tv);
		sicker_addnum_time_tv = (TextView) findViewById(R.id.sicker_addnum_time_tv);
		sick_addnum_iv = (RoundImageView) findViewById(R.id.sick_addnum_iv);
		item_sex_iv=(ImageView) findViewById(R.id.item_sex_iv);
		// 获取姓名
		if (TextUtils.isEmpty(data.getPatName())) {
			sick_addnum_name_tv.setText("未知");
		} else {
			sick_addnum_name_tv.setText(data.getPatName());
		}

		// 获取年龄
		if (data.getPatAge() == null) {
			sick_addnum_old_tv.setText("未知年龄");
		} else {
			sick_addnum_old_tv.setText(data.getPatAge() + "岁");
		}

		// 获取理由
		if (TextUtils.isEmpty(data.getRegReason())) {
			sick_addnum_reason_tv.setText("未知理由");
		} else {
			sick_addnum_reason_tv.setText(data.getRegReason());
		}

		// 获取时间
		sicker_addnum_date_tv.setText(new_date);
		sicker_addnum_time_tv.setText(week);

		// 获取头像
		BitmapMgr.loadSmallBitmap(sick_addnum_iv, data.getPatFaceUrl(),
				R.drawable.default_icon);
		
		//性别图标
		if (TextUtils.isEmpty(data.getPatSex())) {
			// A missing sex hides the icon; 男 shows the male icon, and any other non-empty value
			// shows the female one.
			item_sex_iv.setVisibility(View.GONE);
		} else if(data.getPatSex().equals("男")){
			item_sex_iv.setImageResource(R.drawable.sex_man);
			item_sex_iv.setVisibility(View.VISIBLE);
		} else {
			item_sex_iv.setImageResource(R.drawable.sex_woman);
			item_sex_iv.setVisibility(View.VISIBLE);
		}
	}

	protected void initListener() {
		//处理按钮
		agree_btn.setOnClickListener(this);
		disagree_btn.setOnClickListener(this);
		
	}


	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);

		setTitleText(R.string.add_num_detail);
		setBtnLeftOnclickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		switch (id) {
		//返回
		case R.id.title_btn_left:
			finish();
			break;
		//同意加号
		case R.id.agree_btn:
			dialog.show();
			// The two-argument setRoot sends acceptance with no reason; the plus id must parse as
			// a decimal integer.
			manager.setRoot(Integer.parseInt(data.getPlusId()), "Y");
			manager.doRequest();
			break;
		//拒绝加号
		case R.id.disagree_btn:
			//跳转拒绝原因界面			
			Bundle bundle = new Bundle();
			// Same key that AddNumRefuseActivity reads back in its initData; this screen stays
			// open underneath it.
			bundle.putSerializable("HosAddres", data);
			ActivityUtile.startActivityCommon(AddNumRefuseActivity.class, bundle);
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		super.onBack(what, arg1, arg2, obj);
		// Dismissed for every result code before the switch.
		dialog.dismiss();
		switch (what) {
		// Success marks the record accepted and stores it on the application object. It then
		// decrements the user's pending count and returns to AddNumActivity, closing this screen.
		case 100:
			ToastUtils.showToast("处理成功");
			data.setpStatus("Y");
			mainApplication.allAddNum=data;
			//修改待处理数量-1
			int orderCount=user.getOrderCount();
			user.setOrderCount(orderCount-1);// 将数量全局变量改为n-1
			ActivityUtile.startActivityCommon(AddNumActivity.class);
			finish();			
			break;
		case 102:
			//数据处理失败，或过期失效
			ToastUtils.showToast(((AddPatientListData) obj).msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
