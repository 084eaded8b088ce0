/*
 * Fills hospital search-result rows from HospitalListResult items held in the base class's mList,
 * through AdapterBase's getExView hook. Each row shows the hospital name, level name and rating,
 * plus an image loaded through BitmapMgr. Child views are cached in a ViewHolder stored as the
 * row's tag, so only a newly inflated row looks them up.
 */
package com.pellevo.hospital.demonstration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.demonstration.bean.HospitalListResult;
import com.pellevo.hospital.ui.adapter.AdapterBase;

public class SearchHospitalAdapter extends AdapterBase<HospitalListResult>{
	
	private Context context;
	

	public SearchHospitalAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.test_select_hospital_item, null);
			viewHolder.hos_iv = (ImageView) convertView.findViewById(R.id.hos_iv);
			viewHolder.hospital_name_tv = (TextView) convertView.findViewById(R.id.hospital_name_tv);
			viewHolder.hospital_level_tv = (TextView) convertView.findViewById(R.id.hospital_level_tv);
			viewHolder.comment_score_tv = (TextView) convertView.findViewById(R.id.comment_score_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The position is used directly as an index into mList, so it must lie within the list's
		// size.
		HospitalListResult bean = mList.get(position);
		// Name and level are set only when non-empty; otherwise a recycled row keeps the text it
		// last showed.
		if (!TextUtils.isEmpty(bean.getYymc())) {
			viewHolder.hospital_name_tv.setText(bean.getYymc());
		}
		if(!TextUtils.isEmpty(bean.getYydjmc())){
			viewHolder.hospital_level_tv.setText(bean.getYydjmc());
		}
		// The rating view is written on every bind: a hosRate of 4.5 becomes "4.5" through string
		// concatenation, and null shows the fixed text 未知.
		if(bean.getHosRate() != null){
			viewHolder.comment_score_tv.setText(bean.getHosRate()+"");
		}else{
			viewHolder.comment_score_tv.setText("未知");
		}
		// Loads getYytp into hos_iv through BitmapMgr, with test_hospital_null as the drawable
		// resource argument.
		BitmapMgr.loadingNormalImage(context, bean.getYytp(),  R.drawable.test_hospital_null, viewHolder.hos_iv);
		
		return convertView;
	}

	/**
	 * No action is taken on this hook.
	 */
	@Override
	protected void onReachBottom() {
		
	}
	
	class ViewHolder {
		ImageView hos_iv;
		TextView hospital_name_tv,hospital_level_tv,comment_score_tv;
    }

}
