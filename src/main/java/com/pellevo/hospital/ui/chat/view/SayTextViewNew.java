/*
 * Turns press-and-hold on this text view into a voice recording, with a popup showing volume and a
 * cancel hint. A down touch starts the SoundMeter under a name hashed from the press time; move
 * and up touches are posted as messages to RecordHandler, which drives the popup given to setView.
 * Both setView and setHandler must be called before the first touch, since they create the
 * handler, the popup views and the SoundMeter. Sliding far enough up or sideways cancels the
 * recording, as does losing focus or a 20-second timeout. A normal release passes the file name
 * and the duration in seconds to the activity's Handler.
 */
package com.pellevo.hospital.ui.chat.view;

import android.content.Context;
import android.graphics.Rect;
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

import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.sound.SoundMeter;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.Permission;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class SayTextViewNew extends TextView {

	private SoundMeter soundMeter;
	private View chatPopup;
	private View recordLl;
	private View cancelLl;
	private Handler activityHandler;
	private long downTime;
	public boolean isCancel;
	private RecordHandler handler;
	private boolean isFocused;
	private ImageView volume;

	public SayTextViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public SayTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public SayTextViewNew(Context context) {
		super(context);
	}

	public void setView(View view) {
		chatPopup = view;
		recordLl = view.findViewById(R.id.popup_record_ll);
		cancelLl = view.findViewById(R.id.popup_cancel_ll);
		volume = (ImageView) view.findViewById(R.id.volume);
		handler = new RecordHandler();
	}

	public void setHandler(Handler handle) {
		activityHandler = handle;
		soundMeter = new SoundMeter();
	}

	/**
	 * Half the view height, used as the horizontal margin allowed on each side of the down point
	 * before the cancel hint starts to show.
	 */
	private int safety;
	private int viewHeight;
	private int viewWidth;

	/**
	 * X bounds of the safe zone, fixed on each down touch and clamped to the view's width.
	 */
	private float safetyRightY;
	private float safetyLeftX;

	/**
	 * Message codes: 1 shows the popup, 2 handles a move, 3 finishes, 4 is the timeout and 5
	 * cancels.
	 */
	public class RecordHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				chatPopup.setVisibility(View.VISIBLE);
				recordLl.setAlpha(1.0f);
				cancelLl.setAlpha(0.0f);
				break;
			case 2:
				updateDisplay(soundMeter.getAmplitude());

				// obj is the "x=y" string built in ACTION_MOVE; a part that fails to parse becomes
				// -1.
				String[] fs = ((String) msg.obj).split("=");

				float x = NumberUtils.geFloat(fs[0], -1);
				float y = NumberUtils.geFloat(fs[1], -1);

				// Sliding up or sideways out of the safe zone fades in the cancel hint
				float lucency = 0;
				// Touches above the top edge fade in over 300 px, so y = -150 gives 0.5; inside
				// the view, 15 px past either x bound gives 0.5.
				if (y < 0) {
					y = -y;
					if (y > 300) {
						y = 300;
					}
					lucency = y / 300f;
					
				} else {

					if (x > safetyRightY) {
						x = x - safetyRightY;
						if (x > 30) {
							x = 30;
						}
						lucency = x / 30f;
						
					} else if (x < safetyLeftX) {
						x = safetyLeftX - x;
						if (x > 30) {
							x = 30;
						}
						lucency = x / 30f;
						
					}

				}
				cancelLl.setAlpha(lucency);
				recordLl.setAlpha(1.0f - lucency);
				
				// Full opacity cancels once; isCancel stops later moves from posting again.
				if (lucency == 1 && !isCancel) {
					isCancel = true;
					sendEmptyMessage(5);

				}
				break;
			// Sent by ACTION_UP with the rounded seconds in arg1; an empty file name shows a
			// failure toast instead of forwarding.
			case 3:
				chatPopup.setVisibility(View.GONE);
				isCancel = true;

				soundMeter.stop();

				String path = soundMeter.fileName;
				if (TextUtils.isEmpty(path)) {
					ToastUtils.showToast("录音失败");
				} else {
					Message meassage = activityHandler.obtainMessage();
					meassage.obj = soundMeter.fileName;
					meassage.what = ChatConstant.CHAN_GET_VOICE;
					meassage.arg1 = msg.arg1;
					activityHandler.sendMessage(meassage);
					ToastUtils.showToast("录音完成");

				}
				break;
			case 4:
				isCancel = true;
				soundMeter.stop();
				ToastUtils.showToast("录音超时");
				chatPopup.setVisibility(View.GONE);
				break;
			// Comes from a slide-out or from lost focus; the pending timeout is removed so it
			// can't fire afterwards.
			case  5:
				isCancel = true;

				soundMeter.stop();
				removeMessages(4);
				ToastUtils.showToast("录音取消");
				chatPopup.setVisibility(View.GONE);
				
			default:
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false declines the gesture, so its later events are not delivered.
		if (!Environment.getExternalStorageDirectory().exists()) {
			ToastUtils.showToast("No SDCard");
			return false;
		}

		int isExist = Permission.getInstance().checkSelfPermission(MainApplication.mainContext,
				android.Manifest.permission.RECORD_AUDIO);
		if (isExist != 0) {
			Permission.getInstance().requestPermissions(MainApplication.mainApplication.baseActivity, isExist,
					android.Manifest.permission.RECORD_AUDIO);

			return false;
		}

		// Size is read lazily on the first touch, since viewHeight is still 0 then; a height of
		// 120 gives safety 60.
		if (viewHeight == 0) {
			viewHeight = getHeight();
			viewWidth = getWidth();
			safety = viewHeight / 2;

		}

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// With a width of 300 and safety 60, a press at x=200 gives bounds 140 to 260, and a
			// press at 280 clamps the right bound to 300.
			float temp = event.getX();
			safetyRightY = temp + safety;
			safetyLeftX = temp - safety;
			if (safetyRightY > viewWidth) {
				safetyRightY = viewWidth;
			}
			if (safetyLeftX < 0) {
				safetyLeftX = 0;
			}

			isCancel = false;
			downTime = System.currentTimeMillis();
			soundMeter.start(Md5Util.encode(downTime + ""));
			handler.sendEmptyMessage(1);
			// Recording stops itself after 20 seconds unless a release or cancel removes this
			// message first.
			handler.sendEmptyMessageDelayed(4, 20000L);

			break;
		case MotionEvent.ACTION_UP:
			// The timeout is dropped first, so it can't fire after a release within 20 s.
			handler.removeMessages(4);
			if (!isCancel) {
				long upTime = System.currentTimeMillis();
				// Rounded to whole seconds, never below 1, so a 400 ms tap reports 1.
				int time = (int) ((upTime - downTime) / 1000.0 + 0.5);
				if (time < 1) {
					time = 1;
				}
				Message msg = handler.obtainMessage();
				msg.what = 3;
				msg.arg1 = time;
				handler.sendMessage(msg);

				DLog.e("录音时间=" + time, "----------");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves after a cancel are ignored.
			if (!isCancel) {
				float y = event.getY();
				float x = event.getX();
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = x + "=" + y;
				handler.sendMessage(msg);

			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The amplitude is truncated, and each pair from 0–1 up to 10–11 picks amp1 to amp6; 4.9
	 * becomes 4 and shows amp3, and anything else shows amp7.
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

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		// Only a change from focused to unfocused cancels.
		if (!focused && isFocused) {
			handler.sendEmptyMessage(5);
		}
		isFocused = focused;

	}

}
