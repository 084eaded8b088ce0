/*
 * Sends a password change for a did. setData places the current and new password on the
 * ResetpwdNetsouce, doRequest sends them, and the reply is typed as FindpwdData through the
 * default listener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.net.source.account.ResetpwdNetsouce;

public class ResetpwdDataManager extends AbstractDataManager<FindpwdData>{
	private ResetpwdNetsouce netSource = null;
	public ResetpwdDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new ResetpwdNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Argument order is did, pwd, newpwd; swapping the last two sends them reversed.
	 */
	public void setData(String did,String pwd,String newpwd){
		netSource.did = did;
		netSource.newpwd = newpwd;
		netSource.pwd = pwd;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
