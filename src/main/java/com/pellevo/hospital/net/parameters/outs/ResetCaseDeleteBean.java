/*
 * Holds the "appdelusermed" request, whose only own parameter is mInfoId, and extends BasePager
 * rather than BaseRequest, so it also carries whatever BasePager declares.
 */
package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/*appdelusermed
(删除单条病历)
*/
public class ResetCaseDeleteBean extends BasePager
{

	private static final long serialVersionUID = 1L;

	public String service = "appdelusermed";

	public String getService() {
		return service;
	}

	private String mInfoId; // 病历id

	public void setService(String service)
	{
		this.service = service;
	}

	public String getmInfoId()
	{
		return mInfoId;
	}

	public void setmInfoId(String mInfoId)
	{
		this.mInfoId = mInfoId;
	}

}
