/*
 * Sends a password-reset request. setData copies the phone number, new password and captcha onto
 * one net source, and doRequest sends them. Results pass through a listener that overrides
 * nothing, so the base class's success and failure handling applies unchanged.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.net.source.account.FindpwdNetsouce;

/**
 * 找回密码
 */
public class FindpwdDataManager extends AbstractDataManager<FindpwdData> {

	private FindpwdNetsouce netSource = null;

	public FindpwdDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new FindpwdNetsouce();
		netSource.setListener(listener);
	}

	private AbstractDataManager<FindpwdData>.DataManagerListener listener = new AbstractDataManager<FindpwdData>.DataManagerListener() {
	};

	public void setData(String mobileno, String newpwd, String captcha) {
		netSource.mobileno = mobileno;
		netSource.newpwd = newpwd;
		netSource.captcha = captcha;
	}

	public void doRequest() {
		
		netSource.doRequest();
	}
	
}
