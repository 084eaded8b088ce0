/*
 * Binds user reviews into list rows, showing a star rating, the reviewer's name, the review date
 * and the review text, and reuses row views through a ViewHolder kept in each view's tag.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.UserRateVo;
import com.pellevo.hospital.ui.utile.DateUtil;

public class UserAccessAdapter extends AdapterBase<UserRateVo>{
	private Context context;
	
	public UserAccessAdapter(Context context){
		this.context=context;
	}
	
	@Override
	protected void onReachBottom() {
		
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			
			convertView=LayoutInflater.from(context).inflate(R.layout.useraccess_listview_item, parent, false);
			
			viewHolder.pl_score_rating=(RatingBar) convertView.findViewById(R.id.pl_score_rating);
			viewHolder.sicker_name_tv=(TextView)convertView.findViewById(R.id.sicker_name_tv);
			viewHolder.access_date_tv=(TextView)convertView.findViewById(R.id.access_date_tv);
			viewHolder.people_access_tv=(TextView)convertView.findViewById(R.id.people_access_tv);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		UserRateVo bean=mList.get(position);
		// The star value is the mean of the manner and effect scores; dividing by a float keeps
		// any half, so scores of 4 and 5 give 4.5.
		float num=(bean.getRateManner()+bean.getRateEffect())/(float)2.0;
		viewHolder.pl_score_rating.setRating(num);
		
		// A missing or empty patient name falls back to a fixed anonymous label.
		if (mList.get(position).getHzxm()!=null&&!mList.get(position).getHzxm().equals("")) {
			viewHolder.sicker_name_tv.setText(mList.get(position).getHzxm());
		}else {
			viewHolder.sicker_name_tv.setText("匿名");
		}
		
		// A missing time clears the text so a recycled row does not keep another review's date;
		// present times are formatted by DateUtil.getTimeYMD.
		if (mList.get(position).getRateTime()!=null) {
			viewHolder.access_date_tv.setText(DateUtil.getTimeYMD(mList.get(position).getRateTime()));
		}else {
			viewHolder.access_date_tv.setText("");
		}
		
		viewHolder.people_access_tv.setText(mList.get(position).getRateContent());
		
		return convertView;
	}
	
	class ViewHolder{
		RatingBar pl_score_rating;  //评分
		TextView sicker_name_tv;     //患者姓名
		TextView access_date_tv;     //评价日期
		TextView people_access_tv;     //评价内容
	}
	
}
