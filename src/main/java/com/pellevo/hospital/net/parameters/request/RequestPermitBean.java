/*
 * Request for service appuploadlicense carrying a did and two String fields, dLicenseUrl and
 * dWorkUrl. All fields are private and exposed through accessors whose names keep the lower-case d
 * after get and set.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加职业证书
 * 
 *
 */
public class RequestPermitBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String service = "appuploadlicense";
	private String did;// 是	String	医生ID
	private String dLicenseUrl;// 是	String	执业证书
	private String dWorkUrl;// 是	String	工作证

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getdLicenseUrl() {
		return dLicenseUrl;
	}

	public void setdLicenseUrl(String dLicenseUrl) {
		this.dLicenseUrl = dLicenseUrl;
	}

	public String getdWorkUrl() {
		return dWorkUrl;
	}

	public void setdWorkUrl(String dWorkUrl) {
		this.dWorkUrl = dWorkUrl;
	}

}
