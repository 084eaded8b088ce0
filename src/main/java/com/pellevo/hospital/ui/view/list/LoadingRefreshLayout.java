/*
 * Wraps a list content view with a pull-down header and a push-up footer, and slides all three by
 * the signed offset moveDeltaY (positive reveals the header, negative the footer).
 * dispatchTouchEvent feeds moves to pullTouchEvent or pushTouchEvent, which damp the finger
 * distance, update the pull or push state and request a layout; onLayout then places the children
 * by the offset. Releasing past a threshold calls the LoadingListener, and loadingHnadler slides
 * the offset back in steps by re-posting messages to itself. Owners must call refreshFinish or
 * loadFinish when their work ends, or the header or footer stays open.
 */
package com.pellevo.hospital.ui.view.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import java.lang.reflect.Field;

public class LoadingRefreshLayout extends RelativeLayout implements View.OnTouchListener{
	public static final String TAG = "PullToRefreshLayout";
	/**
	 * statePull takes the PULL_* values and statePush the PUSH_* values; both start idle.
	 */
	private int statePull = PULL_INIT, statePush = PUSH_INIT;// 刷新状态
	/**
	 * Message codes for updateHandler, kept separate from the state constants.
	 */
	private final int PULL_H_RENOVATION = 0,PULL_H_RENOVATION_FINSH = 1,PUSH_H_LOADING_FINSH = 2;//消息状态
	public static final int PULL_INIT = -1,PULL_MOVE = 0, PULL_RELEASE = 1, PULL_REFRESHING = 2, 
			PULL_COMPLETE = 3;//拉取事件状态
	/**
	 * PUSH_REFRESHING marks a footer pulled fully out but not yet released; PUSH_LOADING means
	 * onLoadMore has been called.
	 */
	public static final int PUSH_INIT = 0, PUSH_MOVE = 1, PUSH_REFRESHING = 2, PUSH_LOADING = 3;//加载数据状态
	public static final int REFRESH_SUCCEED = 0, REFRESH_FAIL = 1;//刷新结果
	
	/**
	 * Greater than 0 while the header shows and less than 0 while the footer shows, in pixels.
	 */
	public float moveDeltaY = 0;// 移动的Y距离，手指一直移动，松开手后归零
	/**
	 * Replaced in findHeadView by the measured height of the header's first child; reaching it
	 * arms a refresh.
	 */
	private float pullDist = 200;// 拉取的最大距离
	/**
	 * Replaced in findHeadView by the footer's measured height; it is both the push limit and the
	 * load threshold.
	 */
	private float footerDist = 200;
	
	public float MOVE_SPEED = 8;//移动速度标识
	private boolean isLayout = false;//是否初始化layout
	
	private boolean canPull = true;//可以拉取
	private boolean canPush = true;//可以加载数据
	private boolean isTouchInRefreshing = false;//刷新时候用户触摸屏幕始终记录为true，鼠标抬起、滑动位置回归、即视为用户屏幕触摸结束
	
	private float lastPullY;// 最后一次移动的Y坐标
	private float lastPushY;// 最后一次移动的Y坐标
	/**
	 * Divisor applied to finger movement, recomputed after each drag step so the strip gets
	 * stiffer as it opens.
	 */
	private float radio = 2;//Y移动距离的衰减值

	private View headView,footerView;
	private View pullIconIv,pullLoadIv, pullStateIv, footerLoadIv, footerMsgTv;//顶部图标
	private TextView pullMsgTv;//顶部文字说明
	private View contentView;// 内容容器
	
	private RotateAnimation rotateAnimation,//小箭头动画
			refreshingAnimation;//刷新动画
	
	private LoadingListener onRefreshListener;
	
	/**
	 * Indexed 0 to 2 by changeStatePull and 3 to 4 by refreshFinish.
	 */
	private String[] msgPull = {"下拉刷新","释放立即刷新","正在刷新...","刷新成功","刷新失败"};

	public LoadingRefreshLayout(Context context) {
		super(context);
		initView(context);
	}

	public LoadingRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The header is inserted at child index 0 and the footer is appended. Children declared in XML
	 * are added after the constructor returns, so the content view ends up at index 2, which
	 * findHeadView relies on.
	 */
	private void initView(Context context) {
		// 初始化动画
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating_180_pass);
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating_360_pass);
		// 添加匀速转动动画
		LinearInterpolator lir = new LinearInterpolator();
		rotateAnimation.setInterpolator(lir);
		refreshingAnimation.setInterpolator(lir);
		
		View head = LayoutInflater.from(context).inflate(R.layout.refresh_head, null);
		RelativeLayout.LayoutParams headlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		addView(head, 0,headlp);
		
		View footer = LayoutInflater.from(context).inflate(R.layout.refresh_foot, null);
		RelativeLayout.LayoutParams footerlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		addView(footer, footerlp);
	}

	/**
	 * Runs on the first onLayout, after measurement, so the measured heights read here are valid.
	 * It also applies a setForceRefresh request that arrived before the views existed.
	 */
	private void findHeadView() {
		headView = getChildAt(0);
		footerView = getChildAt(1);
		contentView = getChildAt(2);
		
		contentView.setOnTouchListener(this);//监听内容视图的触摸来获取当前的上下滚动情况
		
		pullIconIv = headView.findViewById(R.id.pull_icon_iv);
		pullMsgTv = (TextView)headView.findViewById(R.id.pull_msg_tv);
		pullLoadIv = headView.findViewById(R.id.pull_load_iv);
		pullStateIv = headView.findViewById(R.id.pull_state_iv);
		pullDist = ((ViewGroup)headView).getChildAt(0).getMeasuredHeight();//图标的距离作为基准绝对位移量
		
		footerLoadIv = footerView.findViewById(R.id.footer_load_iv);
		footerMsgTv = footerView.findViewById(R.id.footer_msg_tv);
		footerDist = footerView.getMeasuredHeight();

		if(isForceRefresh)
			setForceRefresh();
	}

	private boolean isForceRefresh = false;
	private boolean isRefreshDisabled = false;
	/**
	 * Load-more stays off until setLoadMoreDisabled(false) is called.
	 */
	private boolean isLoadDisabled = true;
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {		
		if (!isLayout) {// 这里是第一次进来的时候做一些初始化
			isLayout = true;
			findHeadView();
		}
		
		// The header sits directly above the content and the footer directly below it, all shifted
		// by moveDeltaY; an offset of 120 puts the header's bottom edge at y 120.
		if(canPull || canPush ){
			headView.layout(0, (int) moveDeltaY - headView.getMeasuredHeight(), headView.getMeasuredWidth(),
					(int) moveDeltaY);
			contentView.layout(0, (int) moveDeltaY, contentView.getMeasuredWidth(), (int) moveDeltaY + contentView.getMeasuredHeight());
			footerView.layout(0, (int) moveDeltaY + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(),
					(int) moveDeltaY + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
		}
		
		if(!canPull && !canPush)
			super.onLayout(changed, l, t, r, b);
	}
	//触摸事件监听，获取touch事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Both last-Y fields are kept equal after every event, so each handler measures from the
		// previous event's position.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastPullY = ev.getY();// 记录按下时候的y坐标
			lastPushY = lastPullY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Pull is tried first, and push runs only when pull did not take the move. A consumed
			// move returns early, so super.dispatchTouchEvent is skipped and the content view
			// neither scrolls nor runs onTouch, which keeps canPull and canPush fixed during the
			// drag.
			boolean consumed = pullTouchEvent(ev) || pushTouchEvent(ev);
			lastPullY = ev.getY();
			lastPushY = lastPullY;
			if (consumed)
				return true;
			break;

		case MotionEvent.ACTION_UP:
			
			if(moveDeltaY > pullDist)//当前可能是下拉状态，鼠标抬起，回归
				isTouchInRefreshing = false;//可以预测用户离开屏幕了
			
			// A release past the threshold starts the refresh before the return animation is
			// posted, so the animation sees PULL_REFRESHING and parks the header instead of
			// closing it.
			if (statePull == PULL_RELEASE) {
				changeStatePull(PULL_REFRESHING);// 下拉开始刷新
				onRefresh();
			}

			// Any active pull state takes priority; the footer is handled only while the header is
			// idle.
			if (statePull != PULL_INIT)
				updateHandler.sendEmptyMessage(PULL_H_RENOVATION); // 刷新下拉状态
			else {
				// A footer pulled fully out starts loading and stays open until loadFinish; a
				// partly pulled footer slides straight back.
				if (statePush == PUSH_REFRESHING) {
					changeStatePush(PUSH_LOADING);
					onLoadMore();
				}
				if (statePush == PUSH_MOVE)
					updateHandler.sendEmptyMessage(PUSH_H_LOADING_FINSH);// 刷新上拉状态

			}

			break;
		case MotionEvent.ACTION_CANCEL:
			// A parent took the gesture: the header goes back without a refresh.
			if (statePull == PULL_MOVE || statePull == PULL_RELEASE)
				updateHandler.sendEmptyMessage(PULL_H_RENOVATION);
			break;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 处理下拉事件的的分发
	 * @param ev
	 * @return
	 */
	private boolean pullTouchEvent(MotionEvent ev){
		// Pulling is ignored while the footer is in use or the content is shifted up.
		if (!canPull || statePush != PUSH_INIT || moveDeltaY < 0)// 如果没刷上去，就直接返回
			return false;

		float y = ev.getY();

		// At rest, only a downward move starts a pull.
		if (moveDeltaY == 0 && y <= lastPushY)
			return false;

		float value = (y - lastPullY) / radio;
		moveDeltaY += value;

		if (moveDeltaY < 0) {// 已经除了保持在原始位置的意思，相当于是阻力臂，不进行移动回弹
			moveDeltaY = 0;
		}
		// The offset is kept between 0 and the layout's height.
		if (moveDeltaY > getMeasuredHeight()) {
			moveDeltaY = getMeasuredHeight();
		}
		if (statePull == PULL_REFRESHING) {// 因为频繁设置Header会有卡顿现象(正在刷新中)，所以
			// 触摸中变化状态
			isTouchInRefreshing = true;
		}
		lastPullY = ev.getY();// 记录新位置
		// Damping grows with the offset: radio = 2 + 2 * tan(pi/2 * offset / height). With height
		// 1000 and offset 500 it is 4, so a 40 px finger move adds 10 px, and it rises without
		// bound toward full height.
		radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * moveDeltaY));
		requestLayout();// 触发Layout刷新视图
		// States change only outside refreshing and complete, so dragging an active refresh header
		// moves it without restarting the refresh.
		if (moveDeltaY < pullDist && moveDeltaY > 0 && statePull != PULL_REFRESHING && statePull != PULL_COMPLETE)
			changeStatePull(PULL_MOVE);

		if (moveDeltaY >= pullDist && statePull != PULL_REFRESHING && statePull != PULL_COMPLETE)
			changeStatePull(PULL_RELEASE);

		// Past 8 px the list's pending long press and touch mode are cleared, so the drag does not
		// end as a click.
		if (moveDeltaY > 8) // 防止下拉过程中误触发长按事件和点击事件
			clearContentViewEvents();
		if(moveDeltaY > 0)//拦截事件，防止走滑动函数
			return true;

		return false;
	}
	/**
	 * 处理开始上拉后的事件的分发
	 * @param ev
	 * @return
	 */
	private boolean pushTouchEvent(MotionEvent ev){
		if (!canPush)// 如果没刷上去，就直接返回
			return false;
		if (statePull != PULL_INIT || moveDeltaY > 0)// 如果刷新既没有结束，视图也没有处于下移状态
			return false;

		float y = ev.getY();

		// At rest, only an upward move starts a push.
		if (moveDeltaY == 0 && y >= lastPushY)
			return false;

		float value = (y - lastPushY) / radio;
		moveDeltaY += value;

		// The offset is kept between -footerDist and 0.
		if (moveDeltaY > 0)
			moveDeltaY = 0;
		if (moveDeltaY < -footerDist)
			moveDeltaY = -footerDist;
		
		lastPushY = ev.getY();// 记录新位置
		radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * Math.abs(moveDeltaY)));//进行衰减作用的比例
		requestLayout();// 触发Layout刷新视图
		
		// States are assigned directly here without view changes. With footerDist 150, an offset
		// of -60 gives PUSH_MOVE and -150 gives PUSH_REFRESHING.
		if (moveDeltaY == 0 && statePush != PUSH_LOADING)
			statePush = PUSH_INIT;

		if (moveDeltaY < 0 && moveDeltaY > -footerDist && statePush != PUSH_LOADING)
			statePush = PUSH_MOVE;

		if (moveDeltaY <= -footerDist && statePush != PUSH_LOADING)
			statePush = PUSH_REFRESHING;

		if (moveDeltaY < -8) // 防止下拉过程中误触发长按事件和点击事件
			clearContentViewEvents();
		if(moveDeltaY < 0)//拦截事件，防止走滑动函数
			return true;
		
		return false;
	}	

	/**
	 * 监听内容视图的触摸，确认当前是否可以下拉或上拉
	 * 不进行任何视图改变
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Called as the content view receives each event, after this layout's own pull and push
		// handling for that event, so the flags take effect from the next move.
		canPull = canPull(v);
		canPush = canPush(v);
		return false;
	}
	
	/**
	 * 判断视图是否滑动到顶部 辅助判断，确认滑动位置
	 * @param v 需要下拉的视图
	 * @return
	 */
	private boolean canPull(View v){
		// An empty list can always be pulled; otherwise the first item must be visible with its
		// top not above the list's top edge. Content that is not an AbsListView never pulls.
		if(isRefreshDisabled)
			return false;
		
		AbsListView alv = null;
		if(v instanceof AbsListView)
			alv = (AbsListView) v;
		
		if(alv == null)//判空
			return false;
		
		if(alv.getCount() == 0)//内容项为0时可以下拉
			return true;
		else if (alv.getFirstVisiblePosition() == 0
					&& alv.getChildAt(0).getTop() >= 0)
			return true;	
		
		return false;
	}
	
	/**
	 * 判断视图是否滑动到底部
	 * @param v
	 * @return
	 */
	public boolean canPush(View v) {
		// Requires a non-empty adapter and a visible last or second-to-last item, and that item's
		// bottom must not pass alv.getBottom(). With 20 items, the last visible position must be
		// 18 or 19.
		if(isLoadDisabled)
			return false;
		
		AbsListView alv = null;
		if(v instanceof AbsListView)
			alv = (AbsListView) v;
		
		if(alv == null)//判空
			return false;
		
		Adapter adapter = alv.getAdapter();
		if(adapter == null || adapter.isEmpty())
			return false;// 没有item的时候不能上拉加载
		
		int lastItemPosition = alv.getCount()-1;//所有项目的数量最后一项的索引
		int lastVisiblePosition = alv.getLastVisiblePosition();//当前显示最后一项
	    View lastVisibleChild = null ;//初始化一个判断空判断  
	    
	    
	    if(lastVisiblePosition >= lastItemPosition - 1){  
	    	int childIndex = lastVisiblePosition -  alv.getFirstVisiblePosition();//当前显示最后一项索引
	        lastVisibleChild = alv.getChildAt(childIndex);//获取当前显示视图最后一项
	    }
		
		
		if(lastVisibleChild != null)
			return lastVisibleChild.getBottom() <= alv.getBottom();
	    
		return false;
	}

	/**
	 * 改变下拉状态，切换图标等
	 * @param to
	 */
	private void changeStatePull(int to) {
		// Only a real change updates the header views; PULL_COMPLETE leaves them as refreshFinish
		// set them.
		if (statePull != to) {
			statePull = to;
			switch (statePull) {
			case PULL_INIT:
			case PULL_MOVE:
				pullStateIv.setVisibility(View.GONE);
				pullMsgTv.setText(msgPull[0]);
				pullIconIv.clearAnimation();
				pullIconIv.setVisibility(View.VISIBLE);
				break;
			case PULL_RELEASE:
				pullMsgTv.setText(msgPull[1]);
				pullIconIv.startAnimation(rotateAnimation);
				break;
			case PULL_REFRESHING:// 正在刷新中
				pullIconIv.clearAnimation();
				pullLoadIv.setVisibility(View.VISIBLE);
				pullIconIv.setVisibility(View.INVISIBLE);
				pullLoadIv.startAnimation(refreshingAnimation);
				pullMsgTv.setText(msgPull[2]);
				break;
			}
		}
	}

	/**
	 * 改变上拉状态
	 * @param to
	 */          
	private void changeStatePush(int to) {
		// Only PUSH_INIT and PUSH_LOADING change the footer views; any other value only updates
		// the state.
		if (statePush != to) {
			statePush = to;
			switch (statePush) {
			case PUSH_INIT:
				footerMsgTv.setVisibility(View.VISIBLE);
				footerLoadIv.setVisibility(View.INVISIBLE);
				footerLoadIv.clearAnimation();
				break;
			case PUSH_LOADING:// 正在刷新中
				footerMsgTv.setVisibility(View.INVISIBLE);
				footerLoadIv.setVisibility(View.VISIBLE);
				footerLoadIv.startAnimation(refreshingAnimation);
				break;
			}
		}
	}
	
	
	/**
	 * Reads private AbsListView fields by reflection, removes the pending long-press callback,
	 * sets the touch mode to -1 and then resets the selector state. Any exception, including a
	 * content view that is not an AbsListView, is logged and the drag continues.
	 */
	private void clearContentViewEvents() {
		try {
			Field[] f = AbsListView.class.getDeclaredFields();// 全部的变量
			for (int i = 0; i < f.length; i++) {
				if (f[i].getName().equals("mPendingCheckForLongPress")) { // 内部类
					f[i].setAccessible(true);
					/* 访问权限打开  不然不能操作 */
					contentView.getHandler().removeCallbacks((Runnable) f[i].get(contentView));// 从对象里面拿出来 移除
				} else if (f[i].getName().equals("mTouchMode")) { // int 类型
					f[i].setAccessible(true);
					f[i].set(contentView, -1); // -1 不存在 的
				}
			}
			// 清除选中状态
			((AbsListView) contentView).getSelector().setState(new int[] { 0 });
		} catch (Exception e) {
			Log.d(TAG, "error : " + e.toString());
		}
	}

	/**
	 * Each message moves the offset one step, calls requestLayout and re-posts itself with no
	 * delay until the target is reached.
	 */
	class loadingHnadler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			boolean isRemove = false;
			switch (msg.what) {
			case PUSH_H_LOADING_FINSH:
				// The step grows with distance as 8 + 5 * tan(pi/2 * |offset| / height): 8 px near
				// rest and 13 px at half the height.
				MOVE_SPEED = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight() * Math.abs(moveDeltaY)));

				if (statePull == PULL_REFRESHING && moveDeltaY <= pullDist && !isTouchInRefreshing) {// 判断因为刷新中喝多次影响，导致刷新中被传递到这里
					moveDeltaY = pullDist;
					isRemove = true;
				}

				moveDeltaY += MOVE_SPEED;
				// The footer has reached rest, so its views are reset and the loop stops.
				if (moveDeltaY >= 0) {
					changeStatePush(PUSH_INIT);

					moveDeltaY = 0;
					isRemove = true;
				}

				if (!isRemove)// 如果没有完成返回,多次执行
					sendEmptyMessage(PUSH_H_LOADING_FINSH);
				else
					removeMessages(PUSH_H_LOADING_FINSH);
				
				requestLayout();
				break;
				
			// Arrives 1 s after refreshFinish; with PULL_COMPLETE the return loop no longer parks
			// the header, so it slides fully closed.
			case PULL_H_RENOVATION_FINSH://刷新事件结束，开始复位
				statePull = PULL_COMPLETE;
				sendEmptyMessage(PULL_H_RENOVATION);// 则立马执行

				break;
			case PULL_H_RENOVATION://刷新事件结束
				MOVE_SPEED = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight() * moveDeltaY));

				// While refreshing and not being dragged, an offset at or below pullDist ends the
				// loop after this pass and leaves the header near pullDist. isTouchInRefreshing
				// lets a drag during a refresh move the header freely.
				if (statePull == PULL_REFRESHING && moveDeltaY <= pullDist && !isTouchInRefreshing) {// 判断因为刷新中喝多次影响，导致刷新中被传递到这里
					moveDeltaY = pullDist;
					isRemove = true;
				}

				if (canPull || moveDeltaY > 0)
					moveDeltaY -= MOVE_SPEED;
				
				// Closed: the header returns to its idle text and icons unless a refresh is still
				// running.
				if (moveDeltaY <= 0) {
					moveDeltaY = 0;
					pullIconIv.clearAnimation();
					if (statePull != PULL_REFRESHING || statePull == PULL_COMPLETE)
						changeStatePull(PULL_INIT);

					isRemove = true;
				}

				if (!isRemove)// 如果没有完成返回,多次执行
					sendEmptyMessage(PULL_H_RENOVATION);
				else
					removeMessages(PULL_H_RENOVATION);
				
				requestLayout();
				
				break;
			default:
				break;
			}
		}
	}
    
	// 刷新加载全部结束
	public void refreshFinish(int refreshResult) {
		// Ignored unless a refresh is running. Shows the result icon and text for 1 s, then starts
		// closing the header; an unknown result only hides the spinner.
		if (statePull == PULL_REFRESHING) {
			pullLoadIv.clearAnimation();//清除动画
			pullLoadIv.setVisibility(View.GONE);
			switch (refreshResult) {
			case REFRESH_SUCCEED:// 刷新成功
				// 变成刷新完成状态
				pullStateIv.setVisibility(View.VISIBLE);
				pullMsgTv.setText(msgPull[3]);
				pullStateIv.setBackgroundResource(R.drawable.refresh_succeed);
				break;
			case REFRESH_FAIL:
				pullStateIv.setVisibility(View.VISIBLE);
				pullMsgTv.setText(msgPull[4]);
				pullStateIv.setBackgroundResource(R.drawable.refresh_failed);
				break;
			default:
				break;
			}
			// 刷新结果停留[加1秒]
			updateHandler.sendEmptyMessageDelayed(PULL_H_RENOVATION_FINSH, 1000);
		}
	}
	
	// 刷新加载全部结束
   	public void loadFinish() {
   		// Starts sliding the footer back to rest, where its views are reset; each step is shown
   		// through requestLayout.
   		updateHandler.sendEmptyMessage(PUSH_H_LOADING_FINSH); // 刷新上拉状态
	}
   	
	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that constructs
	 * this view.
	 */
	Handler updateHandler = new loadingHnadler();
	
	/**
	 * Before the first layout the request is stored and replayed by findHeadView. After it, an
	 * idle header opens to pullDist and onRefresh runs at once.
	 */
	public void setForceRefresh(){
		if(headView == null)
			isForceRefresh = true;
		else{
			isForceRefresh = false;
			if(statePull == PULL_INIT){
				moveDeltaY = pullDist;
				changeStatePull(PULL_REFRESHING);
				onRefresh();
				requestLayout();
			}
		}
	}
	
	public void setOnRefreshListener(LoadingListener listener) {
		onRefreshListener = listener;
	}

	private void onRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	private void onLoadMore() {
		if (onRefreshListener != null) {
			onRefreshListener.onLoadMore();
		}
	}

	public void setRefreshDisabled(boolean disabled){
		isRefreshDisabled = disabled;
	}
	
	/**
	 * True from a release past the threshold or setForceRefresh until the PULL_H_RENOVATION_FINSH
	 * message arrives.
	 */
	public boolean getRefreshState(){
		return statePull == PULL_REFRESHING;
	}
	
	public void setLoadMoreDisabled(boolean disabled){
		isLoadDisabled = disabled;
	}
	
	/**
	 * True from onLoadMore until the footer has slid back to rest.
	 */
	public boolean getLoadMoreState(){
		return statePush == PUSH_LOADING;
	}
}
