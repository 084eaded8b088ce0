/*
 * Prepares and sends the patient-list request, choosing the service name by which setData overload
 * is used. Both overloads hand a ResetPatientListBean to the net source, and doRequest sends it.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.net.source.relation.PatientListNetsouce;

public class PatientListDataManager extends AbstractDataManager<PatientListData> {
	private PatientListNetsouce netSource = null;
	public PatientListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new PatientListNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Builds a fresh bean for the full-list service from the three ids.
	 */
	public void setData(String hosId,String did,String docId){
		ResetPatientListBean bean = new ResetPatientListBean();
		bean.setService("appalldocpatientlist");
		bean.setHosId(hosId);
		bean.setDocId(docId);
		bean.setDid(did);
		netSource.bean = bean;
	}
	/**
	 * Reuses the caller's bean and overwrites its service with the simple-list name, so the
	 * caller's object is changed; a null bean throws here.
	 */
	public void setData(ResetPatientListBean bean){
		bean.setService("appsimpledocpatientlist");
		netSource.bean = bean;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
