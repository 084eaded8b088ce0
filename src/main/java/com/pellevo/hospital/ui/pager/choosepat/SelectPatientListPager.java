/*
 * Shows the logged-in doctor's patients sorted under the doctor's patient groups, lets the user
 * tick patients, and passes the ticked ones on to the group-message screen. onCreateView hands the
 * doctor ids to GroupManager, and the reply arrives in onBack. On success the groups are kept.
 * Patients then come from PatientListDao when the count read in the constructor was above zero,
 * and from PatientListDataManager otherwise. Both paths end in order, which buckets the patients
 * by group and toggles select-all. checkNum, the check-all box and the adapter's selection flags
 * are kept in step by the child click listener and onClick.
 */
package com.pellevo.hospital.ui.pager.choosepat;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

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
import com.pellevo.hospital.ui.adapter.SelectPatientListAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发送患者
 * 
 * @ClassName: SelectPatientListPager
 * 
 */
public class SelectPatientListPager extends BasePager implements
		View.OnClickListener {
	/**
	 * Logged-in user from MainApplication; its hospital id, did and docId are sent with both the
	 * group request and the patient request.
	 */
	private LoingUserBean user;
	private ExpandableListView dataEl;
	private SelectPatientListAdapter adapter;
	private PatientListDataManager patientListDataManager;
	/**
	 * Handles the group lookup, whose replies reach this pager through onBack codes 11 and 12.
	 */
	private GroupManager new_manager;

	private TextView checkNumTv;
	private CheckBox allCb;
	/**
	 * Running count of ticked patients shown in checkNumTv. Select-all sets it outright and each
	 * child click moves it by one, so it only matches the ticks while both paths update it.
	 */
	private int checkNum;
	private Dialog dialog;

	/**
	 * Groups in display order. order builds one child list per entry, so adapter.childList index i
	 * holds the patients of group i.
	 */
	private List<GroupBean> group = null;// 请求的分组
	/**
	 * Set when the groups have arrived and the patients had to be fetched from the network, so
	 * setReload retries the patient request instead of the group request.
	 */
	private boolean isGetPatient = false;

	// 数据库中的患者数量
	private int patientCount;

	/**
	 * Shows the loading state and reads the stored patient count once; later changes to the local
	 * store do not change which source case 11 picks.
	 */
	public SelectPatientListPager(BaseActivity activity) {
		super(activity);
		dialog = DialogUtils.createWaitingDialog(activity);
		isLodingShow(true);
		user = ((MainApplication) activity.getApplication()).getUser_2();

		group = new ArrayList<GroupBean>();

		patientCount = PatientListDao.getCountPatient();

	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.select_patient_list_pager, null);

		dataEl = (ExpandableListView) view.findViewById(R.id.data_el);
		allCb = (CheckBox) view.findViewById(R.id.all_check_lv);
		checkNumTv = (TextView) view.findViewById(R.id.check_num_tv);
		view.findViewById(R.id.all_check_next).setOnClickListener(this);
		view.findViewById(R.id.check_all_rl).setOnClickListener(this);

		adapter = new SelectPatientListAdapter(activity);

		patientListDataManager = new PatientListDataManager(this);

		new_manager = new GroupManager(this);
		// The group lookup comes first, and patients are loaded only after its reply in onBack,
		// because order needs the group names to sort them.
		new_manager.setData_See(user.getDid() + "", user.getDocId() + "",
				user.getHosId());

		dataEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// childList is indexed like the groups given to adapter.setData in order, so the
				// click positions map straight onto one patient.
				DocPatientVo bean = adapter.childList.get(groupPosition).get(
						childPosition);
				boolean isSelect = bean.isSelect();
				bean.setSelect(!isSelect);
				adapter.notifyDataSetChanged();
				if (!isSelect) {
					checkNum = checkNum + 1;
				} else {
					checkNum = checkNum - 1;
				}
				// The select-all box ticks only when the running count equals the number of listed
				// patients. For example, 5 listed patients with 5 ticked checks the box, and
				// unticking one clears it.
				if (checkNum == getListedCount()) {
					allCb.setChecked(true);
				} else {
					allCb.setChecked(false);
				}
				checkNumTv.setText("已选" + checkNum + "人");

				// Returns false so the click is not reported as handled.
				return false;
			}
		});

		return view;
	}

	@Override
	public void setReload() {
		if (isGetPatient) {
			requestData();
		} else {
			new_manager.setData_See(user.getDid() + "",
					user.getDocId() + "", user.getHosId());
		}
	}

	/**
	 * Sends the same hospital id, did and docId as the group lookup; the reply comes back to
	 * onBack as code 100, 102 or 110.
	 */
	private void requestData() {
		patientListDataManager.setData(user.getHosId(), user.getDid() + "",
				user.getDocId() + "");
		patientListDataManager.doRequest();
	}

	private void getLocality() {
		// Reads the stored patients, and order filters them the same way as a fresh download.
		List<DocPatientVo> list = PatientListDao.getList();
		order(list);
	}

	/**
	 * 按分组整理患者并刷新列表
	 */
	private void order(List<DocPatientVo> list) {

		// Every patient is compared against every group. A patient whose group name matches no
		// group is left out, and a patient with no group name goes under a group named 未分组 if one
		// exists. For example, groups [A, 未分组] with status-1 patients in A, in no group and in B
		// give [[the A patient], [the ungrouped patient]], and the B patient is not shown.
		ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
		for (int i = 0; i < group.size(); i++) {
			ArrayList<DocPatientVo> groupList = new ArrayList<DocPatientVo>();
			String groupname = group.get(i).getGroupName();
			for (int j = 0; j < list.size(); j++) {
				String name = "未分组";
				DocPatientVo docPatientVo = list.get(j);
				if ("1".equals(docPatientVo.getStatus())) {
					// 只有状态为 "1" 的患者才列入群发
					String patientGroupName = docPatientVo.getGroupName();
					if (patientGroupName != null) {
						name = patientGroupName;
					}
					if (name.equals(groupname)) {
						groupList.add(docPatientVo);
					}
				}
			}
			childList.add(groupList);
		}

		adapter.setData(group, childList);
		dataEl.setAdapter(adapter);
		// Toggles select-all from the box's current state. The box starts unchecked, so the first
		// load selects every listed patient and shows the number of listed patients as the count.
		// A later call while the box is checked clears the selection instead.
		onClick(getView().findViewById(R.id.check_all_rl));

		isLodingShow(false);

	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is closed for every reply code, including codes the switch ignores.
		dialog.dismiss();
		switch (what) {
		case 11:
			isLodingShow(false);
			GroupData oData = (GroupData) obj;
			group = oData.data;

			// Zero means nothing is stored, so the list is requested and isGetPatient is set so
			// that a reload retries this request.
			if (patientCount > 0) {
				getLocality();
			} else {
				requestData();
				isGetPatient = true;
			}
			break;
		case 12:
			if (obj != null) {
				GroupData data = (GroupData) obj;
				ToastUtils.showToast(data.msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			// failuer runs and isGetPatient is cleared whenever the group request failed.
			if (what == 12) {
				failuer();
				isGetPatient = false;
			}
			break;
		case 100:
			PatientListData patientListData = (PatientListData) obj;
			List<DocPatientVo> oDocPatients = patientListData.docPatientVoList;
			// Hands the downloaded list to PatientListDao, then groups the same list for display.
			PatientListDao.addPatientList(oDocPatients, true);
			order(oDocPatients);
			break;
		// 消息错误
		case 102:
			PatientListData failedData = (PatientListData) obj;
			ToastUtils.showToast(failedData.msg);
			// isGetPatient is left as it is here and in case 110, so after a patient-request
			// failure setReload retries the patient request.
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

	/**
	 * Sums the sizes of all child lists, so it counts only patients shown in the list, not every
	 * stored patient.
	 */
	private int getListedCount() {
		int count = 0;
		for (int i = 0; i < adapter.childList.size(); i++) {
			count += adapter.childList.get(i).size();
		}
		return count;
	}

	/**
	 * Walks the groups in order and keeps the ticked patients, so the result follows the display
	 * order. The waiting dialog is shown and closed around the loop.
	 */
	private ArrayList<DocPatientVo> getData() {
		ArrayList<DocPatientVo> list = new ArrayList<DocPatientVo>();
		dialog.show();
		for (int i = 0; i < adapter.childList.size(); i++) {
			for (int j = 0; j < adapter.childList.get(i).size(); j++) {
				if (adapter.childList.get(i).get(j).isSelect()) {
					list.add(adapter.childList.get(i).get(j));
				}
			}
		}
		dialog.dismiss();
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_all_rl:
			boolean isAll = allCb.isChecked();
			// An unchecked box means select all: the count becomes the listed total and every
			// adapter flag is set. A checked box clears both.
			if (!isAll) {
				checkNum = getListedCount();
			} else {
				checkNum = 0;
			}
			allCb.setChecked(!isAll);
			adapter.setSelectAll(!isAll);
			checkNumTv.setText("已选" + checkNum + "人");
			break;
		case R.id.all_check_next:
			ArrayList<DocPatientVo> list = getData();
			// With nothing ticked the user gets a hint, and the message screen does not open.
			if (list.size() == 0) {
				ToastUtils.showToast("请选择需要群发的患者");
				return;
			}
			ActivityUtile.MassMessage(list, activity);
			break;
		default:
			break;
		}
	}

}
