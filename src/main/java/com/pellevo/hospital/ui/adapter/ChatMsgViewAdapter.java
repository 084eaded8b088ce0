/*
 * Adapts a list of UserMessageVo into chat rows inflated from a single layout that holds a left
 * and a right bubble. Rows with isDoc() use the right bubble with the logged-in user's name and
 * face, and all others use the left bubble with the patient's name and face. Callers change coll
 * through setData, addData, addDataAll and addBean, and change send state through the
 * changeSecondBean and changeStairBean methods, each of which ends with notifyDataSetChanged.
 * sendType 0, 1 or 2 picks how the progress and fail views show. Tapping the fail view sets the
 * row back to 1 and reports its index to the AdapterInterface.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.pager.MessagePagerChat;
import com.pellevo.hospital.ui.sound.SoundUtile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {

	/**
	 * setData stores the caller's list itself, so later changes to that list show up here.
	 */
	public List<UserMessageVo> coll = new ArrayList<UserMessageVo>();
	private Activity activity;
	private AdapterInterface adapterInterface;
	private LoingUserBean user;	
	private MessagePagerChat.HiedView hiedView;

	/**
	 * 构造器
	 */
	public ChatMsgViewAdapter(Activity activity, AdapterInterface adapterInterface,MessagePagerChat.HiedView hiedView) {
		this.activity = activity;
		this.hiedView = hiedView;
		// The user is read once at construction, and the cast requires the application context to
		// be MainApplication.
		user = ((MainApplication) activity.getApplicationContext()).getUser_2();
		this.adapterInterface = adapterInterface;
	}

	public void setData(List<UserMessageVo> list) {
		this.coll = list;
		notifyDataSetChanged();
	}

	/**
	 * The list is sorted in place and then replaces coll entirely. A null or empty list leaves the
	 * current rows unchanged.
	 */
	public void addData(List<UserMessageVo> list) {
		if (list != null && list.size() != 0) {
			this.setData(listOrder(list));
		}
	}

	/**
	 * New rows are inserted at the front with no sorting, so the caller must pass them already in
	 * order.
	 */
	public void addDataAll(List<UserMessageVo> list) {
		coll.addAll(0, list);
		notifyDataSetChanged();
	}

	/**
	 * Bubble sort, ascending by sentTime, done in place on the argument, so every element needs a
	 * non-null sentTime. For times 3,1,2, the first pass swaps twice, giving 1,3,2 and then 1,2,3,
	 * and the second pass changes nothing.
	 */
	public List<UserMessageVo> listOrder(List<UserMessageVo> listTemp) {

		if (listTemp.size() != 0) {
			for (int i = 0; i < listTemp.size() - 1; i++) {
				for (int j = 0; j < listTemp.size() - i - 1; j++) {
					if (listTemp.get(j).getSentTime().getTime() > listTemp
							.get(j + 1).getSentTime().getTime()) {
						// The swap is done as remove then add at each index. For [a,b] the steps
						// give [b], [b,b], [b] and finally [b,a].
						UserMessageVo temp1 = listTemp.get(j);
						UserMessageVo temp2 = listTemp.get(j + 1);
						listTemp.remove(j);
						listTemp.add(j, temp2);
						listTemp.remove(j + 1);
						listTemp.add((j + 1), temp1);
					}
				}
			}
		}
		return listTemp;
	}

	public void addBean(UserMessageVo bean) {
		coll.add(bean);
		notifyDataSetChanged();
	}

	// 根据SENDID改变对应消息的SENDTYPE
	public void changeSecondBean(String id, int type) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		UserMessageVo bean = null;
		for (int i = 0; i < coll.size(); i++) {
			bean = coll.get(i);
			if (!id.equals(bean.sendId)) {
				continue;
			}
			bean.sendType = type;
			// On a successful send of a voice message that has a local file, the file is renamed
			// to the name FileUtil derives from msgContent.
			if (type == 0 && "A".equals(bean.getMsgType())
					&& !TextUtils.isEmpty(bean.localityPath)) {
				FileUtil.changeFileName(bean.localityPath, FileUtil
						.getVoiceCacheFileName(bean.getMsgContent()));
			}
			// Only the first row with a matching sendId is updated.
			break;
		}
		notifyDataSetChanged();
	}

	// 改变所有发送中的消息状态
	public void changeSecondBean(int type) {
		UserMessageVo bean = null;
		for (int i = 0; i < coll.size(); i++) {
			bean = coll.get(i);
			// Only rows still at state 1 change. For example, passing 2 makes each such row show
			// the fail view.
			if (bean.sendType == 1) {
				bean.sendType = type;
			}
		}
		notifyDataSetChanged();
	}

	// 改变上传失败的消息状态
	public void changeStairBean(String path, int type) {
		UserMessageVo bean = null;
		for (int i = 0; i < coll.size(); i++) {
			bean = coll.get(i);
			// The match is on msgContent equal to the path, and path must be non-null because
			// equals is called on it. Only the first match is marked is7NError.
			if (path.equals(bean.getMsgContent())) {
				bean.sendType = type;
				bean.is7NError = true;
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Finds the first row whose localityPath equals path and that already has a sendId. It clears
	 * is7NError and stores content in that row, then returns the sendId, or "" when no row
	 * matches.
	 */
	public String getBeanId(String path, String content) { 
		UserMessageVo bean = null;
		String id = "";
		for (int i = 0; i < coll.size(); i++) {
			bean = coll.get(i);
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
	 * Same lookup and update as getBeanId, but returns the row itself, or null when none matches.
	 */
	public UserMessageVo getBean(String path, String content) { 
		UserMessageVo bean = null;
		UserMessageVo resultBean = null;
		for (int i = 0; i < coll.size(); i++) {
			bean = coll.get(i);
			if (path.equals(bean.localityPath) && !TextUtils.isEmpty(bean.sendId)) {
				bean.is7NError = false;
				bean.setMsgContent(content);
				resultBean = bean;
				break;
			}
		}
		return resultBean;
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Both bubbles live in one layout and are shown or hidden per row, so a recycled view fits
		// any row.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.chat_item, null);
			// 左边
			holder.views[0] = convertView.findViewById(R.id.item_chat_msg_left_il);
			holder.times[0] = (TextView) convertView
					.findViewById(R.id.item_left_send_time_tv);
			holder.heands[0] = (ImageView) convertView
					.findViewById(R.id.item_left_hend_iv);
			holder.names[0] = (TextView) convertView
					.findViewById(R.id.item_left_name_tv);
			holder.msgTxts[0] = (TextView) convertView
					.findViewById(R.id.item_left_msg_tv);
			holder.msgIvs[0] = (ImageView) convertView
					.findViewById(R.id.item_left_msg_iv);
			holder.msgVoices[0] = (ImageView) convertView
					.findViewById(R.id.item_left_voice_iv);
			holder.voiceTime[0] = (TextView) convertView
					.findViewById(R.id.item_left_voice_time_tv);
			// 右边
			holder.views[1] = convertView.findViewById(R.id.item_chat_msg_right_il);
			holder.rightProgress = convertView
					.findViewById(R.id.item_right_progress_rl);
			holder.rightSend = (TextView) convertView
					.findViewById(R.id.item_right_send_fail_tv);
			holder.times[1] = (TextView) convertView
					.findViewById(R.id.item_right_send_time_tv);
			holder.heands[1] = (ImageView) convertView
					.findViewById(R.id.item_right_hend_iv);
			holder.names[1] = (TextView) convertView
					.findViewById(R.id.item_right_name_tv);
			holder.msgTxts[1] = (TextView) convertView
					.findViewById(R.id.item_right_msg_tv);
			holder.msgIvs[1] = (ImageView) convertView
					.findViewById(R.id.item_right_msg_iv);
			holder.msgVoices[1] = (ImageView) convertView
					.findViewById(R.id.item_right_voice_iv);
			holder.voiceTime[1] = (TextView) convertView
					.findViewById(R.id.item_right_voice_time_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int msgType;
		UserMessageVo entity = coll.get(position);
		// Only builds a log line recording whether sent and received times are set. Display is not
		// affected.
		String test = "";
		if (entity.getSentTime() != null) {
			test ="有发送时间";
		}
		if (entity.getRecTime() != null) {
			test =test+"-有发回复时间";
		}
		DLog.e("tag="+entity.getMsgContent(), "name:----" + test);
		// The right index 1 or left index 0 chosen here selects every view used below, and the
		// other side is hidden.
		if (entity.isDoc()) {
			msgType = 1;
			holder.views[msgType].setVisibility(View.VISIBLE);
			holder.views[0].setVisibility(View.GONE);
			holder.names[msgType].setText(user.getdName());
			BitmapMgr.loadSmallBitmap(holder.heands[msgType],
					user.getdFaceUrl(), 0);
		} else {
			msgType = 0;
			holder.views[msgType].setVisibility(View.VISIBLE);
			holder.views[1].setVisibility(View.GONE);
			holder.names[msgType].setText(entity.getPatName());
			BitmapMgr.loadSmallBitmap(holder.heands[msgType],
					entity.getPatFaceUrl(), R.drawable.default_icon);
		}

		// 时间
		holder.times[msgType].setText(DateUtil.getTimeYMDHMS(entity
				.getSentTime()));
		// A positive length is shown with a trailing quote mark, for example 12 shows as 12". A
		// null or zero length hides the label.
		if (entity.getMsgLength() != null && entity.getMsgLength() > 0) {
			holder.voiceTime[msgType].setText(entity.getMsgLength() + "\"");
			holder.voiceTime[msgType].setVisibility(View.VISIBLE);
		} else {
			holder.voiceTime[msgType].setVisibility(View.GONE);
		}
		// The time header is hidden when this message is less than 300000 ms after the previous
		// one. With the previous at 10:00:00, a message at 10:04:59 has no header and one at
		// 10:05:00 has one.
		if (position > 0) {
			Date uptime = coll.get(position - 1).getSentTime();
			if (entity.getSentTime().getTime() - uptime.getTime() < 1000 * 60 * 5) {
				holder.times[msgType].setVisibility(View.GONE);
			} else {
				holder.times[msgType].setVisibility(View.VISIBLE);
			}
		} else {
			holder.times[msgType].setVisibility(View.VISIBLE);
		}

		String msg = entity.getMsgType();
		// 文字
		if ("T".equals(msg)) {
			holder.msgTxts[msgType].setText(entity.getMsgContent());
			holder.msgTxts[msgType].setVisibility(View.VISIBLE);
			holder.msgIvs[msgType].setVisibility(View.GONE);
			holder.msgVoices[msgType].setVisibility(View.GONE);
		}
		// 图片
		if ("P".equals(msg)) {
			// A local file, when set, is decoded directly. Otherwise msgContent is handed to
			// BitmapMgr as the image source.
			if (!TextUtils.isEmpty(entity.localityPath)) {
				Bitmap bm = ImageUtils.getSmallBitmap(entity.localityPath);
				holder.msgIvs[msgType].setImageBitmap(bm);
			} else {
				BitmapMgr.loadSmallBitmap(holder.msgIvs[msgType], entity.getMsgContent(), 0);
			}
			holder.msgTxts[msgType].setVisibility(View.GONE);
			holder.msgIvs[msgType].setVisibility(View.VISIBLE);
			holder.msgVoices[msgType].setVisibility(View.GONE);
			holder.msgIvs[msgType].setOnClickListener(new OnClick(position));
		}
		// 语音
		if ("A".equals(msg)) {
			holder.msgTxts[msgType].setVisibility(View.GONE);
			holder.msgIvs[msgType].setVisibility(View.GONE);
			holder.msgVoices[msgType].setVisibility(View.VISIBLE);
			holder.msgVoices[msgType].setOnClickListener(new OnClick(position, holder.msgVoices[msgType]));
		}
		//发送状态，根据sendType来决定是否显示圈圈，
		if (entity.sendType == 0) {
			holder.rightProgress.setVisibility(View.INVISIBLE);
		}
		if (entity.sendType == 1) {
			holder.rightProgress.setVisibility(View.VISIBLE);
			holder.rightSend.setVisibility(View.GONE);
		}
		// State 2 shows the fail view and makes it clickable, which sends the row through the
		// retry branch of OnClick.
		if (entity.sendType == 2) {
			holder.rightProgress.setVisibility(View.VISIBLE);
			holder.rightSend.setVisibility(View.VISIBLE);
			holder.rightSend.setOnClickListener(new OnClick(position));
		}

		return convertView;
	}

	/**
	 * Holds the row position captured when the row was bound, and resolves it against coll on each
	 * click. iv is set only by the voice constructor, and only the voice branch reads it.
	 */
	class OnClick implements View.OnClickListener {
		private int index;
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
			String path = "";
			UserMessageVo bean = coll.get(index);
			switch (arg0.getId()) {
			case R.id.item_left_msg_iv:
			case R.id.item_right_msg_iv:
				if ("P".equals(bean.getMsgType())) {
					ActivityUtile.imageActivity(activity, bean.getMsgContent(), bean.localityPath);
				}
				break;
			case R.id.item_left_voice_iv:
			case R.id.item_right_voice_iv:
				if ("A".equals(bean.getMsgType())) {
					path = bean.getMsgContent();
					if (!TextUtils.isEmpty(path)) {
						if (bean.isDoc()) {
							// The animation is chosen by bubble side. It is stopped if already
							// running, then handed to SoundUtile together with the remote and
							// local paths.
							iv.setImageResource(R.anim.voice_right);
						} else {
							iv.setImageResource(R.anim.voice_left);
						}
						AnimationDrawable animationDrawable = (AnimationDrawable) iv
								.getDrawable();
						if (animationDrawable.isRunning()) {
							animationDrawable.stop();
						}
						SoundUtile.getInstance().playMusic(path, bean.localityPath, animationDrawable);
					} else {
						// An empty voice content returns here, so hiedView is not called for this
						// click.
						return;
					}
				}
				break;
			case R.id.item_right_send_fail_tv:
				// A retry is only accepted from state 2. It sets the row to 1 so the progress view
				// shows, and reports the index to the adapterInterface.
				if (bean.sendType == 2) {
					bean.sendType = 1;
					adapterInterface.OnClick(index);
					notifyDataSetChanged();
				}
				
				break;
			default:
				break;
			}
			// Every click that reaches the end of the switch calls hiedView.
			hiedView.hiedView();
		}

	}

	/**
	 * In each array, index 0 holds the left bubble's view and index 1 the right's. The progress
	 * and fail views exist only for the right side.
	 */
	public class ViewHolder {
		public View[] views = new View[2];
		public TextView[] times = new TextView[2];
		public TextView[] msgTxts = new TextView[2];
		public TextView[] names = new TextView[2];
		public ImageView[] heands = new ImageView[2];
		public ImageView[] msgIvs = new ImageView[2];
		public ImageView[] msgVoices = new ImageView[2];
		public TextView[] voiceTime = new TextView[2];
		// 发送fail
		public View rightProgress;
		public TextView rightSend;

	}

}
