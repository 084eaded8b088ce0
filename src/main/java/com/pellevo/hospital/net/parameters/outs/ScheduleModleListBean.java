package com.pellevo.hospital.net.parameters.outs;

/**
 * 
 * appschedulemodlelist
(查询个人排班模板列表)
接口描述: 查询个人排班模板列表。
接口传参: {"service":"appschedulemodlelist","did":1,"modleType":1}
入参说明
字段	类型	描述
service	varchar(30)	无
did	int(8)	医生id
modleType	String	PC医生，永远传递基础类型1，多点执业看诊权。
出参说明： 以下字段定义在result中 字段	类型	描述
sdmlList	List<Map>	无
 */

public class ScheduleModleListBean extends BaseRequest {

	/**
	 * Sent as the "service" key for the list of templates.
	 */
	public String service = "appschedulemodlelist";

	public long did;

	/**
	 * Per the header, a PC doctor always passes base type 1. Null when never set.
	 */
	public String modleType;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public long getDid() {
		return did;
	}

	public void setDid(long did) {
		this.did = did;
	}

	public String getModleType() {
		return modleType;
	}

	public void setModleType(String modleType) {
		this.modleType = modleType;
	}

}
