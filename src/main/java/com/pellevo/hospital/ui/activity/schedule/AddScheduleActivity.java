/*
 * Lets the user create one schedule entry for a patient and send it to the server. initData reads
 * the launching intent first, because findView shows the patient name and start date it loads, and
 * initListener uses that name to decide whether the patient row can be clicked. The date and time
 * pickers, the two reminder switches and CheckData all write into the shared addBean. CheckData
 * validates the form before the bean is sent through ScheduleAddDataManager. The reply arrives in
 * onBack, which on success stores the returned entries through ScheduleDao and closes the screen.
 */
package com.pellevo.hospital.ui.activity.schedule;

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

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.ScheduleAddDataManager;
import com.pellevo.hospital.net.parameters.request.RequestScheduleAddBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.find.ChoosePaitentActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 添加日程
 */
public class AddScheduleActivity extends ActionBarCommonrTitle implements
		View.OnClickListener {

	/**
	 * Clicking these rows is routed to OnItemClick, which opens the patient chooser or a picker
	 * dialog.
	 */
	private RelativeLayout add_schedule_people_layout, add_schedule_date_lin,
			add_schedule_time_lin;
	/* 添加日程中输入的主题 */
	private EditText schedule_add_title_et;
	/* 重复次数输入框 */
	private EditText repeat_times_et;
	/* 日期选择文本框 */
	private TextView add_schedule_date_tv;
	/* 时间选择文本框 */
	private TextView add_schedule_time_tv;
	/* 选择患者 */
	private TextView add_schedule_people_name_tv;

	/* 重复周期选择框 */
	private Spinner repeat_cycle_spinner;

	// 日程重复选择控件
	private String mItems[] = { "否", "每天", "二天", "三天", "每周", "每月" };
	/**
	 * Kept parallel to mItems by index, so getRepeat can turn a label into its request code; for
	 * example "每周" at index 4 becomes "1W".
	 */
	private String repeats[] = { "", "1D", "2D", "3D", "1W", "1M" };

	/**
	 * Holds the repeat-count input and is shown only while a repeat other than "否" is selected.
	 */
	private RelativeLayout times_sch_layout;

	/* 提醒我开关实例 */
	private ImageView add_schedule_remind_me_switch_iv;
	/* 提醒我开关标记位 */
	private boolean remindDoc = true;
	/* 提醒患者 开关实例 */
	private ImageView add_schedule_remind_patient_switch_iv;
	/* 提醒患者开关标记位 */
	private boolean remindPat = true;
	/**
	 * The waiting dialog is shown when the request is sent and dismissed in onBack whatever the
	 * outcome.
	 */
	private Dialog dialog;

	private ScheduleAddDataManager scheduleAddDataManager;
	private RequestScheduleAddBean addBean;

	// 时间选择用 的参数
	private int basisYear, basisMoth, day, hour, minuteC, hour_text, minute_text;
	/**
	 * Stays 0 until a patient comes from the intent extra or from the chooser result.
	 */
	private long patId = 0l;
	private String patName = "";

	/**
	 * Set only from the intent extra; when non-empty it replaces today as the initial date text.
	 */
	private String addNumTime = "";// 加号的时间

	/**
	 * Holds the display label, not the request code; getRepeat converts it when the bean is
	 * filled.
	 */
	private String repeat = mItems[0];// 默认值：否

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_schedule);
		// Must run before findView and initListener, since both read patName and addNumTime.
		initData();
		findView();
		initTitleView();
		initListener();
		dialog = DialogUtils.createWaitingDialog(this);

		scheduleAddDataManager = new ScheduleAddDataManager(this);

		addBean = new RequestScheduleAddBean();
		// "0" matches the switches' initial on state, because remindDoc and remindPat start true;
		// turning a switch off writes "1".
		addBean.setPushDoc("0");
		addBean.setPushPat("0");

	}

	private void initData() {
		Intent it = getIntent();
		if (it != null) {
			// Without a "bean" extra, patName stays "" and the user has to pick a patient.
			DocPatientVo bean = (DocPatientVo) it.getSerializableExtra("bean");
			if (bean != null) {
				this.patName = bean.getRemarkName();
				this.patId = bean.getPatId();
				if (!TextUtils.isEmpty(bean.getAddnumtime())) {
					this.addNumTime = bean.getAddnumtime();
				}
			}
		}
	}

	private void findView() {
		/* 添加日程中输入的主题 */
		schedule_add_title_et = (EditText) findViewById(R.id.schedule_add_title_et);

		/* 重复次数输入框 */
		repeat_times_et = (EditText) findViewById(R.id.repeat_times_et);
		/* 日期选择文本框 */
		add_schedule_date_tv = (TextView) findViewById(R.id.add_schedule_date_tv);
		/* 时间选择文本框 */
		add_schedule_time_tv = (TextView) findViewById(R.id.add_schedule_time_tv);
		/* 选择患者 */
		add_schedule_people_name_tv = (TextView) findViewById(R.id.add_schedule_people_name_tv);

		/* 日期 */
		add_schedule_date_lin = (RelativeLayout) findViewById(R.id.add_schedule_date_lin);
		add_schedule_time_lin = (RelativeLayout) findViewById(R.id.add_schedule_time_lin);
		// 选择患者
		add_schedule_people_layout = (RelativeLayout) findViewById(R.id.add_schedule_people_layout);

		times_sch_layout = (RelativeLayout) findViewById(R.id.times_sch_layout);

		/* 提醒我开关实例 */
		add_schedule_remind_me_switch_iv = (ImageView) findViewById(R.id.add_schedule_remind_me_switch_iv);
		/* 提醒患者开关实例 */
		add_schedule_remind_patient_switch_iv = (ImageView) findViewById(R.id.add_schedule_remind_patient_switch_iv);

		/* 重复周期选择框 */
		repeat_cycle_spinner = (Spinner) findViewById(R.id.repeat_cycle_spinner);

		// An empty name here leaves the field blank, and CheckData then refuses to send.
		add_schedule_people_name_tv.setText(patName);

		if (TextUtils.isEmpty(addNumTime)) {
			add_schedule_date_tv.setText(DateUtil.getDate());
		} else {
			add_schedule_date_tv.setText(addNumTime);
		}
		// findView places both texts before initDate, which later parses this time text as
		// "hour:minute".
		add_schedule_time_tv.setText(DateUtil.getNewTime());
	}

	private void initListener() {
		add_schedule_date_lin.setOnClickListener(this);
		add_schedule_time_lin.setOnClickListener(this);

		// 已带入患者时不可再选择患者
		if (TextUtils.isEmpty(patName)) {
			add_schedule_people_layout.setOnClickListener(this);
		} else {
			// The arrow keeps its space but shows that the patient cannot be changed.
			findViewById(R.id.add_schedule_people_img_arrow).setVisibility(View.INVISIBLE);
		}

		/* 提醒我开关监听 */
		add_schedule_remind_me_switch_iv.setOnClickListener(this);
		/* 提醒患者开关监听 */
		add_schedule_remind_patient_switch_iv.setOnClickListener(this);

		// 绑定适配器和值
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mItems);
		// The item index chosen in the spinner equals the index into mItems, because the adapter
		// is built from that array.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repeat_cycle_spinner.setAdapter(adapter);

		repeat_cycle_spinner
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {
						repeat = mItems[i];

						// With no repeat, the count field is hidden, and CheckData ignores it and
						// sends a null count.
						if (repeat.equals("否")) {
							times_sch_layout.setVisibility(View.GONE);
						} else {
							times_sch_layout.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
	}

	private void initTitleView() {
		showRightvBtn(R.string.add_case_complete);

		setActionTtitle(R.string.schedule_add);
		showBack();
	}

	/**
	 * Checks run in a fixed order: title, patient, not in the past, then repeat count. Each
	 * failure shows a toast and returns without sending. Values already written into addBean stay
	 * there for the next attempt.
	 */
	private void CheckData() {
		String title = schedule_add_title_et.getText().toString();
		String people = add_schedule_people_name_tv.getText().toString();
		String repeat_num = repeat_times_et.getText().toString();

		if (TextUtils.isEmpty(title)) {
			ToastUtils.showToast("请添加标题");
			return;
		} else {
			addBean.setSchContent(title);

			if (TextUtils.isEmpty(people)) {
				ToastUtils.showToast("请选择患者");
				return;
			} else {
				addBean.setPatId(patId);
			}

			String datyTime = add_schedule_date_tv.getText().toString();
			String time = add_schedule_time_tv.getText().toString();

			// Today is detected by string equality between this value and the shown date text.
			// Only then are hour and minute checked; otherwise the date parts are compared.
			String datyStr = DateUtil.getTimeYMD(new Date());

			if (datyStr.equals(datyTime)) {
				initDate();

				String[] times = time.split(":");

				// 如果当前时间的小时大于选择的小时
				if (hour > NumberUtils.getIntDefault(times[0], 0)) {
					ToastUtils.showToast(R.string.schedule_add_time_error);
					return;
				} else if (hour == NumberUtils.getIntDefault(times[0], 0)
						& minuteC > NumberUtils.getIntDefault(times[1], 0)) {
					// 如果选择的小时等于当前时间的小时且选择的分钟小于当前时间的分钟
					ToastUtils.showToast(R.string.schedule_add_time_error);
					return;
				}

			} else {
				initDate();
				// The date text is split on "-" into year, month and day, each parsed with 0 as
				// fallback. Example: today is month 5 day 10 of the same year and the chosen date
				// is month 5 day 9, so the day check rejects it.
				String[] daty = datyTime.split("-");

				if (basisYear > NumberUtils.getIntDefault(daty[0], 0)) {
					ToastUtils.showToast(R.string.schedule_add_time_error);
					return;
				} else if (basisYear == NumberUtils.getIntDefault(daty[0], 0)) {
					if (basisMoth > NumberUtils.getIntDefault(daty[1], 0)) {
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					} else if (basisMoth == NumberUtils.getIntDefault(daty[1],
							0)
							&& day > NumberUtils.getIntDefault(daty[2], 0)) {
						ToastUtils.showToast(R.string.schedule_add_time_error);
						return;
					}
				}
			}
			if (!repeat.equals(mItems[0])) {
				// A repeating entry needs a count; an empty field or the exact text "0" is
				// refused.
				if (TextUtils.isEmpty(repeat_num)
						|| repeat_num.equals("0")) {
					ToastUtils.showToast("请填写重复次数");
					return;
				} else {
					addBean.setRepeat(getRepeat());
					addBean.setRepeatCount(NumberUtils.getIntDefault(repeat_num,
							1));

					// The bean already holds the count when this limit rejects it; for example,
					// 150 fails here, while 99 passes.
					if (NumberUtils.getIntDefault(repeat_num, 1) >= 100) {
						ToastUtils.showToast("重复次数需在100以内");
						return;
					}

				}

			} else {
				// When no repeat is selected, getRepeat returns "" and the count is sent as null.
				addBean.setRepeat(getRepeat());
				addBean.setRepeatCount(null);
			}

			String date = datyTime + " " + time;

			// Seconds are appended, so "date hour:minute" becomes "date hour:minute:00".
			addBean.setScheduleTime(date + ":00");
			scheduleAddDataManager.setData(addBean);
			scheduleAddDataManager.doRequest();
			dialog.show();
		}
	}

	/**
	 * Linear lookup of the current label in mItems; it returns "" if the label is not found.
	 */
	private String getRepeat() {
		for (int i = 0; i < mItems.length; i++) {
			if (repeat.equals(mItems[i])) {
				return repeats[i];
			}
		}
		return "";
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		// 添加日程的完成按钮
		case R.id.bar_btn_tv:
			CheckData();
			break;

		case R.id.add_schedule_people_layout:// 选择患者
			Intent intent = new Intent(this, ChoosePaitentActivity.class);
			// Request code 0 is matched in onActivityResult, together with result code 1.
			startActivityForResult(intent, 0);
			break;

		case R.id.add_schedule_date_lin:
			// Refreshes hour_text and minute_text so that the time dialog opens at the currently
			// shown time.
			initDate();
			showdia_date();
			break;
		case R.id.add_schedule_time_lin:
			initDate();
			showdia_time();
			break;

		case R.id.add_schedule_remind_me_switch_iv:// 提醒我的开关
			// Each tap flips the flag, swaps the icon and writes the opposite push code, so the
			// flag and the bean stay in step.
			if (remindDoc) {
				remindDoc = false;
				// 设置关闭后的背景
				add_schedule_remind_me_switch_iv
						.setImageResource(R.drawable.collect_off);
				addBean.setPushDoc("1");
			} else {
				remindDoc = true;
				// 设置开始后的背景
				add_schedule_remind_me_switch_iv
						.setImageResource(R.drawable.collect_open);
				addBean.setPushDoc("0");
			}

			break;
		case R.id.add_schedule_remind_patient_switch_iv: // 提醒患者的开关
			if (remindPat) {
				remindPat = false;
				// 设置关闭后的背景
				add_schedule_remind_patient_switch_iv
						.setImageResource(R.drawable.collect_off);
				addBean.setPushPat("1");
			} else {
				remindPat = true;
				// 设置开始后的背景
				add_schedule_remind_patient_switch_iv
						.setImageResource(R.drawable.collect_open);
				addBean.setPushPat("0");
			}

			break;
		}
	}

	/*
	 * 初始化时间参数
	 */
	private void initDate() {
		// Captures the current clock into the fields used by the past-time checks. The month gets
		// +1 because Calendar months start at 0. The shown time text must be numeric
		// "hour:minute", or Integer.parseInt throws.
		Calendar c = Calendar.getInstance();
		basisYear = c.get(Calendar.YEAR);
		basisMoth = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DATE);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minuteC = c.get(Calendar.MINUTE);

		String[] times = add_schedule_time_tv.getText().toString().split(":");
		hour_text = Integer.parseInt(times[0]);
		minute_text = Integer.parseInt(times[1]);
	}

	void showdia_date() {

		Calendar c = Calendar.getInstance();
		// The dialog always opens on today, not on the date already shown, and is passed
		// Calendar's 0-based month.
		Dialog dialog = new android.app.DatePickerDialog(
				AddScheduleActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker dp, int year, int month,
							int dayOfMonth) {
						// The clock is re-read at selection, so a dialog left open stays accurate.
						initDate();
						String mon;
						// The month becomes 1-based before it is compared with basisMoth and
						// written out.
						month++;
						if (year < basisYear) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else if (year == basisYear && month < basisMoth) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else if (year == basisYear && month == basisMoth
								&& dayOfMonth < day) {
							ToastUtils.showToast(R.string.schedule_add_time_error);
						} else {
							// Pads the month and day to two digits so the text matches the
							// "-"-separated format CheckData splits.
							if (month < 10) {
								mon = "0" + month;
							} else {
								mon = month + "";
							}
							add_schedule_date_tv.setText(year + "-" + mon + "-"
									+ (dayOfMonth < 10 ? "0" + dayOfMonth
											: dayOfMonth));
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	void showdia_time() {
		// Opens in 24-hour mode at the shown time, using values loaded by initDate before the
		// dialog is built.
		Dialog dialog = new TimePickerDialog(AddScheduleActivity.this,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String datyStr = DateUtil.getTimeYMD(new Date());
						initDate();

						// A past hour or minute is refused only when the shown date equals today.
						// For example, 09:00 is accepted for any later date.
						if (hourOfDay < hour
								&& datyStr.equals(add_schedule_date_tv
										.getText().toString())) {
							ToastUtils.showToast(R.string.schedule_add_time_error);

						} else if (hourOfDay == hour & minute < minuteC
								&& datyStr.equals(add_schedule_date_tv
										.getText().toString())) {
							ToastUtils.showToast(R.string.schedule_add_time_error);

						} else {
							add_schedule_time_tv
									.setText((hourOfDay < 10 ? "0" + hourOfDay
											: hourOfDay) + ":"+ (minute < 10 ? "0" + minute:minute));
						}
					}
				}, hour_text, minute_text, true);
		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request or result codes are ignored; on a match, data is read without a null
		// check.
		if (requestCode == 0 && resultCode == 1) {
			DocPatientVo patient = (DocPatientVo) data
					.getSerializableExtra("DocPatientVo");
			patId = patient.getPatId();
			patName = patient.getRemarkName();
			add_schedule_people_name_tv.setText(patName);
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Runs before the switch, so every outcome, including unknown codes, closes the waiting
		// dialog.
		dialog.dismiss();
		switch (what) {
		case 100:
			ScheduleAddData data = (ScheduleAddData) obj;
			// Code 100 is success: the returned list is saved locally, a toast is shown and the
			// screen closes.
			ScheduleDao.addDocSchedule(data.list, null, true);
			ToastUtils.showToast(R.string.schedule_add_complete);
			finish();
			break;
		case 102:
			// Code 102 shows the message carried by the reply; code 110 shows the generic reload
			// tip.
			ToastUtils.showToast(((ScheduleAddData) obj).msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}

	}
}
