/*
 * Shows a large image, preferring a copy already cached on disk: setImageBitmap swaps the given
 * bitmap for the file cached under url when that file exists, then scales the result to the screen
 * width.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.constants.ClientInfo;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;

/**
 * 从缓存里拿出大图显示
 */
public class BigImageView extends ImageView {

	public BigImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BigImageView(Context context) {
		super(context);
	}

	public String url;

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(ImageUtils.zoomBitmap(getBitmap(bm),
				ClientInfo.getInstance().screenWidth));
	}

	/**
	 * Set url before calling setImageBitmap; with no cached file, the passed bitmap is returned
	 * unchanged.
	 */
	private Bitmap getBitmap(Bitmap bitmap) {
		String fileName = FileUtil.getImageCacheFileName(url);
		if (new File(fileName).exists()) {
			// 如果存在该文件, 就读取出来
			bitmap = ImageUtils.getBitBitmap(fileName);
		}
		return bitmap;
	}

}
