/*
 * Fills a grid of text cells from CZModel items held in the base class list, colouring each cell
 * by its name. A cell named "出诊" gets a blue background with whites text. A name starting with "周"
 * gets a whites background with gray_font text. Any other name gets a whites background with black
 * text.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.bean.CZModel;

public class MZGridAdapter extends AdapterBase<CZModel>{

	private Context context=null;

	public MZGridAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int arg0) {
		// The item id is the position itself.
		return arg0;
	}

	@SuppressLint("ResourceAsColor") @Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mz_grid_item,null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.cz);
			holder.mz_grid_lin = (LinearLayout) convertView.findViewById(R.id.mz_grid_lin);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CZModel cz = mList.get(position);
		holder.tv.setText(cz.getName());
		// Each branch sets both the background and the text colour, because a recycled cell would
		// otherwise keep the colours of the item it showed before.
		if (cz.getName().equals("出诊")) {
			holder.mz_grid_lin.setBackgroundColor(context.getResources().getColor(R.color.blue));
			holder.tv.setTextColor(context.getResources().getColor(R.color.whites));
		}else if (cz.getName().startsWith("周")) {
			holder.mz_grid_lin.setBackgroundColor(context.getResources().getColor(R.color.whites));
			holder.tv.setTextColor(context.getResources().getColor(R.color.gray_font));
		}else {
			holder.mz_grid_lin.setBackgroundColor(context.getResources().getColor(R.color.whites));
			holder.tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	private class Holder {
		TextView tv = null;
		LinearLayout mz_grid_lin;
	}

}
