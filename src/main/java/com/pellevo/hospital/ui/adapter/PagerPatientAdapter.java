/*
 * Binds a list of DocPatientVo records to patient_list_item rows, each showing an avatar, remark
 * name, age with a sex icon, area, a compliance rating bar, a star marker and an optional pinyin
 * group heading. setData or changeBean replace the backing list or one record and refresh the
 * list, and getView then fills a recycled row through ViewHolder and the private set helpers. A
 * row's heading and divider depend on the pinyin of its neighbours, so the rows need to arrive
 * grouped by getPinyinName. alphaIndexer is filled only as rows are drawn, while getIndex scans
 * the whole list instead.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerPatientAdapter extends BaseAdapter{

	/**
	 * Backing rows; setData stores the caller's list object itself, so changes made by the caller
	 * or by changeBean are shared.
	 */
	private List<DocPatientVo> list = new ArrayList<DocPatientVo>();

	private Activity activity;
	
	/**
	 * When true, no pinyin headings are drawn and every row except the last keeps its divider.
	 */
	private boolean isHideSpellView = false;
	
	/**
	 * Maps a pinyin name to the position of the row that shows that heading; only setNameSpellText
	 * adds entries, as rows are bound, and nothing here clears it, so it can still hold positions
	 * from an earlier data set.
	 */
	public HashMap<String, Integer> alphaIndexer;
	
	public PagerPatientAdapter(Activity activity) {
		this.activity = activity;
		alphaIndexer = new HashMap<String, Integer>();
	}
	
	public void setData(List<DocPatientVo> list){
		// A null list is ignored and the old rows stay on screen.
		if(list != null){
			this.list = list;
			notifyDataSetChanged();
		}
		
	}
	
	public void changeBean(DocPatientVo bean){
		for(int i=0;i<list.size();i++){
			DocPatientVo patient= list.get(i);
			// Matches on the string form of the id; only the first match is swapped, at the same
			// index, so size and order are unchanged, and a bean with no match changes nothing but
			// still triggers a refresh.
			if((patient.getPatId()+"").equals((bean.getPatId()+"")))
			{
				list.remove(i);
				list.add(i,bean);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 是否隐藏拼音字母的view
	 */
	public boolean isHideSpellView() {
		return isHideSpellView;
	}

	/**
	 * true:隐藏，false：显示
	 * @param isHideSpellView
	 */
	public void setHideSpellView(boolean isHideSpellView) {
		// Only stores the flag; rows pick it up the next time getView binds them.
		this.isHideSpellView = isHideSpellView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a record across setData or
		// changeBean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root layout params of the item are not taken from
			// the list.
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.patient_list_item, null, false);

			holder.iconIv = (RoundImageView) convertView
					.findViewById(R.id.patient_item_head_iv);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.patient_item_name_tv);
			holder.nameSpellTv = (TextView) convertView
					.findViewById(R.id.patient_spell_type_tv);
			holder.ageTv = (TextView) convertView
					.findViewById(R.id.patient_item_age_tv);
			holder.locationTv = (TextView) convertView
					.findViewById(R.id.patient_item_location_tv);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.compliance_rb);
			holder.starIv = (ImageView) convertView.findViewById(R.id.patient_star_iv);
			holder.lineIv = convertView.findViewById(R.id.patient_item_line_iv);
			holder.itemView = convertView.findViewById(R.id.patient_item_rl);

			// The holder is kept on the view so that a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below captures this row's record; a new listener is set on
		// every bind, so a recycled row never opens the previous patient.
		final DocPatientVo bean = list.get(position);

		BitmapMgr.loadingCircleImage(activity,
				bean.getFaceUrl(), bean.getDefoutHead(),holder.iconIv);
		
		holder.nameTv.setText(bean.getRemarkName());

		setAge(holder, bean);
		holder.locationTv.setText(bean.getCityAreaName());

		if (bean.getCompliance() != null) {
			holder.ratingBar.setRating(bean.getCompliance().intValue());
		}
		// setRating sets visibility, star count and rating again, so its result is what the row
		// finally shows.
		setRating(holder, bean);
		// Divider and heading both depend on neighbouring rows, so changing one record can alter
		// the look of the rows beside it.
		dismissLine(position, holder);
		setNameSpellText(position, holder);
		
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtile.patientDetails(bean,activity);
			}
		});
		
		DLog.e("listposition",bean.getRemarkName()+" "+position);
		
		return convertView;
	}

	private void setRating(ViewHolder holder, final DocPatientVo bean) {
		setStarPatient(holder, bean);
		
		// Compliance serves as both the number of stars and the rating, e.g. compliance 3 shows
		// three filled stars out of three; null or 0 makes the bar invisible while it still takes
		// its space.
		if (bean.getCompliance() == null || bean.getCompliance().intValue() == 0) {
			holder.ratingBar.setVisibility(View.INVISIBLE);
		} else {
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.ratingBar.setNumStars(bean.getCompliance());
			holder.ratingBar.setRating(bean.getCompliance().intValue());
		}
	}
	

	private void setNameSpellText(int position,ViewHolder holder) {
		if(isHideSpellView){
			holder.nameSpellTv.setVisibility(View.GONE);
		}else{
			String currentStr = list.get(position).getPinyinName();
			String previewStr;
			if(position-1 >= 0){
				previewStr = list.get(position-1).getPinyinName();
			}else{
				previewStr = " ";
			}
			// Row 0 is compared with a single space, so it shows its heading unless its pinyin is
			// itself a space; pinyin A, A, B shows headings on rows 0 and 2 only.
			if (!previewStr.equals(currentStr)) {
				holder.nameSpellTv.setVisibility(View.VISIBLE);
				holder.nameSpellTv.setText(currentStr);
				// Written again each time a heading row is bound, so the entry holds the position
				// last drawn for that pinyin.
				alphaIndexer.put(currentStr, position);
			} else {
	            holder.nameSpellTv.setVisibility(View.GONE);
	        }
		}
	}
	
	private void dismissLine(int position,ViewHolder holder){
		
		if(!isHideSpellView){
			String currentStr = list.get(position).getPinyinName();
			String lastreviewStr;
			if(position+1 < list.size()){
				lastreviewStr = list.get(position+1).getPinyinName();
			}else{
				lastreviewStr = " ";
			}
			// The divider is hidden under the last row of each pinyin group: for A, A, B it shows
			// only under row 0.
			if (!currentStr.equals(lastreviewStr)) {
				holder.lineIv.setVisibility(View.GONE);
			} else {
				holder.lineIv.setVisibility(View.VISIBLE);
	        }
		}else{
			holder.lineIv.setVisibility(View.VISIBLE);
		}
		
		// The final row never has a divider, even when headings are hidden.
		if(position == (list.size()-1)){
			holder.lineIv.setVisibility(View.GONE);
		}
	}
	
	private void setAge(ViewHolder holder,DocPatientVo bean){
		String age = "";
		if (bean.getPatAge() != null) {
			// R.string.patient_name is used as the age format with patAge as its argument; a null
			// age leaves the field empty.
			age = activity.getString(R.string.patient_name,
					bean.getPatAge());
		}
		holder.ageTv.setText(age);
		String sex = bean.getYhxb();
		// Any value other than "女", null included, gets the male icon and background.
		if ("女".equals(sex)) {
			Drawable drawable= activity.getResources().getDrawable(R.drawable.female);
			// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.ageTv.setCompoundDrawables(drawable, null, null, null);
			holder.ageTv.setBackgroundResource(R.drawable.patient_female_age_bg);
		} else {
			Drawable drawable= activity.getResources().getDrawable(R.drawable.male);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.ageTv.setCompoundDrawables(drawable, null, null, null);
			holder.ageTv.setBackgroundResource(R.drawable.patient_male_age_bg);
		}
	}
	//患者是否为标星患者
	private void setStarPatient(ViewHolder holder,DocPatientVo bean){
		String star = bean.getStar();
		// Only the exact string "1" marks a starred patient; null or any other value hides the
		// marker.
		if("1".equals(star)){
			holder.starIv.setVisibility(View.VISIBLE);
		}else{
			holder.starIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Views of one row, looked up once in getView and reused while the row is recycled.
	 */
	class ViewHolder {
		public RoundImageView iconIv;
		//性别，年龄
		public TextView ageTv;
		//名字
		public TextView nameTv;
		//名字拼音的第一个字母
		public TextView nameSpellTv;;
		//地址
		public TextView locationTv;
		//星评价
		public RatingBar ratingBar;
		//标星病人
		public ImageView starIv;
		
		public View lineIv;
		
		public View itemView;
	}

	/**
	 * Opens the image viewer with the stored url and sex only when the clicked view is the head
	 * image; other ids are ignored.
	 */
	class OnClick implements View.OnClickListener {
		private String urlImage;
		private String sex;

		public OnClick(String url, String sex) {
			this.urlImage = url;
			this.sex = sex;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.patient_item_head_iv:
				ActivityUtile.imageNormalActivity(activity,
						urlImage, sex);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 通过字母的得到第一个配对字母的索引
	 */
	public int getIndex(String letter) {
		// Linear scan for the first row whose pinyin equals letter; returns -1 for a null or empty
		// letter or no match, and does not read alphaIndexer.
		if (!TextUtils.isEmpty(letter)) {
			for(int i=0;i<list.size();i++){
				DocPatientVo bean = list.get(i);
				if(letter.equals(bean.getPinyinName())){
					return i;
				}
			}
		}

		return -1;
	}
}
