/*
 * Loads the paged message list. A setData variant fills the net source, chooses its type code and
 * resets it to page 1. doRequest or the paging methods send the request, and the listener reports
 * 1 on success and 2 on failure. Page, filters and type persist on the single source between
 * calls.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;
import android.text.TextUtils;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.net.source.msg.MsgListNetsouce;

/**
 * 消息列表
 */
public class MsgDataManager extends AbstractDataManager<MsgListData> {
	public static final int MSG_GRT_WHAT_SOUCE = 1;
	public static final int MSG_GRT_WHAT_FAILED = 2;

	private MsgListNetsouce netSource = null;

	public MsgDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new MsgListNetsouce();
		netSource.setListener(listener);
	}

	private AbstractDataManager<MsgListData>.DataManagerListener listener = new AbstractDataManager<MsgListData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, MsgListData data) {
			return super.onSuccess(MSG_GRT_WHAT_SOUCE, data);
		}

		@Override
		protected Message onFailed(int what, MsgListData data) {
			return super.onFailed(MSG_GRT_WHAT_FAILED, data);
		}
	};

	/**
	 * Private helper that sets only the fields every variant shares; it leaves page and type
	 * unchanged.
	 */
	private void setData(String did, String docId, String hosId) {
		netSource.hosId = hosId;
		netSource.did = did;
		netSource.docId = docId;
	}

	/**
	 * 我的消息
	 */
	public void setDataMe(String did, String docId, String hosId, String deptId) {
		setData(did, docId, hosId);
		netSource.deptId = deptId;
		netSource.page = 1;
		// TextUtils.isEmpty treats both null and "" as empty, so either one picks "DS"; any other
		// department id picks "DD".
		if (TextUtils.isEmpty(deptId)) {
			netSource.type = "DS";
		} else {
			netSource.type = "DD";
		}
	}

	/**
	 * 按回复状态获取列表
	 */
	public void setDataBack(String did, String docId, String hosId, String replyStatus) {
		setData(did, docId, hosId);
		netSource.replyStatus = replyStatus;
		netSource.page = 1;
		// Only the exact string "0" picks "DU". A null, "1" or any other value picks "DR".
		if ("0".equals(replyStatus)) {
			netSource.type = "DU";
		} else {
			netSource.type = "DR";
		}
	}

	public void setData(String did, String docId, String hosId, String deptId, String deptCode, String type) {
		setData(did, docId, hosId);
		netSource.deptId = deptId;
		netSource.type = type;
		netSource.page = 1;
		netSource.deptCode = deptCode;
	}

	public void doRequest() {
		netSource.doRequest();
	}

	public boolean isNextPage() {
		return netSource.isNexPage;
	}

	public boolean isFirstPage() {
		return netSource.firstPage;
	}

	public void nextPage() {
		netSource.page++;
		doRequest();
	}

	public void nextPageBack() {
		// Steps back one page without sending a request and never goes below 1: page 3 becomes 2,
		// and page 1 stays 1.
		if (netSource.page > 1) {
			netSource.page--;
		}
	}

	public void resetPage() {
		netSource.page = 1;
		doRequest();
	}
}
