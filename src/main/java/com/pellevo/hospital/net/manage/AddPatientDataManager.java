/*
 * Wraps an AddPatientNetsouce. The callback goes to AbstractDataManager and the inherited
 * DataManagerListener is registered on the net source. setData stores the AddPatBean there before
 * doRequest delegates the request.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.AddPatBean;
import com.pellevo.hospital.net.source.account.AddPatientData;
import com.pellevo.hospital.net.source.account.AddPatientNetsouce;

public class AddPatientDataManager extends AbstractDataManager<AddPatientData>{
	
	private AddPatientNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();
	
	public AddPatientDataManager(DataManagerCallBack callBack) {
		super(callBack);
		
		netSource = new AddPatientNetsouce();
		netSource.setListener(listener);
	}
	
public void setData(AddPatBean bean){
		
		// Only the reference is stored, so changes made to the bean after setData and before
		// doRequest are visible through the net source.
		netSource.bean= bean;
		
	}
	
	public void doRequest(){
		netSource.doRequest();
	}
	


}
