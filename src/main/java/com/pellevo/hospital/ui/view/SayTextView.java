/*
 * Implements a press-and-hold voice record button. Touch-down starts SoundMeter recording under a
 * name that Md5Util encodes from the press time, shows the popup and schedules a 20-second
 * timeout. Drags fade from the record panel to the cancel panel, and release posts the rounded
 * duration. Every UI and recorder change runs through RecordHandler messages 1 to 5, which share
 * isCancel so that moves and releases after a cancel, timeout or finish are ignored. Call setView
 * and setHandler before any touch, since both handlers use what they set.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.sound.SoundMeter;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 录音按钮
 */
public class SayTextView extends TextView {

	private View chatPopup;
	private View recordLl;
	private View cancelLl;
	private ImageView volume;
	private long downTime;
	private Handler upLoadHandler;
	private SoundMeter soundMeter;
	private RecordHandler handler;
	/**
	 * Set true by cancel, timeout or finish; once true, ACTION_MOVE and ACTION_UP post nothing
	 * until the next press resets it.
	 */
	public boolean isCancel;

	public SayTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SayTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SayTextView(Context context) {
		super(context);
	}

	public void setView(View v) {
		this.chatPopup = v;
		recordLl = this.chatPopup.findViewById(R.id.popup_record_ll);
		cancelLl = this.chatPopup.findViewById(R.id.popup_cancel_ll);
		volume = (ImageView) this.chatPopup.findViewById(R.id.volume);
		handler = new RecordHandler();
	}

	public void setHandler(Handler handle) {
		upLoadHandler = handle;
		soundMeter = new SoundMeter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without the storage directory the event is consumed by nothing: returning false means
		// later events of this gesture are not delivered here.
		if (!Environment.getExternalStorageDirectory().exists()) {
			ToastUtils.showToast("No SDCard");
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isCancel = false;
				downTime = System.currentTimeMillis();
				soundMeter.start(Md5Util.encode(downTime + ""));
				handler.sendEmptyMessage(1);
				// stop recording after 20 seconds
				handler.sendEmptyMessageDelayed(4, 20000L);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isCancel) {
					float y = ev.getY();
					Message msg = handler.obtainMessage();
					msg.what = 2;
					msg.obj = y;
					handler.sendMessage(msg);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Drops the pending timeout so message 4 cannot stop a recording after a normal
				// release.
				handler.removeMessages(4);
				if (!isCancel) {
					long upTime = System.currentTimeMillis();
					// Rounds to the nearest second: 1499 ms gives 1.999, cast to 1; 1500 ms gives
					// 2.0, cast to 2. A quick tap is raised to 1.
					int voiceTimeTemp = (int) ((upTime - downTime) / 1000.0 + 0.5);
					if (voiceTimeTemp < 1)
						voiceTimeTemp = 1;
					Message msg = handler.obtainMessage();
					msg.what = 3;
					msg.arg1 = voiceTimeTemp;
					handler.sendMessage(msg);
					DLog.e("录音时间=" + voiceTimeTemp, "----------");
				}
				break;
			}

			return super.onTouchEvent(ev);
		}
		return false;
	}

	public class RecordHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				chatPopup.setVisibility(View.VISIBLE);
				recordLl.setAlpha(1f);
				cancelLl.setAlpha(0f);
				break;
			case 2:
				updateDisplay(soundMeter.getAmplitude());
				float y = (Float) msg.obj;
				// Only a drag above the view's top counts, clamped at 300 px: y = -150 gives ping
				// 0.5, both panels half visible; at 300 px or beyond, cancel is posted once.
				if (y < 0) {
					y = -y;
					if (y > 300)
						y = 300;
					float ping = y / 300;
					cancelLl.setAlpha(ping);
					recordLl.setAlpha(1 - ping);
					if (ping == 1 && !isCancel) {
						isCancel = true;
						sendEmptyMessage(5);
					}
				}
				break;
			case 3:
				chatPopup.setVisibility(View.GONE);
				isCancel = true;
				soundMeter.stop();
				// 首先判断是否有录音文件
				String fileName = soundMeter.fileName;
				if (TextUtils.isEmpty(fileName)) {
					ToastUtils.showToast("录音失败");
				} else {
					// Hands the file name as obj and the duration in seconds as arg1 under what 2
					// to the upload handler.
					Message meassage = upLoadHandler.obtainMessage();
					meassage.obj = soundMeter.fileName;
					meassage.what = 2;
					meassage.arg1 = msg.arg1;
					upLoadHandler.sendMessage(meassage);
					ToastUtils.showToast("录音完成");
				}
				break;
			// Timeout stops recording without uploading; isCancel then keeps the later release
			// from posting message 3.
			case 4:
				isCancel = true;
				soundMeter.stop();
				ToastUtils.showToast("录音超时");
				chatPopup.setVisibility(View.GONE);
				break;
			case 5:
				isCancel = true;
				soundMeter.stop();
				removeMessages(4);
				ToastUtils.showToast("录音取消");
				chatPopup.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Maps the integer part of the amplitude to seven icons, two values per step; any other value,
	 * such as 12 or above, shows amp7.
	 */
	private void updateDisplay(double signalEMA) {
		switch ((int) signalEMA) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);

			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);
			break;
		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}
}
