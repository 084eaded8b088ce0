/*
 * Holds an AreaListNetsource whose cityAreaId is set by setData before doRequest delegates to it.
 * The callback goes to AbstractDataManager and the inherited DataManagerListener is registered on
 * the source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.village.AreaListData;
import com.pellevo.hospital.net.source.village.AreaListNetsource;

/**
 * 获取区域列表
 */
public class AreaListDataManager extends AbstractDataManager<AreaListData>{
	
	private AreaListNetsource netSource = null;
	private DataManagerListener listener = new DataManagerListener();

	public AreaListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		
		netSource = new AreaListNetsource();
		netSource.setListener(listener);
		
	}
	
	public void setData(String cityAreaId){
		// Overwrites the previous id, which stays for later requests until set again.
		netSource.cityAreaId = cityAreaId;
	}
	
	public void doRequest(){
		netSource.doRequest();
	}


}
