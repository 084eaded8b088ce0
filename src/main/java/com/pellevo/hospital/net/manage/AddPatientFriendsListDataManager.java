/*
 * Fills an AddPatientFriendsListNetsouce with a user id, fid and a card's title, content and
 * optional image, then delegates doRequest to it. The constructor hands the callback to
 * AbstractDataManager and registers the inherited DataManagerListener on the net source. Both
 * setData overloads write the same fields, so whichever ran last decides the request.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.AddPatientFriendsListNetsouce;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;

public class AddPatientFriendsListDataManager extends  AbstractDataManager<PatientFriendsListData>{
	
	private AddPatientFriendsListNetsouce netSource = null;
	private DataManagerListener listener = new DataManagerListener();	
	
	public AddPatientFriendsListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		
		netSource = new AddPatientFriendsListNetsouce();
		netSource.setListener(listener);	
		
	}
	
	/**
	 * setData(long did, string fid, string postTitle-名片标题, string postContent-名片内容, string postImg-名片图片).
	 */
	public void setData(long did,String fid, String postTitle,String postContent,String postImg){
		
		// did is a primitive long, so unlike the String fields it cannot be passed as null.
		netSource.did=did;
		netSource.fid=fid;
		netSource.postContent=postContent;
		netSource.postTitle=postTitle;
		netSource.postImg=postImg;
	}
	
	/**
	 * setData(long did, string fid, string postTitle-名片标题, string postContent-名片内容).
	 */
	public void setData(long did,String fid, String postTitle,String postContent){
		// Cleared first so an image left by an earlier five-argument call is not carried into this
		// card. Without it, setData(did, fid, title, content) after setData(..., "a.png") would
		// still hold "a.png".
		netSource.postImg=null;
		netSource.did=did;
		netSource.fid=fid;
		netSource.postContent=postContent;
		netSource.postTitle=postTitle;	
	}

	
	
	public void doRequest(){
		netSource.doRequest();
	}
	


}
