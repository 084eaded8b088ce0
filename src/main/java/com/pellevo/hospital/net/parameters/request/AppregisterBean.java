/*
 * Registration request for service appregister. It holds the mobile number, captcha, name, sex,
 * password, and hospital, department and title ids, plus an optional openid, all as Strings.
 * Nothing here validates or fills them, so each one stays null until a caller sets it.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 注册对象
 */
public class AppregisterBean extends BaseRequest {

    private static final long serialVersionUID = 1L;
    public String service = "appregister";
    /**
     * Defaults to "1"; like service it is public, so it can be changed with or without the setter.
     */
    public String type = "1";
    public String dMobile;// 电话号码
    public String captcha;// 验证码
    public String dName;// 姓名
    /**
     * Held as text, so the sex codes noted here must be passed as "0" or "1", not as numbers.
     */
    public String dSex;// 性别0男1女
    public String dPassword;// 密码
    public String dHos;// 医院ID
    public String dDept;// 科室
    public String dTitle;// 职称id
    //微信绑定openid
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

    /**
     * Accessor names keep the lower-case d after get and set, as in getdMobile, so they match the
     * field names exactly.
     */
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

    /**
     * openid is the only private data field in this class, so unlike the public fields above it
     * can be read or set only through these two accessors.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
    
    
}
