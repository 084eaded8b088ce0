/*
 * Sends the request named in the class comment. Two setData overloads fill separate fields of one
 * net source: the doctor ids and the consult master id. doRequest sends it, and the listener
 * reports 3 on success and 4 on failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgRobData;
import com.pellevo.hospital.net.source.msg.MsgRobNetsouce;

/**
 * 抢入
 */
public class MsgRobDataManager extends AbstractDataManager<MsgRobData> {

	private MsgRobNetsouce netSource = null;

	public MsgRobDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new MsgRobNetsouce();
		netSource.setListener(listener);
	}
	public static final int MSG_ROB_WHAT_SOUCE = 3;
	public static final int MSG_ROB_WHAT_FAILED = 4;
	private AbstractDataManager<MsgRobData>.DataManagerListener listener = new AbstractDataManager<MsgRobData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, MsgRobData data) {
			return super.onSuccess(MSG_ROB_WHAT_SOUCE, data);
		}
		@Override
		protected Message onFailed(int what, MsgRobData data) {
			return super.onFailed(MSG_ROB_WHAT_FAILED, data);
		}
	};
	/**
	 * Each overload writes only its own fields, so both can be called before doRequest, and their
	 * values stay set for later requests.
	 */
	public void setData(Long did, Long docId) {
		netSource.did = did;
		netSource.docId = docId;
	}
	public void setData(String consultMasterId) {
		netSource.consultMasterId = consultMasterId;
	}

	public void doRequest() {
		netSource.doRequest();
	}

}
