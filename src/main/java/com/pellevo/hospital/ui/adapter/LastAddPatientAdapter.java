/*
 * Binds a list of DocPatientVo records to rows that show the remark name, sex, age, a round head
 * image and a date label. The date label is shown only when a row's creation day differs from the
 * row directly above it, so adjacent same-day entries sit under one label. setData swaps in a new
 * list and refreshes the view.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class LastAddPatientAdapter extends BaseAdapter {
	/**
	 * setData replaces this reference with the caller's list, so getCount and getView read that
	 * list directly.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private Context context;

	public LastAddPatientAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<DocPatientVo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read from list by position inside getView, so getItem and getItemId are not
		// used to reach them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		// A new row inflates its views once and keeps them in a Hodler tag, and a recycled row
		// takes them back from that tag.
		if (convertView == null) {
			hodler = new Hodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.last_add_patient_list_item, null);
			hodler.patient_item_line = convertView
					.findViewById(R.id.patient_item_line);
			hodler.icon = (ImageView) convertView.findViewById(R.id.patient_item_head_iv);
			hodler.name = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			hodler.time=(TextView) convertView.findViewById(R.id.patient_add_time_tv);
			hodler.age = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			hodler.sex = (TextView) convertView.findViewById(R.id.patient_item_sex_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}
		DocPatientVo bean = list.get(position);
		hodler.name.setText(bean.getRemarkName());
		setTime(position, hodler);
		String sex = bean.getYhxb();
		hodler.sex.setText(sex);
		// A recycled row keeps its last text, so age starts empty and is only formatted when
		// getPatAge is non-null, which clears any old age.
		String age = "";
		if (bean.getPatAge() != null) {
			age = context.getString(R.string.patient_name, bean.getPatAge());
		}
		hodler.age.setText(age);
		BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), hodler.icon);
		return convertView;
	}

	/**
	 * Shows the formatted day only when it differs from the previous row's day. For example, days
	 * A, A, B show a label on rows 0 and 2 and hide it on row 1.
	 */
	private void setTime(int position, Hodler holder) {
		String currentStr = DateUtil.getTimeYMD(list.get(position)
				.getCreateTime());
		String previewStr;
		if (position - 1 >= 0) {
			previewStr = DateUtil.getTimeYMD(list.get(position - 1)
					.getCreateTime());
		}else{
			// Position 0 has no previous row, so its day is compared against a single space.
			previewStr = " "; 
		}
		
		if (!previewStr.equals(currentStr)) {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(currentStr);
		} else {
			// GONE is set explicitly because a recycled view may still be VISIBLE from the row it
			// showed before.
			holder.time.setVisibility(View.GONE);
		}
	}
	
	class Hodler {
		public View patient_item_line;
		public ImageView icon;
		public TextView name;
		public TextView time;
		public TextView age;
		public TextView sex;
	}

}
