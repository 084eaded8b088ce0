/*
 * Sends advice changes through one ChangeAdviceDetailNetsouce whose service name the caller
 * supplies, so one manager can serve several advice operations. The three setData overloads fill
 * different sets of fields on the shared source. Fields an overload leaves out keep their earlier
 * values. Results reach the callback through an unchanged listener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.net.source.advice.ChangeAdviceDetailNetsouce;

/**
 * 变更 医嘱 数据
 */
public class ChangeAdviceDetailDataManager extends AbstractDataManager<ChangeAdviceData> {


    private ChangeAdviceDetailNetsouce netSource = null;

    public ChangeAdviceDetailDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new ChangeAdviceDetailNetsouce();
        netSource.setListener(listener);
    }

    public void setData(String service, String adviceContent, String did, String adviceType) {
        netSource.service = service;
        netSource.adviceContent = adviceContent;
        netSource.did = did;
        netSource.adviceType = adviceType;
    }

    /**
     * Sets adviceId instead of did and adviceType; if the four-argument form ran earlier, those
     * two fields stay on the source.
     */
    public void setData(String service ,String adviceContent, String adviceId) {
        netSource.service = service;
        netSource.adviceContent = adviceContent;
        netSource.adviceId = adviceId;
    }

    /**
     * Leaves adviceContent at whatever an earlier call stored.
     */
    public void setData(String service, String adviceId) {
        netSource.service = service;
        netSource.adviceId = adviceId;
    }


    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Anonymous subclass with no overrides, so the inherited handling applies unchanged.
     */
    private AbstractDataManager<ChangeAdviceData>.DataManagerListener listener = new AbstractDataManager<ChangeAdviceData>.DataManagerListener() {

    };

}
