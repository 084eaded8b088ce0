/*
 * Adds a schedule entry. The caller fills a RequestScheduleAddBean, setData hands that same object
 * to the ScheduleAddNetsouce, and doRequest sends it, with the reply passed to the default
 * DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.RequestScheduleAddBean;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.net.source.patient.ScheduleAddNetsouce;

public class ScheduleAddDataManager extends AbstractDataManager<ScheduleAddData> {
	private ScheduleAddNetsouce netSource = null;
	public ScheduleAddDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new ScheduleAddNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * The bean stays on the source and is sent again by any later doRequest until it is replaced.
	 */
	public void setData(RequestScheduleAddBean bean){
		netSource.bean = bean;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
