/*
 * Request for service appmodifyschedulemodle. It has the same did, model name and
 * DocScheduleModleContent list as AddScheduleModleBean, plus modleId to pick the model to change.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;

import java.util.List;

public class ChangeScheduleModleBean extends BaseRequest{

    public String service = "appmodifyschedulemodle";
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

    public String modleName;
    public String getModleName() {
        return modleName;
    }
    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public List<DocScheduleModleContent> dsmcList;
    public List<DocScheduleModleContent> getDsmcList() {
        return dsmcList;
    }
    /**
     * Keeps the caller's list reference as given, not a copy.
     */
    public void setDsmcList(List<DocScheduleModleContent> dsmcList) {
        this.dsmcList = dsmcList;
    }

    /**
     * modleId is a String while did is a primitive long, so unset, did reads 0 and modleId stays
     * null.
     */
    public String modleId;
    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }
}
