/*
 * Request for service appdeptList naming one hospital by hosId. Both fields are private, so
 * callers use the accessors; hosId stays null until set.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 根据医院获取科室列表
 */
public class RequestOfficeBean extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String service = "appdeptList";

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    private String hosId;// 医院ID

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

}
