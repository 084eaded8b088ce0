/*
 * Sends the phone-call request and reads back only its status: getRequest copies the three public
 * fields into a new CallPhoneReq, and parseResp turns the reply into a CallPhoneData.
 */
package com.pellevo.hospital.net.source.call;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 拨打电话
 */

public class CallPhoneNetsouce extends
        AbstractNetSource<CallPhoneData, CallPhoneReq> {
    public String changePhone;
    public Long did;
    public Long patId;

    @Override
    protected CallPhoneReq getRequest() {
        CallPhoneReq bean = new CallPhoneReq();
        // changePhone is sent under the payload's fromPhone field.
        bean.bean.fromPhone = changePhone;
        bean.bean.did = did;
        bean.bean.patId = patId;
        return bean;
    }

    @Override
    protected CallPhoneData parseResp(byte[] json) {
        // Returned as null when json2Obj yields null.
        CallPhoneData cpd = null;
        String strJson = new String(json);
        BaseResult br = JsonUtile.json2Obj(strJson, BaseResult.class);
        if (br != null) {
            cpd = new CallPhoneData();
            cpd.code = br.getCode();
            cpd.msg = br.getMsg();
            cpd.succ = br.isSucc();
        }
        return cpd;
    }
}
