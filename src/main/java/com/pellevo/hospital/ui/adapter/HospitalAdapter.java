/*
 * Lists fixed department or job-title names for selection. The constructor flag picks which pair
 * of name and id arrays the public name and id fields point to. The row count follows the chosen
 * name array.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

public class HospitalAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Both fields point at one of the array pairs below. The rows show the name entries in order.
	 */
	public String[] name = null;
	public int[] id = null;
	
	private String[] office = new String[]{"预防保健科","全科医疗科","内科","外科",
			"妇产科","妇女保健科","儿科","小儿外科","儿童保健科","眼科","耳鼻咽喉科",
			"口腔科","皮肤科","医疗美容科","精神科","传染科","结核病科","地方病科",
			"肿瘤科","急诊医学科","康复医学科","运动医学科","职业病科","临终关怀科",
			"特种医学与军事医学科","麻醉科","疼痛科","重症医学科","医学检验科",
			"病理科","中医科","民族医学科","中西医结合科","重症监护室(综合)","管理科室","其它"};
	private int[] officeId = new int[]{1,2,3,4,5,6,7,8,9,10,
			11,12,13,14,15,16,17,18,19,20,
			21,22,23,24,25,26,27,28,29,30,
			31,32,50,51,52,61,79,99};
	
	
	private String[] post = new String[]{"主任医师","副主任医师","主治医师","执业医师","住院医师"};
	/**
	 * Each post entry pairs by index with these codes; for example, post[0] goes with 231.
	 */
	private int[] postId = new int[]{231,232,233,234,235};
	
	/**
	 * A true isOffice selects the department arrays, and false selects the job titles.
	 */
	public HospitalAdapter(Context context,boolean isOffice){
		this.context = context;
		if(isOffice){
			setOfficeData();
		}else{
			setPostData();
		}
	}
	
	private void setOfficeData() {
		name = office;
		id = officeId;
	}
	
	private void setPostData() {
		name = post;
		id = postId;
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		// A new row gets its TextView cached in the tag, and a recycled row reads it back.
		if(null == convertView){
			hodler = new Hodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.hospital_item, null);
			hodler.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(hodler);
		}else{
			hodler = (Hodler) convertView.getTag();
		}
		// The text at this position comes straight from the selected name array.
		hodler.nameTv.setText(name[position]);
		return convertView;
	}

	class Hodler{
		public TextView nameTv;
	}
	
}
