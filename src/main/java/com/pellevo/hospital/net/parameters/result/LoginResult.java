/*
 * Extends BaseResult with the login payload. Per the field comments, it carries a doctor profile
 * in docInfo, a grass-roots user in sysUser, and a list of hospital and department records.
 * Nothing here requires exactly one of docInfo and sysUser to be present, so callers should
 * null-check both.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 登录返回值
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LoginResult extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public LoingUserBean getDocInfo() {
        return docInfo;
    }

    public void setDocInfo(LoingUserBean docInfo) {
        this.docInfo = docInfo;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUser sysUser) {
        this.sysUser = sysUser;
    }

    // 医生
    private LoingUserBean docInfo;
    // 基层
    private SysUser sysUser;

    /**
     * 医院科室信息
     */
    private List<YyghYyysVo> yyysList;

    public List<YyghYyysVo> getYyysList() {
        return yyysList;
    }

    public void setYyysList(List<YyghYyysVo> yyysList) {
        this.yyysList = yyysList;
    }
}
