/*
 * Sends a patient request action whose inputs are split across two setters. setData stores the
 * hospital and doctor ids, and setPat stores the patient id, status, reason and group. All of them
 * are written straight onto net source fields that doRequest sends.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.net.source.relation.PatientRequestNetsouce;

public class PatientRequestDataManager extends AbstractDataManager<PatientRequestData>{
	private PatientRequestNetsouce netSource = null;
	public PatientRequestDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new PatientRequestNetsouce();
		netSource.setListener(listener);
	}
	public void setData(String hosId,String did,String docId){
		netSource.hosId =hosId;
		netSource.docId = docId;
		netSource.did = did;
	}
	/**
	 * Either setter can be called again on its own; the other group keeps its last values for the
	 * next request.
	 */
	public void setPat(String patId,String status,String reason,String groupId){
		netSource.patId =patId;
		netSource.status = status;
		netSource.reason = reason;
		netSource.groupId = groupId;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
