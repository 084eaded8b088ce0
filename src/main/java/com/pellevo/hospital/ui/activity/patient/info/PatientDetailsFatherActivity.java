/*
 * Base screen for a patient's details that holds the shared patient bean and logged-in user, and
 * sends field edits and group moves to the server. A subclass fills bean and user, calls initNeed,
 * and overrides the empty hooks setData, setEditInfo, setGrouping, OnItemClickNeedView and
 * onBackStar_Delete. Edit screens come back through onNewIntent with a "type" extra, which either
 * replaces the bean or stages fields on the edit request and sends it. Replies arrive in onBack,
 * which refreshes the views and the local patient, chat and schedule stores.
 */
package com.pellevo.hospital.ui.activity.patient.info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.EditPatientInfoDataManager;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.patient.EditPatientInfoData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.callphone.PhoneActivity;
import com.pellevo.hospital.ui.activity.patient.operate.PrefectAddressActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 患者信息.
 */
public class PatientDetailsFatherActivity extends ActionBarCommonrTitle {

	/** 用户信息. */
	public DocPatientVo bean;

	/**
	 * Logged-in user; must be set before initNeed, which reads its did.
	 */
	public LoingUserBean user;

	/** 加载提示框. */
	private Dialog dialogLoding;

	/** 分组管理 上传网络接口. */
	private GroupManager groupManager;

	/** 用户编辑 上传网络接口. */
	private EditPatientInfoDataManager editPatientInfoDataManager;

	/** 添加用户分组ID. */
	private String addGroupId;

	/** 添加用户分组名称. */
	private String addGroupName;

	/** 用户之前的分组ID. */
	private String groupId;

	/**
	 * Inits the need.
	 */
	public void initNeed() {
		// Creates the loading dialog, so showLoadingDialog and dismissLoadingDialog work only
		// after this runs; the edit request is primed once with doctor and patient ids.
		dialogLoding = DialogUtils.createWaitingDialog(this);
		groupManager = new GroupManager(this);
		editPatientInfoDataManager = new EditPatientInfoDataManager(this);
		editPatientInfoDataManager.setMustNeedData(user.getDid() + "", bean.getPatId() + "");
	}

	/**
	 * 编辑信息完成返回后 进行
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String data = intent.getStringExtra("result");
			String type = intent.getStringExtra("type");
			// An empty type leaves the intent ignored.
			if (!TextUtils.isEmpty(type)) {
				// "information" carries a fully edited bean, so the views are refreshed directly
				// and no request is sent.
				if (type.equals("information")) {
					bean = (DocPatientVo) intent.getSerializableExtra("bean");
					setEditInfo();
					setData();
				} else {
					// These setters only stage values; every type other than "group", unknown ones
					// included, reaches doRequest below along with the loading dialog.
					if (type.equals("compliance")) {
						editPatientInfoDataManager.setComplianceData(data);
					}
					if (type.equals("address")) {
						String villageId = intent.getStringExtra("villageId");
						String build = intent.getStringExtra("build");
						String unit = intent.getStringExtra("unit");
						String room = intent.getStringExtra("room");
						editPatientInfoDataManager.setAdressData(villageId, build, unit, room);
					}
					if (type.equals("peopleType")) {
						editPatientInfoDataManager.setPeopleType(data);
					}
					if (type.equals("remarkName")) {
						editPatientInfoDataManager.setRemarkName(data);
					}
					if (type.equals("group")) {// 设置分组信息
						GroupBean groupBean = (GroupBean) intent.getSerializableExtra("groupBean");
						if (groupBean != null) {
							// The old group id is kept so onBack can move the patient between
							// local groups on success. Choosing the current group, or 0 while
							// already in 0, only shows a same-group toast; e.g. with current group
							// 5, choosing 5 toasts and choosing 7 sends a move request with "7".
							addGroupId = groupBean.getGroupId() + "";
							groupId = bean.getGroupId() + "";
							if (addGroupId == null && groupId == null) {
								ToastUtils.showToast("在同一个组");
							} else if (addGroupId.equals("0") && groupId.equals("0")) {
								ToastUtils.showToast("在同一个组");
							} else if (addGroupId != null && (addGroupId + "").equals(bean.getGroupId() + "")) {
								ToastUtils.showToast("在同一个组");
							} else {
								showLoadingDialog();
								addGroupName = groupBean.getGroupName();
								groupManager.setData_Pat(user.getDid() + "", user.getDocId() + "", user.getHosId(), addGroupId + "", bean.getPatId() + "");
							}
						}
					} else {
						editPatientInfoDataManager.doRequest();
						showLoadingDialog();
					}
				}
			}
		}
	}

	/**
	 * Sets the edits the info.
	 */
	protected void setEditInfo() {

	}

	/**
	 * Sets the data.
	 */
	protected void setData() {

	}

	/**
	 * Sets the grouping.
	 *
	 * @param groupName the new grouping
	 */
	protected void setGrouping(String groupName) {

	}

	/**
	 * Sets the adress.
	 *
	 * @param addressTv the new adress
	 */
	public void setAdress(TextView addressTv) {
		// Builds the address level by level, each level added only when the one before it is
		// present: village "A", build "3", unit "2", room "301" gives "A3栋2单元301"; an empty build
		// drops unit and room, and an empty village leaves the view unchanged.
		if (!TextUtils.isEmpty(bean.getVillageName()) && bean.getVillageName() != null) {
			String address = bean.getVillageName();
			if (!TextUtils.isEmpty(bean.getBuild()) && bean.getBuild() != null) {
				address = address + bean.getBuild() + "栋";
				if (!TextUtils.isEmpty(bean.getUnit()) && bean.getUnit() != null) {
					address = address + bean.getUnit() + "单元";
					if (!TextUtils.isEmpty(bean.getRoom()) && bean.getRoom() != null) {
						address = address + bean.getRoom();
					}
				}
			}
			addressTv.setText(address);
		}
	}

	/**
	 * Show loading dialog.
	 */
	public void showLoadingDialog() {
		dialogLoding.show();
	}

	/**
	 * Dismiss loading dialog.
	 */
	public void dismissLoadingDialog() {
		dialogLoding.dismiss();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Every reply closes the loading dialog first.
		dismissLoadingDialog();
		switch (what) {
			case 100: {
				EditPatientInfoData data = (EditPatientInfoData) obj;
				// The server's bean replaces the local one, the views refresh, and the new data is
				// written to the patient, chat and schedule stores.
				bean = data.bean;
				setEditInfo();
				setData();
				PatientListDao.updataPatient(bean);
				ChatMessageDao.changeName(bean);
				ScheduleDao.changePatName(bean);
				break;
			}
			case 8: {
				if (obj != null) {
					GroupData datafailed = (GroupData) obj;
					ToastUtils.showToast(datafailed.msg);
				} else
					ToastUtils.showToast(R.string.common_reload_tip);

				break;
			}
			case 7:// 分组成功
				// addGroupId is parsed back to a number, and the move from the saved old group to
				// the new one is mirrored locally before setGrouping updates the view.
				bean.setGroupId(NumberUtils.getStringToLong(addGroupId));
				bean.setGroupName(addGroupName);
				PatientListDao.updataPatient(bean);
				GroupManagerData.getInstance().movePat(groupId, addGroupId);
				setGrouping(addGroupName);
				ToastUtils.showToast(R.string.patient_details_grouping_move);
				break;
			case 102:
				EditPatientInfoData data = (EditPatientInfoData) obj;
				ToastUtils.showToast(data.msg);
				break;
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			default:
				// Codes not handled here go to the subclass hook, so subclass codes must avoid
				// 100, 8, 7, 102 and 110.
				onBackStar_Delete(what, arg1, arg2, obj);
				break;
		}
	}

	public void onBackStar_Delete(int what, int arg1, int arg2, Object obj) {

	}

	@Override
	protected void OnItemClick(int id) {
		Bundle bundle = new Bundle();
		switch (id) {
			case R.id.patient_details_head:
				Bundle bl = new Bundle();
				bl.putSerializable("bean", bean);
				// The head area opens the basic-info editor with the whole bean.
				ActivityUtile.startActivityCommon(EditBasicInfoChangeActivity.class, bl);
				break;
			case R.id.patient_details_icon_iv://展示大图片
				ActivityUtile.imageNormalActivity(this, bean.getFaceUrl(), bean.getYhxb());
				break;
			case R.id.patient_details_phone_free_rl://电话
				Bundle bundlep = new Bundle();
				bundlep.putSerializable("bean", bean);
				ActivityUtile.startActivityCommon(PhoneActivity.class, bundlep);
				break;
			case R.id.patient_details_case_rl://查看病例
				// The third argument differs per entry: 0 for the case view here, 2 for transfer
				// and 1 for sending a message.
				ActivityUtile.recordChat(bean, this, 0);
				break;
			case R.id.patient_details_transfer_tv://转诊
				ActivityUtile.recordChat(bean, this, 2);
				break;
			case R.id.patient_details_address_rl_change:
				// The address editor opens only when getDlsj() is null; otherwise the click does
				// nothing.
				if (bean.getDlsj() == null) {
					bundle.putString("str", "patDetail");
					ActivityUtile.startActivityCommon(PrefectAddressActivity.class, bundle);
				}
				break;
			case R.id.send_message_btn://发送消息
				ActivityUtile.recordChat(bean, this, 1);
				break;
			default:
				OnItemClickNeedView(id);
				break;
		}
	}

	protected void OnItemClickNeedView(int id) {

	}
}
