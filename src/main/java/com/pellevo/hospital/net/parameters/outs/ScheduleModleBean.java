package com.pellevo.hospital.net.parameters.outs;

/**
 * appschedulemodleinfo
(查询个人排班模板详情)
接口描述: 查询个人排班模板。
接口传参: {"service":"appschedulemodleinfo","did":1,"modleId":1}
入参说明
字段	类型	描述
service	varchar(30)	无
did	int(8)	医生id
modleId	int(4)	模板id
出参说明：
以下字段定义在result中
字段	类型	描述
dsmcList	List<Map>	无
 */

public class ScheduleModleBean extends BaseRequest {
	
	/**
	 * Sent as the "service" key for one template's details.
	 */
	public String service = "appschedulemodleinfo";
	
	public long did;
	
	/**
	 * Held as a String, although the header lists int(4).
	 */
	public String modleId;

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

	public String getModleId() {
		return modleId;
	}

	public void setModleId(String modleId) {
		this.modleId = modleId;
	}

}
