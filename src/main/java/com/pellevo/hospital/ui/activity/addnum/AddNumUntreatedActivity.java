/*
 * Shows one pending request record, read from the intent as a serialized HosAddres, and lets the
 * user accept or refuse it. initData reads the record and builds the date text and the weekday and
 * half-day label. findView then fills the patient views from that state, so it must run after
 * initData. Accepting sends the plus id with "Y" through the manager, and the reply arrives in
 * onBack. Refusing passes the same record to AddNumRefuseActivity, and tapping the avatar opens
 * the locally stored patient.
 */
package com.pellevo.hospital.ui.activity.addnum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.RoundImageView;

public class AddNumUntreatedActivity extends ActionBarCommonrTitle implements View.OnClickListener {
	
	private LoingUserBean user;
	private HosAddres data;
	private TextView sickNameTv,sickOldTv,reasonTv,dateTv,timeTv;
	private Button agreeBtn,disagreeBtn;
	private ImageView sexIv;
	private Dialog dialog;
	private UpdateAddPatientListDataManager manager;
	private RoundImageView sickIv;
	private String date;
	/**
	 * Weekday label followed by a half-day suffix picked from getAmpm; shown in timeTv.
	 */
	private String week;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_untreated);
		setActionTtitle(R.string.add_num_detail);
		showBack();
		initData();
		findView();
	}
	
	private void initData(){
		user=mainApplication.getUser_2();
		data=(HosAddres) this.getIntent().getExtras().getSerializable("HosAddres");
		date=DateUtil.convertString(data.getPlusTime());
		// Fallback label kept when dayForWeek throws, so the time view still shows a weekday.
		week="周一";
		try{
			week=DateUtil.dayForWeek(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// getAmpm "0" and "1" pick the two daytime suffixes; any other value gets the evening
		// suffix.
		if(data.getAmpm().equals("0"))week+="上午";
		else if(data.getAmpm().equals("1"))week+="下午";
		else week+="晚上";
		
		manager=new UpdateAddPatientListDataManager(this);
		dialog=DialogUtils.createWaitingDialog(this);
	}
	
	private void findView(){
		agreeBtn=(Button) this.findViewById(R.id.agree_btn);
		disagreeBtn=(Button) this.findViewById(R.id.disagree_btn);
		
		sickNameTv=(TextView) this.findViewById(R.id.sick_addnum_name_tv);
		sickOldTv=(TextView) this.findViewById(R.id.sick_addnum_old_tv);
		reasonTv=(TextView) this.findViewById(R.id.sick_addnum_reason_tv);
		dateTv=(TextView) this.findViewById(R.id.sicker_addnum_date_tv);
		timeTv=(TextView) this.findViewById(R.id.sicker_addnum_time_tv);
		
		sickIv=(RoundImageView) this.findViewById(R.id.sick_addnum_iv);
		sexIv=(ImageView)this.findViewById(R.id.item_sex_iv);
		
		agreeBtn.setOnClickListener(this);
		disagreeBtn.setOnClickListener(this);
		
		if(TextUtils.isEmpty(data.getPatName())){
			sickNameTv.setText("未知");
		}else{
			sickNameTv.setText(data.getPatName());
		}
		
		if(data.getPatAge()==null){
			sickOldTv.setText("未知年龄");
		}else{
			sickOldTv.setText(data.getPatAge()+"岁");
		}
		
		if(TextUtils.isEmpty(data.getRegReason())){
			reasonTv.setText("未知理由");
		}else{
			reasonTv.setText(data.getRegReason());
		}
		
		dateTv.setText(date);
		timeTv.setText(week);
		
		// The male head is the default; only a non-empty sex other than "男" switches to the female
		// head, so an empty sex hides the sex icon but keeps the male head.
		int patHead = R.drawable.default_head_pat_man;
		if(TextUtils.isEmpty(data.getPatSex())){
			sexIv.setVisibility(View.GONE);
		}else if(data.getPatSex().equals("男")){
			sexIv.setImageResource(R.drawable.sex_man);
			sexIv.setVisibility(View.VISIBLE);
		}else{
			sexIv.setImageResource(R.drawable.sex_woman);
			sexIv.setVisibility(View.VISIBLE);
			patHead = R.drawable.default_head_pat_woman;
		}
		sickIv.setOnClickListener(this);
		BitmapMgr.loadingCircleImage(this, data.getPatFaceUrl(), patHead, sickIv);
		// Only plusType "2" fills and shows the extra label with the price; otherwise the view
		// keeps its layout visibility.
		if(data.getPlusType().equals("2")){
			TextView particularlyTv = (TextView) findViewById(R.id.particularly_tv);
			particularlyTv.setText("特需门诊"+data.getPlusPrice()+"元");
			particularlyTv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Switches on the ids of the three views that findView gave this activity as click listener.
	 */
	@Override
	protected void OnItemClick(int id) {
		Intent it;
		Bundle bundled;
		switch (id) {
		case R.id.sick_addnum_iv:
			// Looks the patient up in the local PatientListDao by id as a string and passes the
			// result under the key "bean".
			DocPatientVo vo=PatientListDao.getPatient(""+data.getPatId());
			it = new Intent();
			it.setClass(this, PatientDetailsActiivty.class);
			bundled = new Bundle();
			bundled.putSerializable("bean", vo);
			it.putExtras(bundled);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
			break;
		case R.id.agree_btn:
			dialog.show();
			// The waiting dialog stays up until onBack dismisses it; the plus id must parse as an
			// int, or parseInt throws.
			manager.setRoot(Integer.parseInt(data.getPlusId()), "Y");
			manager.doRequest();
			break;
		case R.id.disagree_btn:
			Bundle bundle=new Bundle();
			// Same key that initData reads, so the refuse screen can read the record the same way.
			bundle.putSerializable("HosAddres", data);
			ActivityUtile.startActivityCommon(AddNumRefuseActivity.class, bundle);
			break;
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		super.onBack(what, arg1, arg2, obj);
		// Dismissed before the switch, so the dialog closes for every result code, including ones
		// not handled below.
		dialog.dismiss();
		switch (what) {
		case 100:
			ToastUtils.showToast("处理成功");
			// On code 100 the record is marked "Y" and published through mainApplication.allAddNum
			// before AddNumActivity starts and this screen finishes.
			data.setpStatus("Y");
			mainApplication.allAddNum=data;
			ActivityUtile.startActivityCommon(AddNumActivity.class);
			finish();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case 102:
			// For code 102, obj is cast to AddPatientListData and its msg is shown.
			ToastUtils.showToast(((AddPatientListData)obj).msg);
			break;
		}
	}

}
