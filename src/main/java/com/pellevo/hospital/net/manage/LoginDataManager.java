/*
 * Sends a login request. setData stores the credentials on one net source, and doRequest sends
 * them. The listener keeps the base class's success and failure handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.net.source.account.LoginNetsouce;

/**
 * 登录
 */
public class LoginDataManager extends AbstractDataManager<LoginData> {

	private LoginNetsouce netSource = null;

	public LoginDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new LoginNetsouce();
		netSource.setListener(listener);
	}

	private AbstractDataManager<LoginData>.DataManagerListener listener = new AbstractDataManager<LoginData>.DataManagerListener() {
	};

	public void setData(String name, String pwd) {
		// The name parameter is sent in the source's mobile number field.
		netSource.mobileno = name;
		netSource.pwd = pwd;
	}

	public void doRequest() {
		
		netSource.doRequest();
	}
	
}
