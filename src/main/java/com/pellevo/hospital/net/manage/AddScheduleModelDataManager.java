/*
 * Hands a schedule template, its name plus a list of DocScheduleModleContent entries, to an
 * AddScheduleModelNetsouce and delegates doRequest to it. Its listener is a subclass of the
 * inherited DataManagerListener that rewrites the message code on every result. As a result, the
 * Messages it builds carry WHAT_ADD_DETAILS_SUCCESS or WHAT_ADD_DETAILS_FAILED.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.AddScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;

import java.util.List;

public class AddScheduleModelDataManager extends  AbstractDataManager<ScheduleModelData>{
	/**
	 * Public so code handling the callback can match Message codes against these values.
	 */
	public static final int WHAT_ADD_DETAILS_SUCCESS=27;
	public static final int WHAT_ADD_DETAILS_FAILED=28;
	private AddScheduleModelNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener(){
		// Ignores the incoming what and builds the Message with WHAT_ADD_DETAILS_SUCCESS instead.
		protected Message onSuccess(int what, ScheduleModelData data) {
			return super.onSuccess(WHAT_ADD_DETAILS_SUCCESS, data);
		};

		// Same substitution for failures, using WHAT_ADD_DETAILS_FAILED.
		protected Message onFailed(int what, ScheduleModelData data) {
			return super.onFailed(WHAT_ADD_DETAILS_FAILED, data);
		};
	};

	public AddScheduleModelDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new AddScheduleModelNetsouce();
		netSource.setListener(listener);
	}
	
	public void doRequest(){
		netSource.doRequest();
	}
	
	  public void setData(long did, String modleName, List<DocScheduleModleContent> dsmcList){
	    	
	    	netSource.did=did;
	    	netSource.modleName=modleName;
	    	// The list reference is stored as given, so entries added or removed before doRequest
	    	// change what the net source holds.
	    	netSource.dsmcList=dsmcList;
	    }
	


}
