/*
 * Fetches one article by ghArticleId and returns it in EssayDetailData. getRequest sets only the
 * id on the bean and leaves its other fields, such as the service and top flag that sibling
 * sources set, as the new bean holds them. parseResp reads the article from the ObjectResult's
 * info part.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class EssayDetailNetsouce extends AbstractNetSource<EssayDetailData, EssayDetailReq> {
    public String ghArticleId;

    @Override
    protected EssayDetailReq getRequest() {
        EssayDetailReq req=new EssayDetailReq();
        req.bean.setGhArticleId(ghArticleId);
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
