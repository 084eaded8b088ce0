/*
 * Binds DocPatPostVo post items to list rows for the AdapterBase list. getExView recycles views
 * through a ViewHolder. It fills the avatar, two flag labels, author, reply count, date and title
 * from the inherited mList. onReachBottom is left empty, so reaching the end of the list triggers
 * nothing here.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

/**
 * 患者沟通话题的adapter
 * 
 */
public class PatientFriendsAdapter extends AdapterBase<DocPatPostVo> {

	private Context context;

	public PatientFriendsAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing parent with attach set to false gives the row layout params from the list
			// without inflate adding it to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.patient_friends_listview_item, parent, false);
			viewHolder.title_img = (RoundImageView) convertView.findViewById(R.id.title_img);
			viewHolder.title_type = (TextView) convertView.findViewById(R.id.title_type);
			viewHolder.title_name = (TextView) convertView.findViewById(R.id.title_name);
			viewHolder.title_zhiding = (TextView) convertView.findViewById(R.id.title_zhiding);
			viewHolder.title_patient_name = (TextView) convertView.findViewById(R.id.title_patient_name);
			viewHolder.title_time = (TextView) convertView.findViewById(R.id.title_time);
			viewHolder.message_num = (TextView) convertView.findViewById(R.id.message_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DocPatPostVo bean = mList.get(position);
		BitmapMgr.loadingCircleImage(context, bean.getUserFaceUrl(), bean.getDefoutHead(), viewHolder.title_img);
		// getIsEss and getIsTop must not return null, because equals is called on them. Only "Y"
		// shows each label; any other value hides it, so recycled rows lose stale labels.
		if (bean.getIsEss().equals("Y")) {
			viewHolder.title_type.setVisibility(View.VISIBLE);
			viewHolder.title_type.setText("[精]");
			viewHolder.title_type.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			viewHolder.title_type.setVisibility(View.GONE);
		}
		if (bean.getIsTop().equals("Y")) {
			viewHolder.title_zhiding.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title_zhiding.setVisibility(View.GONE);
		}
		viewHolder.title_patient_name.setText(bean.getUserName());
		viewHolder.message_num.setText(bean.getReplyCount() + "");
		// DateUtil.getTimeYMD formats the post time for display. The item it reads from mList is
		// the same one as bean.
		viewHolder.title_time.setText((DateUtil.getTimeYMD(mList.get(position).getPostTime())));
		viewHolder.title_name.setText(bean.getPostTitle());
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

	class ViewHolder {
		RoundImageView title_img;
		TextView title_type, title_name, title_patient_name, title_time, title_zhiding;
		TextView message_num;
	}

}
