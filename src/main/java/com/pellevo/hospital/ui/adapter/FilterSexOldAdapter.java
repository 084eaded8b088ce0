/*
 * Adapter for a multi-choice filter list of FilterModel rows. changeStatus restores the checks
 * from a saved comma-separated string, and changeBean flips one row when it is tapped. getExView
 * draws each row from its check flag. The check state lives in the FilterModel objects themselves,
 * so it is shared with anyone else who holds them.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.bean.FilterModel;

import java.util.Arrays;
import java.util.List;

/**
 * Sex / life-stage choices; several rows can be checked. A checked row shows the tick and blue
 * text.
 */
public class FilterSexOldAdapter extends AdapterBase<FilterModel> {

	private Context context;

	public FilterSexOldAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Checks the rows named in history, a comma-separated list like "男,女".
	 */
	public void changeStatus(String history) {
		// A null or empty history changes nothing: earlier checks stay in place and no refresh
		// happens.
		if (!TextUtils.isEmpty(history)) {
			// Names must match exactly. With "男,女", the rows named 男 and 女 are checked and all
			// others are unchecked. With "男, 女", 女 would stay unchecked because of the space.
			List<String> names = Arrays.asList(history.split(","));
			for (int i = 0; i < mList.size(); i++) {
				mList.get(i).setCheck(names.contains(mList.get(i).getName()));
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Toggles the row at position.
	 */
	public void changeBean(int position) {
		// position must be a valid row, because mList.get throws otherwise.
		FilterModel bean = mList.get(position);
		bean.setCheck(!bean.isCheck());
		notifyDataSetChanged();
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Rows are inflated once and then reused through the ViewHolder tag. Each branch below
			// therefore sets both visibility and color, so a recycled row loses its old state.
			convertView = LayoutInflater.from(context).inflate(R.layout.select_area_all_item, null);
			viewHolder.area_logo = (ImageView) convertView.findViewById(R.id.area_change);
			viewHolder.area_name = (TextView) convertView.findViewById(R.id.area_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FilterModel bean = mList.get(position);
		viewHolder.area_name.setText(bean.getName());
		if (bean.isCheck()) {
			viewHolder.area_logo.setVisibility(View.VISIBLE);
			viewHolder.area_name.setTextColor(context.getResources().getColor(R.color.blue_tv));
		} else {
			// INVISIBLE rather than GONE keeps the tick's space, so row text lines up whether or
			// not a row is checked.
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
