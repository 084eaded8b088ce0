/*
 * Posts a new article's title and content and reads back the created GhArticle from the obj part
 * of an ObjectResult. Both strings are copied into the request bean when getRequest runs, so they
 * must be set beforehand.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * //新增文章
 * */
public class EssayAddNetsouce extends AbstractNetSource<EssayAddData, EssayAddReq> {
    public String ghArticleContent;
    public String ghArticleTitle;


    @Override
    protected EssayAddReq getRequest() {

        EssayAddReq req = new EssayAddReq();
        req.bean.setGhArticleContent(ghArticleContent);
        req.bean.setGhArticleTitle(ghArticleTitle);
        return req;
    }

    @Override
    protected EssayAddData parseResp(byte[] respStr) {
        EssayAddData result = null;
        String data = new String(respStr);
        ObjectResult<GhArticle> info = (ObjectResult) JsonUtile.json2Obj(data,
                ObjectResult.class, GhArticle.class);
        // A null parse result makes the method return null instead of an EssayAddData with empty
        // fields.
        if (info != null) {
            result = new EssayAddData();
            result.obj = info.getObj();
            result.msg = info.getMsg();
            result.code = info.getCode();
        }
        return result;
    }

}
