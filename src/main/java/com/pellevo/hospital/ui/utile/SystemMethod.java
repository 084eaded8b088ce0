package com.pellevo.hospital.ui.utile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SystemMethod {

	/** True when v is an EditText and the touch falls outside it. */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
			return !(event.getX() > left && event.getX() < right && event.getY() > top
					&& event.getY() < bottom);
		}
		return false;
	}
}
