/*
 * Paged request for service appconsultlist that filters consultation lists by hospital, doctor
 * ids, department, reply status, patient and list type. All filters are private Strings reachable
 * only through accessors, and none has a default, so unset ones stay null.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 在线问诊列表
 */
public class ResetMsgListBean extends BasePager {
	private static final long serialVersionUID = 1L;
	public String service = "appconsultlist";

    /**
     * Held as text, so each list kind noted here is passed as a string such as "1".
     */
    private String type;//详情状态1未接诊患者列表(默认),2申请中患者列表,3医生会话列表,4已拒绝患者列表,5已关闭患者列表,6发送消息申请列表,7面诊患者列表,8患者已申请面诊列表(staus必传)
    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * Declared below its accessors; this class applies no default when it is null, so any default
     * value noted here is not set by this code.
     */
    private String deptCode;//科室类型编号zGeneralPhysician综合诊断，othereDept其他科别（不传传递默认值othereDept）
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * The bean only stores did, docId and deptId; it does not choose among them or apply the order
	 * of priority noted beside them.
	 */
	private String hosId;//	医院ID，必填
	private String did;//	当前登录医生ID
	private String docId;//	当前登录医生ID：所有从其他页面跳转过来的可以使用该字段传递docId（优先级低于did）
	private String deptId;//	医生所在科别ID（参数优先级高于docId）
	/**
	 * Text only; nothing here limits it to the two values noted.
	 */
	private String replyStatus;//回复状态状态1-2(对应1新咨询，2已回复)
    private String patId;//病人ID
    public String getPatId() {
        return patId;
    }
    public void setPatId(String patId) {
        this.patId = patId;
    }
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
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
	public String getDeptId() {
		return deptId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public String getReplyStatus() {
		return replyStatus;
	}
	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}
}
