/*
 * Loads one page of a consult's detail. The consult id and page go into the request, and the reply
 * is parsed as a ConsultListDetailResult whose consult form and reply list fill MsgDetailsData.
 * Like the other paged sources here, parseResp writes the paginator's state into isNexPage and
 * firstPage as a side effect.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ConsultListDetailResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class MsgDetailsNetsouce extends AbstractNetSource<MsgDetailsData, MsgDetailsReq> {
    public Long consultId;
    public int page;
    public boolean isNexPage;
    public boolean firstPage;
    @Override
    protected MsgDetailsReq getRequest() {
        MsgDetailsReq req=new MsgDetailsReq();
        req.bean.setConsultId(consultId);

        req.bean.setPage(page);
        return req;
    }

    @Override
    protected MsgDetailsData parseResp(byte[] respStr) {
        MsgDetailsData result = null;
        String data = new String(respStr);
        ConsultListDetailResult info = JsonUtile.json2Obj(data,
                ConsultListDetailResult.class);
        if (info != null) {
            result = new MsgDetailsData();
            result.msg = info.getMsg();
            result.code = info.getCode();
            result.list = info.getList();
            result.userConsultForm = info.getUserConsultForm();

            Paginator paginator = info.getPaginator();
            // When the reply has no paginator, both flags keep their previous values rather than
            // being reset.
            if (paginator != null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return result;
    }

}
