/*
 * Drives a chat screen with two DialogueNetsouce instances, one to fetch message history and one
 * to send. Each source is wired to its own listener, so results reach the callback as codes 1 and
 * 2 for the list and 3 and 4 for sends. Both methods stamp a service name onto the caller's bean,
 * hand it to the matching source and request at once, so one bean type serves both calls.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.net.source.msg.DialogueNetsouce;

/**
 * 聊天页面  消息管理类
 */
public class ChatListDataManager extends AbstractDataManager<DialogueData> {
    /**
     * These values match DialogueListDataManager's codes.
     */
    public final static int WHAT_DIALOGUE_LIST_SUCCESS = 1;
    public final static int WHAT_DIALOGUE_LIST_FAILED =2;
    public final static int WHAT_DIALOGUE_ADD_SUCCESS = 3;
    public final static int WHAT_DIALOGUE_ADD_FAILED =4;
    //获取对话信息
    private DialogueNetsouce getSourceList = null;
    /**
     * Declared above the constructor, so it already exists when the constructor wires it to
     * getSourceList.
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
    private DialogueNetsouce sendSourceMsg = null;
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

    public ChatListDataManager(DataManagerCallBack callBack) {
        super(callBack);
        getSourceList = new DialogueNetsouce();
        getSourceList.setListener(listenerList);
        // A separate source means a send never overwrites the bean held by the list source.
        sendSourceMsg = new DialogueNetsouce();
        sendSourceMsg.setListener(listenerMsg);

    }

    //获取信息
    public void getListHistoryMsg(ResetDialogueListBean bean,final int page) {
        // Mutates the caller's bean. The page comes from the argument, so passing 3 asks for page
        // 3 whatever page the bean held before.
        bean.setService("appmessagelist");
        bean.setPage(page);
        getSourceList.bean = bean;
        getSourceList.doRequest();
    }

    //发送消息
    public void sendMsg(ResetDialogueListBean bean) {
        // No page is set, so whatever page the bean already carries is sent along.
        bean.setService("appsendmessage");
        sendSourceMsg.bean = bean;
        sendSourceMsg.doRequest();
    }


}
