/*
 * Shows four guide pages in a swipeable pager, and the button on the last page opens the login
 * screen. The page views are inflated once in onCreate and handed to GuideAdapter, which adds and
 * removes those same view objects as the pager asks for them. Before login opens, a value is
 * stored through DataSave and this screen is finished.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.DataSave;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	private ArrayList<View> mPageViews;

	private ViewPager mGuidePager;

	private ViewGroup mViewPicture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = getLayoutInflater();
		mPageViews = new ArrayList<View>();
		// The order of the adds sets the page order, and the fourth page is the one searched for
		// startMainActivity_btn.
		mPageViews.add(layoutInflater.inflate(R.layout.guide_view_item_1, null));
		mPageViews.add(layoutInflater.inflate(R.layout.guide_view_item_2, null));
		mPageViews.add(layoutInflater.inflate(R.layout.guide_view_item_3, null));
		mPageViews.add(layoutInflater.inflate(R.layout.guide_view_item_4, null));
		mViewPicture = (ViewGroup) layoutInflater.inflate(
				R.layout.activity_guide, null);

		setContentView(mViewPicture);
		mGuidePager = (ViewPager) mViewPicture.findViewById(R.id.guide_page);
		mGuidePager.setAdapter(new GuideAdapter(mPageViews));
	}

	/**
	 * Stores the string "false" under DataSave.SHAREDPREFERENCES_NAME, and it runs just before
	 * login is started.
	 */
	private void setGuided() {
		DataSave.saveData(DataSave.SHAREDPREFERENCES_NAME, "false");
	}

	private class GuideAdapter extends PagerAdapter {

		private ArrayList<View> mViews;

		public GuideAdapter(ArrayList<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so a reference comparison
			// is enough.
			return arg0 == ((View) arg1);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			// The listener is wired only when the last page (index 3 of 4) is created, and the
			// lookup searches the container that now holds that page.
			if(position == mViews.size()-1){
				ImageButton startMainActivity_btn = (ImageButton) container.findViewById(R.id.startMainActivity_btn);
				startMainActivity_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						setGuided();
						Intent i = new Intent(GuideActivity.this, LoginActivity.class);
						startActivity(i);
						// Finishing removes the guide from the back stack, so Back from login does
						// not return here.
						finish();
					}
				});
			}
			return mViews.get(position);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same instance that instantiateItem added for this position.
			container.removeView(mViews.get(position));
		}
	}
}
