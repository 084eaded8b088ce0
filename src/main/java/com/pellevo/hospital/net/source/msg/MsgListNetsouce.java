/*
 * Queries a page of consult records filtered by did, doctor, hospital, department, reply status
 * and type, and returns them as MsgListData. getRequest copies every filter field into the bean
 * and, as a side effect, sets isRob from type. parseResp decodes the bytes with the platform
 * default charset and delegates to getMsgList, which also refreshes the paging flags. Because
 * isRob is set when the request is built and the paging flags when the reply is parsed, they
 * describe the most recent request and the most recent reply respectively.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserConsultMasterVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class MsgListNetsouce extends AbstractNetSource<MsgListData, MsgListReq> {
    public String did;
    public String docId;
    public String hosId;
    public String deptId;
    public String replyStatus;
    public int page;
    public boolean isNexPage;
    public boolean firstPage;
    public String type;
    public String deptCode;
    public boolean isRob;//抢单问诊记录
    @Override
    protected MsgListReq getRequest() {
        MsgListReq req=new MsgListReq();
        req.bean.setDid(did);
        req.bean.setDocId(docId);
        req.bean.setHosId(hosId);
        req.bean.setDeptId(deptId);
        req.bean.setReplyStatus(replyStatus);
        req.bean.setPage(page);
        req.bean.setType(type);
        req.bean.setDeptCode(deptCode);
        // True only when type is exactly the string "YW". A null type gives false, because equals
        // is called on the literal.
        isRob="YW".equals(type);
        return req;
    }

    @Override
    protected MsgListData parseResp(byte[] respStr) {
        String data = new String(respStr);
        return getMsgList(data);
    }
    /**
     * Parses data as a list of UserConsultForm. It returns null when parsing yields null;
     * otherwise it returns a MsgListData with msg, code and list set.
     */
    private MsgListData getMsgList(String data ){
        MsgListData result = null;
        ObjectListResult<UserConsultForm> info = (ObjectListResult) JsonUtile.json2Obj(data,
                ObjectListResult.class, UserConsultForm.class);
        if (info != null) {
            result = new MsgListData();
            result.msg = info.getMsg();
            result.code = info.getCode();

            result.list = info.getList();

            Paginator paginator = info.getPaginator();
            // When there is no paginator, both flags keep their previous values.
            if (paginator != null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return result;
    }
    private MsgListData getMsgRobList(String data ){
        MsgListData result = null;
        ObjectListResult<UserConsultMasterVo> info = (ObjectListResult) JsonUtile.json2Obj(data,
                ObjectListResult.class, UserConsultMasterVo.class);
        if (info != null) {
            result = new MsgListData();
            result.msg = info.getMsg();
            result.code = info.getCode();

            info.getList();

            Paginator paginator = info.getPaginator();
            if (paginator != null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return result;
    }
}
