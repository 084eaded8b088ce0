/*
 * Shows patients from the base class list as checkable rows with name, age, head image and sex
 * icon. Each checkbox reflects that patient's own select flag. setSelectAll writes one flag into
 * every patient and redraws, so the checkboxes follow the data and are never read back from the
 * views.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;

public class SelectPeopleAllAdapter extends AdapterBase<DocPatientVo>{
	private Context context;

	public SelectPeopleAllAdapter(Context context){
		this.context=context;
	}

	/**
	 * Sets the select flag on every patient, then refreshes once. An empty list only refreshes.
	 */
	public void setSelectAll(boolean isSelectAll){
		for (int i=0;i<mList.size();i++){
			mList.get(i).setSelect(isSelectAll);
		}
		notifyDataSetChanged();
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView =LayoutInflater.from(context).inflate(R.layout.select_people_all_item, parent, false);
			viewHolder.nameTv = (TextView)convertView.findViewById(R.id.patient_item_name_tv);
			viewHolder.ageTv = (TextView)convertView.findViewById(R.id.patient_item_age_tv);
			viewHolder.iconIv = (ImageView)convertView.findViewById(R.id.patient_item_head_iv);
			viewHolder.sexIv = (ImageView)convertView.findViewById(R.id.patient_item_sex_iv);
			viewHolder.checkbox=(CheckBox)convertView.findViewById(R.id.patient_item_check_lv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		// A null or empty sex hides the icon, "女" shows sex_woman, and any other value shows
		// sex_man. Visibility is set in each branch so recycled rows do not keep a hidden icon.
		if(TextUtils.isEmpty(mList.get(position).getYhxb())){
			viewHolder.sexIv.setVisibility(View.GONE);
		}else{
			if(mList.get(position).getYhxb().equals("女")){
				viewHolder.sexIv.setImageResource(R.drawable.sex_woman);
				viewHolder.sexIv.setVisibility(View.VISIBLE);
			}else{
				viewHolder.sexIv.setImageResource(R.drawable.sex_man);
				viewHolder.sexIv.setVisibility(View.VISIBLE);
			}
		}
		// The age text starts empty and is replaced by the patient_name string resource, formatted
		// with the age as its argument.
		String age = "";
		if (!TextUtils.isEmpty(mList.get(position).getPatAge() + ""))
			age = context.getString(R.string.patient_name, mList.get(position).getPatAge() + "");		
		viewHolder.nameTv.setText(mList.get(position).getHzxm());
		viewHolder.ageTv.setText(age);
		BitmapMgr.loadBitmap(viewHolder.iconIv, mList.get(position).getFaceUrl(),R.drawable.default_icon);
		// The checkbox is set from the data on every bind, so a recycled row never shows the
		// previous patient's check state.
		viewHolder.checkbox.setChecked(mList.get(position).isSelect());
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	public class ViewHolder {
		public TextView nameTv;
		public TextView ageTv;
		public ImageView iconIv;
		public ImageView sexIv;
		public CheckBox checkbox;
	}
}
