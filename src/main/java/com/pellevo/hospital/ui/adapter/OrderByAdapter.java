/*
 * Renders filter options as star rating bars with a check icon. changeBean makes exactly one row
 * checked and stores its one-based position in cus. changeStatus checks every row whose num, read
 * as text, equals a given string. getExView shows filled stars and the icon only on checked rows.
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

public class OrderByAdapter extends AdapterBase<FilterModel> {
	private Context context;
	/**
	 * cus holds the one-based position of the chosen row and starts at 1.
	 */
	private int cus = 1;

	public OrderByAdapter(Context context) {
		this.context = context;
	}

	public int getCus() {
		return cus;
	}

	public void setCus(int cus) {
		this.cus = cus;
	}

	/**
	 * Does not uncheck other rows. For example, history "3" checks every item whose num is 3. An
	 * empty history leaves the list as it is and skips the refresh.
	 */
	public void changeStatus(String history) {
		if (!TextUtils.isEmpty(history)) {
			for (int i = 0; i < mList.size(); i++) {
				if((mList.get(i).getNum()+"").equals(history)){
					mList.get(i).setCheck(true);
				}
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * Unchecks every row, then checks the row at position, which must be within mList.
	 */
	public void changeBean(int position) {
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setCheck(false);
		}
		mList.get(position).setCheck(true);
		setCus(position +1);
		notifyDataSetChanged();
	}

	@Override
	protected void onReachBottom() {
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filter_orderby_item, null);
			viewHolder.area_logo = (ImageView) convertView
					.findViewById(R.id.order_change);
			viewHolder.order_by_ratingbar = (RatingBar) convertView.findViewById(R.id.order_by_ratingbar);
			viewHolder.orderby_name = (TextView) convertView.findViewById(R.id.orderby_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FilterModel bean = mList.get(position);
		// The name text is always hidden, and the rating bar always carries the option.
		viewHolder.orderby_name.setVisibility(View.GONE);
		viewHolder.order_by_ratingbar.setVisibility(View.VISIBLE);
		// numStars is set only for a positive num. A checked row with num 3 then shows 3 of 3
		// stars filled and the icon, while an unchecked row shows 0 filled stars.
		if(bean.getNum() > 0){
			viewHolder.order_by_ratingbar.setNumStars(bean.getNum());
		}
		if (bean.isCheck()) {
			viewHolder.area_logo.setVisibility(View.VISIBLE);
			viewHolder.order_by_ratingbar.setRating(bean.getNum());
		} else {
			// INVISIBLE hides the icon but keeps its space, so the rows stay aligned.
			viewHolder.area_logo.setVisibility(View.INVISIBLE);
			viewHolder.order_by_ratingbar.setRating(0);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView area_logo;
		RatingBar order_by_ratingbar;
		TextView orderby_name;
	}
}
