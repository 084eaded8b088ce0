/*
 * Deletes a schedule entry through the shared Constants.SEARVICE address. Callers set the public
 * fields, getRequest copies them into a new ScheduleDeleteReq, and parseResp maps the JSON reply
 * into ScheduleDeleteData.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleDeleteNetsouce extends AbstractNetSource<ScheduleDeleteData, ScheduleDeleteReq> {

    /**
     * 日程编号.
     */
    public String scheduleId;

    public String pushDoc;

    public String pushPat;

    /**
     * 调用的服务名.
     */
    public String service;

    @Override
    protected ScheduleDeleteReq getRequest() {
        // A fresh request is built on every call, so the field values are read at this moment;
        // later changes to the fields affect only later requests.
        ScheduleDeleteReq req = new ScheduleDeleteReq();
        req.bean.setScheduleId(scheduleId);
        req.bean.setPushDoc(pushDoc);
        req.bean.setPushPat(pushPat);
        req.bean.setService(service);
        return req;
    }

    @Override
    protected ScheduleDeleteData parseResp(byte[] bytes) {
        ScheduleDeleteData scheduleDeleteData = null;
        // The bytes are decoded with the platform default charset.
        String rs = new String(bytes);
        ObjectResult<DocSchedule> objectResult = JsonUtile.json2Obj(rs, ObjectResult.class,
                                                                 DocSchedule.class);
        // When the parse result is null the method returns null rather than an empty data object;
        // the single schedule comes from the result's ds element.
        if (objectResult != null) {
            scheduleDeleteData = new ScheduleDeleteData();
            scheduleDeleteData.msg = objectResult.getMsg();
            scheduleDeleteData.code = objectResult.getCode();
            scheduleDeleteData.docSchedule = objectResult.getDs();
        }
        return scheduleDeleteData;
    }

}
