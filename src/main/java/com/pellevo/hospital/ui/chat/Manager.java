/*
 * Drives one chat conversation. UIHandler takes the codes from ChatConstant and either updates the
 * view, starts a file upload, sends a message to the server, or passes picker requests to the
 * NotificationObtain. Server calls go through ChatListDataManager, which answers through
 * onBackCall with a code: 1 for a history page, 2 for a failed page, 3 for a sent message and 4
 * for a failed send. One ResetDialogueListBean is built from the logged-in user by the first
 * getConversation call and reused for every request, so getConversation must run before any send
 * or page load.
 */
package com.pellevo.hospital.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.net.manage.ChatListDataManager;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class Manager extends Chat7NManger implements DataManagerCallBack {

	private ChatListDataManager dialogueListDataManager;
	/**
	 * Shared request state, created by getConversation and overwritten by each send.
	 */
	protected ResetDialogueListBean resetDialogueListBean;
	private NotificationObtain imageObtain;
	private DocPatientVo pat;

	public Manager(NotificationObtain imageObtain, Context context, int checkChatType) {
		super(context, checkChatType);
		this.imageObtain = imageObtain;
		this.dialogueListDataManager = new ChatListDataManager(this);
	}


	/**
	 * Each call builds a new UIHandler and installs it as the handler shared with the view and the
	 * upload callback.
	 */
	public View getView() {
		return getView(new UIHandler());
	}

	public Handler getHandler() {
		return handler;
	}

	class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ChatConstant.CHAN_SEND_OTHER:
				sendCharacter((String) msg.obj);
				break;
			case ChatConstant.CHAN_SEND_MSG://发送消息
				UserMessageVo sendBean = (UserMessageVo) msg.obj;
				doRequest(sendBean);
				break;
			case ChatConstant.CHAN_SEND_IMAGE_TO7N:
				String imgePath = (String) msg.obj;
				upImage(imgePath);
				break;
			case ChatConstant.CHAN_SEND_VOICE_TO7N:
				UserMessageVo bean = (UserMessageVo) msg.obj;
				uploadVoice(bean.localityPath, bean.getMsgLength());
				break;
			case ChatConstant.CHAN_SERVE_IMAGE_UP:
			case ChatConstant.CHAN_SERVE_VOICE_UP:
				doRequest((UserMessageVo) msg.obj);
				break;
			case ChatConstant.CHAN_REST_UP://补传消息
				UserMessageVo obj = (UserMessageVo) msg.obj;
				// A message whose file never reached upload storage is uploaded again first;
				// otherwise only the server send is repeated.
				if(obj.is7NError){
					upRest7N(obj);
				}else{
					doRequest(obj);
				}
				break;
			case ChatConstant.CHAN_SEND_IMAGE:
				sendImage((String) msg.obj);
				break;
			case ChatConstant.CHAN_GET_VOICE:
				String fileName = (String) msg.obj;
				int time = msg.arg1;
				sendVoice(fileName, time);
				break;
				
				
				
			// Asks for the page after the last one received; listPage is 0 until a page arrives,
			// so the first request here asks for page 1.
			case ChatConstant.CHAN_LIST_LOAD://请求好列表
				dialogueListDataManager.getListHistoryMsg(resetDialogueListBean, listPage+1);
				
				break;
			case ChatConstant.CHAN_GET_OFFICE_TIME:
			case ChatConstant.CHAN_GET_ESSAY:
			case ChatConstant.CHAN_GET_IMAGE:
			case ChatConstant.CHAN_GET_VISIT:
			case ChatConstant.CHAN_GET_ADVICE:
				// The code is passed on unchanged for the owner to act on.
				if (imageObtain != null) {
					imageObtain.informManager(msg.what);
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void getConversation(DocPatientVo pat) {
		this.pat = pat;
		getConversation("" + pat.getPatId(), 0);
	}
	
	/**
	 * The request bean is created only on the first call; later calls reuse it, so a different
	 * patient id passed then is not stored.
	 */
	public void getConversation(String patId, int isGroup) {
		if (resetDialogueListBean == null) {
			LoingUserBean user = ((MainApplication) context.getApplicationContext())
					.getUser_2();
			resetDialogueListBean = new ResetDialogueListBean();
			resetDialogueListBean.setDid(user.getDid());
			resetDialogueListBean.setDocId(user.getDocId());
			resetDialogueListBean.setHosId(user.getHosId());
			// A non-zero isGroup stores the id as patIds and returns without loading; this happens
			// only on the first call, because later calls skip this block and load page 1.
			if(isGroup==0){
				resetDialogueListBean.setPatId(patId);
			}else{
				resetDialogueListBean.setPatIds(patId);
				return;
			}
		}
		dialogueListDataManager.getListHistoryMsg(resetDialogueListBean,1);
	}
	
	/**
	 * Overwrites type, content and client id in the shared bean; the length is set only when
	 * present, otherwise the bean keeps whatever length it already held.
	 */
	private void doRequest(UserMessageVo sendBean) {
		resetDialogueListBean.setMsgType(sendBean.getMsgType());
		resetDialogueListBean.setMsgContent(sendBean.getMsgContent());
		resetDialogueListBean.setClientStr(sendBean.sendId);
		Integer leangth = sendBean.getMsgLength();
		if (leangth != null) {
			resetDialogueListBean.setMsgLength(leangth);
		}
		dialogueListDataManager.sendMsg(resetDialogueListBean);
	}

	public interface NotificationObtain {
		void informManager(int state);
	}

	/**
	 * Number of the latest history page received, copied from the paginator in onBackCall.
	 */
	private int listPage;
	
	@Override
	public void onBackCall(int where, int backMsg, int connId, Object objData,
			String Msg) {
		// Runs for every result code before the switch, so the view stops loading even on failure.
		loadComplete();
		switch (where) {
		case 1:
			DialogueData data = (DialogueData) objData;
			Paginator paginator = data.paginator;
			List<UserMessageVo> list = data.list;
			// The first page replaces the list (flag 0) and later pages are appended (flag 1).
			if (paginator.isFirstPage()) {
				setListData(list, 0);
			} else {
				setListData(list, 1);
			}
			setLoad(paginator.isHasNextPage());
			// If page 2 arrives with hasNextPage true, listPage becomes 2, loading stays enabled,
			// and the next CHAN_LIST_LOAD asks for page 3.
			listPage = paginator.getPage();
			
			/**查阅消息*/
			NotificationManage.cancleNofication(context, BasePushResult.newMsgId);
			imageObtain.informManager(ChatConstant.CHAN_LIST_SUCCED);
			
			// Marks the patient's stored messages read; when no patId was set, for example after a
			// group setup, nothing is marked.
			String id = resetDialogueListBean.getPatId();
			if (!TextUtils.isEmpty(id)) {
				ChatMessageDao.readMsg(id);
			}
			break;
		case 2:
			if (objData==null) {
				ToastUtils.showToast(R.string.common_reload_tip);
			} else {
				data = (DialogueData) objData;
				ToastUtils.showToast(data.msg);
			}
			imageObtain.informManager(ChatConstant.CHAN_LIST_ERROR);
			break;
		case 3:
			// The client id echoed back identifies which pending message succeeded. pat is set
			// only by getConversation(DocPatientVo) and stays null if only the String overload was
			// used.
			upServeSucceed(pat, ((DialogueData)objData).clientStr, resetDialogueListBean.getIds());
			setSelect();
			
			break;
		case 4:
			data = (DialogueData) objData;
			ToastUtils.showToast(data.msg);
			upServeError(((DialogueData)objData).clientStr);
			setSelect();
			break;
		// Any other code fails the send with an empty client id and also reports a list error.
		default:
			upServeError("");
			setSelect();
			
			imageObtain.informManager(ChatConstant.CHAN_LIST_ERROR);
			break;
		}
	}

}
