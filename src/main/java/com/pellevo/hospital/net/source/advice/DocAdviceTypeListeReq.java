/*
 * Posts an AppdocadvicetypelistBean to Constants.SEARVICE; DocAdviceTypeListNetsouce sets hosId,
 * deptId and gbDeptId on the package-visible bean, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AppdocadvicetypelistBean;

public class DocAdviceTypeListeReq extends HttpPostRequest<AppdocadvicetypelistBean> {
	
	 AppdocadvicetypelistBean bean=new AppdocadvicetypelistBean();

	@Override
	public AppdocadvicetypelistBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
