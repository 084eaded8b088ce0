/*
 * Adapter for the right-hand column of the area picker, listing building names as strings. The
 * checked rows are kept apart from the rows, in selectedItems, which callers change directly. The
 * adapter only reads the set while drawing, so callers must call notifyDataSetChanged after
 * changing it.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import java.util.Set;
import java.util.TreeSet;

/**
 * Right column: the buildings of the chosen village. selectedItems holds the checked positions,
 * in ascending order.
 */
public class SelectAreaRightAdapter extends AdapterBase<String> {

	private Context context;
	/**
	 * The set holds positions, not names. setList does not clear it, so checked positions carry
	 * over to a newly loaded list.
	 */
	public Set<Integer> selectedItems = new TreeSet<Integer>();

	public SelectAreaRightAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_area_all_item, null);
			viewHolder.area_logo = (ImageView) convertView.findViewById(R.id.area_change);
			viewHolder.area_name = (TextView) convertView.findViewById(R.id.area_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.area_name.setText(mList.get(position));
		// A recycled row gets both its tick and its color set here, so nothing from its previous
		// position remains.
		if (selectedItems.contains(position)) {
			viewHolder.area_logo.setVisibility(View.VISIBLE);
			viewHolder.area_name.setTextColor(context.getResources().getColor(R.color.blue_tv));
		} else {
			viewHolder.area_logo.setVisibility(View.INVISIBLE);
			viewHolder.area_name.setTextColor(context.getResources().getColor(R.color.dark_black));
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
