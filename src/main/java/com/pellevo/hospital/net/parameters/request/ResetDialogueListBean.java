/*
 * Paged request for service appmessagelist. It carries the doctor ids and hosId, one target in
 * patId or several in patIds, a message type and content for group sends, and msgLength for
 * further loads. getIds merges the two target fields into one value.
 */
package com.pellevo.hospital.net.parameters.request;

import android.text.TextUtils;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 对话列表
 */
public class ResetDialogueListBean extends BasePager {
	private static final long serialVersionUID = 1L;
	public String service = "appmessagelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}

	private Long did;//	当前登录医生ID
    /**
     * docId is a boxed Integer and did a boxed Long, so either can be null when unset.
     */
    private Integer docId;
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
    public Integer getDocId() {
        return docId;
    }
    public void setDocId(Integer docId) {
        this.docId = docId;
    }
    private String  hosId;
    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
    /**指定医生或患者发送消息 单个格式：1a2u/单个格式：2a2u (1表示医生，2表示患者，a表示传递的参数，u表示该对象对应的ID)*/
    private String patId;
    public String getPatId() {
        return patId;
    }
    public void setPatId(String patId) {
        this.patId = patId;
    }

    /**
     * Returns patId unless it is null or empty, else patIds. Example: patId null and patIds
     * "2a21,22,23" gives "2a21,22,23"; when both are set patId wins and patIds is ignored; when
     * both are empty the patIds value, null or empty, comes back.
     */
    public String getIds() {
        return TextUtils.isEmpty(patId)?patIds:patId;
    }

    private String patIds;//指定医生或患者发送消息 传入指定患者集合 例： 2a21,22,23 非必填
    public String getPatIds() {
        return patIds;
    }
    public void setPatIds(String patIds) {
        this.patIds = patIds;
    }
    /**
     * msgType and msgContent are plain Strings; nothing here checks that content is set when a
     * group type is chosen.
     */
    private String msgType;//医生发送消息模板,"GROUOOL"：群组消息发送
    public String getMsgType() {
        return msgType;
    }
    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
    private String msgContent; //医生发送消息模板,群组消息内容
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
    /**
     * Boxed Integer, so it can stay null on a first request.
     */
    private Integer msgLength;//列表长度非首次请求传递前一次最小长度
    public Integer getMsgLength() {
        return msgLength;
    }

    public void setMsgLength(Integer msgLength) {
        this.msgLength = msgLength;
    }
}
