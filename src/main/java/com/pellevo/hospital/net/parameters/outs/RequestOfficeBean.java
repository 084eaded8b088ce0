/*
 * Holds the single hosId parameter of an "appdeptList" request in a private field; hosId stays
 * null until setHosId is called.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * 请求get参数的对象
 */
public class RequestOfficeBean extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String service = "appdeptList";
    private String hosId;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
}
