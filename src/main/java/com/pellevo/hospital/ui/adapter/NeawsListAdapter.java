/*
 * Lists news items, each row showing the title and then the source followed by the reformatted
 * creation time. setList replaces the backing list, and addList appends to it. Both refresh the
 * view.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NeawsListAdapter extends BaseAdapter {
	/**
	 * The container type is java.util.List, so the element type com.bmob.db.news.List is written
	 * in full.
	 */
	public List<com.bmob.db.news.List> list = new ArrayList<com.bmob.db.news.List>();
	private Context context;

	public NeawsListAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<com.bmob.db.news.List> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void addList(List<com.bmob.db.news.List> list) {
		// Appends into the current list object, which after setList is the caller's own list.
		this.list.addAll(list);
		notifyDataSetChanged();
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
		Hodel hodel;
		if (convertView == null) {
			hodel = new Hodel();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news, null);
			hodel.titletv = (TextView) convertView.findViewById(R.id.title_tv);
			hodel.sourcetv = (TextView) convertView
					.findViewById(R.id.source_tv);
			convertView.setTag(hodel);
		} else {
			hodel = (Hodel) convertView.getTag();
		}
		com.bmob.db.news.List bean = list.get(position);
		hodel.titletv.setText(bean.getTitle());
		// getCreatedAt is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and then passed to
		// DateUtil.formatDateTime for display.
		String time = bean.getCreatedAt();
		hodel.sourcetv
				.setText(bean.getSource()
						+ " "
						+ DateUtil.formatDateTime(DateUtil.getDate(time,
								"yyyy-MM-dd HH:mm:ss")));
		return convertView;
	}

	class Hodel {
		public TextView titletv;
		public TextView sourcetv;
	}

}
