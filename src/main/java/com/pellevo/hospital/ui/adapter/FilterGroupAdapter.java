/*
 * Shows a list of GroupBean rows and marks the chosen one through each bean's change flag. A
 * marked row shows its tick image and blue name text; other rows hide the image and use dark text.
 * changeStatus marks rows by matching the group name, and changeBean marks a row by position. Both
 * refresh the list so getExView redraws every flag.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;

public class FilterGroupAdapter extends AdapterBase<GroupBean> {

	private Context context;

	public FilterGroupAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Sets the flag on every row whose group name equals history and clears it on the rest. For
	 * example, names [A, B, C] with history "B" give flags [false, true, false]. A null or empty
	 * history leaves all flags and the display untouched.
	 */
	public void changeStatus(String history) {
		if (!TextUtils.isEmpty(history)) {
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i).getGroupName().equals(history)) {
					mList.get(i).setChange(true);
				} else {
					mList.get(i).setChange(false);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears every flag first and then sets only the one at position, so just that row shows as
	 * selected. The position must be inside the list, or get throws.
	 */
	public void changeBean(int position){
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setChange(false);
		}
		mList.get(position).setChange(true);
		notifyDataSetChanged();
	}

	@SuppressLint("ResourceAsColor")
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates and caches the child views only for a new row. A recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_area_all_item, null);

			viewHolder.area_logo = (ImageView) convertView
					.findViewById(R.id.area_change);
			viewHolder.area_name = (TextView) convertView
					.findViewById(R.id.area_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GroupBean bean = mList.get(position);
		// The name is written only when the bean has one, so an empty name skips setText.
		if (null != bean && !TextUtils.isEmpty(bean.getGroupName())) {
			viewHolder.area_name.setText(bean.getGroupName());
		}
		// Both branches set the icon and the colour because convertView may come from a row that
		// was drawn in the other state.
		if (bean.isChange()) {
			viewHolder.area_logo.setVisibility(View.VISIBLE);
			viewHolder.area_name.setTextColor(context.getResources().getColor(	R.color.blue_tv));
		} else {
			// INVISIBLE keeps the icon's space, so names stay aligned whether or not a row is
			// marked.
			viewHolder.area_logo.setVisibility(View.INVISIBLE);
			viewHolder.area_name.setTextColor(context.getResources().getColor(	R.color.dark_black));
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		ImageView area_logo;
		TextView area_name;
	}

}
