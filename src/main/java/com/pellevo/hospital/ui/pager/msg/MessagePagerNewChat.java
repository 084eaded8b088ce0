/*
 * Shows a chat conversation for one patient inside a pager. onCreateView builds a Manager that
 * reports back to this pager, and setReload asks it to load the conversation for the patient given
 * to the constructor. Manager replies through informManager: success hides loading, error shows
 * the failure state, and the listed request codes are forwarded to the caller's handler as empty
 * messages.
 */
package com.pellevo.hospital.ui.pager.msg;

import android.os.Handler;
import android.view.View;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.chat.Manager;
import com.pellevo.hospital.ui.pager.BasePager;

/**
 * 新消息聊天窗口
 */
public class MessagePagerNewChat extends BasePager implements Manager.NotificationObtain {


    private Manager manager;
    private DocPatientVo bean;
    private Handler handler;

    public MessagePagerNewChat(BaseActivity activity, DocPatientVo bean, Handler handler) {
        super(activity);
        this.bean = bean;
        this.handler = handler;
        isLodingShow(true);
    }

    /**
     * Leaves bean and handler unset, so loading the conversation and forwarding notifications rely
     * on the three-argument constructor.
     */
    public MessagePagerNewChat(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        manager = new Manager(this, activity, 0);
        setReload();
        return manager.getView();
    }

    /**
     * Returns the Manager's own handler, not the one passed in, and works only after onCreateView
     * has created the Manager.
     */
    public Handler getHandler() {
        return manager.getHandler();
    }

    @Override
    public void setReload() {
        manager.getConversation(bean);
    }

    @Override
    public void informManager(int type) {
        switch (type) {
            case ChatConstant.CHAN_LIST_SUCCED:// 隐藏加载
                isLodingShow(false);
                break;
            case ChatConstant.CHAN_LIST_ERROR:// 加载失败
                failuer();
                break;
            // 其余通知转交给外部 handler
            case ChatConstant.CHAN_GET_IMAGE:
            case ChatConstant.CHAN_GET_OFFICE_TIME:
            case ChatConstant.CHAN_GET_VISIT:
            case ChatConstant.CHAN_GET_ESSAY:
            case ChatConstant.CHAN_GET_ADVICE:
                handler.sendEmptyMessage(type);
                break;
        }
    }

}
