/*
 * Shows follow-up templates in a list, each row a text view holding the template's name. Rows come
 * from the inherited mList, indexed by position. Row views are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocScheduleModle;

/**
 * Follow-up templates, one row per template name.
 */
public class TempletAdapter extends AdapterBase<DocScheduleModle> {

	private Context context;

	public TempletAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its holder is stored as the tag. A recycled row reuses that
		// holder, which skips the findViewById lookup.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.templet_listview_item, parent, false);
			viewHolder.templet_name_tv = (TextView) convertView.findViewById(R.id.templet_name_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.templet_name_tv.setText(mList.get(position).getModleName());
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		TextView templet_name_tv;
	}

}
