/*
 * Request for service appaddschedulemodle holding a did, a model name and a list of
 * DocScheduleModleContent entries, each as a public field with accessors.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;

import java.util.List;

public class AddScheduleModleBean extends BaseRequest{
    public String service = "appaddschedulemodle";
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
     * Stores the caller's list reference, not a copy, so later changes to that list still show
     * here; null is kept as given.
     */
    public void setDsmcList(List<DocScheduleModleContent> dsmcList) {
        this.dsmcList = dsmcList;
    }
}
