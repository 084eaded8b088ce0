/*
 * Shows one image in a zoomable view, chosen from intent extras. A non-empty "sdPath" is decoded
 * directly. Otherwise "url" is tried through BitmapMgr's file lookup first and loaded through
 * BitmapMgr.loadBigBitmap when that gives nothing usable.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.view.ZoomBitmapView;

public class ImageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		Intent it=getIntent();
		// Without an intent the screen closes at once, and the else branch is skipped.
		if(it==null){
			finish();
		}else{
			ZoomBitmapView iv=(ZoomBitmapView) findViewById(R.id.image_iv);
			String url=it.getStringExtra("url");
			final String sdPath=it.getStringExtra("sdPath");
			DLog.e("图片url："+url, "----------");
			//如果有本地路径则显示本地路径图片
			if(!TextUtils.isEmpty(sdPath)){
				// The view's url field is set to whichever source is displayed.
				iv.url=sdPath;
				Bitmap bit=ImageUtils.getBitBitmap(sdPath);
				iv.setImageBitmap(bit);
			}
			else{
				iv.url=url;
				Drawable drawable=BitmapMgr.getBitmapFromFile(url);
				// A drawable with zero minimum width or height is treated like a missing file and
				// falls through to the full load.
				if(drawable!=null && drawable.getMinimumHeight()>0 && drawable.getMinimumWidth()>0){
					Bitmap bit=ImageUtils.drawableToBitmap(drawable);
					iv.setImageBitmap(bit);
				}
				else{
					iv.url=url;
					BitmapMgr.loadBigBitmap(iv, url, 0);
				}
			}
		}
	}
}
