/*
 * One body shape for several group calls: service defaults to appdocgrouplist and callers
 * overwrite it, filling only the fields that call needs while the rest stay null.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 分组操作(service由调用者指定: 列表,新建,改名,删除,加入)
 */
public class AllGroupBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocgrouplist";
	private String did;// 医生id
	private String docId;
	private String hosId;// 医院id
	private String groupName;// 分组名
	private String groupId;// 分组id
	private String delGroupId;// 要删除的分组id
	/**
	 * Several ids in one string, e.g. "12,15,30".
	 */
	private String patIds;// 病人id,逗号分隔

	public String getService() {
		return service;
	}

	public void setService(String service) {
		// Set before sending to choose the operation; left alone, the bean fetches the group list.
		this.service = service;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDelGroupId() {
		return delGroupId;
	}

	public void setDelGroupId(String delGroupId) {
		this.delGroupId = delGroupId;
	}

	public String getPatIds() {
		return patIds;
	}

	public void setPatIds(String patIds) {
		this.patIds = patIds;
	}
}
