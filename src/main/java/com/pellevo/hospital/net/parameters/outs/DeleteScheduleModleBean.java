package com.pellevo.hospital.net.parameters.outs;

/**
appdeleteschedulemodle
(删除排班模板)
接口描述: 删除排班模板。
接口传参: {"service":"appdeleteschedulemodle","did":1,"modleId":15}
入参说明
字段	类型	描述
service	varchar(30)	无
did	int(8)	医生id
modleId	int(4)	模板id
出参说明- - ：
字段	类型	描述
无	无	无
 */

public class DeleteScheduleModleBean extends BaseRequest {
	
	/**
	 * Sent as the "service" key for deleting one template.
	 */
	public String service = "appdeleteschedulemodle";
	
	public long did;
	
	/**
	 * Held as a String, although the header lists int(4) and its example sends a number.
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
