/*
 * Files or answers a patient request. getRequest copies the hospital, doctor, group, patient,
 * status and reason fields into a fresh PatientRequestReq. parseResp maps the reply into
 * PatientRequestData, which holds only code and msg.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PatientRequestNetsouce extends AbstractNetSource<PatientRequestData, PatientRequestReq> {

    /**
     * 医院id.
     */
    public String hosId;

    /**
     * 医生主键.
     */
    public String docId;

    /**
     * 医生桌面版主键.
     */
    public String did;
    /**
     * 组Id
     */
    public String groupId;

    /**
     * 患者主键.
     */
    public String patId;

    /**
     * 状态1是同意0是申请注册.
     */
    public String status;

    /**
     * 拒绝原因.
     */
    public String reason;

    /**
     * 将bean包装成http请求.
     */
    @Override
    protected PatientRequestReq getRequest() {

        // Every field is set on each call, so values left from an earlier use of this object are
        // sent again unless reset; reason is sent whatever the status.
        PatientRequestReq patientRequestReq = new PatientRequestReq();
        patientRequestReq.bean.setDid(did);
        patientRequestReq.bean.setDocId(docId);
        patientRequestReq.bean.setHosId(hosId);
        patientRequestReq.bean.setPatId(patId);
        patientRequestReq.bean.setStatus(status);
        patientRequestReq.bean.setReason(reason);
        patientRequestReq.bean.setGroupId(groupId);
        return patientRequestReq;
    }

    /**
     * 将返回的数据解析为相应的数据结果.
     */
    @Override
    protected PatientRequestData parseResp(byte[] bytes) {

        PatientRequestData patientRequestData = null;
        String rs = new String(bytes);
        BaseResult baseResult = JsonUtile.json2Obj(rs, BaseResult.class);
        // A null parse result gives null, and succ is not copied.
        if (baseResult != null) {
            patientRequestData = new PatientRequestData();
            patientRequestData.msg = baseResult.getMsg();
            patientRequestData.code = baseResult.getCode();
        }
        return patientRequestData;
    }
}
