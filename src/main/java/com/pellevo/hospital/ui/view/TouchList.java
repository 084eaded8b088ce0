/*
 * Extends XListView so that each new touch first calls hiedView on the registered
 * MessagePagerChat.HiedView, then handles the gesture exactly as XListView does. The call sits in
 * onInterceptTouchEvent, which sees ACTION_DOWN before any row does. As a result it runs even when
 * a row consumes the touch.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pellevo.hospital.ui.pager.MessagePagerChat;

/**
 * 聊天列表：按下时收起键盘和底部菜单，其余同XListView。
 */
public class TouchList extends XListView {

	private MessagePagerChat.HiedView hiedView;

	public TouchList(Context context) {
		super(context);
	}

	public TouchList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHiedView(MessagePagerChat.HiedView hiedView) {
		this.hiedView = hiedView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && hiedView != null)
			hiedView.hiedView();
		return super.onInterceptTouchEvent(ev);
	}
}
