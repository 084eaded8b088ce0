package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 
 * consultlist
(在线会诊列表查询)
接口描述: 在线会诊列表查询
接口传参: {"did":201,"service":"appconsultlist","page":1,"type":"0","docId":106}
入参说明:
字段			类型		描述
service		varchar(30)	无
hosId		String	医院id
did			String	医生id
docId		String	医生信息id
deptId		String	科室id
page		int(4)	无
 type		字符串	1.未回复
0.已回复
评论用
consultType 字符串	2.关注的文章
 4.评论
 
出参说明：
以下字段定义在result中
字段	类型	描述
docId	String	医生信息id
 type		String	0.已回复
1.未回复
评论用
 2.关注的文章
 4.评论
 null表示是在线会诊，
 undefined  0 取消关注
 undefined 1 确定关注
 {"did":201,"service":"appconsultlist","page":1,"type":"0","docId":106}
 */
public class ResetMsgListBean extends BasePager {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the "service" key. The header example uses page 1, type "0" and docId 106.
     */
    public String service = "appconsultlist";
    private String hosId;
    private String did;
    /**
     * Ids are all Strings here, unlike the Long and Integer ids in ResetDialogueListBean.
     */
    private String docId;
    private String deptId;
    /**
     * Per the header: "1" is unreplied and "0" is replied. In the response a null type marks an
     * online consultation.
     */
    private String type;
    /**
     * Reply status filter, kept separate from type; null when never set.
     */
    private String replyStatus;
    private String patId;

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

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }
}
