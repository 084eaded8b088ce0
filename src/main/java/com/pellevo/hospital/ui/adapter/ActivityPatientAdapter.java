/*
 * List adapter that shows patients grouped by their star value and lets the user pick one. Each
 * row shows the name, age, a sex badge, the area, the group name and the avatar, with a group
 * header on the first row of each star group. Tapping a row puts the DocPatientVo into the result
 * intent with RESULT_FIRST_USER and finishes the host activity. setData replaces the list and, for
 * a positive type, shows that number as a badge on the first row. Headers compare only
 * neighbouring rows, so the list must arrive sorted by star.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPatientAdapter extends BaseAdapter {
	/**
	 * The list starts empty, so getCount returns 0 before setData is called.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private Activity activity;
	/**
	 * number is overwritten only for a positive type. For example, setData(list, 3) gives "3", and
	 * a later setData(list, 0) keeps "3".
	 */
	private String number="";

	public ActivityPatientAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(List<DocPatientVo> list,int type) {
		this.list = list;
		if(type>0){
			number=type+"";
		}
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflating with a null parent means the root layout parameters of patient_item are
			// not applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.patient_item, null);

			holder.typeTv = (TextView) convertView.findViewById(R.id.patient_item_type_tv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			holder.ageTv = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			holder.sexIv = (ImageView) convertView.findViewById(R.id.patient_item_sex_iv);
			holder.newTv = (TextView) convertView.findViewById(R.id.patient_item_new_tv);
			holder.loactionTv = (TextView) convertView.findViewById(R.id.patient_item_location_tv);
			holder.diseasetypesTv = (TextView) convertView.findViewById(R.id.patient_item_diseasetypes_tv);
			holder.iconIv = (RoundImageView) convertView.findViewById(R.id.patient_item_head_iv);
			holder.lienIv = (ImageView) convertView.findViewById(R.id.patient_item_line_iv);
			holder.ageAndSexll = (LinearLayout) convertView.findViewById(R.id.patient_item_agesex_ll);
			holder.rightView=convertView.findViewById(R.id.patient_item_right_ll);
			holder.rightView=convertView.findViewById(R.id.patient_item_right_ll);
			holder.itemView=convertView.findViewById(R.id.patient_item_rl);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The right-hand panel of patient_item is always hidden in this adapter.
		holder.rightView.setVisibility(View.GONE);

		DocPatientVo bean = list.get(position);
		// star must not be null, since it is compared with equals. For stars 1,1,0 the header
		// shows on rows 0 and 2.
		String star = bean.getStar();

		// 分组标题只在每组第一项显示
		if (position > 0 && !star.equals(list.get(position - 1).getStar())) {
			holder.typeTv.setVisibility(View.VISIBLE);
		} else if (position == 0) {
			holder.typeTv.setVisibility(View.VISIBLE);
		} else {
			holder.typeTv.setVisibility(View.GONE);
		}

		// The divider shows only when the next row is in the same group. For stars 1,1,0 only row
		// 0 gets one, and the last row never does.
		if (position == list.size() - 1) {
			holder.lienIv.setVisibility(View.GONE);
		} else {
			if (star.equals(list.get(position + 1).getStar())) {
				holder.lienIv.setVisibility(View.VISIBLE);
			} else {
				holder.lienIv.setVisibility(View.GONE);
			}

		}
		String sex = bean.getYhxb();

		// An empty sex value hides the icon; exactly "女" gives the female icon and background, and
		// any other value gives the male ones.
		if (TextUtils.isEmpty(sex)) {
			holder.sexIv.setVisibility(View.GONE);
		} else {
			if (sex.equals("女")) {
				holder.sexIv.setImageResource(R.drawable.female);
				holder.sexIv.setVisibility(View.VISIBLE);
				holder.ageAndSexll.setBackgroundResource(R.drawable.patient_female_age_bg);
			} else {
				holder.sexIv.setImageResource(R.drawable.male);
				holder.sexIv.setVisibility(View.VISIBLE);
				holder.ageAndSexll.setBackgroundResource(R.drawable.patient_male_age_bg);
			}
		}

		String age = "";
		if (bean.getPatAge() != null) {
			// The age text is built from the patient_name string resource and stays empty when
			// there is no age.
			age = activity.getString(R.string.patient_name, bean.getPatAge());
		}
		// The badge shows only on row 0, and only after setData was given a positive type.
		if (!TextUtils.isEmpty(number) && position == 0) {
			holder.newTv.setText(number);
			holder.newTv.setVisibility(View.VISIBLE);
		} else {
			holder.newTv.setVisibility(View.GONE);
		}

		holder.nameTv.setText(bean.getRemarkName());
		holder.ageTv.setText(age);
		holder.loactionTv.setText(bean.getCityAreaName());
		holder.diseasetypesTv.setText(bean.getGroupName());
		// Only star "1" gets the starred-patient header; every other value gets the
		// regular-patient header.
		if (star.equals("1")) {
			holder.typeTv.setText("星标患者");
		} else {
			holder.typeTv.setText("普通患者");
		}
		BitmapMgr.loadingCircleImage(activity, bean.getFaceUrl(),bean.getDefoutHead(),
				holder.iconIv);

		// A new listener is made on each bind, holding this position and reading the list only
		// when clicked.
		holder.itemView.setOnClickListener(new OnClick(position));

		return convertView;
	}
	class OnClick implements View.OnClickListener{
		private int index;
		public OnClick(int index){
			this.index=index;
		}
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			DocPatientVo bean=list.get(index);
			Bundle bundle=new Bundle();
			bundle.putSerializable("DocPatientVo",bean);
			intent.putExtras(bundle);
			// The caller receives the chosen patient under the "DocPatientVo" key with result code
			// RESULT_FIRST_USER.
			activity.setResult(Activity.RESULT_FIRST_USER, intent);
			activity.finish();
		}
	}
	class Holder {
		public TextView typeTv, nameTv, ageTv, newTv, loactionTv, diseasetypesTv;
		public RoundImageView iconIv;
		public ImageView lienIv, sexIv;
		public LinearLayout ageAndSexll;
		public View rightView,itemView;

	}
}
