/*
 * Static access layer for the "patients2" table through DatabaseHelper. addPatientList inserts
 * server results inside a transaction on a background runnable. Reads map cursor rows to
 * DocPatientVo by the column indices in PatientListTab. Asynchronous reads post a PatientListBean
 * to a Handler under HANDLER_ADD_PAT_LIST. Writers set static change flags, which getTabChange
 * reads and clears, and getPatientChange checks isUpdate.
 */
package com.pellevo.hospital.db.creation.patient;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellevo.hospital.db.creation.DatabaseHelper;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.bean.PatientListBean;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.DocPatientVoComparator;
import com.pellevo.hospital.ui.utile.PingYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientListDao {
	/**
	 * Change flags shared by all callers. Writers set them, and getTabChange is the only place
	 * that clears them.
	 */
	private static boolean isAdd = false;
	private static boolean isUpdate = false;
	private static boolean isDelete = false;
	private static boolean isChangeGroup = false;

	public static void addPatientList(final List<DocPatientVo> list, final boolean isInsertAll) {
		addPatientList(list, isInsertAll, null);
	}

	/**
	 * An empty list returns before anything is cleared. With isInsertAll the table is emptied
	 * synchronously before the insert runs, and isAdd is only raised for incremental inserts.
	 */
	public static void addPatientList(final List<DocPatientVo> list, final boolean isInsertAll,
			final Handler handler) {
		if (list.size() == 0) {
			return;
		}

		if (isInsertAll) {
			deltePatient();
		}

		isAdd = !isInsertAll;

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ArrayList<DocPatientVo> starList = new ArrayList<DocPatientVo>();
				ArrayList<DocPatientVo> allList = new ArrayList<DocPatientVo>();
				int untreated = 0;
				
				try {
					DatabaseHelper.beginTransaction();
					// Walks backwards so list.remove(i) does not shift elements not yet visited.
					// The caller's list loses every row whose status is neither "0" nor "1".
					// Example: statuses [0,1,2] give one insert into allList, one untreated count,
					// and the status-2 row removed.
					for (int i = list.size() - 1; i >= 0; i--) {
						DocPatientVo bean = list.get(i);
						String staus = bean.getStatus();
						boolean isDesirable = false;
						if ("0".equals(staus) || "1".equals(staus)) {
							isDesirable = true;
						}

						if (isDesirable) {
							ContentValues values = setValues(bean);
							if ("0".equals(staus)) {// 未处理
								untreated++;
							}
							if ("1".equals(staus)) {
								allList.add(bean);
							}
							// Starred rows are collected whatever their status, so a starred
							// status-"0" row appears in starList but not in allList.
							if ("1".equals(bean.getStar())) {
								starList.add(bean);
							}
							DatabaseHelper.getDatabase().insert("patients2", null,
									values);
						} else {
							list.remove(i);
						}
					}
					// Reached only when every insert call returns without throwing. Any exception
					// ends the loop and is not rethrown.
					DatabaseHelper.setTransactionSuccessful();

				} catch (Exception e) {
					e.getMessage();
				} finally {
					DatabaseHelper.endTransaction();

					// Runs in finally, so the handler gets a result even after a failed insert,
					// holding whatever was collected before the failure.
					if (handler != null) {
						Collections.sort(starList, new DocPatientVoComparator());
						Collections.sort(allList, new DocPatientVoComparator());
						PatientListBean bean = new PatientListBean();
						bean.list = allList;
						bean.liststar = starList;
						bean.untreated = untreated;
						bean.starCount = starList.size();
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", bean);
						Message msg = handler.obtainMessage();
						// Receivers expect HANDLER_ADD_PAT_LIST and a PatientListBean under the key
						// "bean".
						msg.what = BasePager.HANDLER_ADD_PAT_LIST;
						msg.setData(bundle);
						handler.sendMessage(msg);
					}

				}

			}
		};

		DatabaseHelper.runable(runnable);

	}

	/**
	 * Fills the pinyin name from remarkName both on the bean and in the "pingyingName" column.
	 * Nulls become sentinels that the readers undo: compliance -1, and an empty string for
	 * villageId and each date.
	 */
	private static ContentValues setValues(DocPatientVo bean) {
		String name = PingYinUtil.getAlpha(PingYinUtil.stringArrayToString(PingYinUtil
				.getHeadByString(bean.getRemarkName())));
		bean.setPinYinName(name);
		ContentValues values = new ContentValues();
		values.put("dpid", bean.getDpid());
		values.put("did", bean.getDid());
		values.put("docId", bean.getDocId());
		values.put("hosId", bean.getHosId());
		values.put("patId", bean.getPatId());
		values.put("patAge", bean.getPatAge());
		values.put("regInfo", bean.getRegInfo());
		values.put("status", bean.getStatus());
		values.put("reason", bean.getReason());
		values.put("groupId", bean.getGroupId());
		values.put("star", bean.getStar());
		values.put("yhxm", bean.getHzxm());
		values.put("yhxb", bean.getYhxb());
		values.put("sjhm", bean.getSjhm());
		values.put("faceUrl", bean.getFaceUrl());
		values.put("groupName", bean.getGroupName());
		values.put("cityAreaId", bean.getCityAreaId());
		values.put("cityAreaName", bean.getCityAreaName());
		values.put("villageName", bean.getVillageName());
		values.put("orders", bean.getOrder());
		values.put("pingyingName", name);
		if(bean.getCompliance()==null){
			values.put("compliance", -1);
		}else{
			values.put("compliance", bean.getCompliance());
		}
		if(bean.getVillageId()==null){
			values.put("villageId", "");
		}else{
			values.put("villageId", bean.getVillageId());
		}
		values.put("build", bean.getBuild());
		values.put("unit", bean.getUnit());
		values.put("room", bean.getRoom());
		values.put("remarks", bean.getRemarks());
		if (bean.getDlsj() == null) {
			values.put("dlsj", "");
		} else {
			// Dates are stored as text formatted by DateUtil and parsed back with stringTimeToDate
			// when read.
			values.put("dlsj", DateUtil.getTimeYMDHMS(bean.getDlsj()));
		}
		if (bean.getCreateTime() == null) {
			values.put("createTime", "");
		} else {
			values.put("createTime", DateUtil.getTimeYMDHMS(bean.getCreateTime()));

		}
		values.put("ageGroup", bean.getAgeGroup());
		if (bean.getRegTime() == null) {
			values.put("regTime", "");
		} else {
			values.put("regTime", DateUtil.getTimeYMDHMS(bean.getRegTime()));
		}

		values.put("remarkName", bean.getRemarkName());

		return values;
	}

	
	/**
	 * Whole table, sorted with DocPatientVoComparator.
	 */
	public static List<DocPatientVo> getList() {

		Cursor cursor = DatabaseHelper.query("patients2", null, null, null, null,
				null, null);

		return getList(cursor, false);
	}

	/**
	 * 异步 获取全部的患者
	 * 
	 * @param handler
	 */
	public static void getPatientAll(final Handler handler) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Cursor cursor = DatabaseHelper.query("patients2", null, null, null,
						null, null, null);
				List<DocPatientVo> list = new ArrayList<DocPatientVo>();
				ArrayList<DocPatientVo> starList = new ArrayList<DocPatientVo>();
				int untreated = 0;
				if (cursor != null) {
					while (cursor.moveToNext()) {
						DocPatientVo bean = setPatientData(cursor);
						String staus = bean.getStatus();
						if ("0".equals(staus)) {// 未处理
							untreated++;
						}
						if ("1".equals(staus)) {
							list.add(bean);
						}
						String star = bean.getStar();
						if ("1".equals(star)) {
							starList.add(bean);
						}
					}
					cursor.close();
				}

				if (handler != null) {
					Collections.sort(starList, new DocPatientVoComparator());
					Collections.sort(list, new DocPatientVoComparator());
					PatientListBean bean = new PatientListBean();
					bean.list = list;
					bean.liststar = starList;
					bean.untreated = untreated;
					bean.starCount = starList.size();
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", bean);
					Message msg = handler.obtainMessage();
					msg.what = BasePager.HANDLER_ADD_PAT_LIST;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			}
		};

		DatabaseHelper.runable(runnable);
		
	}

	/**
	 * Same mapping as getList(Cursor, boolean), except the pinyin name comes from the stored
	 * column instead of being recomputed from remarkName.
	 */
	private static DocPatientVo setPatientData(Cursor cursor) {
		DocPatientVo bean = new DocPatientVo();
		bean.setDpid(cursor.getString(PatientListTab.I_dpid));
		bean.setDid(cursor.getLong(PatientListTab.I_did));
		bean.setDocId(cursor.getInt(PatientListTab.I_docId));
		bean.setHosId(cursor.getString(PatientListTab.I_hosId));
		bean.setPatId(cursor.getLong(PatientListTab.I_patId));
		bean.setPatAge(cursor.getLong(PatientListTab.I_patAge));
		bean.time = cursor.getString(PatientListTab.I_regInfo);
		bean.setStatus(cursor.getString(PatientListTab.I_status));
		bean.setReason(cursor.getString(PatientListTab.I_reason));
		bean.setStar(cursor.getString(PatientListTab.I_star));
		bean.setGroupId(cursor.getLong(PatientListTab.I_groupId));
		bean.setHzxm(cursor.getString(PatientListTab.I_yhxm));
		bean.setYhxb(cursor.getString(PatientListTab.I_yhxb));
		bean.setSjhm(cursor.getString(PatientListTab.I_sjhm));
		bean.setFaceUrl(cursor.getString(PatientListTab.I_faceUrl));
		bean.setGroupName(cursor.getString(PatientListTab.I_groupName));
		bean.setCityAreaId(cursor.getString(PatientListTab.I_cityAreaId));
		bean.setCityAreaName(cursor.getString(PatientListTab.I_address));
		bean.setVillageName(cursor.getString(PatientListTab.I_villageName));
		bean.setOrder(cursor.getString(PatientListTab.I_order));
		// -1 is the sentinel written by setValues for a missing compliance, so the field stays
		// unset.
		if(cursor.getInt(PatientListTab.I_compliance)!=-1){
			bean.setCompliance(cursor.getInt(PatientListTab.I_compliance));
		}
		if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_villageId))){
			bean.setVillageId(cursor.getLong(PatientListTab.I_villageId));
		}
		bean.setBuild(cursor.getString(PatientListTab.I_build));
		bean.setUnit(cursor.getString(PatientListTab.I_unit));
		bean.setRoom(cursor.getString(PatientListTab.I_room));
		bean.setRemarks(cursor.getString(PatientListTab.I_remarks));
		if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_dlsj))){
			bean.setDlsj(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_dlsj)));
		}
		if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_createTime))){
			bean.setCreateTime(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_createTime)));
		}
		
		bean.setAgeGroup(cursor.getString(PatientListTab.I_ageGroup));
		if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_regTime))){
			bean.setRegTime(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_regTime)));
		}
		bean.setRemarkName(cursor.getString(PatientListTab.I_remarkName));
		bean.setPinYinName(cursor.getString(PatientListTab.I_pingyinName));
		return bean;
	}

	/**
	 * Returns null unless updataPatient ran since getTabChange last cleared the flags. This method
	 * does not clear isUpdate itself.
	 */
	public static DocPatientVo getPatientChange(String id) {
		if(!isUpdate){
			return null;
		}
		return getPatient(id);
	}
	/**
	 * 根据 id 获取患者
	 * 
	 * @param id
	 * @return
	 */
	public static DocPatientVo getPatient(String id) {
		// The result list is sorted first, so with several matching rows the first after sorting
		// is returned.
		Cursor cursor = DatabaseHelper.query("patients2", null, "patId =? ",
				new String[] { id }, null, null, null);
		List<DocPatientVo> list = getList(cursor, false);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * tag is put into the SQL text as a column name and must name a patients2 column. Only value
	 * is bound.
	 */
	public static List<DocPatientVo> getList(String tag, String value) {
		Cursor cursor = DatabaseHelper.query("patients2", null, tag + " =? ",
				new String[] { value }, null, null, null);
		return getList(cursor, false);
	}

	public static List<DocPatientVo> searchPatient(String tag, String value) {
		// Substring match. Any % or _ inside value also acts as a LIKE wildcard.
		Cursor cursor = DatabaseHelper.query("patients2", null, tag + " like ? ",
				new String[] { "%" + value + "%" }, null, null, null);
		return getList(cursor, false);
	}
	
	//根据姓名，备注名模糊搜索患者
	public static List<DocPatientVo> searchPatient(String key) {
		String sql = "select * from patients2 where (yhxm like ? or remarkName like  ? )";
		String[] selectionArgs = { "%" + key + "%", "%" + key + "%" };
		Cursor cursor = DatabaseHelper.rawQuery(sql,selectionArgs);
		return getList(cursor, false);
	}

	/**
	 * Only status '1' rows. key is bound once for each of the seven placeholders, so the argument
	 * count must match them.
	 */
	public static List<DocPatientVo> getList(String key) {
		String  sql = "select * from patients2 where status = '1' and (yhxm like ? or patAge like ? or yhxb like ? or sjhm like  ? or groupName like  ? or cityAreaName like ? or villageName like  ? )";
		String[] selectionArgs = { "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%",
				"%" + key + "%", "%" + key + "%", "%" + key + "%" };
		Cursor cursor = DatabaseHelper.rawQuery(sql, selectionArgs);
		return getList(cursor, false);
	}

	/**
	 * 时间顺序排序 取前30个
	 */
	public static List<DocPatientVo> getTimeOrderList() {
		// Sorting is turned off below so the SQL order by the stored createTime text is kept. Rows
		// saved with a null date hold an empty string there.
		Cursor cursor = DatabaseHelper.rawQuery(
				"select * from patients2 where status = '1' order by createTime DESC limit 30",
				null);

		return getList(cursor, true);
	}

	/**
	 * Writes only the listed columns for the row with this patId. Dates, ids and the pinyin column
	 * keep their stored values. isUpdate is set even when no row matches.
	 */
	public static void updataPatient(DocPatientVo bean) {
		ContentValues values = new ContentValues();

		values.put("faceUrl", bean.getFaceUrl());
		values.put("yhxm", bean.getHzxm());
		values.put("yhxb", bean.getYhxb());
		values.put("patAge", "" + bean.getPatAge());
		values.put("cityAreaName", bean.getCityAreaName());
		values.put("compliance", bean.getCompliance() == null ? -1 : bean.getCompliance());
		values.put("remarks",bean.getRemarks());
		values.put("villageName", bean.getVillageName());
		values.put("build",bean.getBuild());
		values.put("unit", bean.getUnit());
		values.put("room", bean.getRoom());
		values.put("ageGroup", bean.getAgeGroup());
		values.put("remarkName", bean.getRemarkName());
		values.put("star", bean.getStar());
		values.put("status", bean.getStatus());
		values.put("groupName", bean.getGroupName());
		values.put("groupId", bean.getGroupId());
		DatabaseHelper.update("patients2", values, "patId =? ",
				new String[] { "" + bean.getPatId() });
		isUpdate = true;
	}

	/**
	 * isSort true keeps the cursor's order; false sorts with DocPatientVoComparator. The cursor is
	 * closed here, and a null cursor yields an empty list.
	 */
	public static List<DocPatientVo> getList(Cursor cursor, boolean isSort) {
		List<DocPatientVo> list = new ArrayList<DocPatientVo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {

				DocPatientVo bean = new DocPatientVo();
				bean.setDpid(cursor.getString(PatientListTab.I_dpid));
				bean.setDid(cursor.getLong(PatientListTab.I_did));
				bean.setDocId(cursor.getInt(PatientListTab.I_docId));
				bean.setHosId(cursor.getString(PatientListTab.I_hosId));
				bean.setPatId(cursor.getLong(PatientListTab.I_patId));
				bean.setPatAge(cursor.getLong(PatientListTab.I_patAge));
				bean.time = cursor.getString(PatientListTab.I_regInfo);
				bean.setStatus(cursor.getString(PatientListTab.I_status));
				bean.setReason(cursor.getString(PatientListTab.I_reason));
				bean.setStar(cursor.getString(PatientListTab.I_star));
				bean.setGroupId(cursor.getLong(PatientListTab.I_groupId));
				bean.setHzxm(cursor.getString(PatientListTab.I_yhxm));
				bean.setYhxb(cursor.getString(PatientListTab.I_yhxb));
				bean.setSjhm(cursor.getString(PatientListTab.I_sjhm));
				bean.setFaceUrl(cursor.getString(PatientListTab.I_faceUrl));
				bean.setGroupName(cursor.getString(PatientListTab.I_groupName));
				
				
				bean.setCityAreaId(cursor.getString(PatientListTab.I_cityAreaId));
				bean.setCityAreaName(cursor.getString(PatientListTab.I_address));
				bean.setVillageName(cursor.getString(PatientListTab.I_villageName));				
				bean.setOrder(cursor.getString(PatientListTab.I_order));
				if(cursor.getInt(PatientListTab.I_compliance)!=-1){
					bean.setCompliance(cursor.getInt(PatientListTab.I_compliance));
				}
				if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_villageId))){
					bean.setVillageId(cursor.getLong(PatientListTab.I_villageId));
				}
				bean.setBuild(cursor.getString(PatientListTab.I_build));
				bean.setUnit(cursor.getString(PatientListTab.I_unit));
				bean.setRoom(cursor.getString(PatientListTab.I_room));
				bean.setRemarks(cursor.getString(PatientListTab.I_remarks));
				if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_dlsj))){
					bean.setDlsj(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_dlsj)));
				}
				if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_createTime))){
					bean.setCreateTime(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_createTime)));
				}
				
				bean.setAgeGroup(cursor.getString(PatientListTab.I_ageGroup));
				if(!TextUtils.isEmpty(cursor.getString(PatientListTab.I_regTime))){
					bean.setRegTime(DateUtil.stringTimeToDate(cursor.getString(PatientListTab.I_regTime)));
				}
				bean.setRemarkName(cursor.getString(PatientListTab.I_remarkName));
				// Pinyin name is derived again from remarkName rather than read from the stored
				// column.
				String name = PingYinUtil.getAlpha(PingYinUtil.stringArrayToString(PingYinUtil
						.getHeadByString(bean.getRemarkName())));
				bean.setPinYinName(name);

				list.add(bean);
			}
			cursor.close();
		}

		if (!isSort) {
			Collections.sort(list, new DocPatientVoComparator());
		}
		return list;
	}

	/**
	 * Moves every patient of groupId into group "0" named "未分组", the same id
	 * GroupManagerData.deleteGroup moves a deleted group's counts into.
	 */
	public static void updateGroup(String groupId) {
		ContentValues values = new ContentValues();
		values.put("groupId", "0");
		values.put("groupName", "未分组");
		DatabaseHelper.update("patients2", values, "groupId =? ",
				new String[] { groupId });
		isChangeGroup = true;
	}

	/**
	 * Count of status "0" rows as text, or an empty string when there are none.
	 */
	public static String getNumber() {

		Cursor cursor = DatabaseHelper.query("patients2",
				new String[] { "status" }, "status=?", new String[] { "0" }, null, null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		String day = "";
		if (count > 0) {
			day = "" + count;
		}
		return day;
	}
	
	public static int getCountPatient() {

		Cursor cursor = DatabaseHelper.query("patients2", null, null, null, null,
				null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}

		return count;
	}

	/**
	 * Read-and-reset: true if any write flag was set since the last call, and all four flags are
	 * cleared.
	 */
	public static boolean getTabChange() {
		boolean isCgange = false;

		if (isAdd || isUpdate || isDelete || isChangeGroup) {
			isCgange = true;
		}

		isAdd = false;
		isUpdate = false;
		isDelete = false;
		isChangeGroup = false;

		return isCgange;
	}

	/**
	 * Clears every row without setting a change flag. addPatientList calls it for a full reload.
	 */
	public static void deltePatient() {
		DatabaseHelper.delete("patients2", null, null);
	}
	//删除患者
		public static void deltePatient(String id) {
			DatabaseHelper.delete("patients2", "patId = ? ", new String[]{id});
			isDelete = true;
		}
}
