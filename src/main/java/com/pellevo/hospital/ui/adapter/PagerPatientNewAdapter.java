/*
 * Lists patients with starCount starred patients first, followed by rows grouped by getLetter,
 * using last_add_patient_list_item rows with avatar, name, sex, age and an optional group heading.
 * setData stores the list and starCount, builds alphaIndexer at once on the calling thread, then
 * posts a message whose handler refreshes the list. getIndex reads that map to find where a letter
 * group starts, while getView works out headings from the same starCount and neighbouring letters.
 * The first starCount entries need to be the starred ones and the rest need to be sorted by
 * letter.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.pellevo.hospital.ui.utile.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerPatientNewAdapter extends BaseAdapter{

	private List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	
	/**
	 * Number of leading starred rows; positions below it get the starred heading and are skipped
	 * by initAlphaMap.
	 */
	public int starCount = 0 ;
	
	/**
	 * Created with the no-argument Handler constructor, so it posts to the looper of the thread
	 * that builds the adapter, and that thread must have a Looper.
	 */
	private HandlerChange handlerChange = new HandlerChange();
	
	private HashMap<String,Integer> alphaIndexer = new HashMap<String,Integer>();
	
	private Context context;
	
	public PagerPatientNewAdapter(Context context) {
		this.context = context;
	}
	
	public void setData(List<DocPatientVo> list,int starCount){
		if(list != null){
			this.list = list;
			this.starCount = starCount;
			// run() is called directly, so initAlphaMap runs at once on this thread and only the
			// refresh is deferred; a null list leaves list, starCount and the map as they were.
			new Runnable() {
				public void run() {
					initAlphaMap();
				}
			}.run();
			
		}
		
	}
	
	private void initAlphaMap(){	
		// A fresh map each time, so letters from an earlier data set do not linger.
		alphaIndexer = new HashMap<String, Integer>();	
		if(starCount >0 ){
			alphaIndexer.put("*", 0);
		}
		
		String letterFront = null;
		// Example: starCount 2 and letters x, y, A, A, B, "" give "*" to 0, "A" to 2, "B" to 4 and
		// "#" to 5.
		for (int i = starCount; i < list.size(); i++) {
			DocPatientVo bean = list.get(i);
			String letter = bean.getLetter();
			// The first non-starred row is compared with null, so its letter always starts a
			// group.
			if(i > starCount){
				DocPatientVo  beanFront = list.get(i-1);
				letterFront = beanFront.getLetter();
			}else{
				letterFront = null;
			}
			if (!letter.equals(letterFront)) {
				if(TextUtils.isEmpty(letter)){
					alphaIndexer.put("#", i);
				}else{
					alphaIndexer.put(letter, i);
				}
            }
		}
		// The refresh is posted rather than called, so the list redraws only after the current
		// message finishes.
		handlerChange.sendEmptyMessage(0);
	}
	
	public int getIndex(String letter){
		Integer value = alphaIndexer.get(letter);
		// A letter not in the map becomes the string "null" before reaching
		// NumberUtils.getIntDefault, with -1 as the fallback.
		int number = NumberUtils.getIntDefault(value+"", -1) ;
		return number;
		
	}
	
	public void changeBean(DocPatientVo bean){
		for(int i=0;i<list.size();i++){
			DocPatientVo patient= list.get(i);
			// The first record with the same id string is replaced at its index; the map is not
			// rebuilt, so a changed letter does not move group starts.
			if((patient.getPatId()+"").equals((bean.getPatId()+"")))
			{
				list.remove(i);
				list.add(i,bean);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		DocPatientVo bean = null ;
		// Out-of-range positions give null instead of throwing.
		if(position >= 0 && position < list.size())
		bean = list.get(position);
		return bean;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.last_add_patient_list_item, null);
			holder.lineView = convertView.findViewById(R.id.patient_item_line);
			
			holder.headIv = (ImageView) convertView.findViewById(R.id.patient_item_head_iv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			
			holder.tagTv = (TextView) convertView.findViewById(R.id.patient_add_time_tv);
			holder.ageTv = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			holder.sexTv = (TextView) convertView.findViewById(R.id.patient_item_sex_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DocPatientVo bean = list.get(position);
		
		boolean isShow = isShowTitle(position);
		if(isShow){
			holder.tagTv.setText(setShowTitle(bean.getLetter(),position));
			holder.tagTv.setVisibility(View.VISIBLE);
		}else{
			holder.tagTv.setVisibility(View.GONE);
		}
		
		// Reset on every bind, so every row shows its line.
		holder.lineView.setVisibility(View.VISIBLE);
		
		BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), holder.headIv);
		
		String sex = bean.getYhxb() ;
		holder.sexTv.setText(sex);
		
		String age = "" ;
		if(bean.getPatAge() != null)
			age = parent.getContext().getString(R.string.patient_name,bean.getPatAge());
		holder.ageTv.setText(age);
		holder.nameTv.setText(bean.getRemarkName());
		
		
		return convertView;
	}
	
	private String setShowTitle(String tag,int position){
		// Starred rows take the starred-patients label; other rows use their letter, or "#" when
		// it is empty, the same key initAlphaMap uses.
		if(position < starCount){
			tag = "标星患者";
		}else{
			if(TextUtils.isEmpty(tag))
				tag = "#";
		}
		return tag;
	}
	
	/**
	 * Only the first starred row and the first row of each letter group get a heading: with
	 * starCount 2 and letters x, y, A, A, B, rows 0, 2 and 4 show it.
	 */
	private boolean isShowTitle(int position){
		boolean isShow = true ;
		DocPatientVo  bean = list.get(position);
		// False only for row 0 when starred rows exist, which keeps its heading.
		if(position >= starCount || position != 0){
			if( position < starCount && position > 0){
				isShow = false ;
			}else{
				String letter = bean.getLetter();
	    		// The first non-starred row always shows a heading; later rows hide it when the
	    		// previous row has the same letter.
	    		if(position != starCount){
	    			DocPatientVo  beanFront = list.get(position-1);
	    			String letterFront = beanFront.getLetter();
	    			if(letterFront.equals(letter)){
	    				isShow = false ;
	    			}
	    		}
			}
		}
		return isShow;
	}
	
	/**
	 * Runs on the looper the handler was bound to and only refreshes the list.
	 */
	class HandlerChange extends Handler{
		@Override
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
		}
	}

	class ViewHolder {
		public ImageView headIv;
		public TextView ageTv;
		public TextView nameTv;
		public TextView sexTv;
		public TextView tagTv;
		public View lineView;
	}

}
