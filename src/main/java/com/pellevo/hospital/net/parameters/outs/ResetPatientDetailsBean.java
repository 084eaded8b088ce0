/*
 * Carries the parameters of an "appdeldocpatient" request: hosId, did, docId and patId, each a
 * String stored as given.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 *
 * appdeldocpatient
 */
public class ResetPatientDetailsBean extends BaseRequest {

    private static final long serialVersionUID = 1L;
    public String service = "appdeldocpatient";
    private String hosId;
    /**
     * All ids here are Strings, even did and docId, which other request beans in this package hold
     * as long or int, so callers must convert numbers before setting them.
     */
    private String did;
    private String docId;
    private String patId;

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

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }
}
