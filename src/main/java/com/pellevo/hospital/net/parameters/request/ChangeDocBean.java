/*
 * Request for service appchangelogin carrying did, docId and hosId.
 */
package com.pellevo.hospital.net.parameters.request;

public class ChangeDocBean extends BaseRequest {
    public String service = "appchangelogin";


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * did and docId are primitives, so unset ids read as 0 rather than null.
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

    /**
     * hosId is a String, unlike the numeric ids beside it.
     */
    public String hosId;
    public String getHosId() {
        return hosId;
    }
    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
}
