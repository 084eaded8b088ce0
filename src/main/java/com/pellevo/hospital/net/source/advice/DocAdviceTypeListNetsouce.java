/*
 * Fetches DocAdviceType entries for a hosId, deptId and gbDeptId. getRequest copies the three
 * strings into a new DocAdviceTypeListeReq through the AppdocadvicetypelistBean setters. parseResp
 * reads the reply as an ObjectListResult of DocAdviceType and moves msg, code and list into
 * DocAdviceTypeListData.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocAdviceType;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DocAdviceTypeListNetsouce extends AbstractNetSource<DocAdviceTypeListData, DocAdviceTypeListeReq> {
	public String hosId;
	public String deptId;
	public String gbDeptId;
	
	@Override
	protected DocAdviceTypeListeReq getRequest() {
		DocAdviceTypeListeReq listReq=new DocAdviceTypeListeReq();
		listReq.bean.setDeptId(deptId);
		listReq.bean.setGbDeptId(gbDeptId);
		listReq.bean.setHosId(hosId);
		return listReq;
	}

	@Override
	protected DocAdviceTypeListData parseResp(byte[] response) {
		DocAdviceTypeListData listData=null;
		String jsonstring=new String(response);
		ObjectListResult<DocAdviceType> list=(ObjectListResult<DocAdviceType>) JsonUtile.json2Obj(jsonstring, ObjectListResult.class, DocAdviceType.class);
		// When json2Obj returns null the method returns null, so callers test the returned object
		// before reading list.
		if(list!=null){
			listData=new DocAdviceTypeListData();
			listData.msg=list.getMsg();
			listData.code=list.getCode();
			listData.list=list.getList();
		}
		return listData;
	}

}
