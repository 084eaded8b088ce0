/*
 * Carries the parameters of an "appuploadlicense" request, a doctor id and two URL strings, kept
 * private behind plain accessors with no checks.
 */
package com.pellevo.hospital.net.parameters.outs;

/*
 * appuploadlicense
(上传医生证件)
　　返回	示例
 result	
 Map<String,List<File>>
 
 src	String
 无
 */

public class RequestPermitBean extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String service = "appuploadlicense";

	private String did;

	/**
	 * Both URL fields are plain Strings; this class does not parse them or verify that they hold
	 * URLs.
	 */
	private String dLicenseUrl;

	private String dWorkUrl;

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
