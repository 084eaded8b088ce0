/*
 * Builds a six-week month calendar and lists the schedules stored for a tapped day. The basis
 * fields hold the month on screen. Each getDate call rebuilds the 42 cells and recomputes the
 * previous and next month into the up and next fields. The previous and next buttons copy those
 * fields into the basis fields, then rebuild. lodingData marks the days of the shown month that
 * have stored schedules, and if a day was tapped before, it re-runs onCalendarClick for that day
 * so the lower list is refreshed too.
 */
package com.pellevo.hospital.ui.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.CalendarAdapter;
import com.pellevo.hospital.ui.adapter.CalendarOrderUserAdapter;
import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleCalendarPager extends BasePager implements View.OnClickListener,CalendarAdapter.OnCalendarClick {

    /**
     * basis fields are the displayed month, using the 0-based Calendar month; up and next fields
     * are its neighbours and are only valid after getDate has run, since onClick reads them.
     */
    private int basisYear,basisMoth,upYear,upMoth,nextYear,nextMoth;
    private TextView timeTv;
    private CalendarAdapter adapter;
    private CalendarOrderUserAdapter orderAdapter;
    private ArrayList<DataBean> dataList;
    private View lineView;
    /**
     * Last tapped day as a zero-padded year-month-day string; it stays null until the first tap,
     * and lodingData re-queries it after each reload.
     */
    private String time;

    public ScheduleCalendarPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(
                R.layout.schedule_calendar, null);
        mBaseView.findViewById(R.id.up_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.next_btn).setOnClickListener(this);
        timeTv=(TextView)mBaseView.findViewById(R.id.time);
        ListView dataLv =(ListView)mBaseView.findViewById(R.id.data_lv);
        adapter = new CalendarAdapter(activity,this);
        dataLv.setAdapter(adapter);
        // init must run before getDate, because getDate reads basisYear and basisMoth.
        init();
        getDate();
        
        ListView scheduleLv =(ListView)mBaseView.findViewById(R.id.schedule_lv);
        orderAdapter=new CalendarOrderUserAdapter(activity);
        scheduleLv.setAdapter(orderAdapter);
        lineView=mBaseView.findViewById(R.id.schedule_line);
        // By this point adapter is set, so the null guard in lodingData passes on this first call.
        lodingData();
        return mBaseView;
    }
    
    private void init(){
        Calendar calendar = Calendar.getInstance();
        basisYear = calendar.get(Calendar.YEAR);
        basisMoth= calendar.get(Calendar.MONTH);
    }
    
    private void getDate(){
             Calendar lastDate = Calendar.getInstance();  
             lastDate.set(Calendar.YEAR, basisYear);  
             lastDate.set(Calendar.MONTH, basisMoth);  
             timeTv.setText(basisYear+"-"+(basisMoth+1));
             // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so weekDate - 1 leading cells
             // come from the previous month.
             int basisMothMax=getDefaultDay(basisYear,basisMoth);
             int weekDate=getDayOfWeek(basisYear,basisMoth);
             int upMothMax=getUpMpth();
             getNextMpth();
             dataList=new ArrayList<DataBean>();
             // Example: the 1st falls on a Wednesday (weekDate 4) and the previous month has 30
             // days; i = 1..3 gives dates 30, 29, 28, each inserted at index 0, so the cells read
             // 28, 29, 30.
             for (int i = 1; i < weekDate; i++) {//本月第一天之前的格子用上个月末的日期补充（从星期日开始）
                DataBean bean =new DataBean();
                bean.type=1;
                bean.date= (upMothMax+1)-i;
                bean.time=getDay(upYear,(upMoth+1),(upMothMax+1)-i);
                dataList.add(0, bean);
            }
            for (int i = 1; i < basisMothMax+1; i++) {//获取本月天数
                DataBean bean =new DataBean();
                bean.type=2;
                bean.date=i;
                bean.time=getDay(basisYear,(basisMoth+1),i);
                dataList.add(bean);
            }
            // Continuing the example, 3 leading cells plus 31 days make 34, so j fills dates 1..8
            // of the next month; at most 6 + 31 = 37 cells come before this, so at least 5
            // trailing cells are always added.
            for (int i = dataList.size(), j=0; i < 42; i++,j++) {//日历共42个格子，不足部分用下个月初的日期补充
                DataBean bean =new DataBean();
                bean.type=3;
                bean.date=j+1;
                bean.time=getDay(nextYear,(nextMoth+1),(j+1));
                dataList.add(bean);
            }
            adapter.setData(dataList);
    }
    
    /**
     * month is passed 1-based; month and day are zero-padded to two digits, so month 3, day 7
     * appends "-03-07" to the year.
     */
    private String getDay(int year,int month,int i){
        String time="";
        time=time+year;
        if(month<10){
            time=time+"-0"+month;
        }else{
            time=time+"-"+month;
        }
        if(i<10){
            time=time+"-0"+i;
        }else{
            time=time+"-"+i;
        }
        return time;
    }
    
    /**
     * Also sets upYear and upMoth as a side effect; a January basis rolls back to December of the
     * previous year; returns that month's day count for the leading cells.
     */
    private int getUpMpth(){
        Calendar lastDate = Calendar.getInstance();  
             lastDate.set(Calendar.YEAR, basisYear);  
             lastDate.set(Calendar.MONTH, basisMoth);  
             // Pinning the date to the 1st keeps today's day (for example the 31st) from
             // overflowing into the following month when the month is changed.
             lastDate.set(Calendar.DATE, 1); 
             lastDate.add(Calendar.MONTH, -1);
             upYear=lastDate.get(Calendar.YEAR);
             upMoth=lastDate.get(Calendar.MONTH);
             int upMothMax=getDefaultDay(upYear,upMoth);
             return upMothMax;
    }
    
    /**
     * Mirrors getUpMpth one month forward, so December rolls into January of the next year; only
     * the fields are set and nothing is returned.
     */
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
     * First of the month, plus one month, minus one day, gives the last day; for month index 1 in
     * a leap year this lands on the 29th.
     */
    public int getDefaultDay(int year,int moth){
         Calendar lastDate = Calendar.getInstance();  
         lastDate.set(Calendar.YEAR, year);  
         lastDate.set(Calendar.MONTH, moth);  
         lastDate.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天  
         lastDate.add(Calendar.MONTH, 1);
         lastDate.add(Calendar.DATE, -1);
         int day=lastDate.get(Calendar.DATE);  
         return day;
    }
    
    //获取当前月第一天、第一天位于星期几
    public static int getDayOfWeek(int year,int moth){
         Calendar lastDate = Calendar.getInstance();  
         lastDate.set(Calendar.YEAR, year);  
         lastDate.set(Calendar.MONTH, moth); 
         lastDate.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天  
         int weekDate=0;
             // The value is used by getDate as a 1-based column count from Sunday.
             weekDate=lastDate.get(Calendar.DAY_OF_WEEK);
         return weekDate;
    }

    @Override
    public void onClick(View v) {
        // An id other than the two buttons leaves the basis month unchanged but still rebuilds the
        // grid.
        switch (v.getId()) {
        case R.id.up_btn:
            basisYear=upYear;
            basisMoth=upMoth;
            break;
        case R.id.next_btn:
            basisYear=nextYear;
            basisMoth=nextMoth;
            break;
        }
        adapter.setTextViewRestore();//还原TextView
        getDate();//重新设置日历
        lodingData();
        timeTv.setText((basisYear)+"-"+(basisMoth+1));
    }

    @Override
    public void onCalendarClick(String time) {
        this.time=time;
        List<DocSchedule> list = ScheduleCalendarDao.getSchedule(time);
        if(list.size()!=0){
            lineView.setVisibility(View.VISIBLE);
        }else{
            lineView.setVisibility(View.GONE);
        }
        orderAdapter.setData(list);
    }

    @Override
    public void lodingData() {
        // The guard skips the work if this runs before onCreateView has created the adapter.
        if(adapter!=null){
            Calendar shown = Calendar.getInstance();
            // The date is set to the 1st so the month cannot roll over; DateUtil.getTimeYM turns
            // it into the year-month key the DAO is queried with.
            shown.set(basisYear, basisMoth, 1);
            List<String> listTime = ScheduleCalendarDao.getTime(DateUtil.getTimeYM(shown.getTime()));
            adapter.setTime(listTime);
            // The remembered day may belong to a month no longer on screen; it is still re-queried
            // as is.
            if(!TextUtils.isEmpty(time))
                onCalendarClick(time);
        }
    }
}
