/*
 * Shows one schedule entry, passed as the intent extra "bean", together with its patient's
 * details. From here the doctor can toggle two reminder flags, message the patient or delete the
 * entry. The patient is read from the local PatientListDao, or built from the schedule's own
 * patient fields when no stored row exists. Toggle and delete requests go through
 * ScheduleDeleteDataManager while a waiting dialog is shown. onBack receives the result by request
 * code, updates the schedule, redraws the switches and publishes the change through
 * mainApplication.setScheduleChange.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.ScheduleDeleteDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

/**
 * 日程详情activity
 *
 */
public class ScheduleDetailActivity extends ActionBarTile implements View.OnClickListener,DialogInterface{
	/**
	 * 提示开关
	 */
	private ImageView remindIv;
	/**
	 * 点击变更到病人详情activitiy
	 */
	private RelativeLayout schedule_people_message;
	/**
	 * 患者头像
	 */
	private ImageView schedule_people_img,schedule_people_sex_iv;
	/**
	 * 患者名称
	 */
	private TextView schedule_people_name,schedule_people_old,schedule_people_address;
	/**
	 * 是否对患者提示
	 */
	private ImageView patientSwitch;
	/**
	 * 日程bean
	 */
	private DocSchedule docSchedule;
	/**
	 * Both flags exactly as sent in the latest toggle request: the flag toggled holds its new
	 * value and the other holds its current value unchanged.
	 */
	private String sentPushDoc, sentPushPat;
	/**
	 * 获取网络类
	 */
	private ScheduleDeleteDataManager scheduleDeleteDataManager;
	/**
	 * 等待框
	 */
	private Dialog dialog;
	/**
	 * 病人bean
	 */
	private DocPatientVo bean;
	/**
	 * 是否删除日程框
	 */
	private NormalDialog normalDialog;
	/**
	 * 初始化activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_detail);
		Intent it=getIntent();
		if(it==null){
			finish();
		}else{
			docSchedule=(DocSchedule) it.getSerializableExtra("bean");
			if(docSchedule==null){
				finish();
			}else{
				// The fallback bean fills only id, name and face URL, so the sex icon is hidden by
				// setData.
				bean=PatientListDao.getPatient(docSchedule.getPatId()+"");
				if(bean==null){
					bean=new DocPatientVo();
					bean.setPatId(docSchedule.getPatId());
					bean.setHzxm(docSchedule.getPatName());
					bean.setFaceUrl(docSchedule.getPatFaceUrl());
				}
				findView(); // 查询组件
				initTitleView();  //顶部栏
				// The manager and the waiting dialog are created before any click can occur,
				// because every click handler and onBack use them.
				scheduleDeleteDataManager=new ScheduleDeleteDataManager(this);
				dialog=DialogUtils.createWaitingDialog(this);
				setData();
			}
		}
	}
	/**
	 * 查询组件
	 */
	private void findView(){
		
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.VISIBLE);
		remindIv=(ImageView) findViewById(R.id.schedule_people_remind_switch);
		schedule_people_message=(RelativeLayout) findViewById(R.id.schedule_people_message);
		schedule_people_img=(ImageView) findViewById(R.id.schedule_people_img);
		schedule_people_sex_iv=(ImageView) findViewById(R.id.schedule_people_sex_iv);
		schedule_people_name=(TextView) findViewById(R.id.schedule_people_name);
		schedule_people_old=(TextView) findViewById(R.id.schedule_people_old);
		schedule_people_address=(TextView) findViewById(R.id.schedule_people_address);
		patientSwitch=(ImageView) findViewById(R.id.schedule_people_patient_switch);
		
		
		findViewById(R.id.send_message_button).setOnClickListener(this);
		findViewById(R.id.delete_schedule_button).setOnClickListener(this);
		remindIv.setOnClickListener(this);
		schedule_people_message.setOnClickListener(this);
		patientSwitch.setOnClickListener(this);
		
	}
	/**
	 * 设置组件信息
	 */
	private void setData(){
		((TextView) findViewById(R.id.schedule_msg_tv)).setText(docSchedule.getSchContent());
		((TextView) findViewById(R.id.schedule_people_time)).setText(DateUtil.getTimeYMDHMS(docSchedule.getScheduleTime()));
		
		String sex=bean.getYhxb();
		if(TextUtils.isEmpty(sex)){
			schedule_people_sex_iv.setVisibility(View.GONE);
		}else{
			// Any non-empty value other than "女" shows the male icon.
			if(sex.equals("女")){
				schedule_people_sex_iv.setImageResource(R.drawable.sex_woman);
			}else{
				schedule_people_sex_iv.setImageResource(R.drawable.sex_man);
			}
		}
		// The age is shown with the suffix "岁" appended.
		schedule_people_old.setText(bean.getPatAge()+"岁");
		schedule_people_name.setText(bean.getHzxm());
		schedule_people_address.setText(bean.getRegInfo());
		
		BitmapMgr.loadSmallBitmap(schedule_people_img, bean.getFaceUrl(), R.drawable.default_icon);
		changeScheduleState();
	}
	/**
	 * 设置提示开关
	 */
	private void changeScheduleState(){
		String pushPat=docSchedule.getPushPat();//对患者提醒 1已关闭，0已打开
		String pushDoc=docSchedule.getPushDoc();//日程提醒1已关闭，0已打开
		// Only "0" draws a switch as on; any other value, null included, draws it as off.
		if("0".equals(pushDoc)){
			remindIv.setImageResource(R.drawable.collect_open);
		}else{
			remindIv.setImageResource(R.drawable.collect_off);
		}
		if("0".equals(pushPat)){
			patientSwitch.setImageResource(R.drawable.collect_open);
		}else{
			patientSwitch.setImageResource(R.drawable.collect_off);
		}
	}
	/**
	 * 初始化顶部栏
	 */
	private void initTitleView(){
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.schedule_detail);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 设置按钮点击情况
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schedule_people_message: //患者详情
			ActivityUtile.patientDetails(bean, this);
			break;
		case R.id.schedule_people_remind_switch://提示开关
		{
			// Flips the doctor flag. Example: pushDoc "0" (open) sends "1", and any other pushDoc
			// sends "0"; pushPat is sent unchanged.
			String type="0";
			if("0".equals(docSchedule.getPushDoc())){
				type="1";
			}
			sentPushDoc=type;
			sentPushPat=docSchedule.getPushPat();
			scheduleDeleteDataManager.changeDoRequest(docSchedule.getScheduleId(),type, docSchedule.getPushPat());
			// The dialog is dismissed in onBack, which runs for every result code.
			dialog.show();
		}
			break;
		case R.id.schedule_people_patient_switch://对患者提示
		{
			// Same flip for the patient flag, with pushDoc sent unchanged.
			String type="0";
			if("0".equals(docSchedule.getPushPat())){
				type="1";
			}
			sentPushDoc=docSchedule.getPushDoc();
			sentPushPat=type;
			scheduleDeleteDataManager.changeDoRequest(docSchedule.getScheduleId(),docSchedule.getPushDoc(),type);
			dialog.show();
		}
			break;
		case R.id.send_message_button://给患者发消息
			ActivityUtile.recordChat(bean, this, 1);
			break;
		case R.id.delete_schedule_button: //删除日程
			// Created once and reused; this activity is its listener, so confirming reaches
			// onConfirm and cancelling does nothing.
			if(normalDialog==null){
				normalDialog = DialogUtils.normalDialog(this, "确定删除日程？", this);
			}
			normalDialog.show();
			break;
		}
		
	}
	/**
	 * 确定删除日程
	 */
	@Override
	public void onConfirm(Object obj) {
		// Deletion is requested only after the user confirms; the reply arrives in onBack with
		// code 25, 26 or 28.
		scheduleDeleteDataManager.delectDoRequest(docSchedule.getScheduleId());
		dialog.show();
		
	}

	@Override
	public void onCancel(Object obj) {
	}
	/**
	 * 日程网络操作
	 */
	@Override
	public void onBack(int requestCode, int resultCode, int navigateId, Object result) {
		// The dialog is dismissed first for every code, including codes not handled below.
		dialog.dismiss();
		switch (requestCode) {
		case 25://删除
			ToastUtils.showToast(R.string.schedule_detail_complete);
			// The entry is marked deleted before it is published, so that receivers can tell a
			// deletion from an edit.
			docSchedule.isDelete=true;
			mainApplication.setScheduleChange(docSchedule, null);
			finish();
			break;
		// On failure, the toast shows the server message, or a generic reload tip when no result
		// came back; the schedule and the switches keep their old state.
		case 26:
		case 28:
			if(result!=null){
				ToastUtils.showToast(((ScheduleDeleteData)result).msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		case 27://修改
			ScheduleDeleteData sdd=(ScheduleDeleteData)result;
			// If the reply holds no schedule, the flags that were sent are applied.
			if(sdd.docSchedule!=null){
				docSchedule.setPushDoc(sdd.docSchedule.getPushDoc());
				docSchedule.setPushPat(sdd.docSchedule.getPushPat());
			}else{
				docSchedule.setPushDoc(sentPushDoc);
				docSchedule.setPushPat(sentPushPat);
			}
			// The switches are redrawn from the updated flags, then the entry is marked changed
			// and published.
			changeScheduleState();
			docSchedule.isChange=true;
			mainApplication.setScheduleChange(docSchedule, null);
			ToastUtils.showToast(R.string.schedule_detail_change_complete);
			break;
		}
		
	}

	
}
