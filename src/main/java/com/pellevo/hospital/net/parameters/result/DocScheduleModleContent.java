/*
 * Holds one line of a schedule template's content: its own contentId, the modleId of the
 * DocScheduleModle it belongs to, a contentNo, the text, and a range value with a range type.
 * isChecked is a local selection flag that starts true, so a freshly read line counts as selected
 * until setChecked(false) is called. Jackson sees isChecked and setChecked as a checked property,
 * so the flag is written out on serialization and read when it is present.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 类描述：日程-安排-模板内容实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocScheduleModleContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contentId;
    private String modleId;
    /**
     * An Integer, so it stays null rather than 0 when the JSON omits it.
     */
    private Integer contentNo;
    private String modleContent;
    private Integer modleRange;
    private String modleRangeType;

    /**
     * Starts true for each new instance; Jackson overwrites it only when a checked property
     * appears in the input.
     */
    private boolean isChecked =true;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }

    public Integer getContentNo() {
        return contentNo;
    }

    public void setContentNo(Integer contentNo) {
        this.contentNo = contentNo;
    }

    public String getModleContent() {
        return modleContent;
    }

    public void setModleContent(String modleContent) {
        this.modleContent = modleContent;
    }

    public Integer getModleRange() {
        return modleRange;
    }

    public void setModleRange(Integer modleRange) {
        this.modleRange = modleRange;
    }

    public String getModleRangeType() {
        return modleRangeType;
    }

    public void setModleRangeType(String modleRangeType) {
        this.modleRangeType = modleRangeType;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
