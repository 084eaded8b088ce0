/*
 * Sends an edited patient health record through one CasUpdateNetsouce and reports code 23 on
 * success or 24 on failure to the callback. Store the bean with setData before calling doRequest,
 * because doRequest passes nothing itself and sends whatever bean the source holds.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.CaseUpdateBean;
import com.pellevo.hospital.net.source.patient.CasUpdateData;
import com.pellevo.hospital.net.source.patient.CasUpdateNetsouce;

/**
 * 修改 患者健康档案 数据
 */
public class CaseUpdateDataManager extends AbstractDataManager<CasUpdateData> {

    public final static int WHAT_CASE_UPDATE_SUCCESS = 23;
    public final static int WHAT_CASE_UPDATE_FAILED =24;

    private CasUpdateNetsouce netSource = null;

    public CaseUpdateDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new CasUpdateNetsouce();
        netSource.setListener(listener);
    }

    public void setData(CaseUpdateBean bean) {
        // Stored by reference, not copied; a later call replaces it.
        netSource.bean = bean;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Both overrides ignore the incoming what and hand this class's own codes to the inherited
     * handlers.
     */
    private AbstractDataManager<CasUpdateData>.DataManagerListener listener = new AbstractDataManager<CasUpdateData>.DataManagerListener() {

        @Override
        protected Message onSuccess(int what, CasUpdateData obj) {
            return super.onSuccess(WHAT_CASE_UPDATE_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, CasUpdateData obj) {
            return super.onFailed(WHAT_CASE_UPDATE_FAILED, obj);
        }

    };

}
