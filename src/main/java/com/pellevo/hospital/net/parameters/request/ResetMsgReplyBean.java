/*
 * Mutable request holder for a consult reply. It carries the service name "appconsultreplysave"
 * plus hospital, did, doctor, consult and post identifiers, the reply text and an image-group id,
 * each read and written through plain getters and setters. Every field starts null except service,
 * so callers set only what the request needs.
 */
package com.pellevo.hospital.net.parameters.request;

public class ResetMsgReplyBean extends BaseRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * Public and also settable, so each instance can change the service name it carries; it
	 * defaults to the reply-save call.
	 */
	public String service = "appconsultreplysave";
	private String hosId;
	private Long did;
	private Integer docId;
	private Long consultId;
	private String replyContent;
	private Long postId;
	private String fid;//图片组id
	
	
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
