/*
 * Submits a license URL for a did. setData copies both values onto the PermitNetsouce, doRequest
 * sends them, and the result goes through the default DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.PermitData;
import com.pellevo.hospital.net.source.account.PermitNetsouce;

public class PermitDataManager extends AbstractDataManager<PermitData>{
	private PermitNetsouce netSource = null;
	public PermitDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new PermitNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Stored as dLicenseUrl on the source; nothing is checked or sent until doRequest.
	 */
	public void setData(String did,String uri){
		netSource.did = did;
		netSource.dLicenseUrl = uri;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
