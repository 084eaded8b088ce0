package com.pellevo.hospital.net.parameters.outs;

/**
appindex
(首页跟随多点执业切换更新首页数据)
<p>
 出参说明- -：
 字段	类型	描述
 result	Map	无
 dispensation	Map	患者送药信息
 docConsultCount	Map	消息条数
 wxUser	Map	微信二维码
 docPat	List<Map>	患者信息
 docSchedule	List<Map>	日程表

 {"dispensation":{"alreadyPrescription":2,"beenTo":1,"failPrescription":2,"patPerfect":2,
 "waitInspection":5,"waitPrescription":3},"docConsultCount":{"all":1,"noReply":10},
 "docPat":[{"headPic":"http://xxxxx","normal":3,"patFlag":"1","patId":1,"patName":"xxx",
 "patSex":"11","postId":122,"waitingPat":3}],	"docSchedule":[{"schContent":"xxx",
 "scheduleId":"XXX","scheduleTime":"11:22"}],"wxUser":{"dname":"xxx","headPic":"xxx",
 "qrCode":"","unit":"xxx","userid":"001","userstate":"1","weixinId":"xxx"}}

 */

public class IndexBean extends BaseRequest {
    /**
     * Request for appindex. The map sections listed in the header come back in the response; this
     * bean only carries the three ids.
     */
    public String service = "appindex";
    /**
     * Primitive long, so it is 0 when never set.
     */
    public long did;
    /**
     * Primitive int, so it is 0 when never set.
     */
    public int docId;
    public String hosId;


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

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
}
