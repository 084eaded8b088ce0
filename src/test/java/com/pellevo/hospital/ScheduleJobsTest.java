package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.constants.Constants;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.patient.find.ChoosePaitentActivity;
import com.pellevo.hospital.ui.activity.schedule.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.schedule.ScheduleDetailActivity;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.hztywl.ddysys.R;

/** Jobs 24-29: schedule calendar and list, adding schedules, follow-up plans, templates, visiting times, call-back. */
public class ScheduleJobsTest extends AppTestBase {

	/** Logs the seed doctor in through LoginActivity; with two workplaces MyWorkActivity picks the first. */
	private MainActivity login() {
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_name_et)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		MyWorkActivity work = nextScreen();
		GridView grid = work.findViewById(R.id.grid_work);
		grid.performItemClick(null, 0, 0);
		MainActivity main = nextScreen();
		idle(500);
		return main;
	}

	/** Waits for the app to start a screen and opens it. */
	private static <T extends Activity> T waitScreen() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return nextScreen();
	}

	/** The first visible text view under root showing the text. */
	static TextView find(View root, String text) {
		if (root.getVisibility() == View.VISIBLE) {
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

	/** Clicks the text as a user taps it: the nearest clickable view around it takes the tap. */
	static void click(View v) {
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static TextView waitText(Activity a, String text) {
		waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
		return find(a.getWindow().getDecorView(), text);
	}

	/** Asks the server stand-in as the logged-in doctor. */
	private ObjectNode call(String service, Object... fields) {
		ObjectNode req = JsonNodeFactory.instance.objectNode();
		req.put("service", service);
		req.put("token", Constants.getTOKEN_DOC());
		for (int i = 0; i < fields.length; i += 2) {
			req.put((String) fields[i], String.valueOf(fields[i + 1]));
		}
		return server.call(req);
	}

	private static String day(int addDays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, addDays);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void job24_calendarListAndDelete() {
		MainActivity main = login();
		call("appadddocschedule", "patId", 1, "scheduleTime", day(0) + " 23:30:00", "schContent", "复查血压");
		main.findViewById(R.id.home_time_ll).performClick();
		ListingCalendarActivity cal = waitScreen();
		// the list page shows it, and once stored the calendar page lists it under its day
		waitText(cal, "复查血压");
		cal.findViewById(R.id.constact_all).performClick();
		ListView dayList = cal.findViewById(R.id.schedule_lv);
		waitFor(() -> dayList.getAdapter().getCount() == 1);
		ListView list = cal.findViewById(R.id.data_lv);
		cal.findViewById(R.id.constact_group).performClick();
		list.performItemClick(null, 1, 0);
		ScheduleDetailActivity detail = waitScreen();
		assertNotNull(find(detail.getWindow().getDecorView(), "复查血压"));
		detail.findViewById(R.id.bar_btn_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals(detail.getString(R.string.schedule_detail_complete), ShadowToast.getTextOfLatestToast());
		assertEquals(0, call("appdocschedulelist").get("list").size());
	}

	@Test
	public void job25_addScheduleForChosenPatient() {
		MainActivity main = login();
		main.findViewById(R.id.home_time_ll).performClick();
		ActivityController<ListingCalendarActivity> calCtl = Robolectric.buildActivity(ListingCalendarActivity.class, nextIntent()).setup();
		ListingCalendarActivity cal = calCtl.get();
		cal.findViewById(R.id.bar_btn_ivtv).performClick();
		AddScheduleActivity add = nextScreen();
		((EditText) add.findViewById(R.id.schedule_add_title_et)).setText("门诊复诊");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		add.findViewById(R.id.add_schedule_date_lin).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the patient comes from ChoosePaitentActivity
		add.findViewById(R.id.add_schedule_people_layout).performClick();
		Intent pick = nextIntent();
		ChoosePaitentActivity choose = open(pick);
		choose.findViewById(R.id.constact_all).performClick();
		click(waitText(choose, "王强"));
		assertTrue(choose.isFinishing());
		shadowOf(add).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("王强", ((TextView) add.findViewById(R.id.add_schedule_people_name_tv)).getText().toString());
		add.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals(add.getString(R.string.schedule_add_complete), ShadowToast.getTextOfLatestToast());
		ObjectNode made = (ObjectNode) call("appdocschedulelist").get("list").get(0);
		assertEquals(2, made.get("patId").asInt());
		assertEquals("门诊复诊", made.get("schContent").asText());
		// back on the calendar screen the new schedule is listed
		waitFor(() -> {
			calCtl.pause().resume();
			return find(cal.findViewById(R.id.data_lv), "门诊复诊") != null;
		});
	}
}
