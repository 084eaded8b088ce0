/*
 * Works on one patient of a doctor. setData stores hosId, did, docId and patId on one net source.
 * doRequestGetDetails and doRequestRelieve each write their own service string before sending.
 * Both report through one listener, as 1 on success or 2 on failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.relation.PatientDeleteData;
import com.pellevo.hospital.net.source.relation.PatientDeleteNetsouce;

/**
 * 我的病人详情与解除关系
 */
public class PatientDeleteDataManager extends
        AbstractDataManager<PatientDeleteData> {

    private PatientDeleteNetsouce netSource = null;

    public PatientDeleteDataManager(DataManagerCallBack obj) {
        super(obj);

        netSource = new PatientDeleteNetsouce();
        netSource.setListener(listener);
    }

    public static final int WHAT_DELETE_SUCCESS = 1;
    public static final int WHAT_DELETE_FAILED = 2;
    private AbstractDataManager<PatientDeleteData>.DataManagerListener listener = new AbstractDataManager<PatientDeleteData>.DataManagerListener() {

        @Override
        protected Message onSuccess(int what, PatientDeleteData data) {
            return super.onSuccess(WHAT_DELETE_SUCCESS, data);
        }

        @Override
        protected Message onFailed(int what, PatientDeleteData data) {
            return super.onFailed(WHAT_DELETE_FAILED, data);
        }
    };

    /**
     * 设置病人请求参数
     * @param hosId  id
     * @param did  id
     * @param docId  id
     * @param patId  病人id
     */
    public void setData(String hosId, String did, String docId, String patId) {
        netSource.hosId=hosId;
        netSource.docId=docId;
        netSource.did=did;
        netSource.patId=patId;
    }

    /**
     * The ids from setData persist, so both requests can be sent one after the other without
     * calling setData again. Only the service string changes between sends.
     */
    public void doRequestGetDetails() {
        netSource.service= "apppatinfo";
        netSource.doRequest();
    }
    public void doRequestRelieve() {
        netSource.service= "appdeldocpatient";
        netSource.doRequest();
    }
}
