/*
 * Carries one advice change: its type, id and content, a did, and a treatment-plan typeId. Unlike
 * most beans here, service has no default, so a caller must set it or it stays null.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加医嘱
 */
public class ChangeAdviceDetailBean extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public String service;
    /**
     * Held as text, so the type codes 1 to 4 noted here are passed as strings such as "3".
     */
    private String adviceType;// 医嘱类型1检验医嘱，2检查医嘱，3处方药品，4咨询医嘱
    private String adviceId;// 医嘱id
    private String adviceContent;// 医嘱内容
    private String did;// 登录id
    /**
     * Integer rather than int, so an unset plan stays null instead of reading 0.
     */
    private Integer typeId;//处置方案


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }


    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getAdviceType() {
        return adviceType;
    }

    public void setAdviceType(String adviceType) {
        this.adviceType = adviceType;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    /**
     * Static, so it needs no instance; it returns the constant 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
