/*
 * Drives a paged request for a list keyed by a did. setData stores the id on a
 * PatientFriendsListNetsouce created once in the constructor, and the paging methods change its
 * page counter and resend the request. Results come back through the DataManagerListener
 * registered on that source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListNetsouce;

public class PatientFriendsListDataManager extends AbstractDataManager<PatientFriendsListData>{
	private PatientFriendsListNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();
	public PatientFriendsListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new PatientFriendsListNetsouce();
		netSource.setListener(listener);
	}
	public void setData(long did){
		netSource.did = did;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Reports the flag held by the net source; this class never sets it.
	 */
	public boolean isNextPage(){
		return netSource.isNexPage;
	}
	public boolean isFirstPage(){
		return netSource.firstPage;
	}
	/**
	 * Increments the page, then sends at once, so page 1 becomes a request for page 2.
	 */
	public void nextPage(){
		netSource.page += 1;
		doRequest();
	}
	public void resetPage(){
		netSource.page = 1;
		doRequest();
	}
}
