/*
 * Shows and edits the notification settings: a new-message switch, the voice and zd switches under
 * it, and a start/end pair of "HH:mm" times. initData reads each value from DataSave as the
 * strings "true"/"false" and sets both the boolean field and the switch icon. Taps go through
 * OnItemClick to the change methods, which flip the field, swap the icon and write the new string
 * back to DataSave right away. Time taps open a 24-hour picker, and the picked time is saved only
 * when it differs from the other endpoint.
 */
package com.pellevo.hospital.ui.activity.user;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 定时消息提醒
 */
public class InformSettingActivity extends ActionBarCommonrTitle {

	// 消息预约 语音播报开关图标
	private ImageView getnewmessage_agreen_switch_iv, voice_agreen_switch_iv, zd_agreen_switch_iv;
	private TextView start_time_tv, end_time_tv;
	/**
	 * Each flag mirrors the icon shown and the string stored in DataSave; a stored value other
	 * than "true" or "false" leaves the flag false and the icon at its layout default.
	 */
	private boolean isOpen_getnewmessage, isOpen_voice, isOpen_zd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform_setting);
		findView();
		initTitleView();
		init();
		// findView must run before initData, because initData writes to the views it looks up.
		initData();
	}

	private void initData() {
		String getnewmessage = DataSave.readData(DataSave.GET_NEWMESSAGE);
		String getvoice = DataSave.readData(DataSave.GET_VIOCE);
		String getzd = DataSave.readData(DataSave.GET_ZD);

		if (getnewmessage.equals("true")) {
			isOpen_getnewmessage = true;
			getnewmessage_agreen_switch_iv.setImageResource(R.drawable.collect_open);
		} else if (getnewmessage.equals("false")) {
			isOpen_getnewmessage = false;
			getnewmessage_agreen_switch_iv.setImageResource(R.drawable.collect_off);
			voice_agreen_switch_iv.setClickable(false);
			zd_agreen_switch_iv.setClickable(false);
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

		start_time_tv.setText(DataSave.readData(DataSave.TIME_FREE_START));
		end_time_tv.setText(DataSave.readData(DataSave.TIME_FREE_END));
	}

	private void findView() {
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
		setActionTtitle(R.string.inform_setting);
		showBack();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each change method is passed the current flag and inverts it, so passing the field gives a
	 * plain toggle.
	 */
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.getnewmessage_agreen_switch_iv:
			changeMessageStatue(isOpen_getnewmessage);
			break;
		case R.id.voice_agreen_switch_iv:
			changeVoiceStatue(isOpen_voice);
			break;
		case R.id.zd_agreen_switch_iv:
			changeZdStatue(isOpen_zd);
			break;
		case R.id.start_time_tv:
			String time = start_time_tv.getText().toString();
			// The text must be "HH:mm": characters 0-1 are the hour and everything after index 3
			// is the minute, so "22:30" gives 22 and 30; any other shape throws from parseInt.
			// Despite its name, day holds the hour.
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

	// 收到新消息改变状态
	private void changeMessageStatue(boolean isOpen) {
		// The child switches follow the parent. Turning messages off passes true to the voice and
		// zd methods, which forces both off. Turning messages on passes false, which forces both
		// on, whatever their earlier state was.
		if (isOpen) {

			isOpen_getnewmessage = false;
			getnewmessage_agreen_switch_iv.setImageResource(R.drawable.collect_off);
			DataSave.saveData(DataSave.GET_NEWMESSAGE, "false");
			changeVoiceStatue(true);
			changeZdStatue(true);
			voice_agreen_switch_iv.setClickable(false);
			zd_agreen_switch_iv.setClickable(false);

		} else {

			isOpen_getnewmessage = true;
			getnewmessage_agreen_switch_iv.setImageResource(R.drawable.collect_open);
			DataSave.saveData(DataSave.GET_NEWMESSAGE, "true");
			changeVoiceStatue(false);
			changeZdStatue(false);
			voice_agreen_switch_iv.setClickable(true);
			zd_agreen_switch_iv.setClickable(true);
		}
	}

	// 语音开关改变状态
	private void changeVoiceStatue(boolean isOpen) {
		// The argument is the state to leave: true turns voice off and false turns it on.
		if (isOpen) {
			isOpen_voice = false;
			voice_agreen_switch_iv.setImageResource(R.drawable.collect_off);
			DataSave.saveData(DataSave.GET_VIOCE, "false");

		} else {

			isOpen_voice = true;
			voice_agreen_switch_iv.setImageResource(R.drawable.collect_open);
			DataSave.saveData(DataSave.GET_VIOCE, "true");
		}
	}

	// 震动开关改变状态
	private void changeZdStatue(boolean isOpen) {
		if (isOpen) {
			isOpen_zd = false;
			zd_agreen_switch_iv.setImageResource(R.drawable.collect_off);
			DataSave.saveData(DataSave.GET_ZD, "false");

		} else {
			isOpen_zd = true;
			zd_agreen_switch_iv.setImageResource(R.drawable.collect_open);
			DataSave.saveData(DataSave.GET_ZD, "true");
		}
	}

	/**
	 * The picked time is checked against the other endpoint. For example, setting the start to
	 * 22:30 while the end is already 22:30 only shows a toast, and nothing is saved.
	 */
	void showdia_time(TextView t, int day, int min) {
		Dialog dialog = new TimePickerDialog(InformSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String time;
				if (t.getId() == start_time_tv.getId()) {
					time = end_time_tv.getText().toString();
				} else {
					time = start_time_tv.getText().toString();
				}
				int oldday = Integer.parseInt(time.substring(0, 2));
				int oldmin = Integer.parseInt(time.substring(3));
				if (oldday == hourOfDay && oldmin == minute) {
					ToastUtils.showToast("起始时间和结束时间不能相同");
				} else {
					// Hours and minutes below 10 are zero-padded, so 7 and 5 become "07:05". This
					// keeps the fixed "HH:mm" layout that the substring parsing relies on.
					t.setText(new StringBuilder().append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay).append(":").append(minute < 10 ? "0" + minute : minute).toString());
					// The storage key is chosen from the view id, so the same dialog serves both
					// the start and end fields.
					if (t.getId() == R.id.start_time_tv) {
						DataSave.saveData(DataSave.TIME_FREE_START, t.getText().toString());
					} else {
						DataSave.saveData(DataSave.TIME_FREE_END, t.getText().toString());
					}
				}
			}
		}, day, min, true);
		dialog.show();
	}
}
