/*
 * Lists patients for selection, starred patients first and the rest grouped by getLetter, in
 * select_patient_alllist_item rows that add a checkbox to the avatar, name, sex, age and group
 * heading. setData stores the list and starCount, builds alphaIndexer at once on the calling
 * thread, then posts a message whose handler refreshes the list; getIndex reads that map for the
 * start of a letter group. Selection is kept in each record's select flag: setSelectAll writes it
 * for every row, isSelectAll reads it back, and getView copies it into the checkbox. The first
 * starCount entries need to be the starred ones and the rest sorted by letter.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.utile.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerSelectAllListPatientAdapter extends BaseAdapter{

	/**
	 * Public, so callers can read the records and their select flags directly; setData stores the
	 * caller's list itself.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	
	public int starCount = 0 ;
	
	private HandlerChange handlerChange = new HandlerChange();
	
	private HashMap<String,Integer> alphaIndexer = new HashMap<String,Integer>();
	
	private Context context;
	
	public PagerSelectAllListPatientAdapter(Context context) {
		this.context = context;
	}
	
	public void setData(List<DocPatientVo> list,int starCount){
		if(list != null){
			this.list = list;
			this.starCount = starCount;
			new Runnable() {
				public void run() {
					initAlphaMap();
				}
			}.run();
			
		}
		
	}
	
	public void setSelectAll(boolean isSelectAll){
		for(int i=0;i<list.size();i++){
			// The flag is written into each record, so the selection lives in the data and
			// survives row recycling; getView reads it back into the checkbox.
			list.get(i).setSelect(isSelectAll);
		}
		notifyDataSetChanged();
	}
	
	public boolean isSelectAll(){
		// Starts true, so an empty list counts as all selected; the loop stops at the first
		// unselected record.
		boolean isSelect = true;
		for(int i=0;i<list.size();i++){
			if(!list.get(i).isSelect()){
				isSelect = false;
				break;
			}
		}
		return isSelect;
	}
	
	
	private void initAlphaMap(){	
		// A fresh map each time, so letters from an earlier data set do not linger.
		alphaIndexer = new HashMap<String, Integer>();	
		if(starCount >0 ){
			alphaIndexer.put("*", 0);
		}
		
		String letterFront = null;
		// Example: starCount 1 and letters x, B, B, C give "*" to 0, "B" to 1 and "C" to 3.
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
		// The refresh is posted to the looper of the thread that built the adapter, so the list
		// redraws only after the current message finishes.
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
			// The first record with the same id string is replaced at its index, and its own
			// select flag is what the checkbox shows afterwards.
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
					.inflate(R.layout.select_patient_alllist_item, null);
			holder.lineView = convertView.findViewById(R.id.patient_item_line);
			
			holder.headIv = (ImageView) convertView.findViewById(R.id.patient_item_head_iv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.patient_item_name_tv);
			
			holder.tagTv = (TextView) convertView.findViewById(R.id.patient_add_time_tv);
			holder.ageTv = (TextView) convertView.findViewById(R.id.patient_item_age_tv);
			holder.sexTv = (TextView) convertView.findViewById(R.id.patient_item_sex_tv);
			
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.patient_item_check_lv);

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
		
		holder.lineView.setVisibility(View.VISIBLE);
		
		BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), holder.headIv);
		
		String sex = bean.getYhxb() ;
		holder.sexTv.setText(sex);
		
		String age = "" ;
		if(bean.getPatAge() != null)
			age = parent.getContext().getString(R.string.patient_name,bean.getPatAge());
		holder.ageTv.setText(age);
		holder.nameTv.setText(bean.getRemarkName());
		
		// Set on every bind because rows are recycled; without it a reused row would keep the
		// previous patient's tick.
		holder.checkbox.setChecked(bean.isSelect());
		
		return convertView;
	}
	
	private String setShowTitle(String tag,int position){
		// Starred rows take the starred-patients label; other rows use their letter, or "#" when
		// it is empty.
		if(position < starCount){
			tag = "标星患者";
		}else{
			if(TextUtils.isEmpty(tag))
				tag = "#";
		}
		return tag;
	}
	
	private boolean isShowTitle(int position){
		boolean isShow = true ;
		DocPatientVo  bean = list.get(position);
		// False only for row 0 when starred rows exist; with starCount 2 and letters x, y, A, A,
		// B, headings show on rows 0, 2 and 4.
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
		
		public CheckBox checkbox;
	}

}
