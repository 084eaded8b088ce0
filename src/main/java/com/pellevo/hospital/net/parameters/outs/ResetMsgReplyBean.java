package com.pellevo.hospital.net.parameters.outs;

/**
 * consultreplysave
(保存回复)
接口描述: 保存回复
接口传参:
{"did":201,"consultId":5751,"service":"appconsultreplysave","replyContent":"我是回复的数据","docId":106,"postId":115}
入参说明:
字段		类型		描述
service		varchar(30)	无
hosId	String		无
did		Long		医生id
docId	Long		医生id
consultId	Long	在线会诊id
replyContent string	回复内容
postId	Long		饼子id
出参说明：
类型		描述
一个Map	无
 fid 针对一条的返回值
 */
public class ResetMsgReplyBean extends BaseRequest {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the "service" key for saving one reply.
     */
    public String service = "appconsultreplysave";
    private String hosId;
    private Long did;
    /**
     * Integer, while did is Long. Keep the two types distinct when copying between beans.
     */
    private Integer docId;
    private Long consultId;
    private String replyContent;
    /**
     * Boxed Long, so an unset id stays null.
     */
    private Long postId;
    /**
     * The header lists fid as the value returned for one reply; here it is also a field that can
     * be set on the request.
     */
    private String fid;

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

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
