/*
 * Loads one page of posts for a did. getRequest sends did and page, and parseResp copies the
 * friend, the patient and the post list into PatientFriendsListData. The paging flags are kept on
 * this source object, not in the returned data, so read them after parseResp has run.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.PatientFriendsListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 *  病友圈我的帖子
 *
 */
public class PatientFriendsListNetsouce extends AbstractNetSource<PatientFriendsListData, PatientFriendsListReq>{
	
	public long did;
	public int page;
	/**
	 * Set from the reply's paginator. If a reply has no paginator, both flags keep their previous
	 * values, for example true left over from an earlier page.
	 */
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected PatientFriendsListReq getRequest() {
		PatientFriendsListReq req=new PatientFriendsListReq();
		req.bean.did=did;
		req.bean.page=page;
		return req;
	}

	@Override
	protected PatientFriendsListData parseResp(byte[] body) {
		PatientFriendsListData data=null;
		String resp=new String(body);
		PatientFriendsListResult objectResult=JsonUtile.json2Obj(resp, PatientFriendsListResult.class);
		if(objectResult!=null){
			data=new PatientFriendsListData();
			data.docPatFriend=objectResult.getDocPatFriend();
			data.docPatient=objectResult.getDocPatient();
			data.list=objectResult.getList();
			data.code=objectResult.getCode();
			data.msg=objectResult.getMsg();
			Paginator p=objectResult.getPaginator();
			if(p!=null){
				isNexPage=p.isHasNextPage();
				firstPage=p.isFirstPage();
			}
		}
		return data;
	}

}
