/*
 * Holds the fields of an "appregister" request for a new doctor account as mutable strings with
 * plain accessors, storing each value exactly as given with no validation.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * 请求get参数的对象
 */
public class AppregisterBean extends BaseRequest {

    /**
     * serialVersionUID is fixed at 1L so Java serialization treats instances stored under this
     * layout as compatible with the class.
     */
    private static final long serialVersionUID = 1L;
    public String service = "appregister";
    /**
     * type starts as "1" and keeps that value unless setType changes it, while the d-prefixed
     * fields, captcha and openid all start null.
     */
    public String type = "1";
    public String dMobile;
    public String captcha;
    public String dName;
    public String dSex;
    /**
     * The password is kept as given in a public String field; this class neither hashes nor masks
     * it.
     */
    public String dPassword;
    public String dHos;
    public String dDept;
    public String dTitle;
    /**
     * openid is the only private instance field here, so outside code reaches it only through
     * getOpenid and setOpenid.
     */
    private String openid;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getdMobile() {
        return dMobile;
    }

    public void setdMobile(String dMobile) {
        this.dMobile = dMobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }


    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getdSex() {
        return dSex;
    }

    public void setdSex(String dSex) {
        this.dSex = dSex;
    }

    public String getdPassword() {
        return dPassword;
    }

    public void setdPassword(String dPassword) {
        this.dPassword = dPassword;
    }

    public String getdHos() {
        return dHos;
    }

    public void setdHos(String dHos) {
        this.dHos = dHos;
    }

    public String getdDept() {
        return dDept;
    }

    public void setdDept(String dDept) {
        this.dDept = dDept;
    }

    public String getdTitle() {
        return dTitle;
    }

    public void setdTitle(String dTitle) {
        this.dTitle = dTitle;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
