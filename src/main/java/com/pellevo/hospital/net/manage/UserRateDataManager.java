/*
 * Loads a paged list for a hospital, did and docId. setData stores the ids on the
 * UserRateNetsouce, and doRequest sends the current page. nextPage and resetPage change the page
 * and resend, and the page flags are read back from the source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.UserRateData;
import com.pellevo.hospital.net.source.account.UserRateNetsouce;

public class UserRateDataManager extends AbstractDataManager<UserRateData>{
	private UserRateNetsouce netSource = null;
	public UserRateDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new UserRateNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Does not reset the page, so new ids keep the current page until resetPage is called.
	 */
	public void setData(String hosId,long did,int docId){
		netSource.hosId = hosId;
		netSource.did = did;
		netSource.docId = docId;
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
	/**
	 * Increments, then sends; from page 1 the request asks for page 2.
	 */
	public void nextPage(){
		netSource.page += 1;
		doRequest();
	}
	public void resetPage(){
		netSource.page = 1;
		doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
