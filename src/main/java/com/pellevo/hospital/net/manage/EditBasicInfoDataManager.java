/*
 * Submits edits to a patient's basic details through one EditBasicInfoNetsource. setData copies
 * seven string fields onto the source in one call, and doRequest sends them. Results use the
 * inherited listener handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.EditBasicInfoData;
import com.pellevo.hospital.net.source.patient.EditBasicInfoNetsource;

/**
 * 修改基本信息
 */
public class EditBasicInfoDataManager extends AbstractDataManager<EditBasicInfoData> {

    private EditBasicInfoNetsource netSource = null;

    public EditBasicInfoDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EditBasicInfoNetsource();
        netSource.setListener(listener);
    }


    public void doRequest() {
        netSource.doRequest();
    }

    private AbstractDataManager<EditBasicInfoData>.DataManagerListener listener = new AbstractDataManager<EditBasicInfoData>.DataManagerListener() {

    };
    /**
     * Every value is a string, age included. Each call overwrites all seven fields, so a null
     * argument replaces an earlier value with null.
     */
    public void setData(String patId,String dpId,String yyxm,String faceUrl,
                        String yhxb,String patAge,String cityAreaId) {
        netSource.patId = patId;
        netSource.dpId = dpId;
        netSource.yyxm = yyxm;
        netSource.faceUrl = faceUrl;
        netSource.yhxb = yhxb;
        netSource.patAge = patAge;
        netSource.cityAreaId = cityAreaId;
    }
}
