/*
 * Sets mobileno, type and ctype on a CaptchaNetsouce and delegates doRequest to it. The callback
 * is handed to AbstractDataManager and the inherited DataManagerListener is registered on the
 * source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.net.source.account.CaptchaNetsouce;

public class CaptchaDataManager extends AbstractDataManager<CaptchaData>{

	private CaptchaNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();
	
	public CaptchaDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new CaptchaNetsouce() ;
		netSource.setListener(listener);
	}
	
	/**
	 * All three values are replaced on each call, so passing null for one clears what an earlier
	 * call set.
	 */
	public void setData(String mobileno,String type,String ctype){
		netSource.mobileno = mobileno;
		netSource.type = type;
		netSource.ctype = ctype;
	}
	
	
	public void doRequest(){
		netSource.doRequest();
	}
	
	
}
