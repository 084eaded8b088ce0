/*
 * Notification settings screen with three on/off switches and a start/end time pair, all stored as
 * strings through DataSave. initData copies the stored "true"/"false" values into the three flags
 * and switch icons. Each tap flips a flag, swaps the icon and saves the new value. The time fields
 * hold "HH:mm" text, which is parsed to seed a 24-hour TimePickerDialog, and a pick equal to the
 * other field's time is refused. findView must run before initData, because initData writes into
 * the views it looks up.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Calendar;

/**
 * 通知设置界面
 * 
 */
public class InformSettingActivity extends ActionBarTile implements
		View.OnClickListener {

	private ImageView getnewmessage_agreen_switch_iv, voice_agreen_switch_iv,
			zd_agreen_switch_iv;
	private TextView start_time_tv, end_time_tv;
	/**
	 * The flags mirror the stored strings and decide which way the next tap toggles.
	 */
	private boolean isOpen_getnewmessage, isOpen_voice, isOpen_zd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform_setting);
		findView();
		initTitleView();
		init();
		initData();
	}

	private void initData() {

		String getnewmessage = DataSave.readData(DataSave.GET_NEWMESSAGE);
		String getvoice = DataSave.readData(DataSave.GET_VIOCE);
		String getzd = DataSave.readData(DataSave.GET_ZD);

		// A stored value other than "true" or "false" leaves the flag at its default false and the
		// icon as set in the layout.
		if (getnewmessage.equals("true")) {
			isOpen_getnewmessage = true;
			getnewmessage_agreen_switch_iv
					.setImageResource(R.drawable.collect_open);
		} else if (getnewmessage.equals("false")) {
			isOpen_getnewmessage = false;
			getnewmessage_agreen_switch_iv
					.setImageResource(R.drawable.collect_off);
		}

		if (getvoice.equals("true")) {
			isOpen_voice = true;
			voice_agreen_switch_iv.setImageResource(R.drawable.collect_open);
		} else if (getvoice.equals("false")) {
			isOpen_voice = false;
			voice_agreen_switch_iv.setImageResource(R.drawable.collect_off);
		}

		if (getzd.equals("true")) {
			isOpen_zd = true;
			zd_agreen_switch_iv.setImageResource(R.drawable.collect_open);
		} else if (getzd.equals("false")) {
			isOpen_zd = false;
			zd_agreen_switch_iv.setImageResource(R.drawable.collect_off);
		}

		// The stored text is shown unchanged, and later taps expect it in the zero-padded "HH:mm"
		// form.
		start_time_tv.setText(DataSave.readData(DataSave.TIME_FREE_START));
		end_time_tv.setText(DataSave.readData(DataSave.TIME_FREE_END));

	}

	private void findView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.VISIBLE);

		getnewmessage_agreen_switch_iv = (ImageView) findViewById(R.id.getnewmessage_agreen_switch_iv);
		voice_agreen_switch_iv = (ImageView) findViewById(R.id.voice_agreen_switch_iv);
		zd_agreen_switch_iv = (ImageView) findViewById(R.id.zd_agreen_switch_iv);
		start_time_tv = (TextView) findViewById(R.id.start_time_tv);
		end_time_tv = (TextView) findViewById(R.id.end_time_tv);

		getnewmessage_agreen_switch_iv.setOnClickListener(this);
		voice_agreen_switch_iv.setOnClickListener(this);
		zd_agreen_switch_iv.setOnClickListener(this);
		start_time_tv.setOnClickListener(this);
		end_time_tv.setOnClickListener(this);

	}

	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.inform_setting);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {
		final int id = arg0.getId();
		switch (id) {
		case R.id.getnewmessage_agreen_switch_iv:
			// Toggle pattern: if the flag is true, it becomes false, the off icon is shown and
			// "false" is saved, and the reverse happens when it is false.
			if (isOpen_getnewmessage) {
				isOpen_getnewmessage = false;
				getnewmessage_agreen_switch_iv
						.setImageResource(R.drawable.collect_off);
				DataSave.saveData(DataSave.GET_NEWMESSAGE, "false");
			} else {
				isOpen_getnewmessage = true;
				getnewmessage_agreen_switch_iv
						.setImageResource(R.drawable.collect_open);
				DataSave.saveData(DataSave.GET_NEWMESSAGE, "true");
			}
			break;
		case R.id.voice_agreen_switch_iv:
			if (isOpen_voice) {
				isOpen_voice = false;
				voice_agreen_switch_iv.setImageResource(R.drawable.collect_off);
				DataSave.saveData(DataSave.GET_VIOCE, "false");
			} else {
				isOpen_voice = true;
				voice_agreen_switch_iv.setImageResource(R.drawable.collect_open);
				DataSave.saveData(DataSave.GET_VIOCE, "true");
			}
			break;
		case R.id.zd_agreen_switch_iv:
			if (isOpen_zd) {
				isOpen_zd = false;
				zd_agreen_switch_iv.setImageResource(R.drawable.collect_off);
				DataSave.saveData(DataSave.GET_ZD, "false");
			} else {
				isOpen_zd = true;
				zd_agreen_switch_iv.setImageResource(R.drawable.collect_open);
				DataSave.saveData(DataSave.GET_ZD, "true");
			}
			break;
		case R.id.start_time_tv:
			String time = start_time_tv.getText().toString();
			// For example, "08:30" gives 8 from characters 0–1 and 30 from index 3 on. The parse
			// needs a two-digit hour and a one-character separator at index 2, and the value in
			// day is the hour.
			int day = Integer.parseInt(time.substring(0, 2));
			int min = Integer.parseInt(time.substring(3));
			showdia_time(start_time_tv, day, min);
			break;
		case R.id.end_time_tv:

			String endtime = end_time_tv.getText().toString();
			int endday = Integer.parseInt(endtime.substring(0, 2));
			int endmin = Integer.parseInt(endtime.substring(3));
			showdia_time(end_time_tv, endday, endmin);
			break;
		}
	}

	/**
	 * t is the field being edited, day and min seed the dialog, and the final true selects 24-hour
	 * mode.
	 */
	void showdia_time(final TextView t, int day, int min) {

		Calendar c = Calendar.getInstance();
		Dialog dialog = new TimePickerDialog(
				InformSettingActivity.this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {

						String time;
						// The new time is compared with the other field, not the one being edited.
						if (t.getId() == start_time_tv.getId()) {
							time = end_time_tv.getText().toString();
						} else {
							time = start_time_tv.getText().toString();
						}
						int oldday = Integer.parseInt(time.substring(0, 2));
						int oldmin = Integer.parseInt(time.substring(3));
						// Equal start and end times are refused with a toast, and the field and
						// its stored value stay unchanged.
						if (oldday == hourOfDay && oldmin == minute) {
							ToastUtils.showToast("起始时间和结束时间不能相同"); 
						} else {
							// Zero padding turns 9 and 5 into "09:05", which keeps the substring
							// parsing above valid on the next tap.
							t.setText((hourOfDay < 10 ? "0" + hourOfDay
									: hourOfDay)
									+ ":"
									+ (minute < 10 ? "0" + minute : minute));
							// The text is saved under the key that matches the edited field.
							if (t.getId() == R.id.start_time_tv) {
								DataSave.saveData(DataSave.TIME_FREE_START, t
										.getText().toString());
							} else {
								DataSave.saveData(DataSave.TIME_FREE_END, t
										.getText().toString());
							}
						}
					}
				}, day, min, true);                            //弹出时间默认时间
		dialog.show();
	}

}
