/*
 * Holds the parameters of an "apphosList" request, an area filter and a search keyword, in private
 * fields that outside code reaches only through the accessors.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * 请求get参数的对象
 */
public class RequestHospitalBean extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String service = "apphosList"; // 查询医院列表

    private String areaId; // 省市县

    /**
     * key and areaId start null until set, since nothing here gives them defaults.
     */
    private String key; //搜索 关键字

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
