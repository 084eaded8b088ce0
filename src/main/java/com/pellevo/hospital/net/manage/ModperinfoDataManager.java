/*
 * Sends a change to a doctor's personal information. setData stores did, type and faceUrl on one
 * net source, and doRequest sends it. Results pass through a listener that keeps the base class
 * behaviour.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.ModperinfoData;
import com.pellevo.hospital.net.source.account.ModperinfoNetsouce;

/**
 * 修改个人信息
 */
public class ModperinfoDataManager extends AbstractDataManager<ModperinfoData> {

	private ModperinfoNetsouce netSource = null;

	public ModperinfoDataManager(DataManagerCallBack obj) {
		super(obj);
		netSource = new ModperinfoNetsouce();
		// The listener initializer has already run here, because field initializers execute right
		// after super(obj).
		netSource.setListener(listener);
	}
	private AbstractDataManager<ModperinfoData>.DataManagerListener listener = new AbstractDataManager<ModperinfoData>.DataManagerListener() {
	};
	public void setData(String did, String type, String faceUrl) {
		netSource.did=did;
		netSource.type=type;
		netSource.faceUrl=faceUrl;
	}
	public void doRequest() {
		
		netSource.doRequest();
	}
}
