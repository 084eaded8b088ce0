/*
 * Sends a doctor id and model id in a DeleteScheduleModelReq and reads the reply as a
 * ScheduleModelData. It uses the same result type and parsing as the add, change and single-model
 * sources.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DeleteScheduleModelNetsouce extends
        AbstractNetSource<ScheduleModelData, DeleteScheduleModelReq> {
    public long did;
    public String modleId;

    @Override
    protected DeleteScheduleModelReq getRequest() {
        DeleteScheduleModelReq req = new DeleteScheduleModelReq();
        req.getData().did = did;
        req.getData().modleId = modleId;
        return req;
    }

    @Override
    protected ScheduleModelData parseResp(byte[] bytes) {
        // Returned as null when json2Obj gives null. Otherwise dsm, dsmcList, code and msg are
        // copied from the parsed ScheduleModelResult.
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
