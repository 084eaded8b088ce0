/*
 * Deletes an article through one EssayDeleteNetsouce and reports code 31 on success or 32 on
 * failure. The caller passes the service name along with the article id in setData, then calls
 * doRequest.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayDeleteNetsouce;
import com.pellevo.hospital.net.source.msg.EssayDetailData;

/**
 * 删除论文 请求
 */
public class EssayDeleteDataManager extends AbstractDataManager<EssayDetailData> {
    /**
     * These values are the same ones DeleteScheduleModelDataManager uses.
     */
    public final static int WHAT_DELETE_ESSAY_SUCCESS = 31;
    public final static int WHAT_DELETE_ESSAY_FAILED =32;
    private EssayDeleteNetsouce netSource = null;

    public EssayDeleteDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EssayDeleteNetsouce();
        netSource.setListener(listener);
    }

    /**
     * The order of the two assignments makes no difference, and a later call replaces both.
     */
    public void setData(String service , String ghArticleId) {
        netSource.ghArticleId = ghArticleId;
        netSource.service = service;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Both overrides replace the incoming what with this class's codes before calling the
     * inherited handler.
     */
    private AbstractDataManager<EssayDetailData>.DataManagerListener listener = new AbstractDataManager<EssayDetailData>.DataManagerListener() {
        @Override
        protected Message onSuccess(int what, EssayDetailData obj) {
            return super.onSuccess(WHAT_DELETE_ESSAY_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, EssayDetailData obj) {
            return super.onFailed(WHAT_DELETE_ESSAY_FAILED, obj);
        }
    };

}
