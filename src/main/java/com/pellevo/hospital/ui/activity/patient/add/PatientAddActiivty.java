/*
 * Lists locally stored patients whose status is "0", and lets the doctor accept or reject each
 * one. A row click stores its index and patient in fields, sets the new status and sends a request
 * through the data manager. onBack then uses those fields to drop the row and update local
 * storage. Because onBack reads whatever OnClick stored last, each result is matched to the most
 * recently clicked row.
 */
package com.pellevo.hospital.ui.activity.patient.add;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientRequestDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterfaceWithType;
import com.pellevo.hospital.ui.adapter.PatientAddNewAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 新患者
 */
public class PatientAddActiivty extends ActionBarCommonrTitle implements AdapterInterfaceWithType, 
		DialogInterface {

	private PatientAddNewAdapter adapter;
	private PatientRequestDataManager dataManager;
	private Dialog dialog;
	private NormalDialog normalDialog;
	/**
	 * Patient of the row clicked last; onBack and onConfirm both read it.
	 */
	private DocPatientVo bean;
	/**
	 * Position of that row, used by changeList to remove it.
	 */
	private int index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add);
		setActionTtitle(R.string.patient_add);
		showBack();
		dataManager = new PatientRequestDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		LoingUserBean user = ((MainApplication)getApplication()).getUser_2();
		// The doctor's department and doctor ids are turned into strings before they are given to
		// the request manager.
		dataManager.setData(user.getHosId(), "" + user.getDid(), "" + user.getDocId());
		
		findViewById(R.id.add_patient_phone_lin).setOnClickListener(this);
		
		ListView dataLv = (ListView) findViewById(R.id.data_lv);
		adapter = new PatientAddNewAdapter(this, this);
		dataLv.setAdapter(adapter);
		
		List<DocPatientVo> data = getData();
		// A placeholder layout replaces the list when storage returns null or no rows.
		if(data == null || data.size() == 0){
			findViewById(R.id.new_pat_null_layout).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.new_pat_null_layout).setVisibility(View.GONE);
		}
		adapter.setData(data);
	}
	
	private List<DocPatientVo> getData(){
		// Reads only rows whose status column is "0", the patients not yet accepted or rejected.
		return PatientListDao.getList("status","0");
	}
	
	private void changeList(){
		// Removes the row saved by the last click; it assumes the list has not changed since.
		adapter.list.remove(index);
		adapter.notifyDataSetChanged();
		// Raises a shared flag so another screen knows its patient list is stale.
		MainApplication.patientListIsChange = true;//修改病人列表界面数据
	}
	
	@Override
	public void OnClick(int index,int type) {
		this.index = index;
		bean = adapter.list.get(index);
		// Type 1 accepts at once with status "1"; type 2 first asks for confirmation, and the
		// reject request is sent from onConfirm.
		if(type == 1){
			bean.setStatus("1");
			dataManager.setPat("" + bean.getPatId(), "1", "", "");
			dataManager.doRequest();
		}else if(type == 2){
			if(normalDialog == null){
				// The confirm dialog is built on first use and reused after that.
				normalDialog = DialogUtils.normalDialog(this, "确定拒绝？", this);
			}
			normalDialog.show();
		}
	}
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.add_patient_phone_lin:
			ActivityUtile.startActivityCommon(AddPatientPhoneChangeActivity.class);
			break;
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Dismissed before any branch, so the waiting dialog closes whatever the result.
		dialog.dismiss();
		switch (what) {
		case 100:
			ToastUtils.showToast(R.string.common_success);
			changeList();
			// The bean's status tells which action succeeded. On accept, the screen opens the
			// patient's details, adds group "0" and updates the stored row; on reject, it deletes
			// the stored row.
			if("1".equals(bean.getStatus())){
				ActivityUtile.patientDetails(bean, this);
				//如果有新增新组就添加一个组
				 GroupManagerData.getInstance().addGroup("0");
				 PatientListDao.updataPatient(bean);
			}else{
				PatientListDao.deltePatient("" + bean.getPatId());
			}
			break;
		case 102:
			// For code 102 the result object must be a PatientRequestData; its message is shown as
			// is.
			PatientRequestData data = (PatientRequestData)obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
	
	@Override
	public void onConfirm(Object obj) {
		// Confirmed rejection sends status "2" and shows the waiting dialog until onBack.
		bean.setStatus("2");
		dataManager.setPat("" + bean.getPatId(), "2", "", "");
		dialog.show();
		dataManager.doRequest();
	}
	@Override
	public void onCancel(Object obj) {
	}

}
