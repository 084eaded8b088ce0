/*
 * Adds a pull-down-to-refresh header and a pull-up-to-load footer to a ListView. Dragging grows
 * the header's height, while the footer grows by extra bottom padding. Finger movement is divided
 * by RADIO, and once the stretch passes pullDist (60dp) the state becomes READY. On release, the
 * header then holds at pullDist in LOADING and calls onRefresh, while the footer goes to LOADING
 * and calls onLoadMore. Each state value indexes HEADER_MSG or FOOTER_MSG for its label. The
 * caller ends loading with stopRefresh or onStopRefresh, and while a side is LOADING, pulls on
 * that side are ignored.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 下拉刷新、上拉加载的ListView。头部占 position 0（高度为0时不可见），底部在最后。
 */
public class XListView extends ListView {

	private static final int STATE_NORMAL = 0, STATE_READY = 1, STATE_LOADING = 2;
	private static final float RADIO = 1.8f;// 拉动阻力
	private static final String[] HEADER_MSG = { "下拉刷新", "松开刷新数据", "正在加载..." };
	private static final String[] FOOTER_MSG = { "查看更多", "松开载入更多", "正在加载..." };

	private LinearLayout headerView, footerView;
	private TextView headerTv, footerTv;
	/**
	 * Both start at -1 so the first setHeaderState and setFooterState calls in init see a change
	 * and write the label.
	 */
	private int headerState = -1, footerState = -1;
	private int pullDist;// 松开后触发的距离
	/**
	 * footerPad is the footer's resting top and bottom padding. Any bottom padding beyond it is
	 * the current pull distance.
	 */
	private int footerPad;
	/**
	 * -1 means there is no previous Y. The first event after a reset takes its own Y, so its delta
	 * is zero.
	 */
	private float lastY = -1;
	private boolean isPulling;// 正在拉头部或底部，事件不交给列表
	private boolean enablePullRefresh = true, enablePullLoad = true;
	private IXListViewListener listener;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		pullDist = DensityUtil.dip2px(context, 60);
		footerPad = DensityUtil.dip2px(context, 12);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerTv = new TextView(context);
		headerTv.setTextColor(0xff999999);
		headerView.addView(headerTv);
		headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header and footer from acting as list items.
		// The header starts at height 0, so it sits invisibly at position 0.
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerTv = new TextView(context);
		footerTv.setTextColor(0xff999999);
		footerView.addView(footerTv);
		footerView.setPadding(0, footerPad, 0, footerPad);
		// Tapping the footer loads more without any pull. startLoadMore ignores the tap when
		// loading is disabled or already running.
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);

		setHeaderState(STATE_NORMAL);
		setFooterState(STATE_NORMAL);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerTv.setVisibility(enable ? View.VISIBLE : View.GONE);
		// This drops any pull in progress, and disabling also forces NORMAL so a running load
		// stops showing.
		setFooterPull(0);
		if (!enable)
			setFooterState(STATE_NORMAL);
	}

	/** 结束刷新和加载 */
	public void onStopRefresh() {
		stopRefresh();
		stopLoadMore();
	}

	public void stopRefresh() {
		setHeaderState(STATE_NORMAL);
		setHeaderHeight(0);
	}

	private void stopLoadMore() {
		setFooterState(STATE_NORMAL);
		setFooterPull(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1)
			lastY = ev.getRawY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			isPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Dividing by RADIO (1.8) makes the stretch lag the finger: a 90px drag adds 50px of
			// height.
			float deltaY = (ev.getRawY() - lastY) / RADIO;
			lastY = ev.getRawY();
			int headerHeight = headerView.getLayoutParams().height;
			int footerPull = footerView.getPaddingBottom() - footerPad;
			// The header takes the move when the list is at its top and the header is either
			// already open or the finger moves down. So an open header also shrinks on upward
			// moves, until setHeaderHeight clamps it at 0.
			if (enablePullRefresh && headerState != STATE_LOADING && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				cancelList(ev);
				setHeaderHeight(headerHeight + (int) deltaY);
				setHeaderState(headerView.getLayoutParams().height > pullDist ? STATE_READY : STATE_NORMAL);
				setSelection(0);
				return true;
			} else if (enablePullLoad && footerState != STATE_LOADING && getAdapter() != null
					&& getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || deltaY < 0)) {
				cancelList(ev);
				setFooterPull(footerPull - (int) deltaY);
				setFooterState(footerView.getPaddingBottom() - footerPad > pullDist ? STATE_READY : STATE_NORMAL);
				setSelection(getCount() - 1);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (headerState == STATE_READY) {
				setHeaderState(STATE_LOADING);
				setHeaderHeight(pullDist);
				if (listener != null)
					listener.onRefresh();
			} else if (headerState != STATE_LOADING) {
				// A header pulled short of pullDist collapses, while a LOADING header keeps its
				// height until stopRefresh.
				setHeaderHeight(0);
			}
			if (footerState == STATE_READY)
				startLoadMore();
			// The footer padding always springs back, even while loading; only its label shows
			// LOADING.
			setFooterPull(0);
			// The list already got a cancel when the pull began, so the release is consumed here
			// instead of being passed on as a click.
			if (isPulling) {
				isPulling = false;
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 开始拉动时让列表取消本次按下，免得松手被当成点击 */
	private void cancelList(MotionEvent ev) {
		if (!isPulling) {
			isPulling = true;
			// The cancel goes to the ListView's own handling through super, so it does not
			// re-enter this pull logic. The copied event is recycled after use.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || footerState == STATE_LOADING)
			return;
		setFooterState(STATE_LOADING);
		if (listener != null)
			listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		// Negative heights from upward drags are clamped to 0.
		lp.height = height < 0 ? 0 : height;
		headerView.setLayoutParams(lp);
	}

	private void setFooterPull(int pull) {
		footerView.setPadding(0, footerPad, 0, footerPad + (pull < 0 ? 0 : pull));
	}

	private void setHeaderState(int state) {
		if (headerState != state) {
			headerState = state;
			// state indexes the message arrays, so only 0, 1 and 2 are valid.
			headerTv.setText(HEADER_MSG[state]);
		}
	}

	private void setFooterState(int state) {
		if (footerState != state) {
			footerState = state;
			footerTv.setText(FOOTER_MSG[state]);
		}
	}
}
