package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.net.source.advice.AdviceListNetsource;

public class AdviceListDataManager extends AbstractDataManager<AdviceListData> {
	private AdviceListNetsource netSource = null;
	private DataManagerListener listener = new DataManagerListener() ;
	
	/**
	 * Attaches the listener before any request can be sent.
	 */
	public AdviceListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new AdviceListNetsource() ;
		netSource.setListener(listener);
	}
	
	/**
	 * 根据 id 和类型获取医嘱列表
	 * @param id
	 * @param typeId
	 */
	public void setData(String id,String typeId){
		netSource.did = id;
		netSource.typeId = typeId;
	}
	
	/**
	 * 获取全部医嘱
	 * @param id
	 */
	public void setData(String id){
		// typeId is cleared here, so a type set by an earlier two-argument call is not sent.
		netSource.did = id;
		netSource.typeId = null;
	}
	
	public void doRequest(){
		netSource.doRequest();
	}
}
