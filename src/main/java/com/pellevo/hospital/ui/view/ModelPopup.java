/*
 * Builds a full-width bottom menu of three white text rows on a light grey background. The
 * constructor creates each row through item, which binds the row to a fixed index. A click
 * dismisses the popup and then maps index 0 to onTakePhoto, 1 to onChoosePhoto and any other value
 * to onCancel. With onlyAlbum set, the camera row stays in the layout as GONE, so it takes no
 * space and cannot be tapped.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 底部弹出的选图菜单：拍照 / 从相册选择 / 取消。
 */
public class ModelPopup extends PopupWindow {

	private OnDialogListener listener;

	public interface OnDialogListener {
		void onChoosePhoto();

		void onTakePhoto();

		void onCancel();
	}

	/**
	 * @param onlyAlbum 为 true 时不显示“拍照”
	 */
	public ModelPopup(Context context, OnDialogListener listener, boolean onlyAlbum) {
		super(context);
		this.listener = listener;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xfff1f1f1);
		TextView takeTv = item(context, "拍照", 0);
		takeTv.setVisibility(onlyAlbum ? View.GONE : View.VISIBLE);
		root.addView(takeTv);
		root.addView(item(context, "从相册选择", 1));
		root.addView(item(context, "取消", 2));
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a tap outside close the popup. On older Android
		// versions PopupWindow only handles outside touches and back presses when it has a
		// background, which is why the transparent drawable is set.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	private TextView item(Context context, String text, final int which) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(0xff333333);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(0xffffffff);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 50));
		// Each row is 50dp high with a 1dp gap above it that shows the grey background. The cancel
		// row (which == 2) gets a 6dp gap instead, to set it apart.
		lp.topMargin = DensityUtil.dip2px(context, which == 2 ? 6 : 1);
		tv.setLayoutParams(lp);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed before the callback runs, so it is already gone if the
				// listener opens another screen. With no listener, a click only closes the popup.
				dismiss();
				if (listener == null)
					return;
				switch (which) {
				case 0:
					listener.onTakePhoto();
					break;
				case 1:
					listener.onChoosePhoto();
					break;
				default:
					listener.onCancel();
					break;
				}
			}
		});
		return tv;
	}
}
