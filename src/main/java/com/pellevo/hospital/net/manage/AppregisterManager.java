/*
 * Wraps an AppregisterNetsouce. The constructor gives the callback to AbstractDataManager and
 * registers the inherited DataManagerListener on it. setData stores an AppregisterBean on that
 * source, and doRequest delegates to it.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.net.source.account.AppregisterData;
import com.pellevo.hospital.net.source.account.AppregisterNetsouce;

public class AppregisterManager extends AbstractDataManager<AppregisterData> {
	
	private AppregisterNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener() ;

	public AppregisterManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new AppregisterNetsouce() ;
		netSource.setListener(listener);
	}
	
	public void setData(AppregisterBean appregisterBean){
		// Stores the reference only: a later setData replaces it, and a bean changed after this
		// call is seen as changed by the net source.
		netSource.appregisterBean = appregisterBean;
	}
	
	
	public void doRequest(){
		netSource.doRequest();
	}

}
