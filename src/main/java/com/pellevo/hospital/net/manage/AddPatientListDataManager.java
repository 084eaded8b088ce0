/*
 * Pages through a patient list via an AddPatientListNetsouce, which holds the user id, patient
 * status and current page. setRoot sets the query, while resetPage and nextPage change the page
 * before calling doRequest. isNextPage and isFirstPage read flags kept on the net source rather
 * than computing anything here.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.net.source.patient.AddPatientListNetsouce;

public class AddPatientListDataManager extends AbstractDataManager< AddPatientListData>{

	private AddPatientListNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();
	public AddPatientListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new AddPatientListNetsouce();
		netSource.setListener(listener);
	}
	
	/**
	 * Neither setRoot overload changes page, so a new status keeps the current page until
	 * resetPage is called.
	 */
	public void setRoot(String did,String pStatus){
		netSource.did = did;
		netSource.pStatus = pStatus;
	}
	
	/**
	 * 设置页面 Root(string pStatus-患者状态)
	 * 
	 * @param pStatus
	 */
	public void setRoot(String pStatus){
		// Leaves did as last set, so a status switch keeps the user from an earlier two-argument
		// call.
		netSource.pStatus = pStatus;
	}
	
	public void doRequest(){
		netSource.doRequest();
	}
	
	/**
	 * 是否有下一页
	 */
	public boolean isNextPage() {
		return netSource.isNexPage;
	}
	
	public boolean isFirstPage(){
		return netSource.firstPage;
	}
	
	public void nextPage(){
		/* 查询数据 */
		netSource.page ++;
		doRequest();
		
	}
	
	public void resetPage(){
		// Sets page back to 1 and requests at once, so a status change from setRoot takes effect
		// from the first page.
		netSource.page = 1;
		doRequest();	
	}
	
	
	
}
