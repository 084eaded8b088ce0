/*
 * Shows one patient record passed in the launching Intent and lets the doctor star, delete,
 * regroup or call the patient, or open other screens through ActivityUtile.recordChat. Clicks
 * handled in OnItemClick either start a network request or open a dialog. Dialog answers come back
 * through onConfirm and onCancel, and every network result comes back through onBack, keyed by a
 * numeric code. The isDelete flag tells those shared dialog callbacks which dialog is answering,
 * and the add-group fields carry a pending move from onCancel to its success result. Successful
 * changes are written into the bean and pushed to MainApplication.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientDeleteDataManager;
import com.pellevo.hospital.net.manage.StarDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.group.StarData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.MoveGroupingDialog;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

import java.util.Date;
import java.util.List;

public class PatientDetailsActiivty extends ActionBarCommonrTitle implements DialogInterface{
	
	private ImageView headIv,sexIv,collectIv;
	private TextView nameTv,addressTv,ageTv,groupingTv,timeTv,phoneTv;
	private LoingUserBean user;
	private DocPatientVo bean;
	private StarDataManager starDataManager;
	private Dialog dialogLoding;
	private MoveGroupingDialog groupDialog;
	private GroupManager groupManager;
	private PatientDeleteDataManager patientDeleteDataManager;
	private NormalDialog deleteDialog;
	/**
	 * True while the delete dialog is in play; SeeGroup resets it to false, so onConfirm and
	 * onCancel know whether they answer the delete prompt or the grouping dialog.
	 */
	private boolean isDelete;
	/**
	 * Target group id and name chosen in onCancel, kept until the move succeeds so the bean and
	 * the grouping row can be updated; groupId keeps the patient's group id from the time of the
	 * request.
	 */
	private String addGroupId;
	private String addGroupName;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_details);
		setActionTtitle(R.string.patient_details_title);
		Intent intent = getIntent();
		// Without a patient bean nothing can be shown, so a missing Intent or extra closes the
		// screen before any view lookup.
		if (intent == null) {
			finish();
			return;
		}else{
			bean = (DocPatientVo)intent.getSerializableExtra("bean");
			if (bean == null) {
				finish();
				return;
			}
		}
		
		
		showBack();
		showRightvView(R.drawable.person_delete);
		headIv = (ImageView) findViewById(R.id.patient_details_icon_iv);
		sexIv = (ImageView) findViewById(R.id.patient_details_sex_iv);
		collectIv = (ImageView) findViewById(R.id.patient_details_collect_iv);
		nameTv = (TextView) findViewById(R.id.patient_details_name_tv);
		addressTv = (TextView) findViewById(R.id.patient_details_address_tv);
		ageTv = (TextView) findViewById(R.id.patient_details_age_tv);
		groupingTv = (TextView) findViewById(R.id.patient_details_grouping_tv);
		timeTv = (TextView) findViewById(R.id.patient_details_time_tv);
		phoneTv = (TextView) findViewById(R.id.patient_details_phone_tv);
		
		// These rows and the star icon all use this activity as listener; their ids are the cases
		// handled in OnItemClick.
		findViewById(R.id.patient_details_grouping_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_time_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_case_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_phone_rl).setOnClickListener(this);
		findViewById(R.id.patient_details_send_tv).setOnClickListener(this);
		collectIv.setOnClickListener(this);
		// setData needs the views found above and reads only the bean, so it can run before user
		// and the managers are set up.
		setData();
		patientDeleteDataManager = new PatientDeleteDataManager(this);
		dialogLoding = DialogUtils.createWaitingDialog(this);
		user = mainApplication.getUser_2();
		groupManager = new GroupManager(this);
	}
	
	private void setData(){
		String sex = bean.getYhxb();
		// An empty sex value hides the icon; the one matching value selects the woman drawable,
		// and any other non-empty value shows the man drawable.
		if (TextUtils.isEmpty(sex)) {
			sexIv.setVisibility(View.GONE);
		}else{
			if (sex.equals("女")) {
				sexIv.setImageResource(R.drawable.sex_woman);
			}else{
				sexIv.setImageResource(R.drawable.sex_man);
			}
		}
		
		ageTv.setText(""+bean.getPatAge());
		nameTv.setText(bean.getHzxm());
		addressTv.setText(bean.getRegInfo());
		BitmapMgr.loadSmallBitmap(headIv, bean.getFaceUrl(), R.drawable.default_icon);
		groupingTv.setText(bean.getGroupName());
		DocSchedule docSchedula = bean.getDocSchedula();
		// The schedule and its time are both optional; the time row keeps its layout text unless a
		// date is present.
		Date date = null;
		if(docSchedula != null)
			date = docSchedula.getScheduleTime();
		if (date != null) {
			timeTv.setText(DateUtil.getTimeYMDHMS(date));
		}
		phoneTv.setText(bean.getSjhm());
		setStar();
	}
	
	private void setStar(){
		// The icon follows only the bean's star flag, which changes solely after a successful star
		// request (code 15).
		if (!bean.isStar()) {
			collectIv.setImageResource(R.drawable.collect_off);
		}else{
			collectIv.setImageResource(R.drawable.collect_open);
		}
	}
	
	private void SeeGroup(){
		isDelete = false;
		// A null cached list means groups were never loaded, so a request is sent and its result
		// arrives as code 11. Otherwise the dialog is created once, with this activity as
		// listener, and refilled from the cache each time.
		if (mainApplication.getGroupList() == null) {
			dialogLoding.show();
			groupManager.setData_See(""+user.getDid(), ""+user.getDocId(), user.getHosId());
		}else{
			if (groupDialog == null) {
				groupDialog = DialogUtils.GroupingDialog(this, this, null);
			}
			groupDialog.show();
			groupDialog.showInit();
			groupDialog.setData(mainApplication.getGroupList());
		}
	}
	
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_iv:
			// The delete dialog is built once and reused; setting the flag first routes its
			// confirm to the delete request in onConfirm.
			isDelete = true;
			if (deleteDialog == null) {
				deleteDialog = DialogUtils.normalDialog(this, "删除这个患者？", this);
			}
			deleteDialog.show();
			break;
		case R.id.patient_details_grouping_rl:
			SeeGroup();
			break;
		case R.id.patient_details_time_rl:
			ActivityUtile.recordChat(bean, this,2);
			break;
		case R.id.patient_details_case_rl:
			ActivityUtile.recordChat(bean, this,0);
			break;
		case R.id.patient_details_phone_rl:
			// The number is read from the displayed text that setData filled from the bean; an
			// empty value shows an error toast instead of dialing.
			String phone = phoneTv.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(R.string.patient_details_get_phone_error);
			}else{
				ActivityUtile.callPhone(phone);
			}
			break;
		case R.id.patient_details_collect_iv:
			// The manager is bound to the doctor and patient ids once; each tap then sends only
			// the wanted state, "0" when currently starred and "1" otherwise. The bean itself is
			// flipped only on the success result.
			if (starDataManager == null) {
				starDataManager = new StarDataManager(this);
				starDataManager.setData(user.getDid(),user.getHosId(),user.getDocId(),bean.getPatId());
			}
			dialogLoding.show();
			if (bean.isStar()) {
				starDataManager.setData("0");
			}else{
				starDataManager.setData("1");
			}
			break;
		case R.id.patient_details_send_tv:
			ActivityUtile.recordChat(bean, this,1);
			break;
		}
	}

	@Override
	public void onConfirm(Object obj) {
		// For the grouping dialog, confirm passes the dialog's object, cast to String, to
		// groupManager.setData.
		dialogLoding.show();
		if (isDelete) {
			patientDeleteDataManager.setData(user.getHosId(), ""+user.getDid(), ""+user.getDocId(), ""+bean.getPatId());
			patientDeleteDataManager.doRequestRelieve();
		}else{
			groupManager.setData(""+user.getDid(), ""+user.getDocId(), user.getHosId(), (String)obj);
		}
	}

	@Override
	public void onCancel(Object obj) {
		// In grouping mode the object is the chosen GroupBean. Ids are compared as strings; if the
		// chosen id equals the patient's current one, for example both "0" or both "12", only a
		// toast is shown and no request is sent.
		if (!isDelete) {
			GroupBean groupBean = (GroupBean) obj;
			addGroupId = ""+groupBean.getGroupId();
			groupId = ""+bean.getGroupId();
			if (addGroupId == null && groupId == null) {
				ToastUtils.showToast("在同一个组");
			} else if (addGroupId.equals("0") && groupId.equals("0")) {
				ToastUtils.showToast("在同一个组");
			} else if (addGroupId != null
					&& new StringBuilder(String.valueOf(addGroupId))
							.toString().equals(
									"" + bean.getGroupId())) {
				ToastUtils.showToast("在同一个组");
			} else {
				dialogLoding.show();
				// The name is saved so the success handling can show it in the grouping row.
				addGroupName = groupBean.getGroupName();
				groupManager.setData_Pat(""+user.getDid(), ""+user.getDocId(), user.getHosId(), new StringBuilder(String.valueOf(addGroupId)).toString(), ""+bean.getPatId());
			}
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Every result, success or failure, first closes the loading dialog that the request paths
		// opened.
		dialogLoding.dismiss();
		switch (what) {
		// 删除患者
		case 1:
			// Marks the bean with status "3" and hands it to MainApplication together with its
			// group, then lowers the doctor's patient count.
			bean.setStatus("3");
			mainApplication.setChangePatientList(bean);
			mainApplication.setChangeGroup(""+bean.getGroupId(), false, 1,bean.getGroupName());
			// The count is clamped so it never goes below zero: a stored count of 0 gives -1,
			// which becomes 0.
			int num = user.getPatientCount()-1;
			if (num < 0) {
				num =0;
			}
			user.setPatientCount(num);
			mainApplication.setUser(user);
			ToastUtils.showToast(R.string.common_success);
			finish();
			break;
		case 2:
			ToastUtils.showToast(R.string.common_error);
			break;
		case 5:
			GroupData dataListNew = (GroupData) obj;
			// Only the first entry of the returned data is appended to the cached list; the cache
			// is flagged as changed and SeeGroup reopens the dialog with the longer list.
			List<GroupBean> temp=dataListNew.data;
			List<GroupBean> list =mainApplication.getGroupList();
			list.add(temp.get(0));
			mainApplication.setGroupList(list);
			MainApplication.groupIsChange = true;
			ToastUtils.showToast(R.string.grouping_add_item_complete);
			SeeGroup();
			break;
		case 6:
		case 8:
		case 12:
			if (obj != null) {
				GroupData data61_f = (GroupData) obj;
				ToastUtils.showToast(data61_f.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		case 7:
			// Applies the pending target from onCancel: the string id becomes a long again for the
			// bean, and the old and new ids are passed on so the app cache can move the patient
			// between groups.
			bean.setGroupId(NumberUtils.getStringToLong(addGroupId));
			bean.setGroupName(addGroupName);
			mainApplication.setChangePatientList(bean);
			mainApplication.setChangeGroup(groupId, addGroupId);
			groupingTv.setText(addGroupName);
			ToastUtils.showToast(R.string.patient_details_grouping_move);
			break;
		case 11:
			GroupData dataList = (GroupData)obj;
			// A showing dialog is refilled in place; if no dialog was ever created, the grouping
			// click is replayed. The list is then cached so later SeeGroup calls skip the request.
			if (groupDialog != null && groupDialog.isShowing()) {
			    groupDialog.setData(dataList.data);
			}		
			if(groupDialog==null)
			    OnItemClick(R.id.patient_details_grouping_rl);
			mainApplication.setGroupList(dataList.data);
			break;
		case 15:
			// The bean's star flag is flipped only now that the server accepted the change, then
			// the icon is redrawn from it.
			bean.setChnageStar();
			mainApplication.setChangePatientList(bean);
			setStar();
			ToastUtils.showToast(R.string.common_success);
			break;
		case 16:
			if (obj != null) {
				StarData data_f10= (StarData)obj;
				ToastUtils.showToast(data_f10.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		}
		
	}
	
	
}
