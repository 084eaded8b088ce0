/*
 * Carries the parameters of a request whose service field defaults to "appalldocpatientlist",
 * holding hosId, did and docId as Strings with plain accessors.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 *
 * alldocpatientlist（获取多点执业患者列表）
 *
 * "did":201,"docId":106,"service":"alldocpatientlist"
 */
public class ResetPatientListBean extends BaseRequest {

    private static final long serialVersionUID = 1L;
    /**
     * This service value carries the "app" prefix, and setService can replace it; all three id
     * fields start null.
     */
    public String service = "appalldocpatientlist";
    private String hosId;
    private String did;
    private String docId;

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
}
