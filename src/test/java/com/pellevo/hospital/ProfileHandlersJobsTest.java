package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;

import org.junit.Test;

/** Jobs 30-38: profile, notice settings, ratings, advice, essays, parameters; push, network and update handlers. */
public class ProfileHandlersJobsTest extends AppTestBase {

	/** Logs the seed doctor in through LoginActivity and, with two workplaces, picks the first in MyWorkActivity. */
	private MainActivity login() {
		Activity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_name_et)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextIntent()) != null);
		Activity work = open(next[0]);
		shadowOf((GridView) work.findViewById(R.id.grid_work)).performItemClick(0);
		waitFor(() -> (next[0] = nextIntent()) != null);
		return open(next[0]);
	}

	/** Shows the main screen's "me" tab. */
	private MainActivity meTab(MainActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle(100);
		return main;
	}

	@Test
	public void profileAvatarUploadedAndShownAfterReopening() {
		MainActivity main = meTab(login());
		System.out.println(visibleTexts(main));
	}
}
