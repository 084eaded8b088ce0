/*
 * Shows one group, passed as the serializable extra "GroupBean", with its patients, and lets the
 * user rename or delete the group. The patients are read from mainApplication.getPatientList by
 * group id, not requested here. Both buttons open the same GroupingDialog, and isDelete records
 * which one did, so onConfirm sends either setData_Del or setData_Update. onBack handles 13
 * (rename), 9 (delete) and 10/14 (failure), writing changes back into mainApplication. onResume
 * reads the group and patients again when the shared static flags are set.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.PatientGroupingDetailsAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.GroupingDialog;

import java.util.List;

public class PatientGroupingDetailsActiivty extends ActionBarCommonrTitle
		implements DialogInterface, AdapterInterface {
	private PatientGroupingDetailsAdapter adapter ;
	private GroupBean groupBean;
	private GroupManager manager;
	private boolean isDelete;
	private Dialog dialog;
	private GroupingDialog groupingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_grouping_details);
		setActionTtitle(R.string.patient_grouping_details_title);
		findViewById(R.id.patient_grouping_delte_btn).setOnClickListener(this);
		findViewById(R.id.patient_grouping_name_btn).setOnClickListener(this);
		// nameTv must be found before initData, because setName writes into it.
		nameTv=(TextView) findViewById(R.id.patient_grouping_name_tv);
		showBack();
		initData();
		ListView dataLv = (ListView) findViewById(R.id.data_lv);
	 adapter = new PatientGroupingDetailsAdapter(
				this, this);
		dataLv.setAdapter(adapter);
		// Patients are loaded only when the group's patCount string is non-empty.
		if(!TextUtils.isEmpty(groupBean.getPatCount())){
			List<DocPatientVo> list= mainApplication.getPatientList(groupBean.getGroupId()+"");
			adapter.setData(list);
		}
		dialog=DialogUtils.createWaitingDialog(this);
		// A group id of null or 0 hides the patient_grouping_rl section.
		if(groupBean.getGroupId()==null||groupBean.getGroupId()==0){
			findViewById(R.id.patient_grouping_rl).setVisibility(View.GONE);
		}
		
	}
	
	private void initData() {
		LoingUserBean user = ((MainApplication) getApplicationContext()).getUser_2();
		user.getDid();
		manager=new GroupManager(this);
		// Requires an extras bundle holding "GroupBean"; every later step reads groupBean.
		groupBean=(GroupBean) getIntent().getExtras().getSerializable("GroupBean");
		setName();
		
	}
	private void setName(){
		nameTv.setText(groupBean.getGroupName()+" ("+groupBean.getPatCount()+")");
	}
	private TextView nameTv;
	@Override
	protected void OnItemClick(int id) {
		// The dialog is shown first and then switched to message mode (delete) or title mode
		// (rename), depending on the button.
		if(groupingDialog==null){
			groupingDialog=DialogUtils.GroupingDialog(this,R.string.patient_grouping_dialog_title
					,R.string.grouping_dialog_confirm,R.string.grouping_dialog_cancel, this);
			
		}
		groupingDialog.show();

		switch (id) {
		case R.id.patient_grouping_delte_btn:
			isDelete=true;
			groupingDialog.ShowMsg(getString(R.string.patient_grouping_dialog_delete));
			break;
		case R.id.patient_grouping_name_btn:
			isDelete=false;
			groupingDialog.ShowTitle();
			break;
		default:
			break;
		}
	}
	private String newGroupName;
	@Override
	public void onConfirm(Object obj) {
		if(isDelete){
			// The request uses the group's own did, docId and hosId, not the logged-in user's,
			// with the group id sent as a string.
			manager.setData_Del(groupBean.getDid(), groupBean.getDocId(), groupBean.getHosId(),groupBean.getGroupId()+"");
		}else{
			// Kept so the rename success case can pass the new name to mainApplication.
			newGroupName=(String) obj;
			manager.setData_Update(groupBean.getDid(), groupBean.getDocId(), groupBean.getHosId(),groupBean.getGroupId()+"",newGroupName);
		}
		groupingDialog.dismiss();
		dialog.show();
	}
	@Override
	public void onCancel(Object obj) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Unlike the list screen, this screen does not clear groupIsChange; it re-fetches the
		// group by id and redraws the label.
		if(MainApplication.groupIsChange){
			groupBean=mainApplication.getGroup(groupBean.getGroupId());
			setName();
		}
		if(MainApplication.patientListIsChange){
			List<DocPatientVo> list= mainApplication.getPatientList(groupBean.getGroupId()+"");
			adapter.setData(list);
		}
	}
	@Override
	public void OnClick(int index) {
		// Index is a position in adapter.list; the matching patient opens in the details screen.
		DocPatientVo docPatientVo=adapter.list.get(index);
		ActivityUtile.patientDetails(docPatientVo,this);
		
	}
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 13:
			GroupData data=(GroupData) obj;
			List<GroupBean> list=data.data;
			// Rename success: the label is taken from the first group returned, and the new name
			// is recorded on the application.
			nameTv.setText(list.get(0).getGroupName()+" ("+list.get(0).getPatCount()+")");
			mainApplication.setChangeGroup(groupBean.getGroupId()+"", false, 0,newGroupName);
			ToastUtils.showToast(R.string.common_success);
			break;
		case 9:
			// Delete success: the adapter's patients are handed back, the group is marked through
			// setChangeGroup with true and no name, and the screen closes.
			mainApplication.setChangePatientList(adapter.list);
			mainApplication.setChangeGroup(groupBean.getGroupId()+"", true,0,null);
			ToastUtils.showToast("删除成功");
			this.finish();
			break;
		// Failures of either request only show a toast; the dialog was already dismissed above.
		case 10:
		case 14:
			if(obj!=null){
				GroupData datafailed=(GroupData) obj;
				ToastUtils.showToast(datafailed.msg);
			}else{
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			
			
			break;

		default:
			break;
		}
		
	}

}
