/*
 * Request parameters for the list of a doctor's consulting times, chosen by docId and hosId. The
 * service field already names the server call in each new instance.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 医生坐诊时间列表
 */
public class SchemeBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocScheme";
	private String docId;
	private String hosId;// 医院id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
}
