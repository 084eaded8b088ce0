/*
 * Posts a list of DocSchedule entries and reads back a DocSchedule list. The list is wrapped in
 * SFlListData together with code, msg and succ.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class SFListNetsouce extends AbstractNetSource<SFlListData, SFListReq> {
	public List<DocSchedule> dsList;

	@Override
	protected SFListReq getRequest() {
		SFListReq req = new SFListReq();
		req.getData().setDsList(dsList);
		return req;
	}

	@Override
	protected SFlListData parseResp(byte[] bytes) {
		SFlListData sfListData = null;
		String json = new String(bytes);
		// json2Obj also gets DocSchedule.class next to ObjectListResult.class. Its result is cast
		// to the generic type through the raw ObjectListResult, and a null result makes parseResp
		// return null.
		ObjectListResult<DocSchedule> result = (ObjectListResult) JsonUtile.json2Obj(json,
				ObjectListResult.class, DocSchedule.class);
		if(result != null){
			sfListData = new SFlListData();
			sfListData.data = result.getDsList();
			sfListData.code = result.getCode();
			sfListData.msg=result.getMsg();
			sfListData.succ = result.isSucc();
		}
		return sfListData;
	}
}
