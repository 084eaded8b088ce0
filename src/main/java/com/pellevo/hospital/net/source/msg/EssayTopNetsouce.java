package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class EssayTopNetsouce extends AbstractNetSource<EssayDetailData, EssayDetailReq> {
    public String ghArticleId;
    /**
     * isTop is a String and is forwarded exactly as set.
     */
    public String isTop;
    public String service;
    @Override
    protected EssayDetailReq getRequest() {
        EssayDetailReq req=new EssayDetailReq();
        req.bean.setGhArticleId(ghArticleId);
        req.bean.setService(service);
        req.bean.setIsTop(isTop);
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
            // Takes the article from obj, while detail and delete read info. Both end up in
            // EssayDetailData.info.
            result.info = info.getObj();

            result.code = info.getCode();
            result.msg = info.getMsg();
        }
        return result;
    }

}
