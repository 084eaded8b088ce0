/*
 * Fetches a paged list of schedules for one patient. getRequest packs patId, page and an optional
 * limit together with a fixed service name. parseResp maps the reply into ScheduleListData and
 * records the paging flags on this object itself.
 */
package com.pellevo.hospital.net.source.patient;

import android.text.TextUtils;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleListNetsouce extends AbstractNetSource<ScheduleListData, ScheduleListeReq> {

    public Long patId;
    public int page;
    public String limit;
    
    /**
     * These flags are written by parseResp from the reply's paginator, so read them only after a
     * response has been parsed. They keep their previous values when a reply has no paginator.
     */
    public boolean isNexPage;
    public boolean firstPage;

    @Override
    protected ScheduleListeReq getRequest() {
        ScheduleListeReq req = new ScheduleListeReq();

        req.bean.setPatId(patId);
        req.bean.setPage(page);
        req.bean.setService("appdocschedulelist");
        // TextUtils.isEmpty is true for both null and "", so an unset or blank limit is never
        // passed to the bean.
        if (!TextUtils.isEmpty(limit)) {
            req.bean.setLimit(limit);
        }
        return req;
    }

    @Override
    protected ScheduleListData parseResp(byte[] bytes) {
        ScheduleListData scheduleListData = null;
        String rs = new String(bytes);
        ObjectListResult<DocSchedule> objectResult = JsonUtile.json2Obj(rs, ObjectListResult.class,
                                                                        DocSchedule.class);
        if (objectResult != null) {
            scheduleListData = new ScheduleListData();
            scheduleListData.msg = objectResult.getMsg();
            scheduleListData.code = objectResult.getCode();
            scheduleListData.list = objectResult.getList();
            Paginator paginator = objectResult.getPaginator();
            if(paginator!=null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return scheduleListData;
    }

}
