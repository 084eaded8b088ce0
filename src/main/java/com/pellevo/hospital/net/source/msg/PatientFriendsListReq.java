/*
 * Request for the post list. PatientFriendsListNetsouce fills the package-private bean directly,
 * and getData returns it as the data posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.PatientFriendsListBean;

/**
 * 
 *  病友圈帖子列表
 *
 */
public class PatientFriendsListReq extends HttpPostRequest<PatientFriendsListBean>{
	
	
	PatientFriendsListBean bean=new PatientFriendsListBean();
	
	@Override
	public PatientFriendsListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
