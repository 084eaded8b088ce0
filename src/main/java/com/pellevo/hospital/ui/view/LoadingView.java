/*
 * Shows a loading indicator that can turn into a retry button. A Handler loop redraws the spinner
 * image every few milliseconds until success, failure or detach removes its pending message. On
 * failure, tapping the retry image checks the network, restores the indicator, restarts the loop
 * and calls back so the caller reruns its request.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.common.constants.ClientInfo;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 
 * 加载框
 * 
 */
public class LoadingView extends LinearLayout {

	private View rootView;
	private View showView;
	private ImageView showIv;
	private Bitmap bmp;
	private final int LOADING = -1;
	private int num = 0;

	private OnLoadingBack loading;

	public interface OnLoadingBack {
		public void doRequest();
	}

	/**
	 * Built with no Looper argument, the handler posts to the thread that creates the view. Each
	 * LOADING message bumps num through 0 to 100, redraws bmp with that corner value and re-posts
	 * itself after 5 ms, so the loop runs until the message is removed.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LOADING:
				num++;
				if (num > 100) {
					num = 0;
				}
				showIv.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bmp,num));
				handler.sendEmptyMessageDelayed(LOADING, 5);
				break;
			}
		};
	};

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.loading, null);
		showView = rootView.findViewById(R.id.loding_show_il);
		showIv = (ImageView) rootView.findViewById(R.id.loading_show_iv);
		rootView.findViewById(R.id.loading_failure_iv).setOnClickListener(
				new OnClick());
		addView(rootView);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the pending message ends the self-posting loop so it does not keep touching a
		// detached view.
		handler.removeMessages(LOADING);
		super.onDetachedFromWindow();
	}


	/**
	 * 设置加载时要重新跑的请求
	 * 
	 * @param loading
	 */
	public void setOnLoadingBack(OnLoadingBack loading) {
		this.loading = loading;
	}

	/**
	 * 开始 加载
	 */
	public void startLoading() {
		// bmp must be decoded here before the first LOADING message, since every tick draws from
		// it.
		bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.waiting_progress_true);
		handler.sendEmptyMessageDelayed(LOADING, 10);
	}


	/**
	 * 
	 * 失败
	 */
	public void setLoadingFailed() {
		if (showView != null && showView.getVisibility() == View.VISIBLE) {
			showView.setVisibility(View.GONE);
			// 停止加载动画
			handler.removeMessages(LOADING);
		}
	}

	/**
	 * 
	 * 成功
	 */
	public void setLoadingSucceed() {
		this.setVisibility(View.GONE);
		// 停止加载动画
		handler.removeMessages(LOADING);
	}

	class OnClick implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.loading_failure_iv:
				int type = ClientInfo.getInstance().resetNetWorkType(
						MainApplication.mainContext);
				if (type == 0) {
					ToastUtils.showToast("请连接网络");
				} else {
					// Only acts when the indicator had been hidden by setLoadingFailed, so taps
					// while it is still showing do nothing.
					if (showView.getVisibility() != View.VISIBLE) {
						showView.setVisibility(View.VISIBLE);
						if (loading != null) {
							handler.sendEmptyMessageDelayed(LOADING, 5);
							loading.doRequest();
						}
					}
				}
				break;
			}
		}

	}

}
