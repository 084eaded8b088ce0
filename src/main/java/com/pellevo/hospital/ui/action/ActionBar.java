/*
 * Base activity that wraps every layout passed to setContentView(int) in a vertical container. The
 * shared action_bar title sits on top and the content below, optionally covered by a LoadingView.
 * Subclasses call showWait(true) before setContentView to get the overlay, then showWait(false) or
 * failuer() to end it. init, setReload and uiHandleMessage are hooks for them.
 */
package com.pellevo.hospital.ui.action;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.view.LoadingView;

public class ActionBar extends BaseActivity {

	private LoadingView loadingView;
	
	/**
	 * Every message is handed to uiHandleMessage; the empty switch handles nothing itself.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
			uiHandleMessage(msg);
		};
	};
	private boolean isShow;
	private final int LOADING = -1;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(getView(LayoutInflater.from(this).inflate(layoutResID, null)));
		// init runs after the wrapped view is set, so a subclass's init can find views in both the
		// title bar and its own layout.
		init();
	}

	private View getView(View v) {
		//整个布局  包括 下面是load加载提醒
		LinearLayout linearView = new LinearLayout(this);
		linearView.setOrientation(LinearLayout.VERTICAL);
		
		//标题
		View titleView = LayoutInflater.from(this).inflate(R.layout.action_bar, null);
		linearView.addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		//下面加载
		RelativeLayout relativeView = new RelativeLayout(this);
		relativeView.addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// isShow is read only here, so showWait(true) must come before setContentView for the
		// overlay to exist.
		if(isShow){
			loadingView = new LoadingView(this);
			loadingView.setOnLoadingBack(new OnLoagding());//失败后 点击加载回调
			relativeView.addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			//开始添加
			loadingView.startLoading();
		}
		
		linearView.addView(relativeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		return linearView;
	}
	
	//加载框
	protected void showWait(boolean isShow) {
		this.isShow = isShow;
		// Passing false ends the overlay in its succeeded state; passing true after setContentView
		// only changes the flag.
		if(loadingView != null && !isShow){
			loadingView.setLoadingSucceed();
		}
	}
	
	protected void showShadowWaiting() {
		
	}
	
	public void failuer(){
		if(loadingView != null && isShow){
			loadingView.setLoadingFailed();
		}
	}
	
	
	protected void init() {

	}

	public void restData() {

	}
	
	protected void setReload(){
		
	}
	
	protected void uiHandleMessage(Message msg) {

	}
	
	/**
	 * 加载图标点击 重新连接
	 */
	class OnLoagding implements LoadingView.OnLoadingBack{
		/**
		 * Tapping the overlay after a failure calls setReload, which subclasses override to retry.
		 */
		@Override
		public void doRequest() {
			//点击加载
			setReload();
		}
	}

}
