/*
 * Lets the doctor add, rename, delete and reorder patient groups, showing the locally cached group
 * list at start and updating it as server results arrive. The dialog manager singleton records
 * which action is pending (type 0 add, 1 rename, 2 delete) and for which bean. Its confirm and
 * cancel callbacks come back here, and setGrouping turns them into a GroupManager request and
 * shows a waiting dialog. Each request's answer returns through onBack, which dismisses that
 * dialog first and then updates the cache and the adapter.
 */
package com.pellevo.hospital.ui.activity.patient.group;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.GroupingManagerAdapter;
import com.pellevo.hospital.ui.dialog.manager.GroupingDialogManager;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.MoveListView;

import java.util.ArrayList;
import java.util.List;

public class PatientGroupingManagerActivity extends ActionBarCommonrTitle
		implements DialogInterface, AdapterView.OnItemClickListener {

	private GroupingManagerAdapter adapter;
	private LoingUserBean user;
	private GroupManager groupManager;
	private Dialog dialogLoding;

	private GroupBean mGroupBean;

	/**
	 * Shows the cached groups at once. The dialog manager is initialised with this activity as its
	 * callback target, so later dialog buttons reach onConfirm and onCancel.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_grouping_manager);
		setActionTtitle(R.string.grouping_nameger_title);
		showBack();
		MoveListView listLv = (MoveListView) findViewById(R.id.list_lv);
		adapter = new GroupingManagerAdapter(this, this);
		listLv.setAdapter(adapter);
		listLv.setOnItemListener(adapter.getItemListener());
		List<GroupBean> list = GroupManagerData.getInstance().getGroupList();
		adapter.setList(list);
		findViewById(R.id.manager_add_grouping_tv).setOnClickListener(this);
		user = mainApplication.getUser_2();
		groupManager = new GroupManager(this);
		dialogLoding = DialogUtils.createWaitingDialog(this);
		GroupingDialogManager.getInstance().dialogInit(this, PatientGroupingManagerActivity.this);
		/* 显示更新分组Dialog */
		listLv.setOnItemClickListener(this);
	}

	/**
	 * Asks the server for the current group list for the logged-in doctor; the answer arrives
	 * asynchronously in onBack.
	 */
	@Override
	protected void setReload() {
		groupManager.setData_See("" + user.getDid(), "" + user.getDocId(), user.getHosId());
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.manager_add_grouping_tv:
			GroupingDialogManager.getInstance().addGrouping();
			break;
		default:
			break;
		}
	}

	/**
	 * Records a delete on the shared dialog manager, whose type and bean setGrouping reads later.
	 */
	public void deleteGrouping(GroupBean groupBean) {
		GroupingDialogManager.getInstance().deleteGrouping(groupBean);
	}

	/**
	 * Records a rename on the shared dialog manager, for the same later use.
	 */
	public void udataNameGrouping(GroupBean groupBean) {
		GroupingDialogManager.getInstance().udataNameGrouping(groupBean);
	}

	@Override
	protected void back() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Sends the request for the pending dialog action. For add or rename it first rejects a name
	 * that any listed group already has. For example, with groups "A" and "B", renaming B to "A"
	 * shows a toast and returns early, so neither the dialog closes nor the waiting dialog opens.
	 * A rename to the group's own current name is rejected the same way.
	 */
	private void setGrouping(String name) {
		int type = GroupingDialogManager.getInstance().getType();
		GroupBean groupBean = GroupingDialogManager.getInstance().getBean();
		switch (type) {
		case 0:
		case 1:
			for (int i = 0; i < adapter.mList.size(); i++) {
				GroupBean bean = adapter.mList.get(i);
				if (bean.getGroupName().equals(name)) {
					ToastUtils.showToast(R.string.grouping_dialog_et_repetition);
					return;
				}
			}
			// 添加分组
			if (type == 0)
				groupManager.setData("" + user.getDid(), "" + user.getDocId(), user.getHosId(), name);
			else
				groupManager.setData_Update(groupBean.getDid(), groupBean.getDocId(), groupBean.getHosId(),
						"" + groupBean.getGroupId(), name);
			// For delete, the name check is skipped because name is null here, as passed from
			// onCancel.
			break;
		case 2:
			// 删除分组
			groupManager.setData_Del(groupBean.getDid(), groupBean.getDocId(), groupBean.getHosId(),
					"" + groupBean.getGroupId());
			break;

		default:
			break;
		}
		GroupingDialogManager.getInstance().dismiss();
		dialogLoding.show();
	}

	/**
	 * The ids are joined by "-". For example, "3-1-2" becomes the list ["3","1","2"], and the raw
	 * string is sent alongside it.
	 */
	public void sort(String ids) {
		String[] idstr = ids.split("-");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < idstr.length; i++) {
			list.add(idstr[i]);
		}
		groupManager.setGroupSort(list, ids, user.getDid(), user.getDocId(), user.getHosId());
		dialogLoding.show();
	}

	/**
	 * For a delete dialog, confirm only closes the dialog. Otherwise the entered text is the new
	 * group name, and an empty one is refused with a toast.
	 */
	@Override
	public void onConfirm(Object obj) {
		if (GroupingDialogManager.getInstance().getType() == 2) {
			GroupingDialogManager.getInstance().dismiss();
		} else {
			String str = (String) obj;
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showToast(R.string.grouping_dlg_name_empty);
			} else {
				setGrouping(str);
			}
		}
	}

	/**
	 * Cancel on a delete dialog is what triggers the deletion request; cancel on other dialog
	 * types does nothing here.
	 */
	@Override
	public void onCancel(Object obj) {
		if (GroupingDialogManager.getInstance().getType() == 2) {
			setGrouping(null);
		}
	}

	/**
	 * The waiting dialog is dismissed before any branch, so every reply, success or error, closes
	 * it.
	 */
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialogLoding.dismiss();
		switch (what) {
		// The new group is the first element of the returned data; it is added to both the cache
		// and the adapter.
		case 5: {
			GroupData dataListNew = (GroupData) obj;
			GroupBean bean = dataListNew.data.get(0);
			GroupManagerData.getInstance().addGroup(bean);
			ToastUtils.showToast(R.string.grouping_add_item_complete);
			adapter.appentToList(bean);
		}
			break;
		case 16: {
			// 恢复本地分组列表后继续提示错误
			List<GroupBean> list = GroupManagerData.getInstance().getGroupList();
			adapter.setList(list);
		}
		case 6:
		case 10:
		case 14:
			ToastUtils.showToast(R.string.common_error);
			break;
		case 9: {
			// clientStr identifies the deleted group. Patients are updated through it, and the
			// adapter is then refilled from the cache.
			GroupData deleteData = (GroupData) obj;
			PatientListDao.updateGroup(deleteData.clientStr);
			GroupManagerData.getInstance().deleteGroup(deleteData.clientStr);
			adapter.deleteGroup(deleteData.clientStr);
			adapter.setList(GroupManagerData.getInstance().getGroupList());
		}
			break;
		// Server data replaces both the shown list and the cache.
		case 11: {
			showWait(false);
			GroupData data = (GroupData) obj;
			adapter.setList(data.data);
			GroupManagerData.getInstance().setGroupList(data.data);

		}
			break;
		// A reply with no object gets the generic reload tip and also calls failuer(); a reply
		// carrying data shows its message instead.
		case 12:
			if (obj != null) {
				GroupData datafailed = (GroupData) obj;
				ToastUtils.showToast(datafailed.msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			if (obj == null && what == 12) {
				failuer();
			}
			break;
		case 13: {
			// clientStr identifies the renamed group, and its new name is taken from the first
			// returned bean.
			GroupData updataData = (GroupData) obj;
			List<GroupBean> updataList = updataData.data;
			String newGroupName = updataList.get(0).getGroupName();
			GroupManagerData.getInstance().changGroupName(updataData.clientStr, newGroupName);
			adapter.changeList(updataList.get(0));
		}
			break;
		case 15: {
			// The returned clientStr holds the sort order, which is written to both the cache and
			// the adapter.
			GroupData sortData = (GroupData) obj;
			GroupManagerData.getInstance().setSortGroupList(sortData.clientStr);
			adapter.setIds(sortData.clientStr);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Tapping a row opens the rename dialog, except for the group named "未分组", which gets a toast
	 * instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupBean bean = adapter.mList.get(position);
		if ("未分组".equals(bean.getGroupName())) {
			ToastUtils.showToast(R.string.grouping_dlg_not_updata);
		} else {
			udataNameGrouping(bean);
		}
	}

}
