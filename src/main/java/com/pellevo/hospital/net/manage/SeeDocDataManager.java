/*
 * Requests data for a did through one SeeDocNetsouce. setData stores the id, doRequest sends it,
 * and the result reaches the callback through the default listener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.SeeDocData;
import com.pellevo.hospital.net.source.account.SeeDocNetsouce;

public class SeeDocDataManager extends AbstractDataManager<SeeDocData>{
	private SeeDocNetsouce netSource = null;
	public SeeDocDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new SeeDocNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Stored only; repeated doRequest calls resend the same did until it is changed.
	 */
	public void setData(long did){
		netSource.did = did;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
