/*
 * Shows a patient's medical record entries, kept newest first. Each row shows the record date,
 * optional text, and an optional image that opens an image screen when tapped. A further line
 * shows the registration time with the doctor's name, or with the patient's name when no doctor
 * name is set. The delete action appears only on records whose doctor name equals the name read
 * from the application's user, and tapping it hands the row position to AdapterInterface.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CaseAdapter extends BaseAdapter {

	public List<UserMedicalInfoVo> list = new ArrayList<>();

	private Activity activity;

	private String userName;

	private int[] typeIcon = { R.drawable.show_doctor, R.drawable.show_test, R.drawable.show_recipe, R.drawable.show_treat,
			R.drawable.show_state };

	private int[] typeColor = { -1145834, -2471109, -3305357, -7843171, -13917383 };

	public CaseAdapter(Activity activity, AdapterInterface adapterInterface) {
		this.activity = activity;
		this.adapterInterface = adapterInterface;

		MainApplication mainApplication = (MainApplication) activity.getApplicationContext();
		// The name is read once here, so a later change of the application's user is not seen by
		// this adapter.
		this.userName = mainApplication.getUser_2().getdName();

	}

	public void setData(List<UserMedicalInfoVo> list) {

		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Inserts one record while keeping the list in descending date order: it goes before the first
	 * entry whose date is not later than its own. With dates 10, 8 and 5, a new 7 gets index 2,
	 * giving 10, 8, 7, 5. A new 12 goes to index 0, and a new 3 matches nothing and is appended. A
	 * record with an equal date lands before the existing one.
	 */
	public void setData(UserMedicalInfoVo bean) {

		if (bean != null) {

			int index = -1;
			long time = bean.getmDate().getTime();
			for (int i = 0; i < list.size(); i++) {

				long temp = list.get(i).getmDate().getTime();
				if (time >= temp) {

					index = i;
					break;
				}
			}

			if (index == -1) {
				list.add(bean);
			} else {

				list.add(index, bean);
			}
			notifyDataSetChanged();
		}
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.case_item, null);

			holder.timeTv = (TextView) convertView.findViewById(R.id.case_item_time_tv);
			holder.deleteTv = (TextView) convertView.findViewById(R.id.case_create_item_delete_tv);
			holder.creatTimeTv = (TextView) convertView.findViewById(R.id.case_create_item_msg_tv);
			holder.msgTv = (TextView) convertView.findViewById(R.id.case_item_msg_tv);

			holder.typeIv = (ImageView) convertView.findViewById(R.id.case_item_type_iv);
			holder.iamgeIv = (ImageView) convertView.findViewById(R.id.case_item_image_iv);

			convertView.setTag(holder);

		} else {

			holder = (Holder) convertView.getTag();
		}

		UserMedicalInfoVo bean = list.get(position);

		String type = bean.getmType();

		if (type.equals("MZ")) {
		}

		if (type.equals("JY")) {
		}

		if (type.equals("CF")) {
		}

		if (type.equals("FY")) {
		}
		if (type.equals("BQ")) {
		}

		holder.timeTv.setText(DateUtil.getTimeYMD(bean.getmDate()));

 		if (TextUtils.isEmpty(bean.getmInfo())) {
			holder.msgTv.setVisibility(View.GONE);
		} else {
			holder.msgTv.setVisibility(View.VISIBLE);
			holder.msgTv.setText(bean.getmInfo());
		}
 
		// A missing image URL hides the thumbnail; otherwise the image is loaded as a circle, with
		// the default head image as fallback.
		if (TextUtils.isEmpty(bean.getmImg())) {
			holder.iamgeIv.setVisibility(View.GONE);
		} else {
			holder.iamgeIv.setVisibility(View.VISIBLE);
			BitmapMgr.loadingCircleImage(activity, bean.getmImg(), R.drawable.default_head_pat_man, holder.iamgeIv);

			holder.iamgeIv.setOnClickListener(new OnClick(bean.getmImg()));

		}

		if (TextUtils.isEmpty(bean.getDocName())) {
			holder.creatTimeTv.setText(activity.getString(R.string.show_create_time, DateUtil.getTimeYMDHMS(bean.getRegTime()), bean.getPatName()));
		} else {
			holder.creatTimeTv.setText(activity.getString(R.string.show_create_time, DateUtil.getTimeYMDHMS(bean.getRegTime()), bean.getDocName()));
		}

		// Calling equals on userName means a record with a null doctor name never shows the delete
		// action.
		if (userName.equals(bean.getDocName())) {

			holder.deleteTv.setVisibility(View.VISIBLE);
			holder.deleteTv.setOnClickListener(new OnClick(position));
		} else {

			holder.deleteTv.setVisibility(View.GONE);
		}

		return convertView;
	}

	class Holder {

		public TextView timeTv;
		public TextView deleteTv;
		public TextView msgTv;
		public TextView creatTimeTv;
		public ImageView typeIv;
		public ImageView iamgeIv;

	}

	class OnClick implements View.OnClickListener {

		private int index;

		private String urlImage;

		/**
		 * Each listener is built with one constructor only, so urlImage stays unset for delete
		 * taps and index stays 0 for image taps; onClick picks the field by the tapped view's id.
		 */
		public OnClick(int index) {

			this.index = index;
		}

		public OnClick(String urlImage) {
			this.urlImage = urlImage;
		}

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.case_create_item_delete_tv:
				adapterInterface.OnClick(index);
				break;
			case R.id.case_item_image_iv:
				ActivityUtile.imageActivity(activity, urlImage, "");
				break;
			}
		}
	}

	/**
	 * <b>功能描述：病历删除监听</b>
	 */
	private AdapterInterface adapterInterface;

}
