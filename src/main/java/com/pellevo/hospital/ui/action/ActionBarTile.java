package com.pellevo.hospital.ui.action;

import android.view.View;
import android.widget.Button;

import cn.hztywl.ddysys.R;

/**
 * Title bar with a left and a right button around either the title or two tabs (group / all).
 * The views sit in the title_one_rl part of the action_bar layout.
 */
public class ActionBarTile extends ActionBarCommonrTitle {

	private Button buttonLeft;
	private Button buttonRight;
	private Button titleLeft;
	private Button titleRight;
	private View titleTv;

	@Override
	protected void init() {
		super.init();
		buttonLeft = (Button) findViewById(R.id.title_btn_left);
		buttonRight = (Button) findViewById(R.id.title_btn_right);
		titleLeft = (Button) findViewById(R.id.constact_group);
		titleRight = (Button) findViewById(R.id.constact_all);
		titleTv = findViewById(R.id.bar_title_tv);
	}

	/**
	 * Visibility of the left button, the title, the two tabs and the right button.
	 */
	protected void setCommonTitle(int left, int title, int tabs, int right) {
		buttonLeft.setVisibility(left);
		titleTv.setVisibility(title);
		setChoosePatientVisibility(tabs);
		buttonRight.setVisibility(right);
	}

	protected void setTitleLeft(int resId) {
		titleLeft.setText(resId);
	}

	protected void setTitleRight(int resId) {
		titleRight.setText(resId);
	}

	protected Button getTitleLeft() {
		return titleLeft;
	}

	protected Button getTitleRight() {
		return titleRight;
	}

	protected Button getButtonLeft() {
		return buttonLeft;
	}

	protected Button getButtonRight() {
		return buttonRight;
	}

}
