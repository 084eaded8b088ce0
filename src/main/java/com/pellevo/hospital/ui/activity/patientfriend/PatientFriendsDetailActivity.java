/*
 * Shows one post with its replies and lets the doctor add a reply. The post arrives as a
 * serialized extra, and the screen closes when it is missing. setReload fetches the details by
 * postId, and onBack handles four results: details loaded, load failed, reply sent and reply
 * failed. A sent reply is added to the list locally rather than reloaded. The post, with its
 * raised reply count, is left on MainApplication for the list screen. onPush reloads when a reply
 * notification names this post.
 */
package com.pellevo.hospital.ui.activity.patientfriend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.manage.PatientFriendsListDetailDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.PatientFriendsDetailAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Date;
import java.util.Map;

@Deprecated
public class PatientFriendsDetailActivity extends ActionBarCommonrTitle {

    private ListView listLv;
    private DocPatPostVo docPatPostVo;
    private PatientFriendsListDetailDataManager manager;
    private PatientFriendsDetailAdapter adapter;
    private MsgReplyDataManager msgReplyDataManager;
    private LoingUserBean user;
    private EditText msgEt;
    private Dialog dialog;
    private String replyMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showWait(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientfriends_detail);
        setActionTtitle(R.string.title_detail_title);
        showBack();

        // With no intent or no post, the screen finishes before any view, adapter or manager is
        // set up.
        Intent it = getIntent();
        if (it == null) {
            finish();
        } else {
            docPatPostVo = (DocPatPostVo) it.getSerializableExtra("DocPatPostVo");
            if (docPatPostVo == null) {
                finish();
            } else {
                listLv = (ListView) findViewById(R.id.message_detail);
                adapter = new PatientFriendsDetailAdapter(this);
                listLv.setAdapter(adapter);
                // The activity is the click listener, and the reply button is handled in
                // OnItemClick.
                findViewById(R.id.reply_button).setOnClickListener(this);
                msgEt = (EditText) findViewById(R.id.reply_edittext);
                user = mainApplication.getUser_2();
                manager = new PatientFriendsListDetailDataManager(this);

                setReload();
            }
        }
    }

    @Override
    public void OnItemClick(int id) {
        switch (id) {
            case R.id.reply_button:
                String msg = msgEt.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast("请输入信息");
                    break;
                }
                // The reply manager and its dialog are created on the first reply only. Until then
                // dialog is null, which is why onBack checks it.
                if(msgReplyDataManager == null){
                    msgReplyDataManager = new MsgReplyDataManager(this);
                    dialog = DialogUtils.createWaitingDialog(this);
                }
                // The sent text is kept so the success handler can build the local reply row from
                // exactly what was sent.
                replyMsg = msg;
                msgReplyDataManager.setData("appaddDocPatPostReply",docPatPostVo.getPostId(),docPatPostVo.getFid(), user.getDid(), msg);
                msgReplyDataManager.doRequest();
                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * 重新加载，或则刷新时用
     */
    @Override
    protected void setReload() {
        // The postId comes from the current post, which each successful load replaces with the
        // server's copy.
        manager.setData(docPatPostVo.getPostId());
        manager.doRequest();
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        if(dialog != null){
            dialog.dismiss();
        }

        switch (what) {
            case 17: //获取帖子详情及回复列表成功
                PatientFriendsListDetailData data = (PatientFriendsListDetailData) obj;
                // Later replies and the reply count then use the server's copy of the post.
                docPatPostVo = data.info;
                // Row 0 holds the post itself and the replies follow it, so the list is rebuilt
                // rather than appended to.
                adapter.mList.clear();
                adapter.appentToList(data.info);
                adapter.appendToList(data.list);
                // Clears the reply notification, which uses the same id that onPush listens for.
                NotificationManage.cancleNofication(this, BasePushResult.newReply2Id);
                showWait(false);
                break;
            case 18:
                if(obj!=null){
                    PatientFriendsListDetailData msgDetailsData = (PatientFriendsListDetailData) obj;
                    ToastUtils.showToast(msgDetailsData.msg);
                }else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }
                // A failed first load shows the reload view.
                failuer();
                break;
            case 19: //发表评论成功
                DocPatPostVo reply = new DocPatPostVo();
                reply.setReplyUserName(user.getdName());
                reply.setReplyTime(new Date());
                reply.setReplyContent(replyMsg);
                reply.setReplyUserFaceUrl(user.getdFaceUrl());
                // The new reply goes right after the post, so it shows as the newest. For example,
                // with 5 rows it is inserted at index 1 and the older replies shift down; with
                // only the post it is appended.
                if(adapter.mList.size() > 1){
                    adapter.mList.add(1,reply);
                }else {
                    adapter.mList.add(reply);
                }
                // The count is raised locally, and row 0 is given the same number so the header
                // row matches.
                docPatPostVo.setReplyCount(docPatPostVo.getReplyCount()+1);
                adapter.mList.get(0).setReplyCount(docPatPostVo.getReplyCount());
                adapter.notifyDataSetChanged();
                msgEt.setText("");
                // The list screen's onResume picks this up and copies the reply count into its
                // matching row.
                mainApplication.docPatPostVo = docPatPostVo;
                break;
            case 20:
                if(obj!= null){
                    MsgReplyData msgReplyData = (MsgReplyData)obj;
                    ToastUtils.showToast(msgReplyData.msg);
                }else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }
                break;
        }
    }

    @Override
    public boolean onPush(BasePushResult baseResult) {
        // Only reply notifications are handled. The post ids are compared as text, and returning
        // true marks the push as consumed by this screen.
        if (baseResult.nofityId == BasePushResult.newReply2Id) {
            Map<String, String> map = baseResult.getParams();
            String fid = map.get("fid");
            String postId = map.get("postId");
            if (("" + postId).equals(""+docPatPostVo.getPostId())) {
                setReload();
                return true;
            }
        }
        return false;
    }

}
