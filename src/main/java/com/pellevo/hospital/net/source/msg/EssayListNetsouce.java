/*
 * Requests one page of articles for a doctor info id and returns the list with code, msg and succ.
 * parseResp also stores the paginator's next-page and first-page answers in isNexPage and
 * firstPage. After a reply, these public flags show whether raising page and requesting again will
 * find more items.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * //医生随访文章列表
 * */
public class EssayListNetsouce extends AbstractNetSource<EssayListData, EssayListReq> {
    public int page;
    /**
     * This is a boxed Long, so it may be null and is passed to the bean as is.
     */
    public Long ghDocinfoId;
    public boolean isNexPage;
    public boolean firstPage;
    @Override
    protected EssayListReq getRequest() {
        EssayListReq req=new EssayListReq();
        req.bean.setPage(page);
        req.bean.setGhDocinfoId(ghDocinfoId);
        return req;
    }

    @Override
    protected EssayListData parseResp(byte[] respStr) {
        EssayListData result = null;
        String data = new String(respStr);
        ObjectListResult<GhArticle> info = (ObjectListResult) JsonUtile.json2Obj(data,
                ObjectListResult.class,GhArticle.class );
        if (info != null) {
            result = new EssayListData();
            result.data = info.getList();

            result.code = info.getCode();
            result.msg = info.getMsg();
            result.succ = info.isSucc();
            Paginator paginator = info.getPaginator();
            // A reply without a paginator leaves both flags as they were after the previous reply.
            if (paginator != null) {
                isNexPage = paginator.isHasNextPage();
                firstPage = paginator.isFirstPage();
            }
        }
        return result;
    }

}
