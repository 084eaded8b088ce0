/*
 * Callback request for service appcallback carrying the calling number plus patId and did.
 */
package com.pellevo.hospital.net.parameters.request;

/***
 * 描述:回拨
 */
public class CallPhoneBeanReq extends BaseRequest {

    private static final long serialVersionUID = 1L;
    public String service = "appcallback";
    public String getService() {
        return service;
    }
    public void setService(String service) {
        this.service = service;
    }

    public String fromPhone;//	主叫号码
    /**
     * patId and did are boxed Long, so they stay null when unset, unlike the primitive long ids in
     * other request beans here.
     */
    public Long patId;//	病人ID
    public Long did;//	医生ID

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }
}
