/*
 * Shows the right-hand department list, where each row is one SearchDepartResult.Depart from mList
 * and displays only its ksmc name. The single TextView is cached in a ViewHolder stored as the
 * row's tag, so it is looked up only when a row is first inflated.
 */
package com.pellevo.hospital.demonstration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.demonstration.bean.SearchDepartResult;
import com.pellevo.hospital.ui.adapter.AdapterBase;

public class SelectDepartRightAdapter extends  AdapterBase<SearchDepartResult.Depart>{

	private Context context;
	private String bzksid;
	private int posit;
	
	public void setBzksid(String bzksid) {
		this.bzksid = bzksid;
	}
	public void setPosit(int posit) {
		this.posit = posit;
	}
	public SelectDepartRightAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.test_select_depart_right_item, null);
			viewHolder.depart_name = (TextView) convertView.findViewById(R.id.depart_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Reads by raw position, so the position must be below mList's size.
		SearchDepartResult.Depart bean = mList.get(position);
		
		// A null bean or an empty name leaves a recycled row showing its previous text.
		if(bean!=null && !TextUtils.isEmpty(bean.getKsmc())){
			viewHolder.depart_name.setText(bean.getKsmc());
		}
		return convertView;
	}

	/**
	 * No action is taken on this hook.
	 */
	@Override
	protected void onReachBottom() {
		
	}
	
	class ViewHolder {
		TextView depart_name;
	}

}
