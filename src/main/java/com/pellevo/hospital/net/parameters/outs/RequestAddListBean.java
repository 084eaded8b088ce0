package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 
 * apphosAddresList
(个人通讯录申请查询接口)
接口描述: 个人通讯录申请查询接口
接口传参: {"service":"apphosAddresList","did":11,"pStatus":1,"page":1,"patId":11}
入参说明：
字段	类型	描述
service	varchar(30)	无
did	int(8)	医生id
pStatus	String（3）	1：查询待确认 2：待确认结果 3：个人添加
page	int(4)	第几页 从1开始
patId	int(10)	患者id
出参说明：
以下字段定义在result中
字段	类型	描述
reqList	List<Map>	请求列表
 */
public class RequestAddListBean extends BasePager{

	/**
	 * Fixed at 1L so that any serialized form stays readable while the fields keep their types.
	 */
	private static final long serialVersionUID = 1L;
	public String service="apphosAddresList";
	public String did;
	/**
	 * Per the header, pages start at 1. The int default is 0 when never set.
	 */
	public int page;
	public String patId;
	/**
	 * Per the header: 1 queries pending confirmation, 2 pending results, 3 personal additions.
	 */
	public String pStatus;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Overrides the BasePager accessor with this class's own page field, so page state kept in
	 * BasePager is neither read nor written here.
	 */
	@Override
	public int getPage() {
		return page;
	}

	@Override
	public void setPage(int page) {
		this.page = page;
	}


	public String getPatId() {
		return patId;
	}

	public void setPatId(String patId) {
		this.patId = patId;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getpStatus() {
		return pStatus;
	}

	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
