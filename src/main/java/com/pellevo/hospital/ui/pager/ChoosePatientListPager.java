/*
 * Lets the user pick a patient from an expandable list grouped by patient group, and returns the
 * choice to the calling activity. Loading happens in two steps: the group query set up in
 * onCreateView answers with code 11, then patients come from the local table if it held any when
 * the pager was constructed, or else from the network (code 100), where they are also cached.
 * isGetPatient records which step setReload must retry. The waiting dialog is dismissed on every
 * callback.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ChoosePatientListAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

//选择患者
public class ChoosePatientListPager extends BasePager {
	
	private ExpandableListView dataEl;
	
	private ChoosePatientListAdapter adapter;
	
	/**
	 * Empty until code 11 delivers the groups, and order builds one child list per entry here.
	 */
	private List<GroupBean> group = null;
	
	private PatientListDataManager patientListDataManager;
	
	private GroupManager new_manager;
	
	private LoingUserBean user;
	
	/**
	 * Read once at construction, and decides whether patients come from the cache or the network.
	 */
	private int patientCount;
	
	/**
	 * Set once the network patient request has been started, so setReload repeats that request
	 * instead of the group query.
	 */
	private boolean isGetPatient = false;

	private Dialog dialog;
	
	public ChoosePatientListPager(BaseActivity activity) {
		super(activity);
		dialog = DialogUtils.createWaitingDialog(activity);
		isLodingShow(true);
		user = ((MainApplication) activity.getApplication()).getUser_2();
		group = new ArrayList<GroupBean>();
		patientCount = PatientListDao.getCountPatient();
	}
	
	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.choose_patient_list_pager, null);
		dataEl = (ExpandableListView) view.findViewById(R.id.data_el);
		adapter = new ChoosePatientListAdapter(activity);
		patientListDataManager = new PatientListDataManager(this);
		new_manager = new GroupManager(this);
		new_manager.setData_See(user.getDid() + "", user.getDocId() + "", user.getHosId());
		dataEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				// Child lists are indexed like the groups passed to the adapter in order.
				DocPatientVo bean = adapter.childList.get(groupPosition).get(childPosition);
				Bundle bundle = new Bundle();
				bundle.putSerializable("DocPatientVo", bean);
				intent.putExtras(bundle);
	            // The chosen patient goes back as a serializable extra under "DocPatientVo" with
	            // result code 1, and the activity then closes.
	            activity.setResult(1, intent);
	            activity.finish();
				return false;
			}
		});
		return view;
	}
	
	
	@Override
	public void setReload() {
		if (isGetPatient) {
			requestData();
		}else {
			// Repeats the group query with the same user parameters used in onCreateView.
			new_manager.setData_See(user.getDid() + "", user.getDocId() + "", user.getHosId());
		}
		
	}

	/**
	 * 首次进入界面加载数据
	 */
	private  void requestData(){
		//获得当前登录者信息
		patientListDataManager.setData(user.getHosId(),""+ user.getDid(),""+ user.getDocId());
		//将必要参数传入
		patientListDataManager.doRequest();
	} 
	
	/**
	 * 页面初始化时从数据库获取数据加载
	 */
	private void getLocality() {
		List<DocPatientVo> list = PatientListDao.getList();
		order(list);
	}
	
	private void order(List<DocPatientVo> list) {
		ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
		// Each patient is matched to groups by name, and one with no group name counts as "未分组".
		// For groups A and 未分组 with patients p1 in A, p2 with none and p3 in B, the lists are [p1]
		// and [p2], and p3 is shown nowhere.
		for (int i = 0; i < group.size(); i++) {
			ArrayList<DocPatientVo> groupList = new ArrayList<DocPatientVo>();
			String groupname = group.get(i).getGroupName();
			for (int j = 0; j < list.size(); j++) {
				String name = "未分组";
				if (list.get(j).getGroupName() != null) {
					name = list.get(j).getGroupName();
				}
				if (name.equals(groupname)) {
					groupList.add(list.get(j));
				}
			}
			childList.add(groupList);
		}
		adapter.setData(group, childList);
		// The adapter is attached only here, so the list stays empty until groups and patients
		// have both been ordered.
		dataEl.setAdapter(adapter);
		isLodingShow(false);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 11:
			isLodingShow(false);
			group = ((GroupData) obj).data;
			// With cached patients the network patient request is skipped entirely.
			if (patientCount > 0) {
				getLocality();
			}else {
				requestData();
				isGetPatient = true;
			}
			break;
		case 12:
			// A failure shows its message, enters the failed state and goes back to the group query.
			if (obj != null) {
				GroupData datafailed = (GroupData) obj;
				ToastUtils.showToast(datafailed.msg);
			}else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			if (what == 12) {
				failuer();
				isGetPatient = false;
			}
			break;
		case 100:
			List<DocPatientVo> list = ((PatientListData)obj).docPatientVoList;
			// Cached before display so a later reload can take the local path.
			PatientListDao.addPatientList(list);
			order(list);
			break;
		case 102:
			ToastUtils.showToast(((PatientListData)obj).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
	}

	
}
