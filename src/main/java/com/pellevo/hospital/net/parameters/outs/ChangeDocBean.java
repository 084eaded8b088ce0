/*
 * Carries the parameters of an "appchangelogin" request, storing did, docId and hosId as given
 * through plain accessors.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ChangeDocBean extends BaseRequest {
    public String service = "appchangelogin";
    /**
     * did is a long and docId an int, so each starts at 0 rather than null until set.
     */
    public long did;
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
