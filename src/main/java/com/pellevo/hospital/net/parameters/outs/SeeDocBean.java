/*
 * Holds the parameters of an "appqueryperinfo" request: a type that defaults to "1" and a doctor
 * id named did.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * 请求get参数的对象
 */
public class SeeDocBean extends BaseRequest {

    public String service = "appqueryperinfo";

    public String type = "1"; // 医生端基础数据

    /**
     * did is a primitive long, so an unset id reads as 0.
     */
    public long did;

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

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
}
