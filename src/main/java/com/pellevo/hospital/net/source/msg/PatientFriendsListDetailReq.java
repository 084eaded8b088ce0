/*
 * Request carrying the post-detail bean. getData hands out that bean, and getUrl returns
 * Constants.SEARVICE, the address every request class here uses.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.PatientFriendsListDetailBean;

/**
 * 
 *  帖子详情
 *
 */
public class PatientFriendsListDetailReq extends HttpPostRequest<PatientFriendsListDetailBean>{
	
	
	PatientFriendsListDetailBean bean=new PatientFriendsListDetailBean();
	
	@Override
	public PatientFriendsListDetailBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
