/*
 * Shows schedule entries in ascending time order, each with a day label and the schedule content.
 * addList sorts the given list in place and adopts it as mList, and changeBean replaces or removes
 * an entry matched by scheduleId. getTime computes the today and tomorrow strings on its first
 * call and reuses them on later calls, labelling those days 今天 and 明天 and any other day by month
 * and day.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageScheduleAdapter extends AdapterBase<DocSchedule> {
	private Context context;
	private String tomorrow;
	private String today;

	public MessageScheduleAdapter(Context context) {
		this.context = context;
	}

	public void addList(List<DocSchedule> list) {
		// listOrder reorders the caller's own list and returns it, so mList and the caller share
		// one list.
		mList=listOrder(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Finds the first entry with the same scheduleId and removes it, then puts the new bean back
	 * at that index only when its isChange is true. With no match the list is unchanged, but the
	 * view still refreshes.
	 */
	public void changeBean(DocSchedule bean ) {
		int  index = -1;
		for (int i = 0; i < mList.size(); i++) {
			DocSchedule tempbean = mList.get(i);
			if (bean.getScheduleId().equals(tempbean.getScheduleId())) {
				index = i;
				break;
			}
		}
		if (index > -1) {
			mList.remove(index);
			if (bean.isChange) {
				mList.add(index, bean);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Bubble sort by getScheduleTime in milliseconds, done in place. For times 3, 1, 2 the first
	 * pass gives 1, 3, 2 and then 1, 2, 3.
	 */
	public List<DocSchedule> listOrder(List<DocSchedule> listTemp){
		if(listTemp.size() != 0){
			//冒泡排序，按日程时间升序
			for(int i = 0 ; i < listTemp.size()-1;i++){
				for(int j = 0 ; j < listTemp.size()-1-i;j++){
					DocSchedule temp1 = null;
					DocSchedule temp2= null;
					//判断第一个元素值是否大于第二个元素(如果大于互换顺序)
					if(listTemp.get(j).getScheduleTime().getTime() > listTemp.get(j+1).getScheduleTime().getTime() ){
						//互换顺序
						temp1 = listTemp.get(j);
						temp2 = listTemp.get(j+1);
						// Each swap removes and re-inserts both elements at j and j+1.
						listTemp.remove(j);
						listTemp.add(j,temp2);
						listTemp.remove(j+1);
						listTemp.add(j+1,temp1);
					}
				}
			}
		}
		return listTemp;
	}
	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_schedule_listview_item, null);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.message_sehedule_item_date_tv);
			viewHolder.msg = (TextView) convertView
					.findViewById(R.id.message_sehedule_item_num_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DocSchedule bean = mList.get(position);
		viewHolder.time.setText(getTime(bean.getScheduleTime()));
		viewHolder.msg.setText(bean.getSchContent());
		return convertView;
	}

	class ViewHolder {
		public TextView time;
		public TextView msg;
	}

	private String getTime(Date date){
		// today and tomorrow are filled only while tomorrow is empty, so they reflect the day of
		// the first call.
		if (TextUtils.isEmpty(tomorrow)) {
			Calendar lastDate = Calendar.getInstance();
			lastDate.add(Calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
			int year = lastDate.get(Calendar.YEAR);//年
			int moth = lastDate.get(Calendar.MONTH)+1;//月
			int data = lastDate.get(Calendar.DATE);//日
			// Builds a zero-padded year-month-day string, for example month 3 and day 7 give
			// "-03-07". It is compared with DateUtil.getTimeYMD output, so both strings must use
			// the same form.
			tomorrow = year + "";
			if (moth < 10) {
				tomorrow += "-0" + moth;
			}else {
				tomorrow += "-" + moth;
			}
			if (data < 10) {
				tomorrow += "-0" + data;
			}else {
				tomorrow += "-" + data;
			}
			today = DateUtil.getTimeYMD(new Date());
		}
		String t1 = DateUtil.getTimeYMD(date);
		String time = DateUtil.getTimeHM(date);// 18:16
		String s = "";
		if (t1.equals(today)) {
			s = "今天   "+time;
		}else if (t1.equals(tomorrow)) {
			s = "明天   "+time;
		}else{
			// Any other day is split on "-", and parts 1 and 2 become the month and day in the
			// "月…日" label.
			String[] ts = t1.split("-");
			s = ts[1] + "月" + ts[2] + "日   " + time;
		}
		return s;
	}
}
