/*
 * Drives an AddPatGroupNetsouce for assigning patients to a group. The constructor passes the
 * callback to AbstractDataManager and registers the inherited DataManagerListener with the net
 * source. setData copies the five values onto public fields of that source, and doRequest
 * delegates to it.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.AddPatGroupNetsouce;
import com.pellevo.hospital.net.source.group.GroupData;

public class AddPatGroupManager extends AbstractDataManager<GroupData>{
	
	private AddPatGroupNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();
	
	
	public AddPatGroupManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new AddPatGroupNetsouce();
		netSource.setListener(listener);
		
	}

	/**
	 * setData(设置用户ID, 分组所属医生ID,分组所属医院ID, 选择患者所属分组ID, 选择的患者ID).
	 */
	public void setData(String did, int docId, String hosId, String groupId, String patIds){
		// Nothing here clears these fields after a request, so calling doRequest again without
		// setData leaves the same did, docId, hosId, groupId and patIds on the net source.
		netSource.did=did;
		netSource.docId = docId;
		netSource.hosId = hosId;
		netSource.groupId = groupId;
		netSource.patIds = patIds;
		
	}

	public void doRequest(){
		netSource.doRequest();
	}

}
