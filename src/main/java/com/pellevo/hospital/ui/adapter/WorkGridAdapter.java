/*
 * Fills a grid of doctor cards, each showing name, round photo, title, department, four activity
 * counts and a badge with their combined total. The doctor list is held by reference and read on
 * every getCount and getView call, and each cell's child views are cached in a Holder.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.List;

public class WorkGridAdapter extends BaseAdapter {

	/**
	 * Assigned straight from the constructor; getCount dereferences it, so it must not be null.
	 */
	public List<YyghYyysVo> list = null;
	private Context context = null;

	public WorkGridAdapter(Context context, List<YyghYyysVo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new cell is inflated and its child views looked up once; recycled cells take the
		// cached Holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mywork_grid_item, null);
			holder = new Holder();
			holder.tv=(TextView) convertView.findViewById(R.id.doc_name_tv);
			holder.img=(RoundImageView) convertView.findViewById(R.id.doc_iv);
			holder.all_message_num_tv = (TextView) convertView.findViewById(R.id.all_message_num_tv);
			holder.doc_zhicheng_tv = (TextView) convertView.findViewById(R.id.doc_zhicheng_tv);
			holder. doc_keshi_tv = (TextView) convertView.findViewById(R.id.doc_keshi_tv);
			holder.application_num_tv = (TextView) convertView.findViewById(R.id.application_num_tv);
			holder.message_num_tv = (TextView) convertView.findViewById(R.id.message_num_tv);
			holder.consult_num_tv = (TextView) convertView.findViewById(R.id.consult_num_tv);
			holder.addnum_num_tv = (TextView) convertView.findViewById(R.id.addnum_num_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		YyghYyysVo bean = list.get(position);
		holder.tv.setText(bean.getdName());
		BitmapMgr.loadingCircleImage(context, bean.getdFaceUrl(), R.drawable.default_head_doc, holder.img);
		holder.doc_zhicheng_tv.setText(bean.getYszc());
		holder.doc_keshi_tv.setText(bean.getDeptName());
		// allNum sums only the counts that are present; the counts are compared with null, so they
		// are boxed values, and a null one shows 0 and is kept out of the sum, where unboxing it
		// would throw.
		int allNum = 0;
		if (bean.getApplyCount() == null) {
			holder.application_num_tv.setText("0");
		}else {
			holder.application_num_tv.setText(bean.getApplyCount()+"");
			allNum += bean.getApplyCount();
		}
		if (bean.getMessageCount() == null) {
			holder.message_num_tv.setText("0");
		}else {
			holder.message_num_tv.setText(bean.getMessageCount()+"");
			allNum += bean.getMessageCount();
		}
		if (bean.getConsultCount() == null) {
			holder.consult_num_tv.setText("0");
		}else {
			holder.consult_num_tv.setText(bean.getConsultCount()+"");
			allNum += bean.getConsultCount();
		}
		if (bean.getOrderCount() == null) {
			holder.addnum_num_tv.setText("0");
		}else {
			holder.addnum_num_tv.setText(bean.getOrderCount()+"");
			allNum += bean.getOrderCount();
		}
		// The badge is capped at 99: with 40 applications, 30 messages, 20 consults and 15 orders
		// the sum is 105 and the badge shows 99.
		if (allNum >= 99) {
			holder.all_message_num_tv.setText("99");
		}else {
			holder.all_message_num_tv.setText(allNum+"");
		}
		return convertView;
	}
	
	/**
	 * Cached child views of one grid cell; tv holds the doctor name and img the round photo.
	 */
	public class Holder{
		TextView tv,all_message_num_tv,doc_zhicheng_tv,doc_keshi_tv,application_num_tv,
		         message_num_tv,consult_num_tv,addnum_num_tv;
		RoundImageView img;
	}

}
