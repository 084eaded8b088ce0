/*
 * Shows patient rows, each with agree and disagree buttons, and passes taps to the
 * AdapterInterfaceWithType callback given at construction. setData swaps in the list to show and
 * refreshes the view. getView inflates or recycles a row and caches its child views in a Hodler.
 * It then binds the name, time, age, location and avatar, plus an icon and background chosen from
 * the getYhxb value. Each tap reaches the callback as the row position with type 1 for agree or 2
 * for disagree.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 好友的adapter
 *
 */
public class PatientAddAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Rows are read from this list by position. setData stores the caller's list object itself
	 * rather than a copy, and it must not be null when getCount runs.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private AdapterInterfaceWithType adapterInterface;

	public PatientAddAdapter(Context context, AdapterInterfaceWithType a) {
		this.context = context;
		this.adapterInterface = a;
	}

	/**
	 * Call this after the data changes; notifyDataSetChanged makes the list view call getCount and
	 * getView again.
	 */
	public void setData(List<DocPatientVo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
		Hodler hodler = null;
		if (convertView == null) {
			hodler = new Hodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.patient_add_item, null);
			hodler.view = convertView.findViewById(R.id.patient_item_rl);
			hodler.icon = (ImageView) convertView.findViewById(R.id.patient_item_head_iv);
			hodler.name = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			hodler.time = (TextView) convertView.findViewById(R.id.patient_item_add_time_tv);
			hodler.location = (TextView) convertView.findViewById(R.id.patient_item_location_tv);
			hodler.age = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			hodler.sex = (ImageView) convertView.findViewById(R.id.patient_item_sex_iv);
			hodler.agree = (ImageView) convertView.findViewById(R.id.patient_add_agree_iv);
			hodler.disagree = (ImageView) convertView.findViewById(R.id.patient_add_disagree_iv);
			hodler.ageAndSexll=(LinearLayout) convertView.findViewById(R.id.patient_item_agesex_ll);
			// The layout's own background is saved once per inflated row. A recycled row that was
			// given the female or male background can then be set back to it when the getYhxb
			// value is empty.
			hodler.ageAndSexBg = hodler.ageAndSexll.getBackground();
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}

		DocPatientVo bean = list.get(position);

		hodler.name.setText(bean.getRemarkName());
		
		hodler.time.setText(bean.getTime());

		String sex = bean.getYhxb();
		// Every branch sets both the icon visibility and the background, because a recycled row
		// keeps whatever the previous position left there. "女" selects the female drawables; any
		// other non-empty value selects the male ones.
		if(TextUtils.isEmpty(sex)){
			hodler.sex.setVisibility(View.GONE);
			hodler.ageAndSexll.setBackgroundDrawable(hodler.ageAndSexBg);
		}else if(sex.equals("女")){
			hodler.sex.setImageResource(R.drawable.female);
			hodler.sex.setVisibility(View.VISIBLE);
			hodler.ageAndSexll.setBackgroundResource(R.drawable.patient_female_age_bg);
		}else{
			hodler.sex.setImageResource(R.drawable.male);
			hodler.sex.setVisibility(View.VISIBLE);
			hodler.ageAndSexll.setBackgroundResource(R.drawable.patient_male_age_bg);
		}

		// Starting empty means a null getPatAge clears age text left by a recycled row; otherwise
		// the patient_name string resource formats the age.
		String age = "";

		if (bean.getPatAge() != null) {
			age=context.getString(R.string.patient_name,bean.getPatAge());
		}

		hodler.age.setText(age);

		hodler.location.setText(bean.getCityAreaName());

		// A new listener is made on each bind, so the position it reports is the one now shown,
		// not the position the recycled view was first built for.
		hodler.agree.setOnClickListener(new OnClick(position, 1));

		hodler.disagree.setOnClickListener(new OnClick(position, 2));
		
		BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), hodler.icon);

		return convertView;
	}

	class Hodler {
		public View view;
		public ImageView icon;
		public TextView name;
		public TextView time;
		public TextView location;
		public TextView age;
		public ImageView sex;
		public ImageView agree;
		public ImageView disagree;
		public LinearLayout ageAndSexll;
		public Drawable ageAndSexBg;
	}

	class OnClick implements View.OnClickListener {

		private int index;
		private int type;

		public OnClick(int index, int type) {
			this.index = index;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			adapterInterface.OnClick(index, type);
		}

	}
}
