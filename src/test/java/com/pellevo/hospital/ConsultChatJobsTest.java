package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.consult.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.hztywl.ddysys.R;

/** Jobs 19-23: consults, chat and mass messages, cases, add-number requests. */
public class ConsultChatJobsTest extends AppTestBase {

	/** Logs the seed doctor in through LoginActivity; with two workplaces MyWorkActivity picks the first. */
	private MainActivity login() {
		long t0 = System.currentTimeMillis();
		LoginActivity login = open(LoginActivity.class);
		System.out.println("open " + (System.currentTimeMillis() - t0));
		((EditText) login.findViewById(R.id.login_name_et)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		System.out.println("logged " + (System.currentTimeMillis() - t0));
		MyWorkActivity work = nextScreen();
		System.out.println("work " + (System.currentTimeMillis() - t0));
		GridView grid = work.findViewById(R.id.grid_work);
		grid.performItemClick(null, 0, 0);
		MainActivity main = nextScreen();
		System.out.println("main " + (System.currentTimeMillis() - t0));
		idle(500);
		return main;
	}

	/** The first visible view under root showing the text. */
	static TextView find(View root, String text) {
		if (root != null && root.getVisibility() == View.VISIBLE) {
			if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
				return (TextView) root;
			}
			if (root instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) root;
				for (int i = 0; i < g.getChildCount(); i++) {
					TextView t = find(g.getChildAt(i), text);
					if (t != null) {
						return t;
					}
				}
			}
		}
		return null;
	}

	static TextView waitText(Activity a, String text) {
		waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
		return find(a.getWindow().getDecorView(), text);
	}

	/** The window of the dialog showing the text, once it shows. */
	static View waitDialog(String text) {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void job19_consultListAndTakingAConsult() {
		long t0 = System.currentTimeMillis();
		MainActivity main = login();
		System.out.println("login " + (System.currentTimeMillis() - t0));
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		ViewPager consults = main.findViewById(R.id.consult_pager);
		waitFor(() -> find(consults, "最近血压偏高") != null);
		consults.setCurrentItem(2);
		waitFor(() -> find(consults, "胸口偶尔发闷") != null);
		find(consults, "抢单").performClick();
		find(waitDialog("抢单成功"), "立即回复").performClick();
		Intent detail = nextIntent();
		assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
		UserConsultForm taken = (UserConsultForm) detail.getSerializableExtra("bean");
		assertEquals("王强", taken.getPatName());
		assertTrue(taken.getConsultId() > 0);
		idle(200);
		assertNotNull(find(consults, "已抢到"));
	}
}
