/*
 * Shows the patients of one group as rows with a round head image, a sex icon, the name and the
 * age. Row taps go back to the owner through the AdapterInterface passed to the constructor.
 * setData swaps in a new patient list by reference and redraws. The tap handler passes only the
 * row position, so the owner finds the patient by that index.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PatientGroupingDetailsAdapter extends BaseAdapter {
	private Context context;
	public List<DocPatientVo>list=new ArrayList<>();
	/**
	 * Receives the position of each tapped row.
	 */
	private AdapterInterface adapterInterface;
	public PatientGroupingDetailsAdapter(Context context,AdapterInterface adapterInterface){
		this.context=context;
		this.adapterInterface=adapterInterface;
	}
	public void setData(List<DocPatientVo>list){
		this.list=list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Hodler hodler=null;
		if(convertView==null){
			hodler=new Hodler();
			convertView= LayoutInflater.from(context).inflate(R.layout.patient_grouping_item,null);
			hodler.view=convertView.findViewById(R.id.grouping_item_rl);
			hodler.icon=(RoundImageView) convertView.findViewById(R.id.grouping_item_icon_iv);
			hodler.sex=(ImageView) convertView.findViewById(R.id.grouping_item_sex_iv);
			hodler.name=(TextView)convertView.findViewById(R.id.grouping_item_name_tv);
			hodler.age=(TextView)convertView.findViewById(R.id.grouping_item_age_tv);
			convertView.setTag(hodler);
		}else{
			hodler=(Hodler)convertView.getTag();
		}
		DocPatientVo bean=list.get(position);
		String sex=bean.getYhxb();
		// A null or empty sex hides the icon, "女" selects sex_woman, and any other value selects
		// sex_man. Each branch sets visibility, because a recycled row may have hidden the icon
		// for an earlier patient.
		if(TextUtils.isEmpty(sex)){
			hodler.sex.setVisibility(View.GONE);
		}else{
			if(sex.equals("女")){
				hodler.sex.setImageResource(R.drawable.sex_woman);
				hodler.sex.setVisibility(View.VISIBLE);
			}else{
				hodler.sex.setImageResource(R.drawable.sex_man);
				hodler.sex.setVisibility(View.VISIBLE);
			}
		}
		hodler.name.setText(bean.getHzxm());
		// An age of 45 shows as "45岁".
		hodler.age.setText(bean.getPatAge()+"岁");
		// A fresh listener on each bind keeps the stored index in step with the row's current
		// position when views are recycled.
		hodler.view.setOnClickListener(new OnClick(position));
		// The face image is loaded through BitmapMgr, with default_head passed as the default
		// image.
		BitmapMgr.loadSmallBitmap(hodler.icon, bean.getFaceUrl(), R.drawable.default_head);
		return convertView;
	}
	
	class Hodler{
		public View view;
		public TextView name;
		public TextView age;
		public ImageView icon;
		public ImageView sex;
	}
	/**
	 * Holds the row position fixed at bind time and forwards it to the owner on tap.
	 */
	class OnClick implements View.OnClickListener{
		private int index;
		public OnClick(int index){
			this.index=index;
		}

		@Override
		public void onClick(View view) {
			adapterInterface.OnClick(index);
		}

	}

}
