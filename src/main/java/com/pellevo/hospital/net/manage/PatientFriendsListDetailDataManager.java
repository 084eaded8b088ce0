/*
 * Fetches a single entry by postId through one PatientFriendsListDetailNetsouce. The outcome is
 * tagged with this class's own message codes, so a callback shared with other managers can tell
 * detail results apart.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailNetsouce;

public class PatientFriendsListDetailDataManager extends AbstractDataManager<PatientFriendsListDetailData> {
	private PatientFriendsListDetailNetsouce netSource = null;
	public PatientFriendsListDetailDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new PatientFriendsListDetailNetsouce();
		netSource.setListener(listener);
	}
	public void setData(long postId){
		netSource.postId = postId;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Declared after the constructor but already non-null when setListener runs there, since field
	 * initializers run right after super(callBack) returns. Each override discards the incoming
	 * what and passes 17 or 18 to the base handling.
	 */
	private DataManagerListener listener = new DataManagerListener(){

		@Override
		protected Message onSuccess(int what,PatientFriendsListDetailData info) {
			return super.onSuccess(WHAT_MSG_DETAILS_SUCCESS,info);
		}

		@Override
		protected Message onFailed(int what,PatientFriendsListDetailData info) {
			return super.onFailed(WHAT_MSG_DETAILS_FAILED,info);
		}
	};
	public static final int WHAT_MSG_DETAILS_SUCCESS = 17;
	public static final int WHAT_MSG_DETAILS_FAILED = 18;
}
