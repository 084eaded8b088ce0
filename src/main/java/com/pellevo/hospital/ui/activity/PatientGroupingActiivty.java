/*
 * Lists the doctor's patient groups and adds new ones. setReload passes the user's ids to
 * GroupManager.setData_See. Confirming the add dialog passes the new name through setData. Results
 * arrive in onBack by code: 11 fills the list, 5 appends an added group, and 6 and 12 report
 * failures. After each success adapter.list is copied into mainApplication's group list. onResume
 * reloads from that shared list when the static groupIsChange flag is set, so changes made on
 * other screens appear here.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.GroupingAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.GroupingDialog;

import java.util.List;

public class PatientGroupingActiivty extends ActionBarCommonrTitle implements DialogInterface{
	private GroupingAdapter adapter;
	private LoingUserBean user;
	private GroupManager new_manager;
	private Dialog dialog;
	private GroupingDialog groupingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The waiting state is cleared only by a successful load (code 11) or replaced by
		// failuer() on a load failure.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouping);
		setActionTtitle(R.string.grouping_title);
		showBack();
		initData();
		findViewById(R.id.grouping_add_item_rl).setOnClickListener(this);
		ListView dataLv=(ListView) findViewById(R.id.data_lv);
		adapter = new GroupingAdapter(this);
		dataLv.setAdapter(adapter);
		setReload();
	}
	@Override
	protected void setReload() {
		// did and docId are turned into strings by concatenation; hosId is passed unchanged.
		new_manager.setData_See(user.getDid()+"", user.getDocId()+"", user.getHosId());
	}
	private void initData() {
		user = ((MainApplication) getApplicationContext()).getUser_2();
		new_manager=new GroupManager(this);
		dialog=DialogUtils.createWaitingDialog(this);
	}
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.grouping_add_item_rl:
			// Created once and reused for every later add.
			if(groupingDialog==null){
				groupingDialog=DialogUtils.GroupingDialog(this,R.string.grouping_add_item
						,R.string.grouping_dialog_confirm,R.string.grouping_dialog_cancel, this);
			}
			groupingDialog.show();
			break;

		default:
			break;
		}
	}
	@Override
	public void onConfirm(Object obj) {
		String name=(String) obj;
		// Names are compared with exact, case-sensitive equals against every loaded group, so "A"
		// blocks "A" but allows "a". A duplicate keeps the dialog open so the name can be edited.
		for(int i=0;i<adapter.list.size();i++){
			GroupBean bean=adapter.list.get(i);
			if(bean.getGroupName().equals(name)){
				ToastUtils.showToast(R.string.grouping_dialog_et_repetition);
				return ;
			}
		}
		// Dismissed only after the duplicate check has passed.
		groupingDialog.dismiss();
		dialog.show();
		new_manager.setData(user.getDid()+"", user.getDocId()+"", user.getHosId(),name);
		
	}
	@Override
	public void onCancel(Object obj) {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the list is read, so each change is applied once here.
		if(MainApplication.groupIsChange){
			MainApplication.groupIsChange=false;
			List<GroupBean> list=mainApplication.getGroupList();
			adapter.setData(list);
		}
		
	}
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		// Add success: the first returned group is the new one; it is added to the adapter and the
		// full list is pushed back to the application.
		case 5:
			GroupData data=(GroupData) obj;
			adapter.setBean(data.data.get(0));
			mainApplication.setGroupList(adapter.list);
			ToastUtils.showToast("添加分组成功");
			break;
		case 6:
		case 12:
			if(obj!=null){
				GroupData datafailed=(GroupData) obj;
				ToastUtils.showToast(datafailed.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			// Only a load failure (12) without a server message switches the screen to failuer();
			// add failures show a toast only.
			if(obj==null&&what==12){
				failuer();
			}
			break;
		// Load success: clears the waiting state and replaces the whole list.
		case 11:
			showWait(false);
			data=(GroupData) obj;
			adapter.setData(data.data);
			mainApplication.setGroupList(adapter.list);
			break;

		default:
			break;
		}
	}

}
