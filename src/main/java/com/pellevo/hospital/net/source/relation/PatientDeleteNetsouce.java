/*
 * Sends a patient deletion request. getRequest copies patId, did, docId, hosId and service into a
 * fresh PatientDeleteReq, and parseResp maps the JSON reply into PatientDeleteData.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PatientDeleteNetsouce extends AbstractNetSource<PatientDeleteData, PatientDeleteReq> {

    /**
     * 患者id.
     */
    public String patId;

    /**
     * 医生编号.
     */
    public String did;

    /**
     * 医生主键id.
     */
    public String docId;

    /**
     * 医院id.
     */
    public String hosId;

    /**
     * 服务名.
     */
    public String service;

    /**
     * 将bean包装成http请求.
     */
    @Override
    protected PatientDeleteReq getRequest() {

        // All five fields are copied as they stand, nulls included; nothing here checks that any
        // of them is set.
        PatientDeleteReq patientDeleteReq = new PatientDeleteReq();
        patientDeleteReq.bean.setDid(did);
        patientDeleteReq.bean.setDocId(docId);
        patientDeleteReq.bean.setHosId(hosId);
        patientDeleteReq.bean.setPatId(patId);
        patientDeleteReq.bean.setService(service);
        return patientDeleteReq;
    }

    /**
     * 将返回的数据解析为相应的数据结果.
     */
    @Override
    protected PatientDeleteData parseResp(byte[] bytes) {

        PatientDeleteData patientDeleteData = null;
        String rs = new String(bytes);
        BaseResult baseResult = JsonUtile.json2Obj(rs, BaseResult.class);
        // Only msg and code are copied, unlike the parsers that also copy succ; a null BaseResult
        // gives a null result.
        if (baseResult != null) {
            patientDeleteData = new PatientDeleteData();
            patientDeleteData.msg = baseResult.getMsg();
            patientDeleteData.code = baseResult.getCode();
        }
        return patientDeleteData;
    }
}
