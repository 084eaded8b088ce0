/*
 * Extends ListView with a pull-down header that requests older messages and reports touches to a
 * ListTouchEvent listener. The header is hidden by negative top padding equal to its measured
 * height. Dragging down at the top reveals it in step with the finger, and releasing with it fully
 * shown sends CHAN_LIST_LOAD through the handler. loadComplete then animates the header closed no
 * sooner than 2000 ms after the request, and afterwards calls onRenovationData. Loading needs
 * setHandler, setLoad(true) and a listener, because without a listener touches go straight to
 * ListView.
 */
package com.pellevo.hospital.ui.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.chat.ChatConstant;

public class NewChatListView extends ListView implements AbsListView.OnScrollListener {

	private int firstVisibleItem;// 第一个显示的位置
	/**
	 * Current top padding during the collapse animation; it moves from -10 down to -headHeight.
	 */
	private int headHige;// 第一行Y轴移动的高度
	private int headHeight;// 第一行的总高度
	private View listHead;
	/**
	 * The header follows the drag only while this is true.
	 */
	private boolean isLoad;// 判断是否加载数据

	private OutItemHandler outItemHandler = new OutItemHandler();

	/**
	 * True from the load request until the collapse animation finishes, or until a reset.
	 */
	private boolean beingLoad;
	private float startY;// 按下时的Y轴位置
	private long startTime;

	private Handler handler;

	private boolean isChanged;
	private ListTouchEvent listTouchEvent;

	public NewChatListView(Context context) {
		super(context);
		init(context);
	}

	public NewChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NewChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// The header is measured before any layout so that its height is known, then hidden by
		// padding of minus that height.
		listHead = LayoutInflater.from(context).inflate(R.layout.list_chat_head, null);
		measureView(listHead);
		headHeight = listHead.getMeasuredHeight();
		listHead.setPadding(0, headHeight * -1, 0, 0);
		listHead.invalidate();
		setOnScrollListener(this);
		addHeaderView(listHead);
	}

	/**
	 * 复位
	 */
	private void removeView() {
		listHead.setPadding(0, headHeight * -1, 0, 0);
		beingLoad = false;
	}

	/**
	 * 判断手指状态
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a listener, none of the pull or reset logic runs.
		if (listTouchEvent == null) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			listTouchEvent.onTouchEvent(1);
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			move(ev);
			break;
		case MotionEvent.ACTION_UP:
			float endY = ev.getY();
			int itemCount = getCount();
			float value = startY - endY;
			// A swipe up of more than 100 px on an empty list requests the keyboard at once; any
			// other release arms isChanged, so onScrollChanged can send the same request once.
			if (itemCount == 0 && value > 100) {
				listTouchEvent.onTouchEvent(2);
			} else {
				isChanged = true;
			}
			up();
			// If up did not start a load, the header snaps back to hidden.
			if (!beingLoad) {
				removeView();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!beingLoad) {
				removeView();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setListTouchEvent(ListTouchEvent listTouchEvent) {
		this.listTouchEvent = listTouchEvent;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 设置是否能加载
	 * 
	 * @param isLoad
	 */
	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	/**
	 * 加载完成 执行复位
	 */
	public void loadComplete() {
		// Ignored unless a load is in progress. For example, a load finishing after 500 ms waits
		// 1500 ms before the collapse starts.
		if (beingLoad) {
			long time = System.currentTimeMillis() - startTime;
			long tempTime = 2000 - time;
			if (tempTime <= 0) {
				outItemHandler.sendEmptyMessage(1);
			} else {
				outItemHandler.sendEmptyMessageDelayed(1, tempTime);
			}
		}
	}

	/**
	 * 手指移动时的方法
	 * 
	 * @param ev
	 */
	private void move(MotionEvent ev) {
		int tempY = (int) ev.getY();
		// The offset is clamped to 0..headHeight and applied only at the top. For example, with
		// headHeight 120, a drag of 80 px sets the padding to -40.
		if (isLoad) {
			float tempIntY = tempY - startY;
			if (tempIntY < 0) {
				tempIntY = 0;
			}
			if (tempIntY > headHeight) {
				tempIntY = headHeight;
			}
			if (firstVisibleItem == 0) {
				listHead.setPadding(0, (headHeight * -1) + ((int) (tempIntY)), 0, 0);
			}
		}
	}

	/**
	 * 手指起来的时候调用的方法
	 */
	private void up() {
		// The header's height reaches headHeight only when the drag has brought its padding to 0.
		int headH = listHead.getHeight();
		if (firstVisibleItem == 0 && headH == headHeight) {
			// CHAN_LIST_LOAD is sent once per load. beingLoad blocks repeats until the collapse
			// finishes.
			if (!beingLoad) {
				beingLoad = true;
				startTime = System.currentTimeMillis();
				handler.sendEmptyMessage(ChatConstant.CHAN_LIST_LOAD);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The maximum vertical overscroll is fixed at 500 px whatever the caller passes.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 500,
				isTouchEvent);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Scrolling past 450 sends type 2 once for each armed release.
		if (t > 450 && listTouchEvent != null) {
			if (isChanged) {
				isChanged = false;
				listTouchEvent.onTouchEvent(2);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * 计算控件高度
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Measures with an unspecified height unless the layout params give a fixed positive
		// height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Message 1 sets the padding to -10, then message 2 steps it 10 px further every 10 ms until
	 * it reaches -headHeight, and message 3 ends the load. With headHeight 120 that takes 11
	 * steps. Message 3 calls the listener without a null check.
	 */
	class OutItemHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				headHige = -10;
				listHead.setPadding(0, headHige, 0, 0);
				sendEmptyMessageDelayed(2, 10);
				break;
			case 2:
				headHige = headHige - 10;
				if (-headHige >= headHeight) {
					headHige = -headHeight;
				}
				listHead.setPadding(0, headHige, 0, 0);
				if (-headHige == headHeight) {
					sendEmptyMessage(3);
				} else {
					sendEmptyMessageDelayed(2, 10);
				}
				break;
			case 3:
				beingLoad = false;
				listTouchEvent.onRenovationData();
				break;
			}
		}

	}

	public interface ListTouchEvent {
		/**
		 * 
		 * @param type
		 *            1=Down_event,2=Up_event
		 */
		void onTouchEvent(int type);

		/**
		 * Called after the header has fully collapsed following a load.
		 */
		void onRenovationData();
	}

}
