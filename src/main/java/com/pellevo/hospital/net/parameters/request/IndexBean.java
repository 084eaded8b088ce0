/*
 * Request for service appindex carrying did, docId and hosId; these fields match ChangeDocBean's,
 * and only the service value differs.
 */
package com.pellevo.hospital.net.parameters.request;

public class IndexBean extends BaseRequest{

    public String service = "appindex";
    public String getService() {
        return service;
    }
    public void setService(String service) {
        this.service = service;
    }

    /**
     * did and docId are primitives, so unset values read as 0.
     */
    public long did;

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public int docId;
    public int getDocId() {
        return docId;
    }
    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String hosId;
    public String getHosId() {
        return hosId;
    }
    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
}
