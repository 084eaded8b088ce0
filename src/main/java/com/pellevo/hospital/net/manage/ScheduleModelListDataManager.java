/*
 * Fetches the schedule models of a given type for a did. setData writes the did, and the type into
 * modleType, on the ScheduleModelListNetsouce; doRequest sends them, and results are handled by
 * the default DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListNetsouce;

public class ScheduleModelListDataManager extends AbstractDataManager<ScheduleModelListData> {
	private ScheduleModelListNetsouce netSource = null;
	public ScheduleModelListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new ScheduleModelListNetsouce();
		netSource.setListener(listener);
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * The type string is passed through unchanged; nothing is checked here.
	 */
	public void setData(long did,String type){
		netSource.did = did;
		netSource.modleType = type;
	}
	private DataManagerListener listener = new DataManagerListener();
}
