/*
 * Shows the message home list, one row per UserMessageVo. Each row has the patient's avatar, name,
 * sex icon, the time and a preview of the last message, and an unread badge. The first row also
 * shows a call entry block. Tapping a row's body builds a DocPatientVo from the message's patient
 * fields and passes it to ActivityUtile.recordChat.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.data.DateUtile;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {

	public List<UserMessageVo> list = new ArrayList<UserMessageVo>();

	private Context context;

	public HomeListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Assigns the list by reference and refreshes. A null argument is ignored and the current list
	 * is kept.
	 */
	public void setData(List<UserMessageVo> list) {
		if (null != list) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Finds the child views once per new row and caches them in the tag for recycled rows.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_list_item, null);
			viewHolder.home_call_lin = convertView.findViewById(R.id.home_call_lin);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.home_list_item_icon_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.home_list_item_name_tv);
			viewHolder.time = (TextView) convertView.findViewById(R.id.home_list_item_time_tv);
			viewHolder.msg = (TextView) convertView.findViewById(R.id.home_list_item_msg_tv);
			viewHolder.home_list_item_old_tv = (TextView) convertView.findViewById(R.id.home_list_item_old_tv);
			viewHolder.home_list_item_sex_icon_iv = (ImageView) convertView.findViewById(R.id.home_list_item_sex_icon_iv);
			viewHolder.message_num = (TextView) convertView.findViewById(R.id.message_num);
			viewHolder.home_list_lin = convertView.findViewById(R.id.home_list_lin);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only position 0 shows the call entry. Every other row sets GONE so a recycled first row
		// does not carry the entry over.
		if(position == 0){ // 消息首页语音电话入口
			viewHolder.home_call_lin.setVisibility(View.VISIBLE);
		}else{
			viewHolder.home_call_lin.setVisibility(View.GONE);
		}
		UserMessageVo bean = list.get(position);
		// A null or empty patient name falls back to a fixed label.
		if (bean.getPatName() != null && !bean.getPatName().equals("")) {
			viewHolder.name.setText(bean.getPatName());
		} else {
			viewHolder.name.setText("未知");
		}
		viewHolder.time.setText(DateUtile.getTimeMsg(bean.getSentTime()));
		// Type "P" shows a picture placeholder and type "A" shows a voice placeholder. Any other
		// type shows the content, parsed as HTML only when it contains "<html>" and otherwise set
		// as plain text. Both getMsgType and getMsgContent are dereferenced here without a null
		// check.
		if (bean.getMsgType().equals("P")) {
			viewHolder.msg.setText("[图片]");
		} else if (bean.getMsgType().equals("A")) {
			viewHolder.msg.setText("[语音]");
		} else {
			if (bean.getMsgContent().contains("<html>")) {
				viewHolder.msg.setText((Html.fromHtml(bean.getMsgContent())));
			} else {
				viewHolder.msg.setText((bean.getMsgContent()));
			}
		}
		// Passes the face URL together with the bean's default head, so the loader has a fallback
		// image for the avatar.
		BitmapMgr.loadingCircleImage(context, bean.getPatFaceUrl(),bean.getDefoutHead(), viewHolder.head);

		// A value equal to the male label shows the male icon, and any other non-empty value shows
		// the female icon. A null or empty value hides the icon.
		if (bean.getPatSex() != null && !bean.getPatSex().equals("")) {
			if (bean.getPatSex().equals("男")) {
				viewHolder.home_list_item_sex_icon_iv.setVisibility(View.VISIBLE);
				viewHolder.home_list_item_sex_icon_iv.setImageResource(R.drawable.male_icon);
			} else {
				viewHolder.home_list_item_sex_icon_iv.setVisibility(View.VISIBLE);
				viewHolder.home_list_item_sex_icon_iv.setImageResource(R.drawable.female_icon);
			}
		} else {
			viewHolder.home_list_item_sex_icon_iv.setVisibility(View.GONE);
		}
		// Zero unread hides the badge but keeps its space. Any other count, such as 3, shows "3".
		if(bean.getUnreadCount() == 0){
			viewHolder.message_num.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.message_num.setVisibility(View.VISIBLE);
			viewHolder.message_num.setText("" + bean.getUnreadCount());
		}
		// A new listener on each bind ties the click to the position this row shows now.
		viewHolder.home_list_lin.setOnClickListener(new OnClick(position));
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView name;
		ImageView home_list_item_sex_icon_iv;
		TextView home_list_item_old_tv;
		TextView time;
		TextView msg;
		TextView message_num;
		View home_list_lin;
		View home_call_lin;
	}
	
	class OnClick implements View.OnClickListener {

		private int index;

		public OnClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View view) {
			// The message is read from the list at click time, so the index applies to whatever
			// list is current then.
			UserMessageVo userMessage = list.get(index);
			DocPatientVo bean = null;
			if (null == bean) {
				bean = new DocPatientVo();
				bean.setPatId(userMessage.getPatId());
				bean.setHzxm(userMessage.getPatName());
				bean.setPatAge(Long.valueOf(userMessage.getPatAge()));
				bean.setCityAreaId(userMessage.getCityAreaId());
				bean.setDid(userMessage.getDid());
				bean.setDocId(userMessage.getDocId());
				bean.setFaceUrl(userMessage.getPatFaceUrl());
				bean.setSjhm(userMessage.getSjhm());
			}
			// context is cast to Activity here, so the adapter must be built with an Activity for
			// the click to work.
			ActivityUtile.recordChat(bean, (Activity) context, 1);
		}

	}

}
