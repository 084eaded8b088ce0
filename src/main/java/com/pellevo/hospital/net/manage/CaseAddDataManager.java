/*
 * Stores a ResetCaseAddBean on a CasAddNetsouce and delegates doRequest to it. The constructor
 * gives the callback to AbstractDataManager and registers the inherited DataManagerListener on the
 * source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.ResetCaseAddBean;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.source.patient.CasAddNetsouce;

public class CaseAddDataManager extends AbstractDataManager<CasAddData>{

	private CasAddNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener() ;
	
	public CaseAddDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new CasAddNetsouce() ;
		netSource.setListener(listener);
	}
	
	public void setData(ResetCaseAddBean bean){
		// Keeps the bean reference itself, so edits to it before doRequest reach the net source.
		netSource.bean = bean ;
	}
	
	public void doRequest(){
		netSource.doRequest();
	}
}
