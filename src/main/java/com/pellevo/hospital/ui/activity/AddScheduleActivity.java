/*
 * Collects one schedule event for a patient (title, date, time, repeat cycle and count, and two
 * reminder switches), checks it and sends it through ScheduleAddDataManager. onCreate reads an
 * optional patient from the intent, fills the date and time labels and wires the listeners. The
 * date picker, the time picker and CheckData each call initDate first, so the shared current-time
 * fields are fresh before any comparison. The request bean is filled in two ways: reminder taps
 * write its push flags at once, and CheckData writes content, patient, repeat and time just before
 * doRequest. onBack then dismisses the waiting dialog and reacts to the result code.
 */
package com.pellevo.hospital.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleAddDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.outs.RequestScheduleAddBean;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 添加-日历事件页面
 */
public class AddScheduleActivity extends ActionBarTile implements View.OnClickListener
{
	private RelativeLayout add_schedule_date_lin ,add_schedule_time_lin ,add_schedule_people_layout,times_sch_layout;
	private TextView add_schedule_date_tv ,add_schedule_time_tv ,add_schedule_people_name_tv;
	private ImageView add_schedule_remind_me_switch_iv ,add_schedule_remind_patient_switch_iv;
	private EditText schedule_add_title_et ,repeat_times_et;
	private RequestScheduleAddBean addBean;

	private Spinner repeat_cycle_spinner;
	/**
	 * mItems and repeats are parallel arrays: getRepeat turns the label at index i into the code
	 * at the same index, so "每周" at index 4 is sent as "1W"; both arrays must keep the same length
	 * and order.
	 */
	private String[] mItems = {"否","每天","二天","三天","每周","每月"};
	private String[] repeats = {"","1D","2D","3D","1W","1M"};
	/**
	 * Both start false; each tap flips one and writes its flag on the bean: switching on stores
	 * "0", switching off stores "1", and an untouched switch leaves that flag unset.
	 */
	private boolean remindDoc,remindPat;
	/**
	 * patId 0 with an empty patName means no patient yet; CheckData tests the name label, not
	 * patId.
	 */
	private long patId = 0;
	private String patName = "";
	private String addNumTime = "";
	private Dialog dialog;
	private ScheduleAddDataManager scheduleAddDataManager;
	/**
	 * Holds the selected label text rather than its code; getRepeat converts it when the request
	 * is built.
	 */
	private String repeat = mItems[0];
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_schedule);
		// initData must run before findView and initListener, because both read patName and
		// addNumTime.
		initData();
		findView();
		initTitleView();
		initListener();
		
		// The waiting dialog is shown by CheckData after the request starts and dismissed in
		// onBack.
		dialog = DialogUtils.createWaitingDialog(this);
		scheduleAddDataManager = new ScheduleAddDataManager(this);
		addBean = new RequestScheduleAddBean();
	}
	
	/**
	 * Copies name and id from the DocPatientVo extra "bean"; addNumTime is kept only when
	 * non-empty and later becomes the preset date.
	 */
	private void initData(){
		Intent it = getIntent();
		if(it!=null){
			DocPatientVo bean = (DocPatientVo) it.getSerializableExtra("bean");
			if(bean!=null){
				patName = bean.getHzxm();
				patId = bean.getPatId();
				if(!TextUtils.isEmpty(bean.getAddnumtime())){
					addNumTime = bean.getAddnumtime();
				}
			}
		}
	}
	
	private void findView(){
		
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.VISIBLE);
		
		schedule_add_title_et = (EditText) findViewById(R.id.schedule_add_title_et);
		repeat_times_et = (EditText) findViewById(R.id.repeat_times_et);
		
		add_schedule_date_tv = (TextView) findViewById(R.id.add_schedule_date_tv);
		add_schedule_time_tv = (TextView) findViewById(R.id.add_schedule_time_tv);
		add_schedule_people_name_tv = (TextView) findViewById(R.id.add_schedule_people_name_tv);
		
		add_schedule_date_lin = (RelativeLayout) findViewById(R.id.add_schedule_date_lin);
		add_schedule_time_lin = (RelativeLayout) findViewById(R.id.add_schedule_time_lin);
		add_schedule_people_layout = (RelativeLayout) findViewById(R.id.add_schedule_people_layout);
		times_sch_layout = (RelativeLayout) findViewById(R.id.times_sch_layout);
		
		add_schedule_remind_me_switch_iv = (ImageView) findViewById(R.id.add_schedule_remind_me_switch_iv);
		add_schedule_remind_patient_switch_iv = (ImageView) findViewById(R.id.add_schedule_remind_patient_switch_iv);
		repeat_cycle_spinner = (Spinner) findViewById(R.id.repeat_cycle_spinner);
		
		add_schedule_people_name_tv.setText(patName);
		// The date label must stay in year-month-day form, because CheckData compares it to
		// DateUtil.getTimeYMD and splits it on "-".
		if(TextUtils.isEmpty(addNumTime)){
			add_schedule_date_tv.setText(DateUtil.getDate());
		}else{
			add_schedule_date_tv.setText(addNumTime);
		}
		
		add_schedule_time_tv.setText(DateUtil.getNewTime());
	}
	
	private void initListener(){
		add_schedule_date_lin.setOnClickListener(this);
		add_schedule_time_lin.setOnClickListener(this);
		// A patient passed in with the intent is fixed: the row gets no click listener and its
		// arrow is hidden; otherwise a tap opens ChoosePaitentActivity.
		if(TextUtils.isEmpty(patName)){
			add_schedule_people_layout.setOnClickListener(this);
		}else{
			findViewById(R.id.add_schedule_people_img_arrow).setVisibility(View.INVISIBLE);
		}
		add_schedule_remind_me_switch_iv.setOnClickListener(this);
		add_schedule_remind_patient_switch_iv.setOnClickListener(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, mItems);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		repeat_cycle_spinner.setAdapter(adapter);

		//添加Spinner事件监听  
		repeat_cycle_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
			@Override  
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 indexes mItems; only index 0 ("否") hides the repeat-count row.
				repeat = mItems[arg2];
				if(repeat.equals("否")){
					times_sch_layout.setVisibility(View.GONE);
				}else{
					times_sch_layout.setVisibility(View.VISIBLE);
				}
				
			
			}  
			@Override  
			public void onNothingSelected(AdapterView<?> arg0) {  
			//do nothing  
			}  
		}); 
	
	}
	
	private void initTitleView() {
		
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
		setBtnRightTitle(R.string.add_case_complete);
		setTitleText(R.string.schedule_add);
		
		getButtonLeft().setOnClickListener(this);
		getButtonRight().setOnClickListener(this);
	}
	
	/**
	 * Returns "" when no label matches, which is the same code index 0 maps to.
	 */
	private String getRepeat() {
		for (int i = 0; i < mItems.length; i++) {
			if(repeat.equals(mItems[i])){
				return repeats[i];
			}
		}
		return "";
	}
	
	/**
	 * Checks run in order (title, patient label, not in the past, repeat count); each failure
	 * shows a toast and stops before any request. Values set on addBean before a failure stay on
	 * it for the next attempt.
	 */
	private void CheckData() {
		String title = schedule_add_title_et.getText().toString();
		String people = add_schedule_people_name_tv.getText().toString();
		String repeat_num = repeat_times_et.getText().toString();//重复次数
		
		if(TextUtils.isEmpty(title)){
			ToastUtils.showToast("请添加标题");
		} else {
			addBean.setSchContent(title);
			if(TextUtils.isEmpty(people)){
				ToastUtils.showToast("请选择患者");
			} else {
				
				addBean.setPatId(patId);
				
				String datyTime = add_schedule_date_tv.getText().toString();
				String time = add_schedule_time_tv.getText().toString();
				String datyStr = DateUtil.getTimeYMD(new Date());

				// Same-day case compares the picked hour and minute with the clock: at 14:30,
				// "13:59" fails on the hour, "14:20" fails on the minute, and "14:30" passes
				// because equality is allowed.
				if(datyStr.equals(datyTime)) {
					//需要重新给hour,minuteC 赋值
						
					initDate();
					//所选时间--hour:minute
					String[] times = time.split(":");

					// A part that cannot be parsed counts as 0.
					if(hour>NumberUtils.getIntDefault(times[0],0)) {
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					} else if(hour==NumberUtils.getIntDefault(times[0],0) & minuteC>NumberUtils.getIntDefault(times[1],0)){
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					}
				} else {
					//所选日期--year-month-day
					String[] daty = datyTime.split("-");
					// Uses basisYear, basisMoth and day from the initDate call made just before.
					initDate();
					// A date other than today is compared by year, then month, then day. If today
					// is month 5 day 10, month 5 day 9 fails the day check, while month 6 day 1
					// passes.
					if(basisYear > NumberUtils.getIntDefault(daty[0], 0)){
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					} else if(basisYear == NumberUtils.getIntDefault(daty[0], 0) &&
							basisMoth > NumberUtils.getIntDefault(daty[1], 0)){
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					} else  if(basisYear == NumberUtils.getIntDefault(daty[0], 0) &&
							basisMoth == NumberUtils.getIntDefault(daty[1], 0) &&
							day > NumberUtils.getIntDefault(daty[2], 0)){
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					}
				}
				
				// For a real repeat an empty count is refused and a non-numeric one becomes 1. The
				// count is stored before the limit check, so "99" is sent and "100" shows a toast
				// without sending.
				if(!repeat.equals(mItems[0])){
					if(TextUtils.isEmpty(repeat_num)){
						ToastUtils.showToast("请填写重复次数");
						return;
					} else {
						addBean.setRepeat(getRepeat());
						addBean.setRepeatCount(NumberUtils.getIntDefault(repeat_num, 1));

						if(NumberUtils.getIntDefault(repeat_num, 1) >= 100){
							ToastUtils.showToast("重复次数需在100以内");
							return;
						}
					}
				} else {
					// No repeat sends the index-0 code with a count of 0.
					addBean.setRepeat(getRepeat());
					addBean.setRepeatCount(0);
				}

				// The labels hold "yyyy-MM-dd" and "HH:mm", so a time of "09:05" gives a schedule
				// time ending "09:05:00".
				String date = datyTime + " " + time;
				addBean.setScheduleTime(date+":00");
				
				scheduleAddDataManager.setData(addBean);
				scheduleAddDataManager.doRequest();
				dialog.show();
			}
		}
	}
	/**
	 * Routes taps from both title buttons, the patient row, the date and time rows, and the two
	 * reminder switches.
	 */
	@Override
	public void onClick(View arg0) {
	    switch (arg0.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right:
			CheckData();
			break;
		case R.id.add_schedule_people_layout:
			Intent intent = new Intent(this ,ChoosePaitentActivity.class);
			startActivityForResult(intent , 0);
			break;
		case R.id.add_schedule_date_lin:
			initDate();
			showdia_date();
			break;
		case R.id.add_schedule_time_lin:
			initDate();
			showdia_time();
			break;
		case R.id.add_schedule_remind_me_switch_iv:
			if(remindDoc){
				remindDoc = false;
				add_schedule_remind_me_switch_iv.setImageResource(R.drawable.collect_off);
				addBean.setPushDoc("1");
			}else{
				remindDoc = true;
				add_schedule_remind_me_switch_iv.setImageResource(R.drawable.collect_open);
				addBean.setPushDoc("0");
			}
			break;
		case R.id.add_schedule_remind_patient_switch_iv:
			if(remindPat){
				remindPat = false;
				add_schedule_remind_patient_switch_iv.setImageResource(R.drawable.collect_off);
				addBean.setPushPat("1");
			}else{
				remindPat = true;
				add_schedule_remind_patient_switch_iv.setImageResource(R.drawable.collect_open);
				addBean.setPushPat("0");
			}
		default:
			break;
		}
	}

	//获取时间
	private int basisYear ,basisMoth ,day ,hour ,minuteC ,hour_text  ,minute_text;
	/**
	 * Reloads the current year, 1-based month, day, hour and minute from Calendar, and parses the
	 * time label into hour_text and minute_text, which seed the time picker. The label must hold
	 * two colon-separated integers, or parseInt throws.
	 */
	private void initDate(){
		Calendar calendar = Calendar.getInstance();
		// 获取系统的日期
		// 年
		basisYear = calendar.get(Calendar.YEAR);
		// 月
		basisMoth = calendar.get(Calendar.MONTH) + 1;
		// 日
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minuteC = calendar.get(Calendar.MINUTE);
		
		String[] times = add_schedule_time_tv.getText().toString().split(":");
		
		hour_text = Integer.parseInt(times[0]);
		minute_text = Integer.parseInt(times[1]);
	}
 

	/**
	 * Opens on today's date. onDateSet re-reads the clock, refuses any date before today and
	 * otherwise writes a zero-padded date: the 0-based month 4 with day 7 becomes "-05-07".
	 */
	void showdia_date() {
		Calendar c = Calendar.getInstance();
		Dialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker dp, int year,
							int month, int dayOfMonth) {
						
						initDate();
						int mon = month + 1;

						if(year < basisYear){
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else if(year == basisYear && mon < basisMoth) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else if(year == basisYear && mon == basisMoth && dayOfMonth < day) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else {
							add_schedule_date_tv.setText(year + "-" + (mon < 10 ? "0" + (mon) : (mon)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
						}
					}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/**
	 * Starts at the time already in the label, in 24-hour mode. An earlier time is refused only
	 * when the date label equals today; otherwise hour 9 and minute 5 are written as "09:05".
	 */
	void showdia_time() {
		
		Dialog dialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override 
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) { 
						String dayStr = DateUtil.getTimeYMD(new Date());
						initDate();

						if(hourOfDay < hour && dayStr.equals(add_schedule_date_tv.getText().toString())) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						}  else if(hourOfDay == hour & minute < minuteC && dayStr.equals(add_schedule_date_tv.getText().toString())){
							ToastUtils.showToast(R.string.schedule_add_time_error); 
						} else {
							add_schedule_time_tv.setText((hourOfDay<10? "0"+hourOfDay : hourOfDay) + ":" + (minute<10? "0"+minute : minute));
						}
						
					}
				}, hour_text, minute_text, true);
		dialog.show();
	}
	
	/**
	 * Only result code 1 for request 0 is used; it carries the chosen patient in the
	 * "DocPatientVo" extra and replaces both the id and the shown name.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 && resultCode == 1){
			DocPatientVo patient =(DocPatientVo) data.getSerializableExtra("DocPatientVo");
			patId = patient.getPatId();
			patName = patient.getHzxm();
			add_schedule_people_name_tv.setText(patName);
		}
	}

	/**
	 * Code 100 hands the returned list to mainApplication.setScheduleChange and closes the page.
	 * Codes 102 and 110 only show a message, so the form stays open for another try.
	 */
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case 100:
			ScheduleAddData data = (ScheduleAddData)obj;
			mainApplication.setScheduleChange(null,data.list);
			ToastUtils.showToast(R.string.schedule_add_complete);
			finish();
			break;
		case 102:
			ToastUtils.showToast(((ScheduleAddData)obj).msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}

}
