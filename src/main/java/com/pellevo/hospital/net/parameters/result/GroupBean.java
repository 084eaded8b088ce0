/*
 * Represents one group with its name and case count, bound from JSON like the other result beans.
 * It adds two local UI flags, isSelect and isChange, that start false. getGroupId and getPatCount
 * replace a missing value with 0 or "0" and store that value back, so after the first read those
 * fields are no longer null.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GroupBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long groupId;          //编号
    private String groupName;      //名称
    private String patCount;       //病例数
    private String did;
    private String docId;
    private String hosId;
    /**
     * These flags are primitives, so they are never null and NON_NULL never drops them from the
     * serialized output.
     */
    private boolean isSelect = false;//是否选中项
    private boolean isChange = false;//是否正在修改

    public GroupBean() {
    }

    /**
     * Sets only the name. groupId and patCount then read as 0 and "0" through their getters.
     */
    public GroupBean(String groupName) {
        this.groupName = groupName;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Writes 0L into groupId when it is null. A later serialization therefore includes groupId 0
     * instead of omitting the key.
     */
    public Long getGroupId() {
        if (groupId == null) {
            groupId = 0L;
        }
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    /**
     * A null or empty patCount becomes "0" and is stored back. For example, a JSON value of ""
     * reads as "0" and is later written as "0".
     */
    public String getPatCount() {
        if (TextUtils.isEmpty(patCount)) {
            patCount = "0";
        }
        return patCount;
    }

    public void setPatCount(String patCount) {
        this.patCount = patCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
