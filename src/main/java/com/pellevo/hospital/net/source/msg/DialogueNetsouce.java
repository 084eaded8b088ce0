/*
 * Sends a ResetDialogueListBean and parses the reply as a list of UserMessageVo, together with a
 * client string and a paginator. Besides returning DialogueData, parseResp records whether more
 * pages follow in isNexPage and firstPage, so those flags reflect the last parsed reply.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DialogueNetsouce extends AbstractNetSource<DialogueData, DialogueReq> {
    public ResetDialogueListBean bean;
    public boolean isNexPage;
    public boolean firstPage;

    @Override
    protected DialogueReq getRequest() {
        DialogueReq req = new DialogueReq();
        // The bean reference is shared, not copied, so changes made to it after this call still
        // reach the request.
        req.bean = bean;
        return req;
    }

    @Override
    protected DialogueData parseResp(byte[] respStr) {
        DialogueData result = null;
        String data = new String(respStr);
        ObjectListResult<UserMessageVo> info = (ObjectListResult) JsonUtile.json2Obj(data,
                ObjectListResult.class, UserMessageVo.class);
        if (info != null) {
            result = new DialogueData();
            result.msg = info.getMsg();
            result.code = info.getCode();
            result.list = info.getList();
            result.clientStr = info.getClientStr();
            Paginator paginator = info.getPaginator();
            result.paginator = paginator;
            // Without a paginator, the two flags keep whatever values an earlier reply left in
            // them.
            if (paginator != null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return result;
    }
}
