/*
 * Carries the parameters of an "appdocpatientstar" request as private fields behind plain
 * accessors that store values unchecked.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * appdocpatientstar
 * docpatientstar接口
接口描述: 设置患者星级
接口传参: {"did":201,"service":"appdocpatientstar","patId":100927,"star":"2","docId":106}
入参说明
{"did":201,"service":"appdocpatientstar","patId":100927,"star":"2","docId":106}
 */
public class ResetStarBean extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public String service = "appdocpatientstar";
    private String hosId;
    /**
     * did, docId and patId use the Long and Integer wrappers, so each stays null rather than 0
     * until its setter runs.
     */
    private Long did;
    private Integer docId;
    private Long patId;
    /**
     * star is a String, so a rating such as "2" is passed as text and no range is enforced here.
     */
    private String star;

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

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public Integer getDocId() {
        return docId;
    }

    public void setDocId(Integer docId) {
        this.docId = docId;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public String getStar() {
        return star;
    }

    /**
     * Accepts any String, including null or empty, without change.
     */
    public void setStar(String star) {
        this.star = star;
    }
}
