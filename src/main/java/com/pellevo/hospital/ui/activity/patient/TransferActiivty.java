/*
 * Lets the user move one patient, passed in as the "bean" extra, to a hospital, department and
 * doctor picked from fixed lists. Three pickers each fill one TextView, and submit checks those
 * same TextViews, so the screen's text is the only place the choices are kept. When all three are
 * filled, the screen shows a toast and closes.
 */
package com.pellevo.hospital.ui.activity.patient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 病人转移
 */
public class TransferActiivty extends ActionBarCommonrTitle{
	
	/**
	 * Patient read from the launching intent; onCreate closes the screen when it is absent.
	 */
	private DocPatientVo bean;
	private TextView patient_transfer_name_tv,patient_transfer_hos_tv,patient_transfer_dep_tv,patient_transfer_doc_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer);
		setActionTtitle(R.string.patient_transfer_title);
		
		Intent it = getIntent();
		if(it == null){
			finish();
		}else{
			// The "bean" key must hold a serialized DocPatientVo; the cast fails on any other
			// type.
			bean = (DocPatientVo) it.getExtras().getSerializable("bean");
			if(bean == null){
				finish();
			}else{
				showBack();
				patient_transfer_name_tv = (TextView) findViewById(R.id.patient_transfer_name_tv);
				patient_transfer_hos_tv = (TextView) findViewById(R.id.patient_transfer_hos_tv);
				patient_transfer_dep_tv = (TextView) findViewById(R.id.patient_transfer_dep_tv);
				patient_transfer_doc_tv = (TextView) findViewById(R.id.patient_transfer_doc_tv);
				// The three rows and the submit button send their clicks to this activity, which
				// branches on their ids in OnItemClick.
				findViewById(R.id.patient_transfer_hos_rl).setOnClickListener(this);
				findViewById(R.id.patient_transfer_dep_rl).setOnClickListener(this);
				findViewById(R.id.patient_transfer_doc_rl).setOnClickListener(this);
				findViewById(R.id.patient_transfer_submit_tv).setOnClickListener(this);
				
				patient_transfer_name_tv.setText(bean.getRemarkName());
				// The hospital field starts filled with the first entry of the hospital picker, so
				// only department and doctor start empty.
				patient_transfer_hos_tv.setText("浙江大学医学院附属邵逸夫医院");
			}
		}
	}
	
	/**
	 * Branches on the id of a clicked view, using the four ids registered in onCreate.
	 */
	protected void OnItemClick(int id){
		switch (id) {
		case R.id.patient_transfer_hos_rl:
			createHosDialog();
			break;
		case R.id.patient_transfer_dep_rl:
			createDepDialog();
			break;
		case R.id.patient_transfer_doc_rl:
			createDocDialog();
			break;
		case R.id.patient_transfer_submit_tv:
			// The fields are checked in the order hospital, department, doctor, and only the first
			// empty one gets a toast; for example, an empty department stops the check before the
			// doctor field is read.
			if(TextUtils.isEmpty(patient_transfer_hos_tv.getText().toString())){
				ToastUtils.showToast(R.string.patient_transfer_choose_hos);
			}else if(TextUtils.isEmpty(patient_transfer_dep_tv.getText().toString())){
				ToastUtils.showToast(R.string.patient_transfer_choose_dep);
			}else if(TextUtils.isEmpty(patient_transfer_doc_tv.getText().toString())){
				ToastUtils.showToast(R.string.patient_transfer_choose_doc);
			}else{
				//提交成功
				ToastUtils.showToast("转诊成功");
				finish();
			}
			break;
		}
	}
	
	//跳出弹窗
	private void createHosDialog(){
		// Final so the click listener below can index into it; the position the dialog passes in
		// picks the label to copy.
		final CharSequence[] items = {"浙江大学医学院附属邵逸夫医院", "杭州市中医院", "杭州市二医院"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择医院");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	patient_transfer_hos_tv.setText(items[item]);
			    // Closes the list dialog after the pick so the user returns to the form.
			    dialog.cancel();
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	//跳出弹窗
	private void createDepDialog(){
		// Same pattern as the hospital picker, writing into the department field.
		final CharSequence[] items = {"全科医疗科门诊", "预防保健科", "内科门诊", "皮肤美容门诊", "临床心理门诊"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择科室");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	patient_transfer_dep_tv.setText(items[item]);
			    dialog.cancel();
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	//跳出弹窗
	private void createDocDialog(){
		// Same pattern again, writing into the doctor field.
		final CharSequence[] items = {"赵一", "钱二", "孙三", "吴四", "郑五", "冯六"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择专家");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	patient_transfer_doc_tv.setText(items[item]);
			    dialog.cancel();
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
