/*
 * Manages a conversation's messages with two DialogueNetsouce instances. One loads the list,
 * including older pages, and one sends, each with a listener that maps results to codes 1 and 2 or
 * 3 and 4. Every method writes the service name into the caller's bean and starts a request at
 * once. The page number lives in the bean itself, while isNextPage and isFirstPage read flags kept
 * on the list source.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.net.source.msg.DialogueNetsouce;

/**
 * 消息管理类
 */
public class DialogueListDataManager extends AbstractDataManager<DialogueData> {
    public final static int WHAT_DIALOGUE_LIST_SUCCESS = 1;
    public final static int WHAT_DIALOGUE_LIST_FAILED =2;
    public final static int WHAT_DIALOGUE_ADD_SUCCESS = 3;
    public final static int WHAT_DIALOGUE_ADD_FAILED =4;
    //获取对话信息
    private DialogueNetsouce netSourceList = null;
    /**
     * getListMsg and getListHistoryMsg share this listener, so both report through codes 1 and 2
     * and the code alone does not show whether a first load or an older page came back.
     */
    private DataManagerListener listenerList = new DataManagerListener() {
        @Override
        protected Message onSuccess(int what, DialogueData obj) {
            return super.onSuccess(WHAT_DIALOGUE_LIST_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, DialogueData obj) {
            return super.onFailed(WHAT_DIALOGUE_LIST_FAILED, obj);
        }
    };
    //发送消息
    private DialogueNetsouce netSourceMsg = null;
    private DataManagerListener listenerMsg = new DataManagerListener() {
        @Override
        protected Message onSuccess(int what, DialogueData obj) {
            return super.onSuccess(WHAT_DIALOGUE_ADD_SUCCESS, obj);
        }

        @Override
        protected Message onFailed(int what, DialogueData obj) {
            return super.onFailed(WHAT_DIALOGUE_ADD_FAILED, obj);
        }
    };


    public DialogueListDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSourceList = new DialogueNetsouce();
        netSourceList.setListener(listenerList);
        netSourceMsg = new DialogueNetsouce();
        netSourceMsg.setListener(listenerMsg);

    }

    //获取信息
    public void getListMsg(ResetDialogueListBean bean) {
        // Sends the bean's current page unchanged, unlike getListHistoryMsg.
        bean.setService("appmessagelist");
        netSourceList.bean = bean;
        netSourceList.doRequest();
    }
    //下拉获取之前的信息
    public void getListHistoryMsg(ResetDialogueListBean bean) {
        bean.setService("appmessagelist");
        // Advances the caller's bean, so page 2 becomes 3. Repeated pulls walk back one page each,
        // and the bean keeps the position.
        bean.setPage(bean.getPage()+1);
        netSourceList.bean = bean;
        netSourceList.doRequest();
    }

    //发送消息
    public void sendMsg(ResetDialogueListBean bean) {
        // Uses the separate send source, so the list source's bean stays as it was.
        bean.setService("appsendmessage");
        netSourceMsg.bean = bean;
        netSourceMsg.doRequest();
    }
    public boolean isNextPage(){
        // Reads the flag from the list source only; sends do not touch that source.
        return netSourceList.isNexPage;
    }
    public boolean isFirstPage(){
        return netSourceList.firstPage;
    }

}
