/*
 * Renders the left-hand department list from SearchDepartResult items and highlights the row whose
 * index equals currentPos. A caller sets currentPos and then refreshes the list to move the
 * highlight. getExView compares each row's position with it and applies either the selected style
 * (green background, visible icon, white text) or the normal style. While currentPos is null, no
 * row's colours or icon are changed.
 */
package com.pellevo.hospital.demonstration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.demonstration.bean.SearchDepartResult;
import com.pellevo.hospital.ui.adapter.AdapterBase;

public class SelectDepartAdapter extends AdapterBase<SearchDepartResult> {

	/**
	 * Boxed so that null can mean no row is selected yet.
	 */
	private Integer currentPos;
	
	
	public void setCurrentPos(Integer currentPos) {
		this.currentPos = currentPos;
	}
	
	public Integer getCurrentPos() {
		return currentPos;
	}

	private Context context;

	public SelectDepartAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The lint warning is suppressed because setBackgroundResource receives colour resource ids;
	 * the text colours below are resolved to colour ints separately.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.test_select_depart_left_item, null);
			
			viewHolder.depart_logo = (ImageView) convertView
					.findViewById(R.id.depart_change);
			viewHolder.depart_name = (TextView) convertView
					.findViewById(R.id.depart_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SearchDepartResult bean = mList.get(position);
		
		// A null bean or an empty name leaves the row's previous text in place.
		if(bean!=null && !TextUtils.isEmpty(bean.getDeptName())){
			viewHolder.depart_name.setText(bean.getDeptName());	
		}
		
		// Found with findViewById on every bind instead of being cached in ViewHolder.
		RelativeLayout select_depart_left = (RelativeLayout) convertView
				.findViewById(R.id.select_depart_left);
		
		// When currentPos is null this block is skipped, and a recycled row keeps whatever style
		// it last had.
		if(currentPos!= null){
			// Integer compared with int is unboxed, so values are compared; for example,
			// currentPos 3 highlights only the fourth row.
			if (currentPos == position) {
				select_depart_left.setBackgroundResource(R.color.green_btn);
				viewHolder.depart_logo.setVisibility(View.VISIBLE);
				viewHolder.depart_name.setTextColor(Color.WHITE);
			} else {
				select_depart_left.setBackgroundResource(R.color.main_bg_color);
				viewHolder.depart_logo.setVisibility(View.INVISIBLE);
				// setTextColor needs a colour int, so back_6 is resolved through
				// getResources().getColor rather than passed as a resource id.
				viewHolder.depart_name.setTextColor(context.getResources().getColor(R.color.back_6));
			}
		}
		
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		TextView depart_name;
		ImageView depart_logo;
	}

}
