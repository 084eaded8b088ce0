/*
 * Sends a doctor id and modleType through a ScheduleModelListReq and turns the JSON reply into a
 * ScheduleModelListData of DocScheduleModle items. Unlike the single-model sources, it writes the
 * payload through bean setters. It parses into a generic ObjectListResult and copies succ along
 * with code and msg.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleModelListNetsouce extends
        AbstractNetSource<ScheduleModelListData, ScheduleModelListReq> {
    public long did;
    public String modleType;

    @Override
    protected ScheduleModelListReq getRequest() {
        ScheduleModelListReq req = new ScheduleModelListReq();
        req.getData().setDid(did);
        req.getData().setModleType(modleType);
        return req;
    }

    @Override
    protected ScheduleModelListData parseResp(byte[] bytes) {
        ScheduleModelListData scheduleModelListData = null;
        String json = new String(bytes);
        // The list comes from getDsmList, not from the getDsList that SFListNetsouce reads, though
        // both parse into ObjectListResult. The raw cast gives the element type DocScheduleModle.
        ObjectListResult<DocScheduleModle> result = (ObjectListResult) JsonUtile.json2Obj(json,
                ObjectListResult.class, DocScheduleModle.class);
        if (result != null) {
            scheduleModelListData = new ScheduleModelListData();
            scheduleModelListData.data = result.getDsmList();
            scheduleModelListData.code = result.getCode();
            scheduleModelListData.msg = result.getMsg();
            scheduleModelListData.succ = result.isSucc();
        }
        return scheduleModelListData;
    }
}
