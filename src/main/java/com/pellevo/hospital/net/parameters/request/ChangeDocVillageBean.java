/*
 * Request carrying a village name, village id and did. Its service defaults to appchangelogin, the
 * same value as ChangeDocBean, so the two differ only in their fields.
 */
package com.pellevo.hospital.net.parameters.request;

public class ChangeDocVillageBean extends BaseRequest {
    public String service = "appchangelogin";


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String villageName;

    public String did;

    /**
     * Boxed Long, so an unchosen village stays null; did here is a String, not a long.
     */
    public Long villageId;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Long getVillageId() {
        return villageId;
    }

    public void setVillageId(Long villageId) {
        this.villageId = villageId;
    }
}
