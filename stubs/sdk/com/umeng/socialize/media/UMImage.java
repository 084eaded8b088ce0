package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's UMImage (com.umeng.socialize.media): an image from a
 * drawable resource, which the stand-in never sends.
 */
public class UMImage {

	public UMImage(Context context, int resId) {
	}
}
