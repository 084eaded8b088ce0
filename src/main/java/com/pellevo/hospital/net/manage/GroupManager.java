/*
 * Runs the doctor-group operations: create, add patients, delete, list, rename and reorder. Each
 * operation has its own net source, created lazily on first use and bound to its own listener.
 * Every listener replaces the incoming what code with that operation's pair of constants (5 to
 * 16), so one DataManagerCallBack can tell which operation finished and whether it succeeded. Each
 * setData method both fills its source and sends the request. Sources are kept between calls, so
 * repeating an operation reuses the same object and overwrites its fields.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.group.GroupNetsouce;
import com.pellevo.hospital.net.source.group.SortGroupGroupNetsouce;

import java.util.List;

/**
 * 分组管理
 */
public class GroupManager extends AbstractDataManager<GroupData> {
	/**
	 * Codes come in one pair per operation: success is odd and failure is the next even number.
	 * They are passed to the base listener in place of the source's own code.
	 */
	public static final int WHAT_GROUP_NEW_SUCCESS = 5;
	public static final int WHAT_GROUP_NEW_FAILED = 6;
	public static final int WHAT_GROUP_ADD_SUCCESS = 7;
	public static final int WHAT_GROUP_ADD_FAILED = 8;
	public static final int WHAT_GROUP_DELETE_SUCCESS = 9;
	public static final int WHAT_GROUP_DELETE_FAILED = 10;
	public static final int WHAT_GROUP_LIST_SUCCESS = 11;
	public static final int WHAT_GROUP_LIST_FAILED = 12;
	public static final int WHAT_GROUP_UPDATA_SUCCESS = 13;
	public static final int WHAT_GROUP_UPDATA_FAILED = 14;
	public static final int WHAT_GROUP_SORT_SUCCESS = 15;
	public static final int WHAT_GROUP_SORT_FAILED = 16;

	/**
	 * One source per operation means that a request of one kind never overwrites the service
	 * string or fields set for another kind.
	 */
	private GroupNetsouce netSourceNew = null;
	private GroupNetsouce netSourceAdd = null;
	private GroupNetsouce netSourceDelete = null;
	private GroupNetsouce netSourceList = null;
	private GroupNetsouce netSourceUpdata = null;
	
	/**
	 * Reordering uses a different net source type, whose did and docId fields are numeric.
	 */
	private SortGroupGroupNetsouce sortGroupNetsouce =null;

	public int type;

	public GroupManager(DataManagerCallBack obj) {
		super(obj);
	}

	/**
	 * Group-creation listener: whatever code the source reports, the callback sees 5 on success or
	 * 6 on failure.
	 */
	private AbstractDataManager<GroupData>.DataManagerListener listenerNew = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_NEW_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_NEW_FAILED, data);
		}
	};
	private AbstractDataManager<GroupData>.DataManagerListener listenerAdd = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_ADD_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_ADD_FAILED, data);
		}
	};
	private AbstractDataManager<GroupData>.DataManagerListener listenerDelete = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_DELETE_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_DELETE_FAILED, data);
		}
	};
	private AbstractDataManager<GroupData>.DataManagerListener listenerList = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_LIST_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_LIST_FAILED, data);
		}
	};
	private AbstractDataManager<GroupData>.DataManagerListener listenerUpdata = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_UPDATA_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_UPDATA_FAILED, data);
		}
	};

	public void setData(String did, String docId, String hosId, String groupName) {
		// The source is created on the first call only and reused afterwards; its listener is
		// bound once, at creation.
		if (netSourceNew == null) {
			netSourceNew = new GroupNetsouce();
			netSourceNew.setListener(listenerNew);
		}
		// Each operation writes its own fixed service string before sending.
		netSourceNew.service = "appnewdocgroup";
		netSourceNew.did = did;
		netSourceNew.docId = docId;
		netSourceNew.hosId = hosId;
		netSourceNew.groupName = groupName;

		// The request goes out here, so callers get a result through listenerNew without calling
		// anything else.
		netSourceNew.doRequest();
	}

	public void setData_Pat(String did, String docId, String hosId,
			String groupId, String patIds) {
		if (netSourceAdd == null) {
			netSourceAdd = new GroupNetsouce();
			netSourceAdd.setListener(listenerAdd);
		}
		netSourceAdd.service = "appaddpat2group";
		netSourceAdd.did = did;
		netSourceAdd.docId = docId;
		netSourceAdd.hosId = hosId;
		netSourceAdd.groupId = groupId;
		netSourceAdd.patIds = patIds;

		netSourceAdd.doRequest();
	}

	public void setData_Del(String did, String docId, String hosId,
			String groupId) {
		if (netSourceDelete == null) {
			netSourceDelete = new GroupNetsouce();
			netSourceDelete.setListener(listenerDelete);
		}
		netSourceDelete.service = "appdeldocgroup";
		netSourceDelete.did = did;
		netSourceDelete.docId = docId;
		netSourceDelete.hosId = hosId;
		// The group id is written to both delGroupId and clientStr.
		netSourceDelete.delGroupId = groupId;
		netSourceDelete.clientStr = groupId;
		netSourceDelete.doRequest();
	}

	public void setData_See(String did, String docId, String hosId) {
		if (netSourceList == null) {
			netSourceList = new GroupNetsouce();
			netSourceList.setListener(listenerList);
		}
		netSourceList.service = "appdocgrouplist";
		netSourceList.did = did;
		netSourceList.docId = docId;
		netSourceList.hosId = hosId;

		netSourceList.doRequest();
	}

	public void setData_Update(String did, String docId, String hosId,
			String groupId, String groupName) {
		if (netSourceUpdata == null) {
			netSourceUpdata = new GroupNetsouce();
			netSourceUpdata.setListener(listenerUpdata);
		}
		netSourceUpdata.service = "apprenamedocgroup";
		netSourceUpdata.did = did;
		netSourceUpdata.docId = docId;
		netSourceUpdata.hosId = hosId;
		netSourceUpdata.groupId = groupId;
		netSourceUpdata.groupName = groupName;
		// As in setData_Del, clientStr also carries the group id.
		netSourceUpdata.clientStr = groupId;
		netSourceUpdata.doRequest();
	}
	/**
	 * 分组排序
	 */
	public void setGroupSort(List<String> groupIds,String ids,Long did, Integer docId, String hosId) {
		// Here did and docId are a boxed Long and Integer, unlike the String ids of the other
		// operations. The list of group ids goes to groupIds, and the separate ids string goes to
		// clientStr.
		if (sortGroupNetsouce == null) {
			sortGroupNetsouce = new SortGroupGroupNetsouce();
			sortGroupNetsouce.setListener(SortGroupListener);
		}
		sortGroupNetsouce.did=did;
		sortGroupNetsouce.docId=docId;
		sortGroupNetsouce.hosId=hosId;
		sortGroupNetsouce.groupIds=groupIds;
		sortGroupNetsouce.clientStr=ids;
		sortGroupNetsouce.doRequest();
	}
	/**
	 * This field is declared after setGroupSort but is still assigned during construction, before
	 * any method can run, so setListener never receives null at creation.
	 */
	private AbstractDataManager<GroupData>.DataManagerListener SortGroupListener = new AbstractDataManager<GroupData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, GroupData data) {
			return super.onSuccess(WHAT_GROUP_SORT_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, GroupData data) {
			return super.onFailed(WHAT_GROUP_SORT_FAILED, data);
		}
	};
}
