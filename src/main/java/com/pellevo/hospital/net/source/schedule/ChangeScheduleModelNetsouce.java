/*
 * Sends a changed schedule model (model id modleId, its name and content list, for doctor did) and
 * maps the JSON reply into a ScheduleModelData. The public fields must be set before getRequest
 * runs, because it copies their values at that moment.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.result.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class ChangeScheduleModelNetsouce extends
        AbstractNetSource<ScheduleModelData, ChangeScheduleModelReq> {
    public long did;
    public String modleName, modleId;
    public List<DocScheduleModleContent> dsmcList;

    @Override
    protected ChangeScheduleModelReq getRequest() {
        ChangeScheduleModelReq req = new ChangeScheduleModelReq();
        // Each getData call returns the same ChangeScheduleModleBean, so all four fields end up on
        // one payload. modleId and modleName stay null if they were never set, since that is the
        // default for String fields.
        req.getData().did = did;
        req.getData().modleId = modleId;
        req.getData().modleName = modleName;
        req.getData().dsmcList = dsmcList;
        return req;
    }

    @Override
    protected ScheduleModelData parseResp(byte[] bytes) {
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
