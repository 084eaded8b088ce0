/*
 * Title bar activity base: init looks up the bar views inside the shared action_bar layout, makes
 * the standard title row visible and routes clicks. Both the back label and the hardware back key
 * go to back(), and every other clicked id goes to OnItemClick, so subclasses override those two.
 * The show and set methods fill or toggle the title, the right-side text, icon and icon-with-text,
 * the shadow, and the advice, contact and patient group areas. txtEd is assigned by subclasses and
 * shows a reply hint and icon while it has no focus.
 */
package com.pellevo.hospital.ui.action;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

public class ActionBarCommonrTitle extends ActionBar implements
		View.OnClickListener, View.OnFocusChangeListener {

	protected EditText txtEd;
	private View shadow;
	private View view;
	private View action_bar_view;
	private TextView backTv;
	private TextView rightTv;
	private TextView titleTv;
	private TextView rightIvTv;
	private LinearLayout advice_choose_lin;
	private ImageView rightIv;
	private LinearLayout common_constact;// 新消息的联系人框
	protected TabLinearLayout patientTabLinearLayout;
	private Drawable drawable;


	/**
	 * Runs from ActionBar.setContentView, so these lookups work only after a layout has been set.
	 * The four listeners cover back, right text, right icon and icon-with-text.
	 */
	@Override
	protected void init() {

		view = findViewById(R.id.title_one_rl);
		view.setVisibility(View.VISIBLE);
		backTv = (TextView) findViewById(R.id.bar_back_tv);
		rightTv = (TextView) findViewById(R.id.bar_btn_tv);
		rightIv = (ImageView) findViewById(R.id.bar_btn_iv);
		titleTv = (TextView) findViewById(R.id.bar_title_tv);
		rightIvTv = (TextView) findViewById(R.id.bar_btn_ivtv);
		shadow = findViewById(R.id.shadow_view);
		action_bar_view = findViewById(R.id.action_bar_view);
		advice_choose_lin = (LinearLayout) findViewById(R.id.advice_choose_lin);

		common_constact = (LinearLayout) findViewById(R.id.common_constact);

		// 患者分组
        patientTabLinearLayout = (TabLinearLayout) findViewById(R.id.patient_tab_layout);

		rightTv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
		rightIvTv.setOnClickListener(this);
		backTv.setOnClickListener(this);
	}

	protected void showViewLineGone() {
		action_bar_view.setVisibility(View.GONE);
	}

	protected void showViewGone() {
		view.setVisibility(View.GONE);
	}

	protected void showBack() {
		backTv.setVisibility(View.VISIBLE);
	}

	protected void showBack(int tv) {
		backTv.setVisibility(View.VISIBLE);
		backTv.setText(tv);
	}

	protected void showRightvView() {
		rightTv.setVisibility(View.VISIBLE);
	}

	protected void showRightvBtn(String s) {

		rightTv.setText(s);
		rightTv.setVisibility(View.VISIBLE);
	}

	protected void showRightvBtn(int s) {

		rightTv.setText(s);
		rightTv.setVisibility(View.VISIBLE);
	}

	protected void showRightvView(int resId) {
		rightIv.setImageResource(resId);
		rightIv.setVisibility(View.VISIBLE);

	}

	protected void ISshowRightView(boolean isshow) {
		if (isshow) {
			rightIv.setVisibility(View.VISIBLE);
		} else {
			rightIv.setVisibility(View.GONE);
		}

	}

	/**
	 * Resolves the string resource, then uses the text version below.
	 */
	protected void showRightvView(int resId, int txt) {
		String s = this.getResources().getString(txt);

		showRightvView(resId, s);
	}

	/**
	 * The icon is drawn left of the text, bounded by its minimum size, with 10 px padding.
	 */
	protected void showRightvView(int resId, String txt) {
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rightIvTv.setCompoundDrawables(drawable, null, null, null);
		rightIvTv.setCompoundDrawablePadding(10);
		rightIvTv.setText(txt);
		rightIvTv.setVisibility(View.VISIBLE);

	}

	protected void showShadowView() {
		shadow.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	protected void setActionTtitle(int title) {
		titleTv.setText(title);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	protected void setActionTtitle(String title) {
		titleTv.setText(title);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back label is handled here, and any other registered id is passed to OnItemClick.
		switch (id) {
		case R.id.bar_back_tv:
			// 返回键
			back();
			break;
		default:
			OnItemClick(id);
			break;
		}
	}

	protected void back() {
		super.onBackPressed();
	}

	protected void OnItemClick(int id) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event (repeat count 0) is taken over and reported as handled;
		// repeats of a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 处理事件
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Turns the activity into a dialog-style window: dialog animation, transparent theme, full
	 * width and content height, with the shadow view shown.
	 */
	public void windowDeploy() {
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		setTheme(R.style.DialogTransparent);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		showShadowView();
		showShadowWaiting();
	}

	protected void setActionVisibility(int visibility) {
		view.setVisibility(visibility);
	}

	protected void setChooseAdviceVisibility(int visibility) {
		advice_choose_lin.setVisibility(visibility);
	}

	protected void setChoosePatientVisibility(int visibility) {
		common_constact.setVisibility(visibility);
	}

	// 获得焦点 失去焦点
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setEtImage(!hasFocus);
	}

	/**
	 * true shows the write_reply icon and the edit_reply hint, and false clears both.
	 * onFocusChange passes the inverse of focus, so the hint shows only when the field is
	 * unfocused. txtEd must be set by the subclass first, and the drawable is loaded once and then
	 * reused.
	 */
	protected void setEtImage(boolean visiable) {
		if (!visiable) {
			txtEd.setCompoundDrawables(null, null, null, null);
			txtEd.setHint("");
		} else {
			if (drawable == null) {
				drawable = getResources().getDrawable(
						R.drawable.write_reply);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			}

			txtEd.setHint(R.string.edit_reply);
			txtEd.setCompoundDrawables(drawable, null, null, null);
			txtEd.setCompoundDrawablePadding(10);
		}
	}
	
	
	protected void setPatTabLayoutShow() {
		patientTabLinearLayout.setVisibility(View.VISIBLE);
	}

}
