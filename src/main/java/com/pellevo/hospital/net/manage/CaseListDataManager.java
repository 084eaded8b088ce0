/*
 * Fetches a patient's health-folder list page by page through one CaseListNetsouce and relays
 * results to the callback as code 19 on success or 20 on failure. Callers set the patient with
 * setData, which also rewinds to page 1, then call doRequest. nextPage and resetPage change the
 * page on the same source and request at once, while isNextPage and isFirstPage read its paging
 * flags.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.net.source.patient.CaseListNetsouce;

/**
 * 患者健康档案夹列表数据管理
 */
public class CaseListDataManager extends AbstractDataManager<CaseListData> {

    /**
     * The listener passes these fixed codes to the inherited handlers in place of the what value
     * the net source reports.
     */
    public final static int WHAT_CASE_LIST_SUCCESS = 19;
    public final static int WHAT_CASE_LIST_FAILED =20;

    private CaseListNetsouce netSource = null;

    public CaseListDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new CaseListNetsouce();
        netSource.setListener(listener);
    }

    public void setData(Long patId) {
        netSource.patId = patId;
        netSource.page = 1;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * As a field initializer this runs before the constructor body, though written after it, so
     * setListener never receives null.
     */
    private AbstractDataManager<CaseListData>.DataManagerListener listener = new AbstractDataManager<CaseListData>.DataManagerListener() {

        @Override
        protected Message onSuccess(int what, CaseListData obj) {
            return super.onSuccess(WHAT_CASE_LIST_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, CaseListData obj) {
            return super.onFailed(WHAT_CASE_LIST_FAILED, obj);
        }

    };

    public boolean isNextPage(){
        return netSource.isNexPage;
    }
    public boolean isFirstPage(){
        return netSource.firstPage;
    }
    public void nextPage() {
        // After a fresh setData, two calls request page 2 and then page 3.
        netSource.page++;
        doRequest();
    }
    public void resetPage() {
        netSource.page=1;
        doRequest();
    }

}
