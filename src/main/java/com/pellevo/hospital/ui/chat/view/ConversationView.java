/*
 * Builds the chat input area and message list from a layout, and routes its clicks, text changes
 * and focus changes so that the text row, the voice row and an extra-actions panel show one at a
 * time. Outgoing text, image and voice messages are built through the adapter and posted to the
 * shared Handler; its owner reports results back through up7NError, upServeError and
 * upServeSucceed. setHandler must be called before getView, because getView hands the handler to
 * the adapter, the list and the voice button. A global-layout listener records the list heights it
 * sees, and analyze matches each new height to a slot in hights to decide whether to show the
 * panel or scroll to the bottom. Older messages from a pull-down load wait in addList until the
 * list calls onRenovationData.
 */
package com.pellevo.hospital.ui.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.chat.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class ConversationView implements View.OnClickListener, NewChatListView.ListTouchEvent, View.OnLongClickListener {

	private NewChatListView listData;

	private LinearLayout chatTypeLl;// 聊天类型选择布局

	/**
	 * Positions matter: initSendType hides positions 2 and 7 for type 1, so reordering this array
	 * changes which buttons disappear.
	 */
	private int[] ids = { R.id.chat_pic_tviv, R.id.chat_cztime_tviv, R.id.chat_templet_tviv, R.id.chat_essay_tviv,
			R.id.chat_advice_tviv, R.id.chat_perfect_tviv, R.id.chat_access_tviv, R.id.chat_empty_tv };

	private Context context;
	private Handler handler;
	private InputMethodManager imm;

	/**
	 * Slot of hights matched by the latest height change, or -1 before any match; the code treats
	 * slot 2 as the state in which the input must be hidden before the panel can open.
	 */
	private int index = -1;
	/**
	 * Up to four distinct list heights learned by estimateHight; 0 marks an empty slot.
	 */
	private int[] hights = { 0, 0, 0, 0 };// 高度集合
	/**
	 * Last list height seen by GlobalLayoutChange; it stays 0 until the list has been measured.
	 */
	private int viewHight;

	private boolean isTypeShow;// 发送类型界面是否显示
	private boolean isStick;// 消息列表是否显示最后一行

	private View selectCharacterRl;// 切换键盘布局

	private View selectVoiceRl;// 切换语音界面

	private View pullIv;// 下拉按钮
	private View sendTv;// 发送按钮

	private EditText msgEt;
	private ChatMsgAdapter adapter;
	private int type;

	/**
	 * Older messages held back by setListData until the header collapse ends and onRenovationData
	 * adds them.
	 */
	private List<UserMessageVo> addList;

	public ConversationView(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Inflates a new view on each call, and all fields are rebound to the newest one.
	 */
	public View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_conversation, null);
		View chatVoiceDialod = view.findViewById(R.id.chat_voice_il);
		listData = (NewChatListView) view.findViewById(R.id.chat_data_lv);
		listData.setListTouchEvent(this);
		adapter = new ChatMsgAdapter(context, handler);
		listData.setAdapter(adapter);
		listData.setHandler(handler);

		selectCharacterRl = view.findViewById(R.id.chat_select_character_rl);
		selectVoiceRl = view.findViewById(R.id.chat_select_voice_rl);
		view.findViewById(R.id.chat_voice_iv).setOnClickListener(this);
		view.findViewById(R.id.chat_key_iv).setOnClickListener(this);

		SayTextViewNew sayTv = (SayTextViewNew) view.findViewById(R.id.chat_say_tv);
		sayTv.setView(chatVoiceDialod);
		sayTv.setHandler(handler);
		msgEt = (EditText) view.findViewById(R.id.chat_send_msg_et);
		msgEt.addTextChangedListener(new TextChangeWatcher());
		// A separate watcher instance handles focus, so its isFocus flag is independent of the
		// text listener.
		msgEt.setOnFocusChangeListener(new TextChangeWatcher());
		msgEt.setOnClickListener(this);
		msgEt.setOnLongClickListener(this);
		pullIv = view.findViewById(R.id.chat_pull_iv);
		sendTv = view.findViewById(R.id.chat_send_tv);
		pullIv.setOnClickListener(this);
		sendTv.setOnClickListener(this);

		chatTypeLl = (LinearLayout) view.findViewById(R.id.chat_type_ll);
		initSendType(view);
		// All three panels start hidden, so only the text input row shows at first.
		chatVoiceDialod.setVisibility(View.GONE);
		selectVoiceRl.setVisibility(View.GONE);
		chatTypeLl.setVisibility(View.GONE);
		// Runs on every layout pass and drives the height learning in estimateHight and analyze.
		listData.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutChange());
		return view;
	}

	/**
	 * A type other than 0 or 1 wires no action buttons at all.
	 */
	private void initSendType(View view) {
		switch (type) {
		case 0:
			for (int i = 0; i < ids.length; i++) {
				view.findViewById(ids[i]).setOnClickListener(this);
			}
			break;
		case 1:
			for (int i = 0; i < ids.length; i++) {
				if (i != 2 && i != 7) {
					view.findViewById(ids[i]).setOnClickListener(this);
				} else {
					view.findViewById(ids[i]).setVisibility(View.GONE);
				}
			}
			break;
		}

	}

	@Override
	public void onTouchEvent(int type) {
		switch (type) {
		case 1:
			isTypeShow = false;
			chatTypeLl.setVisibility(View.GONE);
			inputHide(msgEt);
			break;
		}
		if (index != 2 && selectVoiceRl.getVisibility() != View.VISIBLE) {
			switch (type) {
			case 2:
				msgEt.requestFocus();
				inputShow(msgEt);
				isStick = true;
				break;
			}
		}
	}

	@Override
	public void onRenovationData() {
		if (addList != null) {
			adapter.addDataAll(addList);
			listData.setSelection(addList.size() + 1);
			addList = null;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send_msg_et:
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		onClick(v.getId());
	}

	protected void onClick(int vId) {
		switch (vId) {
		case R.id.chat_voice_iv:
			selectVoiceRl.setVisibility(View.VISIBLE);
			selectCharacterRl.setVisibility(View.GONE);
			chatTypeLl.setVisibility(View.GONE);
			isTypeShow = false;
			break;
		case R.id.chat_key_iv:
			selectCharacterRl.setVisibility(View.VISIBLE);
			selectVoiceRl.setVisibility(View.GONE);
			break;
		case R.id.chat_pull_iv:
			if (chatTypeLl.getVisibility() == View.VISIBLE) {
				isTypeShow = false;
				chatTypeLl.setVisibility(View.GONE);
			} else {
				isTypeShow = true;
				// The last row is on screen when child count plus first visible position reaches
				// the adapter count; for example, first visible 3 plus 7 children against 10 items
				// gives 10, which is not less than 10, so isStick becomes true.
				int items = listData.getChildCount() + listData.getFirstVisiblePosition();
				isStick = items < adapter.getCount() ? false : true;
				// With index 2 the input is hidden instead, and analyze shows the panel later when
				// the height falls back to slot 0, because isTypeShow is now true.
				if (index == 2) {
					inputHide(msgEt);
				} else {
					chatTypeLl.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.chat_send_tv:
			String msg = msgEt.getText().toString().trim();
			// The text is trimmed first, so input made only of whitespace counts as empty and
			// shows the toast.
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast(R.string.toast_send_empty_error);
			} else {
				sendCharacter(msg);
				msgEt.setText("");
			}
			break;
		case R.id.chat_send_msg_et:
			int items = listData.getChildCount() + listData.getFirstVisiblePosition();
			isStick = items < adapter.getCount() ? false : true;
			isTypeShow = false;
			chatTypeLl.setVisibility(View.GONE);
			break;
		case R.id.chat_pic_tviv:
			handler.sendEmptyMessage(ChatConstant.CHAN_GET_IMAGE);
			break;
		case R.id.chat_cztime_tviv:
			handler.sendEmptyMessage(ChatConstant.CHAN_GET_OFFICE_TIME);
			break;
		case R.id.chat_templet_tviv:
			handler.sendEmptyMessage(ChatConstant.CHAN_GET_VISIT);
			break;
		case R.id.chat_essay_tviv:
			handler.sendEmptyMessage(ChatConstant.CHAN_GET_ESSAY);
			break;
		case R.id.chat_advice_tviv:
			handler.sendEmptyMessage(ChatConstant.CHAN_GET_ADVICE);
			break;
		case R.id.chat_perfect_tviv:
			// Builds an HTML invite from the doctor name and ids held by the adapter's user and
			// sends it as an ordinary text message.
			String html = "<html><body>您好，" + adapter.getUser().getdName()
					+ "医生邀请您进行完善资料。<a href=\" http://portal.example/HTML/#/user/wanshanxingming?hosid="
					+ adapter.getUser().getHosId() + "&docid=" + adapter.getUser().getDocId()
					+ "\">点此进行完善资料</a></body></html>";
			sendCharacter(html);
			break;
		case R.id.chat_access_tviv:
			String html2 = "<html><body>您好，" + adapter.getUser().getdName()
					+ "医生邀请您对他/她做出评价。<a href=\" http://portal.example/ddys/#/user/rate?docId="
					+ adapter.getUser().getDocId() + "&deptId=" + adapter.getUser().getDeptId() + "&hosId="
					+ adapter.getUser().getHosId() + "\">点此评价</a></body></html>";
			sendCharacter(html2);
			break;
		}
	}

	/**
	 * 发送字符串类型
	 * 
	 * @param msg
	 */
	public void sendCharacter(String msg) {
		// Type "T" with length 0; the handler gets the bean itself, then the list jumps to the
		// last row.
		UserMessageVo bean = adapter.getSendMsg("T", msg, 0);
		Message message = handler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_MSG;
		message.obj = bean;
		handler.sendMessage(message);
		setSelect();
	}

	/**
	 * 发送图片
	 * 
	 * @param imageSdPath
	 *            SD 路径
	 */
	public void sendImage(String imageSdPath) {
		// The image is downscaled and saved under a name taken from the current time. The handler
		// gets the saved path rather than the bean, and up7NError later finds the message by that
		// same path.
		Bitmap bitmap = ImageUtils.getSmallBitmap(imageSdPath);
		String path = FileUtil.saveBitmap(bitmap, System.currentTimeMillis() + "");
		adapter.getSendMsg("P", path, 0);
		Message message = handler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_IMAGE_TO7N;
		message.obj = path;
		handler.sendMessage(message);
		setSelect();
	}

	/**
	 * 发送音频
	 * 
	 * @param voiceSdPath
	 *            SD 地址
	 * @param length
	 */
	public void sendVoice(String voiceSdPath, int length) {
		// Type "A"; length carries the recording duration into the bean.
		UserMessageVo bean = adapter.getSendMsg("A", voiceSdPath, length);
		Message message = handler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_VOICE_TO7N;
		message.obj = bean;
		handler.sendMessage(message);
		setSelect();
	}

	/**
	 * Takes the last slot equal to h. If none matches, index keeps its previous value. Slot 0
	 * shows the panel when one was requested, and slots 1 and 2 scroll to the bottom when isStick
	 * is set.
	 */
	private void analyze(int h) {
		for (int i = 0; i < hights.length; i++) {
			if (h == hights[i]) {
				index = i;
			}
		}
		switch (index) {
		case 0:
			if (isTypeShow) {
				chatTypeLl.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			if (isStick) {
				setSelect();
			}
			break;
		case 2:
			if (isStick) {
				setSelect();
			}
			break;
		}
	}

	class GlobalLayoutChange implements ViewTreeObserver.OnGlobalLayoutListener {

		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {
			// On the first pass the current height becomes the baseline, so that pass never calls
			// analyze.
			if (viewHight == 0) {
				viewHight = listData.getHeight();
			}
			int tempHight = 0;
			if (viewHight != 0) {
				tempHight = listData.getHeight();
			}

			// Called on every pass, even when the height is unchanged; estimateHight returns early
			// for heights it already holds.
			estimateHight(tempHight);
			if (tempHight != viewHight) {
				analyze(tempHight);
				viewHight = tempHight;
			}

		}

	}

	/**
	 * 加载完成
	 */
	public void loadComplete() {
		listData.loadComplete();
	}

	public void isLoad(boolean b) {
		listData.setLoad(b);
	}

	/**
	 * Type 0 replaces the data and jumps to the bottom; any other type only stores the list for
	 * onRenovationData.
	 */
	public void setListData(List<UserMessageVo> temp, int type) {
		if (type == 0) {
			adapter.setData(temp);
			setSelect();
		} else {
			addList = temp;
		}
	}

	public void setLoad(boolean b) {
		listData.setLoad(b);
	}

	public void setSelect() {
		// When the adapter is empty nothing is selected, but isStick is still cleared.
		int position = adapter.getCount();
		if (position > 0) {
			listData.setSelection(position - 1);
		}
		isStick = false;
	}

	public void up7NError(String path) {
		// Marks the message found by path with state 2, the same state upServeError uses;
		// upServeSucceed uses 0.
		adapter.changeStairBean(path, 2);
	}

	public void upServeError(String id) {
		adapter.changeSecondBean(id, 2);
	}

	public void upServeSucceed(DocPatientVo pat, String id, String patId) {
		// Sets the message found by id to state 0, copies sjhm from pat when pat is given, and
		// stores the bean under patId.
		UserMessageVo bean = adapter.changeSecondBean(id, 0);
		if (pat != null) {
			bean.setSjhm(pat.getSjhm());
		}
		ChatMessageDao.addVertical(bean, patId);
	}

	public UserMessageVo getBean(String path, String voiceUrl) {
		UserMessageVo bean = adapter.getBean(path, voiceUrl);
		return bean;
	}

	/**
	 * Fills slots in the order heights are first seen. For example, 800 first goes to slot 0; with
	 * the panel open, 600 goes to slot 1; after that, with the panel closed, 500 goes to slot 2.
	 * Heights that are already stored return early, and once the rules stop matching, new heights
	 * are not recorded and analyze cannot match them.
	 */
	private void estimateHight(int h) {
		for (int i = 0; i < hights.length; i++) {
			if (hights[i] == h) {
				return;
			}
		}
		if (hights[0] == 0) {
			hights[0] = h;
		} else if (hights[1] == 0 && hights[2] == 0 && isTypeShow) {
			hights[1] = h;
		} else if (hights[1] != 0 && hights[2] == 0 && !isTypeShow) {
			hights[2] = h;
		} else if (hights[1] != 0 && hights[2] != 0 && hights[3] == 0) {
			hights[3] = h;
		} else if (hights[1] != 0 && hights[3] == 0 && isTypeShow) {
			hights[3] = h;
		} else if (hights[1] == 0 && hights[2] == 0) {
			hights[2] = h;
		} else if (hights[1] == 0 && hights[2] != 0 && hights[2] < h) {
			hights[1] = h;
		} else if (hights[1] == 0 && hights[2] != 0 && hights[2] > h) {
			hights[3] = h;
		}
	}

	/**
	 * A null EditText is ignored, and the InputMethodManager is fetched once and cached.
	 */
	public void inputHide(EditText et) {
		if (et != null) {
			if (imm == null) {
				imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0); // 隐藏键盘
		}
	}

	/**
	 * 打开软键盘
	 */
	protected void inputShow(EditText et) {
		if (imm == null) {
			imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// SHOW_FORCED keeps the keyboard up even though the request does not come from a direct
		// tap on the field.
		imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
	}

	class TextChangeWatcher implements TextWatcher, View.OnFocusChangeListener {

		private boolean isFocus;

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Swaps the send button and the pull button, so send is visible only while there is
			// text.
			if (!TextUtils.isEmpty(s)) {
				sendTv.setVisibility(View.VISIBLE);
				pullIv.setVisibility(View.GONE);
			} else {
				pullIv.setVisibility(View.VISIBLE);
				sendTv.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Losing focus always hides the keyboard; only the change from unfocused to focused
			// closes the panel.
			if (!hasFocus) {
				inputHide(msgEt);
			}
			if (hasFocus && !isFocus) {
				isTypeShow = false;
				chatTypeLl.setVisibility(View.GONE);
			}
			isFocus = hasFocus;
		}

	}

}
