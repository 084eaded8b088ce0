/*
 * Paged request parameters for the appuserratelist service. Paging state comes from BasePager, and
 * this class adds hosId, did and docId fields. service holds the service name by default, and
 * every field has a plain getter and setter with no checks.
 */
package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 获取评论列表
 *
 */
public class UserAccessBean extends BasePager {

    /**
     * 召唤器id
     */
    public String service = "appuserratelist";
    public String hosId;
    public long did;
    public int docId;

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

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }
}
