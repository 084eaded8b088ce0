/*
 * Sets a patient's star mark: getRequest copies did, hosId, docId, star and patId into a new
 * StarReq payload, and parseResp reads the reply as a plain BaseResult.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 设置患者星标
 */

public class StarNetsouce extends AbstractNetSource<StarData, StarReq> {
    public Long did;
    public String hosId;
    public Integer docId;
    /**
     * star is sent as a string and passed through unchanged.
     */
    public String star;
    public Long patId;

    @Override
    protected StarReq getRequest() {
        StarReq bean = new StarReq();
        bean.bean.setDid(did);
        bean.bean.setHosId(hosId);
        bean.bean.setDocId(docId);
        bean.bean.setStar(star);
        bean.bean.setPatId(patId);
        return bean;
    }

    @Override
    protected StarData parseResp(byte[] json) {
        StarData gd = null;
        String strJson = new String(json);
        BaseResult pr = JsonUtile.json2Obj(strJson, BaseResult.class);
        if (pr != null) {
            // Only msg and code are copied into the StarData here.
            gd = new StarData();
            gd.msg = pr.getMsg();
            gd.code = pr.getCode();
        }
        return gd;
    }
}
