/*
 * Shows one image in a zoomable view, with the source chosen from the launching intent. A local
 * file path is used when present; otherwise the network URL is loaded, with a default placeholder.
 */
package com.pellevo.hospital.ui.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.view.ZoomBitmapView;

/**
 * 图片详情
 */
public class ImageActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		Intent it = getIntent();
		if(it == null){
			finish();
			return;
		}
		setActionTtitle(R.string.image_detail);
		showBack();
		
		ZoomBitmapView iv = (ZoomBitmapView) findViewById(R.id.image_iv);

		String url = it.getStringExtra("url");// 网络路径
		String sdPath = it.getStringExtra("sdPath");// SD卡路径
		// An empty or missing sdPath falls through to the URL branch, so a caller that passes both
		// extras gets the local file.
		if (!TextUtils.isEmpty(sdPath)) {
			iv.setImageBitmap(ImageUtils.getBitBitmap(sdPath));
		} else {
			BitmapMgr.loadingNormalImage(this, url, R.drawable.default_show_image, iv);
		}

	}
	

}
