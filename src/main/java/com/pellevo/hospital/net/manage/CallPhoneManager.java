/*
 * Passes a new phone number with user and patient ids to a CallPhoneNetsouce and delegates
 * doRequest to it. Before that, the constructor gives the callback to AbstractDataManager and
 * registers the inherited DataManagerListener on the source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.call.CallPhoneData;
import com.pellevo.hospital.net.source.call.CallPhoneNetsouce;

public class CallPhoneManager extends AbstractDataManager<CallPhoneData> {
	
	private CallPhoneNetsouce netSource = null ;
	private DataManagerListener listener = new DataManagerListener() ;
	
	public CallPhoneManager(DataManagerCallBack callBack) {
		super(callBack) ;
		netSource = new CallPhoneNetsouce() ;
		netSource.setListener(listener);
	}
	
	/**
	 * 更改电话
	 * @param changePhone 电话号码
	 * @param did 用户id
	 * @param patId 患者id
	 */
	public void setData(String changePhone,Long did,Long patId){
		// did and patId are Long wrappers, so null can be stored here; the three fields are
		// replaced together on every call.
		netSource.changePhone = changePhone;
		netSource.did = did;
		netSource.patId = patId;
	}
	
	public void doRequest(){
		netSource.doRequest() ;
	}

}
