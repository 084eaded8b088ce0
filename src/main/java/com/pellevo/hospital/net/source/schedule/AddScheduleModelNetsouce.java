/*
 * Sends a new schedule model for a doctor and reads back the model the reply returns. The caller
 * sets did, modleName and dsmcList first. getRequest copies them into an AddScheduleModelReq bean,
 * and parseResp maps the JSON reply into a ScheduleModelData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.result.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class AddScheduleModelNetsouce extends
        AbstractNetSource<ScheduleModelData, AddScheduleModelReq> {
    public long did;
    public String modleName;
    public List<DocScheduleModleContent> dsmcList;

    @Override
    protected AddScheduleModelReq getRequest() {
        AddScheduleModelReq req = new AddScheduleModelReq();
        // getData returns the same bean instance on every call, so these three writes all land on
        // one payload. dsmcList is stored there by reference, not copied.
        req.getData().did = did;
        req.getData().modleName = modleName;
        req.getData().dsmcList = dsmcList;
        return req;
    }

    @Override
    protected ScheduleModelData parseResp(byte[] bytes) {
        // Stays null, and is returned as null, when json2Obj gives null.
        ScheduleModelData scheduleModelData = null;
        String json = new String(bytes);
        ScheduleModelResult result = JsonUtile.json2Obj(json,
                ScheduleModelResult.class);
        if (result != null) {
            scheduleModelData = new ScheduleModelData();
            scheduleModelData.dsm = result.getDsm();
            scheduleModelData.dsmcList = result.getDsmcList();
            scheduleModelData.code = result.getCode();
            scheduleModelData.msg = result.getMsg();
        }
        return scheduleModelData;
    }
}
