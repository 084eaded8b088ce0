/*
 * Carries the id of a record to delete into a CasDeleteNetsouce and delegates doRequest to it. Its
 * listener subclasses the inherited DataManagerListener and replaces the message code on every
 * result. As a result, the Messages it builds carry 21 on success and 22 on failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.CasDeleteData;
import com.pellevo.hospital.net.source.patient.CasDeleteNetsouce;

public class CaseDeleteDataManager extends  AbstractDataManager<CasDeleteData>{
	/**
	 * Public so code handling the callback can tell this manager's results apart by Message code.
	 */
	public static final int WHAT_CASE_DELETE_SUCCESS=21;
	public static final int WHAT_CASE_DELETE_FAILED=22;
	private CasDeleteNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener(){
		// The what passed in is dropped; super builds the Message with WHAT_CASE_DELETE_SUCCESS.
		protected Message onSuccess(int what, CasDeleteData data) {
			return super.onSuccess(WHAT_CASE_DELETE_SUCCESS, data);
		};

		// Likewise for failures, with WHAT_CASE_DELETE_FAILED.
		protected Message onFailed(int what, CasDeleteData data) {
			return super.onFailed(WHAT_CASE_DELETE_FAILED, data);
		};};
	public CaseDeleteDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new CasDeleteNetsouce();
		netSource.setListener(listener);
	}
	
	/**
	 * 设置要删除的病历 id.
	 * 
	 * @param mInfoId
	 */
	public void setData(String mInfoId){
		
		// Overwrites the previous id; doRequest must follow for this id to reach the net source's
		// request.
		netSource.mInfoId=mInfoId;
	}
	
	
	public void doRequest(){
		netSource.doRequest();
	}
	


}
