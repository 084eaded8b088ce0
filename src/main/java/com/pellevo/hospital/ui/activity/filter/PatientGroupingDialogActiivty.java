/*
 * Lists the signed-in user's patient groups, fetched through GroupManager, with a "全部" entry on
 * top, and sends the chosen group back to a filter screen. onCreate must run initData before
 * setReload, because the request needs the user and the manager that initData creates. onBack
 * fills the adapter, stores the fetched list in GroupManagerData, then posts the result code to
 * uiHandleMessage, delayed so that at least one second passes after onCreate. A tap selects a row
 * and starts FilterActivity or FilterMassActivity with the row's name and, unless it is "全部", its
 * group id.
 */
package com.pellevo.hospital.ui.activity.filter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.FilterGroupAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

@Deprecated
public class PatientGroupingDialogActiivty extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener{

	private LoingUserBean user;
	private FilterGroupAdapter adapter;
	private Dialog dialog;
	private String history;
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showWait(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouping_dialog);
		
		showShadowView();
		showShadowWaiting();

		Intent intent = getIntent();
		if(intent != null){
			mass = intent.getStringExtra("mass");
		}
		history = intent.getStringExtra("history");
	
		setActionTtitle(R.string.grouping_title);
		showBack();
		
		initData();

		ListView data_lv = (ListView) findViewById(R.id.data_lv);
		adapter = new FilterGroupAdapter(this);
		data_lv.setAdapter(adapter);
		data_lv.setOnItemClickListener(this);

		setReload();
		
		startTime=System.currentTimeMillis();
		
	}
	
	@Override
	protected void setReload() {
		// The ids are turned into text by concatenating them with an empty string. user and
		// new_manager must already be set by initData, or this line throws a NullPointerException.
		new_manager.setData_See(""+user.getDid(), ""+user.getDocId(),user.getHosId());
	}
	
	private GroupManager new_manager;
	private String mass;

	private void initData() {
		user=((MainApplication)getApplicationContext()).getUser_2();
		new_manager=new GroupManager(this);
		dialog=DialogUtils.createWaitingDialog(this);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed for every result code, success or failure alike.
		dialog.dismiss();
		switch (what) {
		case 11:
			
			GroupData data=(GroupData)obj;
			adapter.setList(data.data);
			GroupBean gbean=new GroupBean();
			gbean.setGroupName("全部");
			// The entry is added after setList so that "全部" sits above the fetched groups.
			// changeStatus runs after that, so it sees the full list.
			adapter.appentToTopList(gbean);
			
			adapter.changeStatus(history);
			
			GroupManagerData.getInstance().setGroupList(data.data);
			
			break;
		case 12:
			
			// On code 12 the server message is shown only when a result object came back.
			if(obj!=null){
				GroupData datafailed=(GroupData)obj;
				ToastUtils.showToast(datafailed.msg);
			}
			break;
		default: break;
		}
		
		long endTime=System.currentTimeMillis();
		long time=endTime-startTime;
		// For example, a reply 400 ms after startTime is posted 600 ms later, and a reply after
		// 1500 ms is posted at once.
		if(time>1000)handler.sendEmptyMessage(what);
		else handler.sendEmptyMessageDelayed(what, 1000-time);
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		adapter.changeBean(arg2);
		String data=detailData();
		Intent intent= new Intent();
		if(TextUtils.isEmpty(mass)){
			intent.setClass(this, FilterActivity.class);
		}else{
			intent.setClass(this, FilterMassActivity.class);
		}
		Bundle bundle = new Bundle();  
		bundle.putString("result", data);  
		bundle.putString("type", "group");  
		// "全部" carries no groupId extra. Any other name adds the id of the same selected row.
		if(!data.equals("全部"))bundle.putString("groupId", detailGroupId());
		intent.putExtras(bundle);
		startActivity(intent); 
	}
	
	/**
	 * Returns the name of the first row whose isChange flag is set, or the empty string when no
	 * row is set.
	 */
	private String detailData(){
		String data = "";
		for(int i =0;i<adapter.mList.size();i++){
			GroupBean model=adapter.mList.get(i);
			if(model.isChange()){
				data=data+model.getGroupName();
				break;
			}
		}
		return data;
	}
	
	/**
	 * Uses the same scan as detailData, so the id always belongs to the row whose name is sent in
	 * "result".
	 */
	private String detailGroupId(){
		String data = "";
		for(int i =0;i<adapter.mList.size();i++){
			GroupBean model=adapter.mList.get(i);
			if(model.isChange()){
				data=""+model.getGroupId();
				break;
			}
		}
		return data;
	}

	@Override
	protected void uiHandleMessage(Message msg) {
		// Only code 11 clears the wait state; every other code, 12 included, calls failuer.
		switch (msg.what) {
		case 11:
			showWait(false);
			break;
		default:failuer();break;
		}
	}

}
