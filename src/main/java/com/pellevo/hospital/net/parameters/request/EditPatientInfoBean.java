package com.pellevo.hospital.net.parameters.request;

public class EditPatientInfoBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appmoddocpatientinfo";
	public String did; // 登录id
	public String patId;// 病人id
	public String build;// 楼层
	public String unit;// 单元号
	public String room;// 房间号
	/**
	 * patAge is a primitive long, so an unset age reads as 0. This differs from the String age in
	 * EditBasicInfoBean.
	 */
	public long patAge;// 病人年龄
	public String yhxb;// 病人性别
	public String compliance;// 遵医行为
	public String dpid;// 关系id
	public String remarkName;// 病人备注
	public String ageGroup;// 年龄段
	public String villageId;// 小区id
	public String groupId;// 分组id
	public String remarks;// 备注

}
