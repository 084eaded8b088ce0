/*
 * Lets the user pick one signed patient from an expandable list grouped by the doctor's patient
 * groups, and returns that patient to the calling activity. onCreateView asks for the group data
 * through GroupManager.setData_See. On group success (code 11), patients are taken from the local
 * table if the count read at construction is positive, or else requested from the server (code
 * 100), and the server list is also stored locally. order builds one child list per group by
 * matching group names. isGet_patient records whether a reload should repeat the patient request
 * or the group request.
 */
package com.pellevo.hospital.ui.pager.choosepat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ChoosePatientListAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择患者列表页
 */
public class ChoosePatientListPager extends BasePager {

	// 所有患者
	private ChoosePatientListAdapter adapter;

	private GroupManager new_manager;

	private ExpandableListView dataEl;

	// 获取患者列表
	private PatientListDataManager patientListDataManager;
	// 分组
	private List<GroupBean> group = null;
	private Dialog dialog;
	// 判断是否获取到患者列表
	private boolean isGet_patient = false;
	/**
	 * The count is read once at construction, and after groups arrive it decides between local
	 * data and a server request.
	 */
	private int patientCount;
	private LoingUserBean user;
	public ChoosePatientListPager(BaseActivity activity) {
		super(activity);
		// 加载
		dialog = DialogUtils.createWaitingDialog(activity);
		isLodingShow(true);
		user = ((MainApplication) activity.getApplication()).getUser_2();
		group = new ArrayList<GroupBean>();
		patientCount = PatientListDao.getCountPatient();
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(this.activity)
				.inflate(R.layout.choose_patient_list_pager, null);

		dataEl = (ExpandableListView) view.findViewById(R.id.data_el);

		adapter = new ChoosePatientListAdapter(activity);

		patientListDataManager = new PatientListDataManager(this);
		// 获取分组信息
		new_manager = new GroupManager(this);
		// user is read in the constructor, so it must be set before this point.
		new_manager.setData_See(user.getDid() + "", user.getDocId()
				+ "", user.getHosId());
		
		dataEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(
					ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				
				// childList is indexed by group and then by child, in the same order as the lists
				// built in order.
				DocPatientVo bean = adapter.childList.get(groupPosition).get(childPosition);
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("DocPatientVo", bean);
				
				intent.putExtras(bundle);
				// The chosen patient goes back under the key "DocPatientVo" with result code 1,
				// and the activity closes right away.
				activity.setResult(1, intent);
				activity.finish();
				return false;
			}
		});
		
		return view;
	}

	// 判断是否加载全部患者列表或者是加载分组列表
	@Override
	public void setReload() {
		// The flag is true only after the patient request was sent because the local table was
		// empty. Otherwise a reload asks for groups again, and that again chooses between local
		// and server patients.
		if (isGet_patient) {
			requestData();
		} else {
			new_manager.setData_See(user.getDid() + "",
					user.getDocId() + "", user.getHosId());
		}
	}

	// 请求数据
	private void requestData() {
		patientListDataManager.setData(user.getHosId(), user.getDid() + "", user
				.getDocId() + "");
		patientListDataManager.doRequest();
	}

	// 获取本地数据
	private void getLocality() {
		List<DocPatientVo> list = PatientListDao.getList();
		order(list);
	}

	// 排序
	private void order(List<DocPatientVo> list) {
		// Example: groups "A" and "未分组"; patients (status 1, group "A"), (status 1, group null),
		// (status 0, group "A"). "A" gets the first patient, "未分组" gets the second, and the third
		// is dropped. A patient whose group name matches no group appears nowhere.
		ArrayList<ArrayList<DocPatientVo>> arraylist = new ArrayList<ArrayList<DocPatientVo>>();
		for (int i = 0; i < group.size(); i++) {
			ArrayList<DocPatientVo> group_list = new ArrayList<DocPatientVo>();
			String titile = group.get(i).getGroupName();
			for (int j = 0; j < list.size(); j++) {
				// A patient with no group name is matched as "未分组", so they fall into a group with
				// that name if one exists.
				String tiltle_1 = "未分组";
				DocPatientVo bean = list.get(j);
				if ("1".equals(bean.getStatus())) {
					String group_title = bean.getGroupName();

					if (group_title != null) {
						tiltle_1 = group_title;
					}
					if (tiltle_1.equals(titile)) {
						group_list.add(bean);
					}
				}
			}
			arraylist.add(group_list);

		}
		adapter.setData(group, arraylist);
		// The adapter is attached after its data is set, on every call to order.
		dataEl.setAdapter(adapter);
		isLodingShow(false);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed on every callback, whatever the code.
		dialog.dismiss();
		switch (what) {
		case 11:
			isLodingShow(false);
			GroupData data = (GroupData) obj;
			// The group list is replaced by the server's list before any patients are sorted into
			// it.
			group = data.data;
			if (patientCount > 0) {
				getLocality();
			} else {
				requestData();
				// Setting the flag makes a later reload repeat the patient request instead of the
				// group request.
				isGet_patient = true;
			}

			break;
		case 12:
			if (obj != null) {
				GroupData groupdata = (GroupData) obj;
				ToastUtils.showToast(groupdata.msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			// The failure state and the group retry mode are set for every failed group load.
			if (what == 12) {
				failuer();
				isGet_patient = false;
			}
			break;
		case 100:
			PatientListData patientListData = (PatientListData) obj;
			List<DocPatientVo> list = patientListData.docPatientVoList;
			// The server list is stored locally before it is grouped for display.
			PatientListDao.addPatientList(list, true);
			order(list);
			break;
		case 102:
			ToastUtils.showToast(((PatientListData) obj).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
	}
}
