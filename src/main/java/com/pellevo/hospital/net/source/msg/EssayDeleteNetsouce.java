/*
 * Sends an article id and a service value through an EssayDetailReq, then maps the ObjectResult
 * reply's info part, code and msg into EssayDetailData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class EssayDeleteNetsouce extends AbstractNetSource<EssayDetailData, EssayDetailReq> {
    public String ghArticleId;

    /**
     * Copied into the bean by setService in getRequest. EssayDetailNetsouce does not set it, yet
     * both classes use the same request and result types.
     */
    public String service;
    @Override
    protected EssayDetailReq getRequest() {
        EssayDetailReq req=new EssayDetailReq();
        req.bean.setGhArticleId(ghArticleId);
        req.bean.setService(service);
        return req;
    }

    @Override
    protected EssayDetailData parseResp(byte[] respStr) {
        EssayDetailData result = null;
        String data = new String(respStr);
        ObjectResult<GhArticle> info = (ObjectResult) JsonUtile.json2Obj(data,
                ObjectResult.class,GhArticle.class );
        if (info != null) {
            result = new EssayDetailData();
            result.info = info.getInfo();
            result.code = info.getCode();
            result.msg = info.getMsg();
        }
        return result;
    }

}
