/*
 * Holds the dialogue query bean, which DialogueNetsouce replaces with its own; getData returns
 * whichever bean is current, and getUrl posts to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;

public class DialogueReq extends HttpPostRequest<ResetDialogueListBean> {
    ResetDialogueListBean bean = new ResetDialogueListBean();

    @Override
    public ResetDialogueListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
