/*
 * Deletes a doctor's schedule template through one DeleteScheduleModelNetsouce. It hands the
 * callback code 31 on success or 32 on failure. Call setData with the doctor id and template id
 * first, then doRequest.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.schedule.DeleteScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;

/**
 * 删除模板数据
 */
public class DeleteScheduleModelDataManager extends AbstractDataManager<ScheduleModelData> {

    /**
     * EssayDeleteDataManager uses the same values, 31 and 32, for its codes.
     */
    public final static int WHAT_DELETE_DETAILS_SUCCESS = 31;
    public final static int WHAT_DELETEADD_DETAILS_FAILED =32;


    private DeleteScheduleModelNetsouce netSource = null;

    public DeleteScheduleModelDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new DeleteScheduleModelNetsouce();
        netSource.setListener(listener);
    }



    public void doRequest() {
        netSource.doRequest();
    }



    /**
     * Initialized before the constructor body even though written after it, so setListener
     * receives this object. Both overrides discard the incoming what.
     */
    private AbstractDataManager<ScheduleModelData>.DataManagerListener listener = new AbstractDataManager<ScheduleModelData>.DataManagerListener() {

        @Override
        protected Message onSuccess(int what, ScheduleModelData obj) {
            return super.onSuccess(WHAT_DELETE_DETAILS_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, ScheduleModelData obj) {
            return super.onFailed(WHAT_DELETEADD_DETAILS_FAILED, obj);
        }

    };


    public void setData(long did,String modleId) {
        netSource.did = did;
        // A later call replaces both values, and nothing is checked here, so modleId reaches the
        // source exactly as given.
        netSource.modleId =modleId;
    }
}
