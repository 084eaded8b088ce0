/*
 * Request for service appdeleteschedulemodle naming one model by modleId, together with a did.
 */
package com.pellevo.hospital.net.parameters.request;

public class DeleteScheduleModleBean extends BaseRequest{

    public String service = "appdeleteschedulemodle";
    public String getService() {
        return service;
    }
    public void setService(String service) {
        this.service = service;
    }


    public long did;
    public long getDid() {
        return did;
    }
    public void setDid(long did) {
        this.did = did;
    }

    /**
     * Unset, modleId stays null while did reads 0.
     */
    public String modleId;
    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }
}
