/*
 * Request for service appaddpat2group that carries one did, docId, hosId, groupId and patIds, each
 * held in a public field that also has a plain getter and setter.
 */
package com.pellevo.hospital.net.parameters.request;

public class AddPatGroupBean extends BaseRequest {
    /**
     * Public and non-final, so callers can replace it directly or through setService; the value
     * shown is only the default.
     */
    public String service = "appaddpat2group";

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String did;
    public int docId;
    public String hosId;
    public String groupId;
    /**
     * A single String, so several ids must already be joined into it; no splitting or checking
     * happens here.
     */
    public String patIds;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPatIds() {
        return patIds;
    }

    public void setPatIds(String patIds) {
        this.patIds = patIds;
    }
}
