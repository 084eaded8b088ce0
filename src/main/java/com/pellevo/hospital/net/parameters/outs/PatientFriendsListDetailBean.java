/*
 * Wraps the single lookup key of an "appdocPatPostInfo" request, postId, together with a service
 * name that setService may overwrite; the reply described in the header is not parsed here.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 *
 * docPatPostInfo
 * 描述:	根据医生患者关系查询(查询朋友圈列表信息)接口可用
 * 传参:	{"service":"appdocPatPostInfo","postId":10}
 *
 * 入参说明
 * 字段		类型		描述
 * service	string	无
 * postId	bigint	朋友圈id
 * 出参说明：
 * 以下字段定义在result中
 *{
 * "patientFriendsListContentDetail":{"postId":112,"groupid":"asdfas131456","postTime":"12:30","postType":"3","postDate":"2016-1-1","fileAddress":["js","sd"],"postContent":"dtertaerstst",
 * "pat":{"patSex":"12","patName":"xxx","patId":11,"headPic":"xxx","age":"21","docPatId":"1"},
 * "dispensation":{"beenTo":1,"alreadyPrescription":2,"waitPrescription":3,"waitInspection":5,"failPrescription":2,"patPerfect":2},
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122},
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122}],
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122}]},
 * {"postId":112,"groupid":"asdsfa","postTime":"12:30",	"postType":"3","postDate":"2016-1-1",
 * "fileAddress":["js","sd"],"postContent":"dtertaerstst","pat":{"patSex":"12","patName":"xxx","patId":11,
 * "headPic":"xxx","age":"21","docPatId":"1"},
 * "dispensation":{"beenTo":1,"alreadyPrescription":2,"waitPrescription":3,"waitInspection":5,"failPrescription":2,"patPerfect":2},
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122},
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122}],
 * "patientFriendsListReplyInfo":[{"replyDate":"2016-01-01","replyContent":"dfwfafsad","fid":122}]}]}
 */
public class PatientFriendsListDetailBean extends BaseRequest {

    /**
     * This value is assigned at construction, so a new instance already names its operation and
     * only postId needs setting.
     */
    public String service="appdocPatPostInfo";

    /**
     * postId is a primitive long, so a bean whose setter was never called carries 0, not null;
     * getPostId cannot tell an unset id from an id of 0.
     */
    public long postId;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public long getPostId() {
        return postId;
    }

    /**
     * Stores the id without range checks, so zero or negative values are kept as given.
     */
    public void setPostId(long postId) {
        this.postId = postId;
    }
}
