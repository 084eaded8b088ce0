/*
 * Sends a doctor id and model id through a ScheduleModelReq. It maps the JSON reply into a
 * ScheduleModelData with dsm, dsmcList, code and msg.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleModelNetsouce extends
        AbstractNetSource<ScheduleModelData, ScheduleModelReq> {
    public long did;
    public String modleId;

    @Override
    protected ScheduleModelReq getRequest() {
        ScheduleModelReq req = new ScheduleModelReq();
        req.getData().did = did;
        req.getData().modleId = modleId;
        return req;
    }

    @Override
    protected ScheduleModelData parseResp(byte[] bytes) {
        ScheduleModelData scheduleModelData = null;
        // new String(bytes) decodes with the platform default charset. The parsed
        // ScheduleModelResult is null-checked, so a null from json2Obj makes this method return
        // null.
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
