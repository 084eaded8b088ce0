/*
 * Shows ordering choices as FilterModel rows, and keeps the selection in each model's check flag.
 * The first row shows its name as text; later rows show a RatingBar whose star count comes from
 * the model's number. A checked row shows its tick and a filled bar, while an unchecked row shows
 * an empty bar. changeBean moves the selection by position and changeStatus checks rows by name,
 * and both refresh the list.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.bean.FilterModel;

public class FilterOrderByAdapter extends AdapterBase<FilterModel> {

	private Context context;

	public FilterOrderByAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Sets check on each row whose name equals history but does not clear the other rows, so
	 * earlier checks stay set. A null or empty history does nothing.
	 */
	public void changeStatus(String history) {
		if (!TextUtils.isEmpty(history)) {
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i).getName().equals(history)) {
					mList.get(i).setCheck(true);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears every check and then sets only the one at position. The position must be inside the
	 * list.
	 */
	public void changeBean(int position){
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setCheck(false);
		}
		mList.get(position).setCheck(true);
		notifyDataSetChanged();
	}

	@SuppressLint("ResourceAsColor")
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filter_orderby_item, null);
			viewHolder.area_logo = (ImageView) convertView
					.findViewById(R.id.order_change);
			viewHolder.order_by_ratingbar = (RatingBar) convertView
					.findViewById(R.id.order_by_ratingbar);
			viewHolder.orderby_name = (TextView) convertView
					.findViewById(R.id.orderby_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FilterModel bean = mList.get(position);

		// Row 0 is text only, and every other row hides the name and shows stars. Both branches
		// set visibility because rows are recycled.
		if (position == 0) {
			viewHolder.orderby_name.setVisibility(View.VISIBLE);
			viewHolder.order_by_ratingbar.setVisibility(View.GONE);
			viewHolder.orderby_name.setText(bean.getName());
		} else {
			viewHolder.orderby_name.setVisibility(View.GONE);
			viewHolder.order_by_ratingbar.setVisibility(View.VISIBLE);
		}

		// The star count changes only when num is positive. With num 0 the bar keeps whatever star
		// count the view already had.
		if (bean.getNum() > 0) {
			viewHolder.order_by_ratingbar.setNumStars(bean.getNum());
		}

		// A checked row fills the bar to num, so num 3 shows three filled stars. An unchecked row
		// sets the rating to 0 and shows empty stars.
		if (bean.isCheck()) {
			viewHolder.area_logo.setVisibility(View.VISIBLE);
			viewHolder.order_by_ratingbar.setRating(bean.getNum());
		} else {
			viewHolder.area_logo.setVisibility(View.INVISIBLE);
			viewHolder.order_by_ratingbar.setRating(0);
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		ImageView area_logo;
		RatingBar order_by_ratingbar;
		TextView orderby_name;
	}

}
