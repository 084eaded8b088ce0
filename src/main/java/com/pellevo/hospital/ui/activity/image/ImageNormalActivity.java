/*
 * Shows a head portrait from the launching intent. A URL is loaded as a circular image; when there
 * is no URL, a built-in default is chosen from the sex extra.
 */
package com.pellevo.hospital.ui.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

/**
 * 头像详情
 */
public class ImageNormalActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_normal);
		Intent it = getIntent();
		if(it == null){
			finish();
			return;
		}
		setActionTtitle(R.string.head_detail);
		showBack();
		
		ImageView iv = (ImageView) findViewById(R.id.image_iv);

		String url = it.getStringExtra("url");// 网络路径
		String sex = it.getStringExtra("sex");// 性别
		// Only the male label selects the man image. Any other value, including an empty string,
		// shows the woman image.
		if (TextUtils.isEmpty(url)) {
			// 无头像时按性别显示默认头像
			if (sex.equals("男")) {
				iv.setImageResource(R.drawable.default_head_pat_man);
			} else {
				iv.setImageResource(R.drawable.default_head_pat_woman);
			}
		} else {
			// The placeholder here is always the man image, whatever the sex extra holds.
			BitmapMgr.loadingCircleImage(this, url, R.drawable.default_head_pat_man, iv);
		}

	}
	

}
