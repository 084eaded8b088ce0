/*
 * Holds the parameters of an "appusermedlist" request and extends BasePager rather than
 * BaseRequest; isPage, mType and patId are private and default to null.
 */
package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/*
 * appusermedlist (病历列表)
 */
public class ResetCaseListBean extends BasePager
{

	private static final long serialVersionUID = 1L;

	/**
	 * isPage is a String rather than a boolean, so any text is accepted and no yes or no value is
	 * enforced here.
	 */
	private String isPage; // --是否需要 分页】

	private String mType; // -病历类型 】

	private Long patId;


	public String service = "appusermedlist";

	public String getService() {
		return service;
	}

	public void setService(String service)
	{
		this.service = service;
	}

	public Long getPatId()
	{
		return patId;
	}

	public void setPatId(Long patId)
	{
		this.patId = patId;
	}

	public String getmType()
	{
		return mType;
	}

	public void setmType(String mType)
	{
		this.mType = mType;
	}

	public String getIsPage()
	{
		return isPage;
	}

	public void setIsPage(String isPage)
	{
		this.isPage = isPage;
	}

}
