/*
 * Shows a user's visit records as list rows, each with a category label, a date, optional text, an
 * optional tappable image and the name of whoever added it. Callers either replace the whole list
 * with setData(List) or insert one record with setData(UserMedicalInfoVo), which keeps a
 * newest-first list in date order; both refresh the view. getView binds each row through a
 * recycled Holder, and OnClick opens the full image for the row it was built for.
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

//用户就诊记录adapter
public class CaseChangeAdapter extends BaseAdapter{
	private Activity activity;
	/**
	 * Public and shared by reference: setData(List) stores the caller's list object itself, so
	 * later changes made through this field or by the caller affect the other.
	 */
	public List<UserMedicalInfoVo> list = new ArrayList<UserMedicalInfoVo>();
	private String userName;
	/**
	 * Label resources indexed by the type-code mapping in getView: MZ 0, JY 1, CF 2, FY 3, BQ 4.
	 */
	private int[] titles = {R.string.show_user_doctor,R.string.show_user_test,
			R.string.show_user_recipe,R.string.show_user_treat,R.string.show_user_state};
	
	public CaseChangeAdapter(Activity activity) {
		this.activity = activity;
		
		 // The application context must be a MainApplication instance, otherwise this cast throws
		 // ClassCastException.
		 MainApplication mainApplication = (MainApplication)activity.getApplicationContext();
		 userName = mainApplication.getUser_2().getdName();
		
	}
	
	/**
	 * A null list is ignored: the current rows stay and no refresh happens.
	 */
	public void setData(List<UserMedicalInfoVo> list){
		if(list != null){
			this.list = list;
			notifyDataSetChanged();
		}
	}
	/**
	 * Inserts before the first record whose date is not later than the new one, so a newest-first
	 * list stays sorted. Example: dates 10, 8, 5 and a new 7 give index 2 and the list 10, 8, 7,
	 * 5; a new 12 gets index 0; a new 3 matches nothing and is appended. A record with a date
	 * equal to an existing one goes ahead of it. The new record and every listed one need a
	 * non-null date.
	 */
	public void setData(UserMedicalInfoVo bean){
		if(bean != null){
			int index = -1;
			long time = bean.getmDate().getTime();
			for(int i = 0;i < list.size();i ++){
				long temp = list.get(i).getmDate().getTime();
				if(time >= temp){
					index = i;
					break; 
				}
			}
			if(index == -1){
				list.add(bean);
			}else{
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
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Holder holder;
		if(view == null){
			holder = new Holder();
			view = LayoutInflater.from(activity).inflate(R.layout.case_item_change, null);
			holder.timeTv = (TextView)view.findViewById(R.id.case_item_time_tv);
			holder.typeTv = (TextView)view.findViewById(R.id.case_item_type_tv);
			holder.creatTimeTv = (TextView)view.findViewById(R.id.case_create_item_msg_tv);
			holder.msgTv = (TextView)view.findViewById(R.id.case_item_msg_tv);
			holder.iamgeIv = (ImageView)view.findViewById(R.id.case_item_image_iv);
			view.setTag(holder);
		}else{
			holder = (Holder)view.getTag();
		}
		
		UserMedicalInfoVo bean = list.get(position);
		
		String type = bean.getmType();
		int index = 0;
		// Each comparison keeps the previous index unless its code matches, so any code other than
		// these five falls back to index 0. The type must not be null, since equals is called on
		// it.
		index = type.equals("MZ") ? 0 : index;
		index = type.equals("JY") ? 1 : index;
		index = type.equals("CF") ? 2 : index;
		index = type.equals("FY") ? 3 : index;
		index = type.equals("BQ") ? 4 : index;
		holder.typeTv.setText("["+activity.getString(titles[index])+"]");
		
		holder.timeTv.setText(DateUtil.getTimeYMD(bean.getmDate()));
		
		// Visibility is set in both branches because rows are recycled and may still show the
		// state of an earlier record.
		if(TextUtils.isEmpty(bean.getmInfo())){
			holder.msgTv.setVisibility(View.GONE);
		}else{
			holder.msgTv.setVisibility(View.VISIBLE);
			holder.msgTv.setText(bean.getmInfo());
		}
		
		if(TextUtils.isEmpty(bean.getmImg())){
			holder.iamgeIv.setVisibility(View.GONE);
		}else{
			holder.iamgeIv.setVisibility(View.VISIBLE);
			BitmapMgr.loadingNormalImage(activity, bean.getmImg(), R.drawable.default_show_image, holder.iamgeIv);
			// The listener is attached only when an image exists; without one the image view is
			// hidden, so it cannot be tapped.
			holder.iamgeIv.setOnClickListener(new OnClick(bean.getmImg()));
		}
		
		// Falls back to the patient's name when no doctor name is set; both fill the same format
		// string.
		if(TextUtils.isEmpty(bean.getDocName())){
			holder.creatTimeTv.setText(activity.getString(R.string.show_create_add,bean.getPatName()));
		}else{
			holder.creatTimeTv.setText(activity.getString(R.string.show_create_add,bean.getDocName()));
		}
		
		return view;
	}

	/**
	 * Caches the row's child views in the view tag so recycled rows skip findViewById.
	 */
	class Holder{
		public TextView timeTv;
		public TextView typeTv;
		public TextView creatTimeTv;
		public TextView msgTv;
		public ImageView iamgeIv;
	}
	
	
	/**
	 * onClick reacts only to the record image view, opening urlImage in the image viewer; other
	 * view ids do nothing.
	 */
	class OnClick implements View.OnClickListener{
		private int index;
		private String urlImage;
		public OnClick(int index){
			this.index = index;
		}
		public OnClick(String urlImage){
			this.urlImage = urlImage;
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.case_item_image_iv:
				ActivityUtile.imageActivity(activity, urlImage,"");
				break;
			default:
				break;
			}
		}
	}
	
}
