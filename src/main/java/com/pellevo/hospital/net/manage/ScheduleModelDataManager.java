/*
 * Fetches one schedule model for a did. setData stores the did and modleId on a
 * ScheduleModelNetsouce built in the constructor, doRequest sends them, and results go through the
 * default DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelNetsouce;

public class ScheduleModelDataManager extends AbstractDataManager<ScheduleModelData> {
	private ScheduleModelNetsouce netSource = null;
	public ScheduleModelDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new ScheduleModelNetsouce();
		netSource.setListener(listener);
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Set both values before doRequest, which sends whatever the source last held.
	 */
	public void setData(long did,String modleId){
		netSource.did = did;
		netSource.modleId = modleId;
	}
	private DataManagerListener listener = new DataManagerListener();
}
