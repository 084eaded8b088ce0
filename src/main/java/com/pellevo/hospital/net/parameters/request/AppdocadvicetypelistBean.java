/*
 * Body for appdocadvicetypelist, selecting advice types by hospital, department and
 * national-standard department ids, each null until set.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 医嘱类型列表
 */
public class AppdocadvicetypelistBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Public and settable, so the service name can be replaced.
	 */
	public String service = "appdocadvicetypelist";
	private String hosId;// 医院id
	private String deptId;// 科室id
	private String gbDeptId;// 国标科室id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getGbDeptId() {
		return gbDeptId;
	}

	public void setGbDeptId(String gbDeptId) {
		this.gbDeptId = gbDeptId;
	}
}
