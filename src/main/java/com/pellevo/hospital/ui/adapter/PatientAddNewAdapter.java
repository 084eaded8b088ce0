/*
 * Lists patients with text agree and disagree buttons. getView inflates or recycles a row, caches
 * its views in a Hodler, and binds the name, the age, the getYhxb value as text and the avatar.
 * Taps reach the AdapterInterfaceWithType callback as the row position with type 1 for agree or 2
 * for disagree. setData replaces the shown list with the caller's list object and refreshes.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 好友的adapter
 *
 */
public class PatientAddNewAdapter extends BaseAdapter {

	private Context context;

	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private AdapterInterfaceWithType adapterInterface;

	public PatientAddNewAdapter(Context context, AdapterInterfaceWithType a) {
		this.context = context;
		this.adapterInterface = a;
	}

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
			convertView = LayoutInflater.from(context).inflate(R.layout.patient_add_new_item, null);
			hodler.icon = (ImageView) convertView.findViewById(R.id.patient_item_head_iv);
			hodler.name = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			hodler.agree = (TextView) convertView.findViewById(R.id.pat_add_agree);
			hodler.age = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			hodler.sex = (TextView) convertView.findViewById(R.id.patient_item_sex_tv);
			hodler.disagree = (TextView) convertView.findViewById(R.id.pat_add_disagree);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}

		DocPatientVo bean = list.get(position);

		hodler.name.setText(bean.getRemarkName());

		String sex = bean.getYhxb();
		// A null or empty value shows the fixed placeholder "未知", so a recycled row never keeps
		// the previous patient's text.
		if(TextUtils.isEmpty(sex)){
			hodler.sex.setText("未知");
		}else{
			hodler.sex.setText(sex);
		}

		// The empty default clears a recycled row's age when getPatAge is null; otherwise the
		// patient_name string resource formats the age.
		String age = "";

		if (bean.getPatAge() != null) {
			age=context.getString(R.string.patient_name,bean.getPatAge());
		}

		hodler.age.setText(age);

		// Listeners are rebuilt on every bind, so the captured position matches the row currently
		// shown rather than the one the view was first built for.
		hodler.agree.setOnClickListener(new OnClick(position, 1));

		hodler.disagree.setOnClickListener(new OnClick(position, 2));
		
		BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), hodler.icon);

		return convertView;
	}

	class Hodler {
		public ImageView icon;
		public TextView name;
		public TextView sex;
		public TextView age;
		public TextView agree;
		public TextView disagree;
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
