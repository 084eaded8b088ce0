/*
 * Draws a six-week month grid, marks the days that have schedules in ScheduleDao, and lists the
 * schedules of a tapped day. basisYear and basisMoth hold the month on display, with a 0-based
 * month as in Calendar. getDate rebuilds the 42 cells and also computes the previous and next
 * month, which the up and next buttons then jump to. The day marks come from ScheduleDao.getTime,
 * keyed by a "yyyy-MM" string, and are reloaded when the month changes, in lodingData and in
 * onResume.
 */
package com.pellevo.hospital.ui.pager.chedule;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.CalendarAdapter;
import com.pellevo.hospital.ui.adapter.CalendarOrderUserAdapter;
import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleCalendarPager extends BasePager implements View.OnClickListener,CalendarAdapter.OnCalendarClick{

	/**
	 * 0-based month, like Calendar.MONTH, so January is 0.
	 */
	private int basisYear;
	private int basisMoth;
	/**
	 * Set inside getDate through getUpMpth and getNextMpth; onClick reads them, so getDate must
	 * run before any button press.
	 */
	private int upYear;
	private int upMoth;
	private int nextYear;
	private int nextMoth;
	private TextView timeTv;
	private CalendarAdapter adapter;
	private ArrayList<DataBean> dataList;
	private CalendarOrderUserAdapter orderAdapter;
	private View lineView;
	/**
	 * Last tapped day as "yyyy-MM-dd", applied again in getData so the schedule list follows each
	 * data refresh.
	 */
	private String time;
	public ScheduleCalendarPager(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		View mBaseView = LayoutInflater.from(activity).inflate(R.layout.schedule_calendar, null);
		mBaseView.findViewById(R.id.up_btn).setOnClickListener(this);
		mBaseView.findViewById(R.id.next_btn).setOnClickListener(this);
		timeTv=(TextView) mBaseView.findViewById(R.id.time);
		
		ListView dataLv=(ListView) mBaseView.findViewById(R.id.data_lv);
		adapter=new CalendarAdapter(this.activity, this);
		dataLv.setAdapter(adapter);
		
		// init sets the displayed month to today's, and getDate needs it.
		init();
		getDate();
		
		ListView scheduleLv=(ListView) mBaseView.findViewById(R.id.schedule_lv);
		orderAdapter=new CalendarOrderUserAdapter(activity);
		scheduleLv.setAdapter(orderAdapter);
		lineView=mBaseView.findViewById(R.id.schedule_line);
		
		// Runs after orderAdapter and lineView are assigned, because getData can call
		// onCalendarClick, which uses both.
		getData(ScheduleDao.getTime(DateUtil.getTimeYM(new Date()),false));
		
		return mBaseView;
	}
	
	private void init(){
		Calendar lastDate = Calendar.getInstance();
		basisYear=lastDate.get(Calendar.YEAR);
		basisMoth=lastDate.get(Calendar.MONTH);
	}
	/**
	 * 计算当月日历
	 */
	private void getDate() {

		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.YEAR, basisYear);
		lastDate.set(Calendar.MONTH, basisMoth);
		// Shows a 1-based month without padding, so basisMoth 2 is shown as "-3".
		timeTv.setText(basisYear+"-"+(basisMoth+1));
		/* 上月开始 */
		int basisMothMax=getDefaultDay(basisYear,basisMoth);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDate - 1 leading cells come
		// from the previous month in a grid that starts on Sunday. If the 1st is a Wednesday (4),
		// there are 3 leading cells.
		int weekDate = getDayOfWeek(basisYear,basisMoth);
		// The +1 makes upMothMax - i yield the previous month's last day when i is 1. For a 30-day
		// previous month, the loop gives 30, 29 and 28, and inserting each at index 0 leaves them
		// in the order 28, 29, 30.
		int upMothMax=getUpMpth()+1;
		getNextMpth();
		
		dataList=new ArrayList<DataBean>();
		for (int i = 1; i < weekDate; i++) {
			DataBean bean = new DataBean();
			bean.type = 1;
			bean.date = upMothMax - i;
			bean.time = getDay(upYear, upMoth + 1, upMothMax - i);
			dataList.add(0, bean);
		}
		/* 本月 */
		for (int i = 1; i < basisMothMax + 1; i++) {
			DataBean bean = new DataBean();
			bean.type = 2;
			bean.date = i;
			bean.time=getDay(basisYear,basisMoth + 1,i);
			dataList.add(bean);
		}
		/* 下月 */
		int nextDate=0;
		// Pads the grid to 42 cells, which is 6 rows of 7. Three leading cells plus 31 days make
		// 34, so the next month fills 8 cells numbered 1 to 8.
		for (int i = dataList.size(); i < 42; i++) {
			nextDate++;
			DataBean bean = new DataBean();
			bean.type = 3;
			bean.date = nextDate;
			bean.time=getDay(nextYear,nextMoth + 1, nextDate);
			dataList.add(bean);
		}
		adapter.setData(dataList);
	}
	/**
	 * Takes a 1-based month and zero-pads the month and day: getDay(Y, 3, 5) gives "Y-03-05". The
	 * year is not padded.
	 */
	private String getDay(int Y,int M,int D){
		String time=Y+"";
		if(M<10){
			time=time+"-0"+M;
		}else{
			time=time+"-"+M;
		}
		if(D<10){
			time=time+"-0"+D;
		}else{
			time=time+"-"+D;
		}
		return time;
	}
	private int getUpMpth(){
		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.YEAR, basisYear);
		lastDate.set(Calendar.MONTH, basisMoth);
		// Setting the day to 1 before moving by a month stops a day such as the 31st from rolling
		// over into the month after.
		lastDate.set(Calendar.DATE, 1);
		lastDate.add(Calendar.MONTH, -1);
		upYear=lastDate.get(Calendar.YEAR);
		upMoth=lastDate.get(Calendar.MONTH);
		int upMothMax=getDefaultDay(upYear,upMoth);
		return upMothMax;
	}
	private void getNextMpth(){
		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.YEAR, basisYear);
		lastDate.set(Calendar.MONTH, basisMoth);
		lastDate.set(Calendar.DATE, 1);
		lastDate.add(Calendar.MONTH, 1);
		nextYear=lastDate.get(Calendar.YEAR);
		nextMoth=lastDate.get(Calendar.MONTH);
	}
	/**
	 * 取得一个月的最后一天
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public int getDefaultDay(int year,int month) {

		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.YEAR, year);
		lastDate.set(Calendar.MONTH, month);// 设为当前月的1号
		lastDate.set(Calendar.DATE, 1);
		lastDate.add(Calendar.MONTH, 1);// 加一个月，变为下月的1号
		lastDate.add(Calendar.DATE, -1);// 减去一天，变为当月最后一天
		// For month index 1 in a non-leap year, the 1st of February plus one month minus one day
		// lands on the 28th, so 28 is returned.
		int defaultDay = lastDate.get(Calendar.DAY_OF_MONTH);
		return defaultDay;
	}
	
	
	/**
	 * 取得一个月1号所在周
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDayOfWeek(int year,int month) {

		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.YEAR, year);
		lastDate.set(Calendar.MONTH, month);// 设为当前月的1号
		lastDate.set(Calendar.DATE, 1);
		int weekDate = lastDate.get(Calendar.DAY_OF_WEEK);
		return weekDate;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.up_btn:
			// Uses the neighbouring month that the last getDate computed, so each press moves
			// exactly one month. Calendar handles the year change, so basisMoth 0 goes back to
			// month 11 of the previous year.
			basisYear=upYear;
			basisMoth=upMoth;
			break;
		case R.id.next_btn:
			basisYear=nextYear;
			basisMoth=nextMoth;
			break;
		default:
			break;
		}
		// Rebuilds the grid first and then reloads the day marks for the new month.
		getDate();
		lodingData();
	}
	
	/**
	 *  有排班点击效果
	 */
	@Override
	public void onCalendarClick(String time) {
		this.time=time;
		List<DocSchedule> list=ScheduleDao.getSchedule(time);
		// The divider above the schedule list is shown only when the tapped day has schedules.
		if(list.size()!=0){
			lineView.setVisibility(View.VISIBLE);
		}else{
			lineView.setVisibility(View.GONE);
		}
		orderAdapter.setData(list);
	}
	public void getData(List<String> listTime){
		// adapter is null until onCreateView has run, so earlier calls from lodingData or onResume
		// change nothing; a null list is ignored too.
		if(adapter==null || listTime==null)return;
		adapter.setTime(listTime);
		// Applies the last tapped day again so its schedule list shows the refreshed data.
		if(!TextUtils.isEmpty(time)){
			onCalendarClick(time);
		}
	}
	
	/** Message 1 of ListingCalendarActivity: the list page stored fresh schedules. */
	@Override
	public void lodingData() {
		// getDay(..., 1) gives "yyyy-MM-01", and substring(0, 7) keeps "yyyy-MM". With basisMoth
		// 2, the key is "yyyy-03".
		getData(ScheduleDao.getTime(getDay(basisYear,basisMoth + 1,1).substring(0, 7),false));
	}

	@Override
	public void onResume() {
		// Same month key as lodingData; the only difference is the true flag passed to
		// ScheduleDao.getTime.
		getData(ScheduleDao.getTime(getDay(basisYear,basisMoth + 1,1).substring(0, 7),true));
	}


	
}
