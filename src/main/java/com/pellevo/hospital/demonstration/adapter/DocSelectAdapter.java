/*
 * Binds a list of DoctorVo items to list rows, showing for each row the text fields and avatar of
 * the first YyghYyysVoV2 entry in that item's list. setData swaps in a new list and asks the list
 * view to redraw. getView inflates a row layout only when no recycled row is passed in, keeps the
 * row's child views in a Holder stored as the row's tag, and fetches them back from the tag on
 * reuse.
 */
package com.pellevo.hospital.demonstration.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.demonstration.bean.DoctorVo;
import com.pellevo.hospital.demonstration.bean.YyghYyysVoV2;

import java.util.ArrayList;
import java.util.List;

public class DocSelectAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list, so getCount returns 0 before setData is called. It is public and
	 * setData replaces it, so it must never be null.
	 */
	public List<DoctorVo> messages=new ArrayList<DoctorVo>();
	private Activity activity;
	
	public DocSelectAdapter(Activity activity) {
		this.activity=activity;
	}
	
	public DocSelectAdapter(Activity activity, boolean isHotShow) {
		this.activity=activity;
	}

	/**
	 * Keeps the caller's list object rather than a copy, so later edits to that list appear after
	 * the next notifyDataSetChanged; a null list makes getCount throw.
	 */
	public void setData(List<DoctorVo> messages) {
		this.messages=messages;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return messages.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row, not on every
	 * bind.
	 */
	class Holder{
		public ImageView image;
		public TextView name;
		public TextView doctor_job_tv;
		public TextView doctor_carrer_tv;
		public TextView good,adr, depart_belong_tv;
	}
	
	/**
	 * Called once per visible position; convertView is null for a new row and a previously
	 * returned row when the list recycles one.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder=new Holder();
			convertView=LayoutInflater.from(activity).inflate(R.layout.test_select_doctor_item, null);
			holder.image=(ImageView)convertView.findViewById(R.id.doc_iv);
			holder.name=(TextView)convertView.findViewById(R.id.doctor_name_tv);
			holder.doctor_job_tv=(TextView)convertView.findViewById(R.id.doctor_job_tv);
			holder.doctor_carrer_tv=(TextView)convertView.findViewById(R.id.doctor_carrer_tv);
			holder.good=(TextView)convertView.findViewById(R.id.doc_select_item_good_tv);
			holder.adr=(TextView)convertView.findViewById(R.id.doc_select_item_adr_tv);
			holder.depart_belong_tv=(TextView)convertView.findViewById(R.id.depart_belong_tv);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		
		// Each DoctorVo needs a non-empty yyysList, because only entry 0 is read; an empty list
		// throws IndexOutOfBoundsException and a null list throws NullPointerException.
		YyghYyysVoV2 doc = messages.get(position).getYyysList().get(0);
		
		// All six text fields are set on every bind, so a recycled row never shows the previous
		// doctor's text.
		holder.name.setText(doc.getYsxm());
		holder.doctor_job_tv.setText(doc.getYszc());
		holder.doctor_carrer_tv.setText(doc.getYsxl());
		holder.adr.setText(doc.getYyjc());
		
		holder.depart_belong_tv.setText(doc.getKsmc());
		holder.good.setText(doc.getGoodat());
		
		// Loads the image from getYstp into the row's ImageView through BitmapMgr, with
		// default_head_doc as the drawable resource argument.
		BitmapMgr.loadingCircleImage(activity, doc.getYstp(), R.drawable.default_head_doc, holder.image);
		return convertView;
	}
}
