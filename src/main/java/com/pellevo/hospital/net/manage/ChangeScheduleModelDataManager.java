/*
 * Submits a doctor's schedule template, with its id, name and content list, through one
 * ChangeScheduleModelNetsouce. The callback receives code 28 on success or 29 on failure. setData
 * must run before doRequest, because doRequest passes nothing itself and only triggers the source
 * with the fields it already holds.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ChangeScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;

import java.util.List;

/**
 * 修改  更新 切换改变模板数据
 */
public class ChangeScheduleModelDataManager extends AbstractDataManager<ScheduleModelData> {
    public final static int WHAT_CHANGE_DETAILS_SUCCESS = 28;
    public final static int WHAT_CHANGE_DETAILS_FAILED =29;

    private ChangeScheduleModelNetsouce netSource = null;

    public ChangeScheduleModelDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new ChangeScheduleModelNetsouce();
        netSource.setListener(listener);
    }



    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Declared after the constructor but initialized before its body, so the source gets a
     * non-null listener.
     */
    private AbstractDataManager<ScheduleModelData>.DataManagerListener listener = new AbstractDataManager<ScheduleModelData>.DataManagerListener() {

        @Override
        protected Message onSuccess(int what, ScheduleModelData obj) {
            return super.onSuccess(WHAT_CHANGE_DETAILS_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, ScheduleModelData obj) {
            return super.onFailed(WHAT_CHANGE_DETAILS_FAILED, obj);
        }

    };
    public void setData(long did,String modleId,String modleName,List<DocScheduleModleContent> dsmcList) {
        netSource.did = did;
        netSource.modleId = modleId;
        netSource.modleName = modleName;
        // Only the list reference is stored, so later edits to that list are visible through the
        // source.
        netSource.dsmcList = dsmcList;
    }
}
