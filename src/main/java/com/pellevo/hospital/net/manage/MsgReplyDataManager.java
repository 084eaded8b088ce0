/*
 * Sends a reply. One of two setData overloads fills the shared net source, and doRequest sends it.
 * The listener reports 19 on success and 20 on failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.MsgReplyNetsouce;

/**
 * 消息回复
 */
public class MsgReplyDataManager extends AbstractDataManager<MsgReplyData> {

	private MsgReplyNetsouce netSource = null;

	public MsgReplyDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new MsgReplyNetsouce();
		netSource.setListener(listener);
	}
	public static final int WHAT_MSG_REPLY_SUCCESS = 19;
	public static final int WHAT_MSG_REPLY_FAILED = 20;
	private AbstractDataManager<MsgReplyData>.DataManagerListener listener = new AbstractDataManager<MsgReplyData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, MsgReplyData data) {
			return super.onSuccess(WHAT_MSG_REPLY_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, MsgReplyData data) {
			return super.onFailed(WHAT_MSG_REPLY_FAILED, data);
		}
	};
	/**
	 * Overload carrying hospital, doctor and consultation ids with the reply text; the caller
	 * chooses the service string.
	 */
	public void setData(String service, String hosId, Long did, Integer docId, Long consultId,String msg) {
		netSource.hosId = hosId;
		netSource.did = did;
		netSource.docId = docId;
		netSource.consultId = consultId;
		netSource.replyContent = msg;
		netSource.service = service;
	}
	/**
	 * Overload carrying postId and fid. It does not clear hosId, docId or consultId, so values
	 * from an earlier call of the other overload stay on the source.
	 */
	public void setData(String service, Long postId,String fid, Long did,String msg) {
		netSource.postId = postId;
		netSource.fid = fid;
		netSource.did = did;
		netSource.replyContent = msg;
		netSource.service = service;
	}
	public void doRequest() {
		netSource.doRequest();
	}

	
}
