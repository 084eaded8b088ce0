package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 
 * appmessagelist
 * (微信医生多点执业消息列表)
接口描述: 微信医生多点执业消息列表
接口传参: {"did":219,"patId":0,"service":"appmessagelist","docId":10615}
入参说明:
字段		类型			描述
service	varchar(30)	无
hosId	String	医院id
did		Long		医生id
docId	Long		医生信息id
patId	Long		点对点查询时，必传值
出参说明：
以下字段定义在result中
字段		类型			描述
did	Long	医生id
docId	Long	医生信息id
patId	Long	点对点查询时，必传值
 msgType	Sring	0文本 1是图片,2是语音,
 msgContent	Sring	消息类型,0文本,1图片,2语音
 {"did":219,"patId":0,"service":"appmessagelist","docId":10615}
 */
public class ResetDialogueListBean extends BasePager {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the "service" key. The header example pairs it with did 219, docId 10615 and patId
     * 0.
     */
    public String service = "appmessagelist";
    private Long did;
    private Integer docId;
    private String hosId;
    /**
     * Per the header, patId must be set for point-to-point queries. The example sends 0, so null
     * and 0 are different requests.
     */
    private Long patId;
    /**
     * Per the header: 0 is text, 1 is image, 2 is voice.
     */
    private String msgType;
    private String msgContent;
    /**
     * Several patient ids packed into one String, separate from the single patId.
     */
    private String patIds;
	/**
	 * Boxed Integer; null when never set.
	 */
	private Integer msgLength;

	public Integer getMsgLength() {
		return msgLength;
	}

	public void setMsgLength(Integer msgLength) {
		this.msgLength = msgLength;
	}

	public String getPatIds() {
		return patIds;
	}

    public void setPatIds(String patIds) {
        this.patIds = patIds;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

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

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }
}
