/*
 * Requests a patient's schedule list page by page. setData and setLimit store inputs and put the
 * page back to 1 without sending, and doRequest sends the current page. nextPage, nextPageBack and
 * resetPage move the counter held on the ScheduleListNetsouce.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.net.source.patient.ScheduleListNetsouce;

public class ScheduleListDataManager extends AbstractDataManager<ScheduleListData>{
	private ScheduleListNetsouce netSource = null;
	public ScheduleListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new ScheduleListNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Resets to page 1 so a new patient starts at the top of the list; no request is sent yet.
	 */
	public void setData(Long patId){
		netSource.patId =patId;
		netSource.page =1;
	}
	public void setLimit(String limit){
		netSource.page =1;
		netSource.limit = limit;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	public boolean isNextPage(){
		return netSource.isNexPage;
	}
	public boolean isFirstPage(){
		return netSource.firstPage;
	}
	public void nextPage(){
		netSource.page += 1;
		doRequest();
	}
	/**
	 * Steps the counter back one page without sending, floored at 1: page 3 becomes 2, and page 1
	 * stays 1.
	 */
	public void nextPageBack(){
		if(netSource.page>1){
			netSource.page -= 1;
		}
	}
	public void resetPage(){
		netSource.page = 1;
		doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
