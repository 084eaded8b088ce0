/*
 * Holds one schedule template header from JSON: its id, name, type and the did it belongs to.
 * DocScheduleModleContent entries carry a matching modleId field that refers to this header.
 * Unknown JSON properties are ignored, and null fields are left out when it is written.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 类描述：日程-安排-模板实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocScheduleModle implements Serializable {


    private static final long serialVersionUID = 1L;

    private String modleId;
    private String modleName;
    private String modleType;
    private Long did;

    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public String getModleType() {
        return modleType;
    }

    public void setModleType(String modleType) {
        this.modleType = modleType;
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
