/*
 * Updates an add-patient entry identified by plusId with a new status, and optionally a reason.
 * The values are written onto the UpdateAddPatientListNetsouce, and doRequest sends them through
 * the default listener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.net.source.patient.UpdateAddPatientListNetsouce;

public class UpdateAddPatientListDataManager extends AbstractDataManager<AddPatientListData>{
	private UpdateAddPatientListNetsouce netSource = null;
	public UpdateAddPatientListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new UpdateAddPatientListNetsouce();
		netSource.setListener(listener);
	}

	public void setRoot(int plusId,String pStatus,String reason){
		netSource.plusId = plusId;
		netSource.pStatus = pStatus;
		netSource.reason = reason;
	}
	/**
	 * Leaves reason untouched: after a call to the three-argument form, that earlier reason is
	 * still on the source and goes out with this request.
	 */
	public void setRoot(int plusId,String pStatus){
		netSource.plusId = plusId;
		netSource.pStatus = pStatus;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
