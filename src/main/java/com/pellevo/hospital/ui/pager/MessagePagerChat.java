/*
 * Runs the chat screen between the logged-in doctor and one patient. It builds the input bar, the
 * message list and the bottom menu, loads conversation pages through DialogueListDataManager, and
 * renders the results into ChatMsgViewAdapter. Each outgoing message is first added to the adapter
 * as a local row whose sendId comes from the current time. That id travels as clientStr on the
 * request, so the result in onBack can mark the same row sent (0) or failed (2). Images and voice
 * take two steps through handleMessage: a local row first, then the uploaded URL is sent to the
 * server. resetDialogueListBean is one request object reused by list loads and by every send, so
 * setReload must run before any send.
 */
package com.pellevo.hospital.ui.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.DialogueListDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.user.essay.ChooseEssayActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.ChatMsgViewAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.SaveUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.InputMethodRelativeLayout;
import com.pellevo.hospital.ui.view.SayTextView;
import com.pellevo.hospital.ui.view.TouchList;

import java.util.Date;
import java.util.List;

public class MessagePagerChat extends BasePager implements View.OnClickListener, AdapterInterface,
        InputMethodRelativeLayout.OnSizeChangedListenner, TouchList.IXListViewListener {
    private ChatMsgViewAdapter adapter;// 数据适配器
    private TouchList data;// 数据
    private EditText sendMsgEt;// 发送消息输入框
    private ImageView pulliv;// 加号按钮
    private View bottomLl;// 底部加号按钮菜单
    private ImageView changTypeIv;// 文字语音切换按钮
    private SayTextView sayTv;// 语音按钮
    private Button sendBtn;// 发送消息按钮
    /**
     * Toggled by the mode button: true after the button hides the voice button, false after it
     * shows it again.
     */
    private boolean isTxt;// 语音还是文字
    private boolean isPull;// 是否弹出了底部按钮
    /**
     * Raised only by lodingData(boolean) and cleared by the first list result, which also clears
     * the saved push flag.
     */
    private boolean isPush;// 是否推送信息
    protected LoingUserBean user;// 本地登陆用户数据
    private DialogueListDataManager dialogueListDataManager;// 网络管理
    private DocPatientVo bean;
    /**
     * Shared by the list requests and all sends; sends overwrite only the message fields, so the
     * page and ids set by setReload stay in place.
     */
    protected ResetDialogueListBean resetDialogueListBean;// 网络请求参数
    private View chatPopup;
    // 发送消息输入框改变监听
    private TextWatcher watcher = new TextWatcher() {

        // 改变后
        @Override
        public void afterTextChanged(Editable s) {
            // The plus button and the send button swap places, so exactly one of them is visible:
            // empty text shows the plus button, any text shows send.
            if (sendMsgEt.getText().toString().length() == 0) {
                pulliv.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
                pulliv.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * Receives what 1 for the album, and what 3 or 4 to re-upload an image or voice clip. It is
     * also given to the voice button and used to post list scrolls.
     */
    protected Handler handler;// 接受几个点击事件的回传消息

    // 来自推送，或者之前数据
    public MessagePagerChat(BaseActivity activity, DocPatientVo bean, Handler handler) {
        super(activity);
        this.bean = bean;
        this.handler = handler;
        isLodingShow(true);
    }

    public MessagePagerChat(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        // The cast is needed because only InputMethodRelativeLayout offers the size listener used
        // to follow the soft keyboard.
        InputMethodRelativeLayout view = (InputMethodRelativeLayout) LayoutInflater.from(activity).inflate(R.layout.message_pager_chat,
                null);
        view.setOnSizeChangedListenner(this);// 软件盘监听
        initView(view);// 初始化view
        // The manager is created before setReload, because setReload calls it straight away.
        dialogueListDataManager = new DialogueListDataManager(this);// 网络请求
        setReload();// 加载数据
        return view;
    }

    /** 初始化view */
    private void initView(View view) {
        sendMsgEt = (EditText) view.findViewById(R.id.chat_send_msg_et);// 输入框
        sendMsgEt.setOnClickListener(this);
        sendMsgEt.addTextChangedListener(watcher);// 输入框文字改变监听

        data = (TouchList) view.findViewById(R.id.chat_data_lv);
        data.setXListViewListener(this);
        data.setPullLoadEnable(true);
        data.setPullRefreshEnable(true);
        // The same HiedView goes to the list and the adapter, so touches there can close the menu
        // and the keyboard.
        data.setHiedView(hiedView);
        adapter = new ChatMsgViewAdapter(activity, this, hiedView);

        pulliv = (ImageView) view.findViewById(R.id.chat_pull_iv);// 加号字
        pulliv.setOnClickListener(this);

        sendBtn = (Button) view.findViewById(R.id.chat_send_btn);// 发送字
        sendBtn.setOnClickListener(this);

        bottomLl = view.findViewById(R.id.chat_bottom_ll);// 底部菜单

        changTypeIv = (ImageView) view.findViewById(R.id.chat_chang_type_iv);// 文字语音切换
        changTypeIv.setOnClickListener(this);

        sayTv = (SayTextView) view.findViewById(R.id.chat_say_tv);// 说话按钮
        chatPopup = view.findViewById(R.id.chat_popup);// 说话数字扬声器
        sayTv.setView(chatPopup);
        sayTv.setHandler(handler);

        view.findViewById(R.id.chat_send_imsge_ll).setOnClickListener(this);// 图片按钮
        view.findViewById(R.id.chat_doc_time_ll).setOnClickListener(this);// 随访计划
        view.findViewById(R.id.chat_doc_call_ll).setOnClickListener(this);// 电话随访
        view.findViewById(R.id.chat_doc_txt_ll).setOnClickListener(this);// 选择文章

        data.setAdapter(adapter);
    }

    @Override
    public void setReload() {
        // 判断是否是第一次，第一次请求网络，保存
        if (resetDialogueListBean == null) {
            user = ((MainApplication) activity.getApplication()).getUser_2();
            resetDialogueListBean = new ResetDialogueListBean();
            resetDialogueListBean.setDid(user.getDid());
            resetDialogueListBean.setDocId(user.getDocId());// 医生
            resetDialogueListBean.setHosId(user.getHosId());// 医院
            resetDialogueListBean.setPatId(bean.getPatId() + "");// 患者
        }
        // Every reload restarts at page 1 with 30 messages; older pages are fetched by onRefresh
        // on the same object.
        resetDialogueListBean.setPage(1);
        resetDialogueListBean.setLimit("30");
        dialogueListDataManager.getListMsg(resetDialogueListBean);// 请求网络对话数据
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_chang_type_iv:// 切换文字语音按钮
                // Flips between voice mode (say button shown) and text mode (say button hidden),
                // and swaps the icon to match.
                if (isTxt) {
                    changTypeIv.setImageResource(R.drawable.chatting_setmode_voice_btn);
                    sayTv.setVisibility(View.VISIBLE);
                    isTxt = false;
                } else {
                    changTypeIv.setImageResource(R.drawable.chatting_setmode_msg_btn);
                    sayTv.setVisibility(View.GONE);
                    isTxt = true;
                }
                break;
            case R.id.chat_send_btn:// 发送文字按钮
                // The input is cleared even when sendText refuses empty text.
                sendText(sendMsgEt.getText().toString());
                sendMsgEt.setText("");
                break;

            case R.id.chat_pull_iv:// 加号按钮，弹出菜单
                // Closing hides the menu; opening shows it and also hides the keyboard, so the two
                // never cover the screen together.
                if (isPull) {
                    pulliv.setImageResource(R.drawable.chatting_msg_addbtn);
                    bottomLl.setVisibility(View.GONE);
                    isPull = false;
                } else {
                    pulliv.setImageResource(R.drawable.chatting_msg_addbtn);
                    bottomLl.setVisibility(View.VISIBLE);
                    isPull = true;
                    hideInput(sendMsgEt);// 隐藏输入框页面
                }
                break;
            case R.id.chat_send_msg_et:// 文字输入框
                // Tapping the input while the menu is open closes the menu by running the plus
                // button's close branch.
                if (isPull) {
                    onClick(pulliv);
                }
                break;
            /**** 底部菜单部分 Start ****/
            case R.id.chat_send_imsge_ll:// 相册
                // Picking from the album is left to the Handler's owner through what 1.
                handler.sendEmptyMessage(1);
                bottomLl.setVisibility(View.GONE);
                break;
            case R.id.chat_doc_time_ll:// 随访计划
                ActivityUtile.timeActivity(activity);
                bottomLl.setVisibility(View.GONE);
                break;
            case R.id.chat_doc_call_ll:// 电话随访
                ActivityUtile.AddSFM(bean, activity);
                bottomLl.setVisibility(View.GONE);
                break;
            case R.id.chat_doc_txt_ll:// 选择文章
                Intent intent = new Intent(activity, ChooseEssayActivity.class);
                activity.startActivityForResult(intent, GetImageBaseActivity.GET_ESSAY);
                bottomLl.setVisibility(View.GONE);
                break;
            /**** 底部菜单部分 End ****/
        }
    }

    /**
     * ChooseEssayActivity回传回来的文章
     * 
     * @param docpat
     */
    @Override
    public void lodingData(GhArticle docpat) {
        // An article is sent as ordinary text: its title, a line break, then its URL.
        String str = docpat.getGhArticleTitle() + "\n" + docpat.getGhArticleUrl();
        sendText(str);
    }

    /**
     * 发送文字消息
     * 
     * @param str
     */
    private void sendText(String str) {
        // Null or empty text only shows a toast and nothing is added or sent.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast("发送内容不能");
            return;
        }
        resetDialogueListBean.setMsgType("T");// 文字
        resetDialogueListBean.setMsgContent(str);// 文字内容
        resetDialogueListBean.setMsgLength(0);// 文字没有语音时间
        // The local row is shown before the request, and its sendId becomes clientStr so the reply
        // can find that row.
        String id = getSendMsg("T", str, 0);// 保存数据，先显示
        resetDialogueListBean.setClientStr(id);// 存入id便于网络回传回应显示
        dialogueListDataManager.sendMsg(resetDialogueListBean);// 网络请求
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // Every result stops the pull indicator, whichever case follows.
        data.stopRefresh();
        switch (what) {
            case 1:// 对话列表数据回传
                if (isPush) {
                    isPush = false;
                    // 取消推送
                    SaveUtile.pushId(BasePushResult.newMsg, false);
                }
                // This local name hides the list field, so the list is reached through this.data
                // in this case.
                DialogueData data = (DialogueData) obj;
                List<UserMessageVo> list = data.list;// 数据
                // Pulling down for history stays enabled only while the manager reports another
                // page.
                if (dialogueListDataManager.isNextPage()) {
                    this.data.setPullRefreshEnable(true);
                } else {
                    this.data.setPullRefreshEnable(false);
                }
                // The first page goes in through addData, while later pages are put in front of
                // the existing rows. Selecting list.size()-1 lands on the last new row: with 30
                // older rows added, position 29 sits just above the messages seen before.
                if (dialogueListDataManager.isFirstPage()) {// 如果是第一次请求，直接增加数据
                    adapter.addData(list);
                    this.data.setSelection(list.size() - 1);
                } else {
                    adapter.addDataAll(list);// 增加到头顶
                    this.data.setSelection(list.size() - 1);
                }
                break;

            case 2:// 请求失败，页码回退
                if (obj == null) {
                    ToastUtils.showToast(R.string.common_reload_tip);
                } else {
                    ToastUtils.showToast(((DialogueData) obj).msg);
                }
                // A failed load moves the page back by one but never below 1: page 3 becomes 2,
                // and page 1 stays 1.
                int page = resetDialogueListBean.getPage();
                if (page > 1) {
                    resetDialogueListBean.setPage(page - 1);
                }
                break;
            case 3:// 发送成功
                // clientStr names the pending row; state 0 marks it as sent.
                adapter.changeSecondBean(((DialogueData) obj).clientStr, 0);// 改变数据样式
                this.data.setSelection(adapter.getCount());
                break;
            case 4:// 发送信息回传发送失败
                if (obj == null) {
                    ToastUtils.showToast(R.string.common_reload_tip);
                    // With no response there is no clientStr, so the overload without an id is
                    // used to mark the failure.
                    adapter.changeSecondBean(2);
                } else {
                    ToastUtils.showToast(((DialogueData) obj).msg);
                    adapter.changeSecondBean(((DialogueData) obj).clientStr, 2);
                }
                this.data.setSelection(adapter.getCount());
                break;
        }
        // This runs after every case: a null result calls failuer(), and any other result hides
        // the loading view.
        if (obj == null) {
            failuer();
        } else {
            isLodingShow(false);
        }
    }

    /**
     * 添加数据，并且更新页面
     * 
     * @param msgType
     * @param msg
     */
    private String getSendMsg(String msgType, String msg, int msgLength) {
        // Builds the local row: source "D", sendType 1, the sent time, and localityPath holding
        // the text or the local file path. The returned sendId is the current time in milliseconds
        // as a string.
        UserMessageVo userMsg = new UserMessageVo();
        userMsg.setDid(user.getDid());
        userMsg.setMsgSource("D");
        userMsg.setMsgType(msgType);
        userMsg.setSentTime(new Date());
        userMsg.sendType = 1;
        userMsg.localityPath = msg;
        userMsg.setMsgContent(msg);
        userMsg.sendId = System.currentTimeMillis() + "";
        userMsg.setMsgLength(msgLength);
        adapter.addBean(userMsg);
        // Selecting getCount(), one past the last row, scrolls the list to its end.
        data.setSelection(adapter.getCount());
        return userMsg.sendId;
    }

    @Override
    public void handleMessage(int what, String path, Object resultObj) {
        // What 1 and 2 show a local image or voice row, with the voice length given in resultObj
        // as an Integer. What 8 and 9 carry the uploaded URL, and path is the local file used to
        // find the row. What 10 marks the row for that path as failed (2).
        switch (what) {
        // 选择相片后，先显示图片消息
        case 1:
            getSendMsg("P", path, 0);
            break;
        // 录音之后，先显示语音消息
        case 2:
            getSendMsg("A", path, (Integer) resultObj);
            break;
        // 发送图片地址
        case 8:
            String iamgeUrl = (String) resultObj;
            // The row is found by its local path, and its sendId is reused as clientStr so the
            // reply updates the same row.
            String sendIamgeId = adapter.getBeanId(path, iamgeUrl);
            doRequest("P", iamgeUrl, sendIamgeId, 0);
            break;
        // 发送语音地址
        case 9:
            String voiceUrl = (String) resultObj;
            UserMessageVo resultBean = adapter.getBean(path, voiceUrl);
            // If no row matches the path, no request is sent.
            if (resultBean != null) {
                doRequest("A", voiceUrl, resultBean.sendId, resultBean.getMsgLength());
            }
            break;
        // 七牛图片，语音发送失败
        case 10:
            adapter.changeStairBean(path, 2);
            break;
        }
    }

    /**
     * 页面，网络请求
     * 
     * @param type
     * @param msg
     * @param id
     * @param msgLength
     */
    private void doRequest(String type, String msg, String id, int msgLength) {
        // Fills the same message fields as sendText; used for uploaded media and for resending a
        // row.
        resetDialogueListBean.setMsgType(type);
        resetDialogueListBean.setMsgContent(msg);
        resetDialogueListBean.setClientStr(id);
        resetDialogueListBean.setMsgLength(msgLength);// 语音时间设置
        dialogueListDataManager.sendMsg(resetDialogueListBean);
    }

    @Override
    public void OnClick(int index) {
        // Tapping a row retries it. A failed upload (is7NError) is uploaded again through the
        // Handler; otherwise the stored content is resent with the same sendId, so the reply
        // updates that row.
        UserMessageVo msgBean = adapter.coll.get(index);
        if (msgBean.is7NError) {
            loding7N(msgBean);
        } else {
            doRequest(msgBean.getMsgType(), msgBean.getMsgContent(), msgBean.sendId, msgBean.getMsgLength());
        }
    }

    /**
     * 点击重新上传到七牛
     * 
     * @param msgBean
     */
    private void loding7N(UserMessageVo msgBean) {
        // Image rows go out as what 3 and voice rows as what 4, each with the local file path as
        // obj.
        Message message = handler.obtainMessage();
        if ("P".equals(msgBean.getMsgType())) {// 图片上传七牛
            message.what = 3;
            message.obj = msgBean.localityPath;
        }
        if ("A".equals(msgBean.getMsgType())) {// 语音上传七牛
            message.what = 4;
            message.obj = msgBean.localityPath;
        }
        handler.sendMessage(message);
    }

    /**
     * 发送暂存的文字
     */
    @Override
    public void lodingData() {
        // Text kept on the application is sent once and then cleared, so a later call does not
        // send it again.
        if (mainApplication != null) {
            // 判断是否有暂存文字
            if (!TextUtils.isEmpty(mainApplication.time)) {
                sendText(mainApplication.time);
                mainApplication.time = null;
            }
        }
    }

    @Override
    public void lodingData(boolean isPush) {
        // A false argument never lowers the flag. The reload runs only when a new-message push is
        // saved and this chat was opened from a push.
        if (isPush) {// 判断是否是推送打开的聊天界面
            this.isPush = isPush;
        }
        // 判断是否有推送消息，没有则没，有则执行
        if (SaveUtile.getPushState(BasePushResult.newMsg)) {
            if (this.isPush) {// 如果是推送打开的聊天对话才执行
                // 取消提示
                NotificationManage.cancleNofication(activity, BasePushResult.newMsg, BasePushResult.newMsgId);
                // 重新加载数据
                setReload();
            }
        }
    }

    /** 键盘关闭，或者出现 */
    @SuppressLint("NewApi")
    @Override
    public void onSizeChange(boolean paramBoolean, int w, int h) {
        // The scroll is posted so it runs after the current resize, and it moves the list to its
        // last row.
        if (paramBoolean) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    data.setSelection(adapter.coll.size());// 设置listview移动到最低部
                }
            });
        }
    }

    // 关闭软件盘
    @Override
    public void hideInput() {
        hideInput(sendMsgEt);
    }

    /**** 接口回调部分 Start ****/
    /**
     * 隐藏或者显示聊天界面
     */
    public interface HiedView {
        /**
         * 隐藏界面
         */
        void hiedView();

        /**
         * 显示界面
         */
        void showView();
    }

    @Override
    public void onRefresh() {// 下拉刷新
        // Pull-down loads older history with the current request object.
        dialogueListDataManager.getListHistoryMsg(resetDialogueListBean);
    }

    @Override
    public void onLoadMore() {// 上拉加载
        // Pull-up closes the menu if it is open, otherwise it opens the keyboard, then ends the
        // pull state.
        if (isPull) {
            onClick(pulliv);
        } else {
            hiedView.showView();
        }
        data.onStopRefresh();
    }

    /**
     * hiedView closes the menu, if open, and the keyboard; showView opens the keyboard on the
     * input.
     */
    private HiedView hiedView = new HiedView() {
        @Override
        public void hiedView() {
            if (isPull) {
                onClick(pulliv);
            }
            hideInput(sendMsgEt);
        }

        @Override
        public void showView() {
            showInput(sendMsgEt);
        }

    };

    @Override
    public boolean onPush(int tagIndex) {
        // Any push reloads the conversation from page 1 and reports it as handled.
        setReload();// 刷新数据
        return true;
    }

    /**** 接口回调部分 End ****/
}
