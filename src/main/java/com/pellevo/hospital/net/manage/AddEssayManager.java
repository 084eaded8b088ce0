/*
 * Prepares and triggers an essay-add request through an EssayAddNetsouce. The constructor gives
 * the callback to AbstractDataManager and registers the inherited DataManagerListener on the net
 * source. setData only writes fields on that source and doRequest delegates to it, so setData is
 * called first.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayAddData;
import com.pellevo.hospital.net.source.msg.EssayAddNetsouce;

public class AddEssayManager extends AbstractDataManager<EssayAddData>{
    private EssayAddNetsouce netSource = null;
    private DataManagerListener listener = new DataManagerListener();

    public AddEssayManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EssayAddNetsouce();
        netSource.setListener(listener);

    }

    public void doRequest(){
        netSource.doRequest();
    }

    /**
     * Both values overwrite whatever an earlier call stored and remain on the net source for any
     * later doRequest.
     */
    public void setData(String ghArticleTitle,
                        String ghArticleContent){
        netSource.ghArticleTitle=ghArticleTitle;
        netSource.ghArticleContent=ghArticleContent;
    }



}
