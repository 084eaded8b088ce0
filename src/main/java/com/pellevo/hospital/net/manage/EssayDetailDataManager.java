/*
 * Fetches one article's details through one EssayDetailNetsouce. setData stores the article id on
 * the source and doRequest sends it, with results going through the inherited listener handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayDetailData;
import com.pellevo.hospital.net.source.msg.EssayDetailNetsouce;

/**
 * 论文 内容   详情请求
 */
public class EssayDetailDataManager extends AbstractDataManager<EssayDetailData> {

    private EssayDetailNetsouce netSource = null;

    public EssayDetailDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EssayDetailNetsouce();
        netSource.setListener(listener);
    }

    public void setData(String ghArticleId) {
        netSource.ghArticleId = ghArticleId;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Empty anonymous subclass; as a field initializer it runs before the constructor body, so
     * setListener receives it.
     */
    private AbstractDataManager<EssayDetailData>.DataManagerListener listener = new AbstractDataManager<EssayDetailData>.DataManagerListener() {

    };

}
