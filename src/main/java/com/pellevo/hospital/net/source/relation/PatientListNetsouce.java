/*
 * Loads a list of DocPatientVo records. The caller supplies a whole ResetPatientListBean,
 * getRequest swaps it into a new PatientListReq, and parseResp fills PatientListData from the
 * reply's docPatientVoList.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PatientListNetsouce extends AbstractNetSource<PatientListData, PatientListReq> {

    public ResetPatientListBean bean;

    @Override
    protected PatientListReq getRequest() {
        PatientListReq patientListReq = new PatientListReq();
        // Replaces the request's own empty bean with the caller's instance. The same object is
        // sent, not a copy, and a null bean leaves the request with null data.
        patientListReq.bean=bean;
        return patientListReq;
    }


    @Override
    protected PatientListData parseResp(byte[] bytes) {
        PatientListData patientListData = null;
        String rs = new String(bytes);
        ObjectListResult<DocPatientVo> objectListResult = JsonUtile.json2Obj(rs, ObjectListResult.class, DocPatientVo.class);
        if (objectListResult != null) {
            patientListData = new PatientListData();
            patientListData.code = objectListResult.getCode();
            patientListData.msg = objectListResult.getMsg();
            patientListData.docPatientVoList = objectListResult.getDocPatientVoList();
        }
        return patientListData;
    }

}
