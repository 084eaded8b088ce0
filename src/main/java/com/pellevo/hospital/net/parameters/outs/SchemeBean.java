/*
 * Holds the parameters of an "appdocScheme" request, an orgid and a docid, as public Strings with
 * accessors; both start null.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * 请求get参数的对象
 */
public class SchemeBean extends BaseRequest {

    public String service = "appdocScheme"; // 查询科室信息
    public String orgid; // 医院科室信息id
    /**
     * docid is stored as a String and is not checked against orgid.
     */
    public String docid; // 医生id

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

}
