/*
 * Screen showing the service agreement from the activity_essay layout, with its title set and the
 * back control shown.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

/**
 * 服务协议 (opened from the registration screen)
 */
public class EssayActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essay);
		setActionTtitle("服务协议");
		showBack();
	}

}
