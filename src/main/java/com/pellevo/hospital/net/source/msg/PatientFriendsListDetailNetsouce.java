/*
 * Fetches one post's detail by id. getRequest puts postId into the bean of a fresh request, and
 * parseResp decodes the reply into PatientFriendsListDetailData. Set postId before the request is
 * built. parseResp returns null when the JSON cannot be turned into a result.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.PatientFriendsListDetailResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 *  病友圈帖子详情
 *
 */
public class PatientFriendsListDetailNetsouce extends AbstractNetSource<PatientFriendsListDetailData, PatientFriendsListDetailReq>{
	
	/**
	 * Post id copied into each new request; it is read only when getRequest runs.
	 */
	public long postId;

	@Override
	protected PatientFriendsListDetailReq getRequest() {
		PatientFriendsListDetailReq req=new PatientFriendsListDetailReq();
		req.bean.postId=postId;
		return req;
	}

	@Override
	protected PatientFriendsListDetailData parseResp(byte[] body) {
		PatientFriendsListDetailData data=null;
		String resp=new String(body);
		PatientFriendsListDetailResult objectResult=JsonUtile.json2Obj(resp, PatientFriendsListDetailResult.class);
		if(objectResult!=null){
			data=new PatientFriendsListDetailData();
			data.list=objectResult.getList();
			data.info=objectResult.getInfo();
			data.code=objectResult.getCode();
			data.msg=objectResult.getMsg();
		}
		return data;
	}

}
