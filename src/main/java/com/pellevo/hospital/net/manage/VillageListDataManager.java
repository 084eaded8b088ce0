/*
 * Fetches a village list for an id. setData stores the id on the VillageListNetsource, doRequest
 * sends it, and the result is delivered by the default listener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.village.VillageListData;
import com.pellevo.hospital.net.source.village.VillageListNetsource;

public class VillageListDataManager extends AbstractDataManager<VillageListData> {
	private VillageListNetsource netSource = null;
	public VillageListDataManager(DataManagerCallBack callback) {
		super(callback);
		netSource = new VillageListNetsource();
		netSource.setListener(listener);
	}
	/**
	 * The id arrives as a String and is stored into did without conversion.
	 */
	public void setData(String id){
		netSource.did =  id;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	private DataManagerListener listener = new DataManagerListener();
}
