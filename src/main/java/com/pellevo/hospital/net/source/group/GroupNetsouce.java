/*
 * Fetches or changes a doctor's patient groups through one request whose payload carries every
 * field here, including a service name. getRequest copies all nine public fields into a new
 * GroupReq payload, and parseResp reads the reply as an ObjectListResult of GroupBean and fills a
 * GroupData with the list, the status fields and clientStr.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

/**
 * 获取医生分组
 */

public class GroupNetsouce extends AbstractNetSource<GroupData, GroupReq> {
    public String service;
    public String did;
    public String docId;
    public String hosId;
    public String groupName;
    public String groupId;
    public String delGroupId;
    public String patIds;
    public String clientStr;

    @Override
    protected GroupReq getRequest() {
        GroupReq bean = new GroupReq();
        bean.bean.setService(service);
        bean.bean.setDid(did);
        bean.bean.setDocId(docId);
        bean.bean.setHosId(hosId);
        bean.bean.setGroupName(groupName);
        bean.bean.setGroupId(groupId);
        bean.bean.setDelGroupId(delGroupId);
        bean.bean.setPatIds(patIds);
        bean.bean.setClientStr(clientStr);
        return bean;
    }

    @Override
    protected GroupData parseResp(byte[] json) {
        GroupData gd = null;
        String strJson = new String(json);
        ObjectListResult<GroupBean> pr = JsonUtile.json2Obj(strJson,
                ObjectListResult.class, GroupBean.class);
        if (pr != null) {
            gd = new GroupData();
            List<GroupBean> arr = pr.getDocPatGroupList();
            // An empty list gets one placeholder GroupBean named 未分组 with nothing else set, so
            // callers see one entry instead of none; a null list is left null.
            if (arr != null && arr.size() == 0) {
                GroupBean gb = new GroupBean();
                gb.setGroupName("未分组");
                arr.add(gb);
            }
            gd.data = arr;
            gd.code = pr.getCode();
            gd.msg = pr.getMsg();
            gd.succ = pr.isSucc();
            // clientStr is echoed back from the reply, unlike in AddPatGroupNetsouce.
            gd.clientStr = pr.getClientStr();
        }
        return gd;
    }
}
