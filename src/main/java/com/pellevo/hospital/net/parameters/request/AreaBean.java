/*
 * Request for service appprovincecityarealist carrying one cityAreaId.
 */
package com.pellevo.hospital.net.parameters.request;

public class AreaBean extends BaseRequest {

    public String service = "appprovincecityarealist";

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCityAreaId() {
        return cityAreaId;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    /**
     * One field serves every level of area, so nothing in this class tells which level a given id
     * belongs to.
     */
    public String cityAreaId;//省，市，区，ID
}
