/*
 * Shows the first-run introduction as four swipeable pages and then sends the user on to login or
 * registration. onCreate inflates every page view up front and hands that list to an adapter,
 * which adds and removes those same View instances as the pager asks. When the last page is built,
 * its button and two text links get this activity as their click listener. A click marks the guide
 * as seen, then starts the next screen and finishes this one.
 */
package com.pellevo.hospital.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import java.util.ArrayList;

/**
 * 新特性页
 */
public class GuideActivity extends Activity implements View.OnClickListener {

	private   ViewPager mGuidePager   ;     //引导页
	private   ArrayList<View>  mPageViews  ;//引导页面集合
	private   ViewGroup        mViewPicture;// 引导页根布局
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取LayoutInflater对象
		LayoutInflater inflater = getLayoutInflater();
		// The order of these adds is the page order. The last entry must contain the button and
		// both links that instantiateItem looks up.
		mPageViews = new ArrayList<View>();
		mPageViews.add(inflater.inflate(R.layout.guide_view_item_1, null));
		mPageViews.add(inflater.inflate(R.layout.guide_view_item_2, null));
		mPageViews.add(inflater.inflate(R.layout.guide_view_item_3, null));
		mPageViews.add(inflater.inflate(R.layout.guide_view_item_4, null));
		
		mViewPicture = (ViewGroup) inflater.inflate( R.layout.activity_guide, null);
		// 设置ContentView
		setContentView(mViewPicture);
		
		mGuidePager = (ViewPager) mViewPicture.findViewById(R.id.guide_page);
		mGuidePager.setAdapter(new GuideAdapter(mPageViews));
	}

	/**
	 * ViewPager引导页适配器
	 */
	private class GuideAdapter extends PagerAdapter {

		private ArrayList<View> mViews;
		
		public GuideAdapter(ArrayList<View> mViews) {
			this.mViews = mViews;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own View object and is used as its key, so an identity comparison
			// is enough to match a view to its page.
			return view == (View) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			
			// The lookups search the whole container, so they only find the widgets because the
			// last page was added to it just above.
			if (position == mViews.size() - 1) {// 最后一页
				ImageButton button = (ImageButton)container.findViewById(R.id.startMainActivity_btn);
				TextView login = (TextView)container.findViewById(R.id.login_tv);
				TextView register = (TextView)container.findViewById(R.id.register_tv);
				button.setOnClickListener(GuideActivity.this);// 通过一个按钮跳转到登录界面
				login.setOnClickListener(GuideActivity.this);
				register.setOnClickListener(GuideActivity.this);
			}
			return mViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view detaches it, so instantiateItem can add the same instance again
			// when the user swipes back. Android refuses to add a view that still has a parent.
			container.removeView(mViews.get(position));
		}
	}

	/**
	 * 启动结束引导界面
	 */
	private void setGuided() {
		DataSave.saveData(DataSave.SHAREDPREFERENCES_NAME, "false");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent i = new Intent();
		// The flag is saved before the switch, so a click on any other id still marks the guide as
		// seen but starts nothing.
		setGuided();
		switch (id) {
			case R.id.startMainActivity_btn:
				i.setClass(this, LoginActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.login_tv:
				i.setClass(this, LoginActivity.class);
				startActivity(i);
				finish();
				break;
			case R.id.register_tv:
				i.setClass(this, RegisterPhoneActivity.class);
				startActivity(i);
				finish();
				break;
		}
	}

}
