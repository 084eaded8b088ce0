/*
 * Backs a chat list in which each UserMessageVo is drawn either as a left row for a patient or as
 * a right row for the doctor, with text, image or voice content chosen by message type. Messages
 * the doctor sends are added with getSendMsg and sendType 1, and are then found again by local
 * path, content or sendId as their upload goes on. The send state then moves between 0, 1 and 2,
 * and the progress and failure views follow it. Every mutator ends with notifyDataSetChanged so
 * the ListView redraws from the shared coll list. Clicks and long clicks go through OnClick, which
 * reads coll at its stored position when the event fires.
 */
package com.pellevo.hospital.ui.chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.sound.SoundUtile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {

	public List<UserMessageVo> coll = new ArrayList<UserMessageVo>(); // 消息对象数组

	private Context context; // 运行上下文

	private LoingUserBean user;

	private Handler handler;

	/**
	 * The application context must be a MainApplication, because the cast runs here. The doctor
	 * user is cached once and later drives sender fields and right-row name and avatar.
	 */
	public ChatMsgAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		user = ((MainApplication) context.getApplicationContext()).getUser_2();
	}

	public LoingUserBean getUser() {
		return user;
	}

	public void setUser(LoingUserBean user) {
		this.user = user;
	}

	/**
	 * The adapter keeps the given list object itself as coll, so later calls such as addBean
	 * change the caller's list too.
	 */
	public void setData(List<UserMessageVo> list) {
		coll = list;
		notifyDataSetChanged();
	}

	/**
	 * 添加列表
	 * 
	 * @param list
	 */
	public void addData(List<UserMessageVo> list) {
		// A null or empty list leaves the current messages shown. Otherwise the list is sorted in
		// place and replaces coll rather than being appended to it.
		if (list == null || list.size() == 0)
			return;
		list = listOrder(list);
		setData(list);
	}

	/**
	 * 添加列表
	 * 
	 * @param list
	 */
	public void addDataAll(List<UserMessageVo> list) {

		// Inserts at index 0 with no sorting, so the batch appears above the messages already
		// shown.
		coll.addAll(0, list);
		notifyDataSetChanged();
	}

	/**
	 * A bubble sort that orders messages by sentTime from oldest to newest, changing the given
	 * list in place. Each pass moves the latest remaining message to the end. For times [5, 3, 9],
	 * the first pass swaps to [3, 5, 9]. Every element must have a non-null sentTime.
	 */
	public List<UserMessageVo> listOrder(List<UserMessageVo> listTemp) {
		if (listTemp.size() != 0) {
			for (int i = 0; i < listTemp.size() - 1; i++)
				for (int j = 0; j < listTemp.size() - 1 - i; j++) {
					if (listTemp.get(j).getSentTime().getTime() > listTemp.get(j + 1).getSentTime().getTime()) {
						UserMessageVo temp1 = listTemp.get(j);
						UserMessageVo temp2 = listTemp.get(j + 1);
						// Each remove and add pair swaps entries j and j+1 while keeping the list
						// size the same.
						listTemp.remove(j);
						listTemp.add(j, temp2);
						listTemp.remove(j + 1);
						listTemp.add(j + 1, temp1);
					}
				}
		}
		return listTemp;
	}

	/**
	 * 刚发的数据，直接显示
	 * 
	 * @param bean
	 */
	public void addBean(UserMessageVo bean) {
		coll.add(bean);
		notifyDataSetChanged();
	}

	// 二步提交
	public UserMessageVo changeSecondBean(String id, int type) {
		// When id is empty, the method delegates to the int overload below and returns null.
		UserMessageVo bean = null;
		if (!TextUtils.isEmpty(id)) {
			for (int i = 0; i < coll.size(); i++) {
				bean = coll.get(i);
				if (id.equals(bean.sendId)) {
					bean.sendType = type;
					// A voice message whose sendType becomes 0 and which still has a local file
					// gets that file renamed to the cache name derived from its current content.
					if (type == 0 && "A".equals(bean.getMsgType()))
						if (!TextUtils.isEmpty(bean.localityPath))
							FileUtil.changeFileName(bean.localityPath, FileUtil.getVoiceCacheFileName(bean.getMsgContent()));
					break;
				}
			}
			notifyDataSetChanged();
			return bean;
		} else {
			changeSecondBean(type);
			return bean;
		}
	}

	/**
	 * Changes every message still in state 1 at once, for the case where no sendId is known.
	 */
	public void changeSecondBean(int type) {
		for (int i = 0; i < coll.size(); i++) {
			UserMessageVo bean = coll.get(i);
			if (bean.sendType == 1)
				bean.sendType = type;
		}
		notifyDataSetChanged();
	}

	// 一步提交
	public void changeStairBean(String path, int type) {
		for (int i = 0; i < coll.size(); i++) {
			UserMessageVo bean = coll.get(i);
			if (path.equals(bean.getMsgContent())) {
				bean.sendType = type;
				bean.is7NError = true;
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Builds a doctor-side message whose content and local path are both the given msg, adds it to
	 * the list and returns it so the caller can start sending.
	 */
	public UserMessageVo getSendMsg(String msgType, String msg, int msgLength) {
		UserMessageVo userMsg = new UserMessageVo();

		userMsg.setDid(user.getDid());
		userMsg.setMsgSource("D");
		userMsg.setMsgType(msgType);
		userMsg.setSentTime(new Date());
		userMsg.sendType = 1;
		userMsg.localityPath = msg;
		userMsg.setMsgContent(msg);
		// Narrowing the millisecond clock to int keeps only its low 32 bits. For example,
		// 1000000000000 ms becomes -727379968, so sendId can be negative.
		int id = (int) System.currentTimeMillis();
		userMsg.sendId = "" + id;
		userMsg.setMsgLength(msgLength);
		addBean(userMsg);
		return userMsg;
	}

	/**
	 * Matches by local path on a message that has a sendId, clears is7NError and stores the new
	 * content. It returns that sendId, or an empty string when nothing matches.
	 */
	public String getBeanId(String path, String content) {
		String id = "";
		for (int i = 0; i < coll.size(); i++) {
			UserMessageVo bean = coll.get(i);
			if (path.equals(bean.localityPath) && !TextUtils.isEmpty(bean.sendId)) {
				bean.is7NError = false;
				bean.setMsgContent(content);
				id = bean.sendId;
				break;
			}
		}
		return id;
	}

	/**
	 * Uses the same matching and updates as getBeanId but returns the message itself, or null when
	 * nothing matches.
	 */
	public UserMessageVo getBean(String path, String content) {
		UserMessageVo resultBean = null;
		for (int i = 0; i < coll.size(); i++) {
			UserMessageVo bean = coll.get(i);
			boolean isPath = path.equals(bean.localityPath);
			boolean isId = false;
			if (!TextUtils.isEmpty(bean.sendId))
				isId = true;
			if (isPath && isId) {
				bean.is7NError = false;
				bean.setMsgContent(content);
				resultBean = bean;
				break;
			}
		}
		return resultBean;
	}

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index 0 is the left-side layout and index 1 the right-side layout.
	 */
	public int getViewTypeCount() {
		return 2; // 左右两种UI格式
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			// One layout holds both the left and right rows. Only one row is made visible for each
			// message.
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_item, null);
			// 左侧
			holder.views[0] = convertView.findViewById(R.id.item_chat_msg_left_il);
			holder.times[0] = (TextView) convertView.findViewById(R.id.item_left_send_time_tv);
			holder.heands[0] = (ImageView) convertView.findViewById(R.id.item_left_hend_iv);
			holder.names[0] = (TextView) convertView.findViewById(R.id.item_left_name_tv);
			holder.msgTxts[0] = (TextView) convertView.findViewById(R.id.item_left_msg_tv);
			holder.msgIvs[0] = (ImageView) convertView.findViewById(R.id.item_left_msg_iv);
			holder.msgVoices[0] = (ImageView) convertView.findViewById(R.id.item_left_voice_iv);
			holder.voiceTime[0] = (TextView) convertView.findViewById(R.id.item_left_voice_time_tv);
			holder.msgTxtslayout[0] = (RelativeLayout) convertView.findViewById(R.id.item_left_msg_tv_layout);
			// 右侧
			holder.views[1] = convertView.findViewById(R.id.item_chat_msg_right_il);
			holder.rightProgress = convertView.findViewById(R.id.item_right_progress_rl);
			holder.rightSend = (TextView) convertView.findViewById(R.id.item_right_send_fail_tv);
			holder.times[1] = (TextView) convertView.findViewById(R.id.item_right_send_time_tv);
			holder.heands[1] = (ImageView) convertView.findViewById(R.id.item_right_hend_iv);
			holder.names[1] = (TextView) convertView.findViewById(R.id.item_right_name_tv);
			holder.msgTxts[1] = (TextView) convertView.findViewById(R.id.item_right_msg_tv);
			holder.msgIvs[1] = (ImageView) convertView.findViewById(R.id.item_right_msg_iv);
			holder.msgVoices[1] = (ImageView) convertView.findViewById(R.id.item_right_voice_iv);
			holder.voiceTime[1] = (TextView) convertView.findViewById(R.id.item_right_voice_time_tv);
			holder.msgTxtslayout[1] = (RelativeLayout) convertView.findViewById(R.id.item_right_msg_tv_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final UserMessageVo entity = coll.get(position); // 得到位置ID的UI对象
		String test = "";
		if (entity.getSentTime() != null) {
			test = "有发送时间";
		}
		if (entity.getRecTime() != null) {
			test += "-有发回复时间";
		}
		DLog.e("tag=" + entity.getMsgContent(), "name:----" + test);
		// msgType picks the index into the holder arrays: 0 for patient rows on the left, 1 for
		// doctor rows on the right.
		int msgType = 0;
		if (entity.isDoc()) {
			msgType = 1;
			holder.views[1].setVisibility(View.VISIBLE);
			holder.views[0].setVisibility(View.GONE);
			// Doctor rows take their name and avatar from the cached user, not from the message.
			holder.names[msgType].setText(user.getdName());
			BitmapMgr.loadingCircleImage(context, user.getdFaceUrl(), R.drawable.default_head_doc, holder.heands[msgType]);
		} else {
			holder.views[0].setVisibility(View.VISIBLE);
			holder.views[1].setVisibility(View.GONE);
			holder.names[msgType].setText(entity.getPatName());
			BitmapMgr.loadingCircleImage(context, entity.getPatFaceUrl(), entity.getDefoutHead(), holder.heands[msgType]);
		}
		holder.times[msgType].setText(DateUtil.getTimeYMDHM(entity.getSentTime()));

		// A positive length is shown with a trailing quote mark, so 12 appears as 12".
		if (entity.getMsgLength() != null && entity.getMsgLength() > 0) {
			holder.voiceTime[msgType].setText(entity.getMsgLength() + "\"");
			holder.voiceTime[msgType].setVisibility(View.VISIBLE);
		} else {
			holder.voiceTime[msgType].setVisibility(View.GONE);
		}

		// A timestamp is hidden when the message came less than 300000 ms (five minutes) after the
		// one before it. A gap of four minutes hides it and six minutes shows it. The first row
		// always shows its timestamp.
		if (position > 0) {
			Date uptime = coll.get(position - 1).getSentTime();
			if (entity.getSentTime().getTime() - uptime.getTime() < 1000 * 60 * 5)
				holder.times[msgType].setVisibility(View.GONE);
			else
				holder.times[msgType].setVisibility(View.VISIBLE);
		} else
			holder.times[msgType].setVisibility(View.VISIBLE);
		final String msg = entity.getMsgType();
		if ("T".equals(msg))
			holder.msgTxts[msgType].setOnLongClickListener(new OnClick(position));
		// The progress and failure views exist only on the right row. State 0 hides progress but
		// keeps its space, 1 shows progress alone, and 2 also shows the failure text with a retry
		// click.
		if (entity.sendType == 0)
			holder.rightProgress.setVisibility(View.INVISIBLE);
		if (entity.sendType == 1) {
			holder.rightProgress.setVisibility(View.VISIBLE);
			holder.rightSend.setVisibility(View.GONE);
		}
		if (entity.sendType == 2) {
			holder.rightProgress.setVisibility(View.VISIBLE);
			holder.rightSend.setVisibility(View.VISIBLE);
			holder.rightSend.setOnClickListener(new OnClick(position));
		}
		// The patient avatar opens patient details whatever the message type.
		holder.heands[0].setOnClickListener(new OnClick(position));

		// Each type branch sets every content view's visibility, because recycled rows keep
		// whatever an earlier message left.
		if ("T".equals(msg)) {
			// Content containing <html> is rendered as HTML, and LinkMovementMethod makes its
			// links clickable.
			if (entity.getMsgContent().contains("<html>")) {
				holder.msgTxts[msgType].setText(Html.fromHtml(entity.getMsgContent()));
				holder.msgTxts[msgType].setMovementMethod(LinkMovementMethod.getInstance());
			} else
				holder.msgTxts[msgType].setText(entity.getMsgContent());
			holder.msgTxts[msgType].setVisibility(View.VISIBLE);
			holder.msgTxtslayout[msgType].setVisibility(View.VISIBLE);

			holder.msgIvs[msgType].setVisibility(View.GONE);
			holder.msgVoices[msgType].setVisibility(View.GONE);
		}
		if ("P".equals(msg)) {
			// A local path is decoded here as a small bitmap. Otherwise the content is loaded as a
			// remote image with a placeholder.
			if (!TextUtils.isEmpty(entity.localityPath)) {
				Bitmap bm = ImageUtils.getSmallBitmap(entity.localityPath);
				holder.msgIvs[msgType].setImageBitmap(bm);
			} else {
				BitmapMgr.loadingNormalImage(context, entity.getMsgContent(), R.drawable.default_show_image, holder.msgIvs[msgType]);
			}
			holder.msgTxts[msgType].setVisibility(View.GONE);
			holder.msgTxtslayout[msgType].setVisibility(View.GONE);
			holder.msgIvs[msgType].setVisibility(View.VISIBLE);
			holder.msgVoices[msgType].setVisibility(View.GONE);

			holder.msgIvs[msgType].setOnClickListener(new OnClick(position));
		}
		if ("A".equals(msg)) {
			holder.msgTxts[msgType].setVisibility(View.GONE);
			holder.msgTxtslayout[msgType].setVisibility(View.GONE);
			holder.msgIvs[msgType].setVisibility(View.GONE);
			holder.msgVoices[msgType].setVisibility(View.VISIBLE);
			// The two-argument constructor passes the voice ImageView so onClick can animate it.
			holder.msgVoices[msgType].setOnClickListener(new OnClick(position, holder.msgVoices[msgType]));
		}
		return convertView;
	}

	// 用于显示文字消息与图片消息的对象
	public class ViewHolder {
		/**
		 * Each two-slot array holds the left-row view at 0 and the right-row view at 1, matching
		 * msgType in getView.
		 */
		public View views[] = new View[2];
		public View rightProgress;
		public TextView rightSend;
		public TextView times[] = new TextView[2];
		public TextView msgTxts[] = new TextView[2];
		public TextView names[] = new TextView[2];
		public ImageView heands[] = new ImageView[2];
		public ImageView msgIvs[] = new ImageView[2];
		public ImageView msgVoices[] = new ImageView[2];
		public TextView voiceTime[] = new TextView[2];
		public RelativeLayout msgTxtslayout[] = new RelativeLayout[2];
	}

	/**
	 * Stores only the row position and looks the message up in coll when the event fires, so the
	 * result depends on what that index holds at click time.
	 */
	class OnClick implements View.OnClickListener, View.OnLongClickListener {
		private int index;
		/**
		 * Set only by the two-argument constructor, which getView uses for voice views alone.
		 */
		private ImageView iv;

		public OnClick(int index, ImageView iv) {
			this.index = index;
			this.iv = iv;
		}

		public OnClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View arg0) {
			final UserMessageVo bean = coll.get(index);
			switch (arg0.getId()) {
			case R.id.item_left_msg_iv:
			case R.id.item_right_msg_iv:
				if ("P".equals(bean.getMsgType()))
					ActivityUtile.imageActivity(bean.getMsgContent(), bean.localityPath);
				break;
			// 聊天播放语音
			case R.id.item_left_voice_iv:
			case R.id.item_right_voice_iv:
				if ("A".equals(bean.getMsgType())) {
					String path = bean.getMsgContent();
					if (!TextUtils.isEmpty(path)) {
						// The animation resource matches the row side. A running animation is
						// stopped before playback restarts it through SoundUtile, which gets both
						// the content path and the local path.
						if (bean.isDoc()) {
							iv.setImageResource(R.anim.voice_right);
						} else {
							iv.setImageResource(R.anim.voice_left);
						}
						final AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
						if (animationDrawable.isRunning()) {
							animationDrawable.stop();
						}
						SoundUtile.getInstance().playMusic(path, bean.localityPath, animationDrawable);
					}
				}
				break;
			case R.id.item_right_send_fail_tv:
				// Retry acts only on a failed message: it returns the message to state 1 and posts
				// it to the handler with what set to CHAN_REST_UP, then redraws to show progress.
				if (bean.sendType == 2) {
					bean.sendType = 1;
					Message message = handler.obtainMessage();
					message.obj = bean;
					message.what = ChatConstant.CHAN_REST_UP;
					handler.sendMessage(message);
					notifyDataSetChanged();
				}
				break;
			case R.id.item_left_hend_iv:
				// The patient is looked up by patId as a string and passed in the Bundle under the
				// key bean.
				DocPatientVo vo = PatientListDao.getPatient("" + bean.getPatId());
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", vo);
				ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, "1", bundle);
				break;

			default:
				break;
			}

		}

		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
			case R.id.item_left_msg_tv:
			case R.id.item_right_msg_tv:
				UserMessageVo userMessageVo = coll.get(index);
				// The content is trimmed before copying, so whitespace-only text copies nothing.
				String msg = userMessageVo.getMsgContent().trim();
				if (!TextUtils.isEmpty(msg)) {
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(msg);
					ToastUtils.showToast("已经复制到剪贴板");
				}
				break;

			default:
				break;
			}
			// Returning false reports the long click as not consumed.
			return false;
		}

	}

}
