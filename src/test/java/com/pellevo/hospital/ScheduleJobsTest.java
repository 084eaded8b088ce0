/*
 * Drives the doctor app's schedule, follow-up plan, template, visiting-time and call-back screens
 * end to end under Robolectric. Each test asserts on what the screens show and on what the test
 * server holds afterwards. Tests seed data through onServer or server.call, then click views as a
 * user would. They move between screens by taking the activity or intent the previous screen
 * started, so the order of clicks matters: each step reads the screen the step before it opened.
 * The chatWithPatient and planFromTemplate helpers build navigation paths that several tests
 * reuse.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.common.constants.Constants;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.callphone.PhoneActivity;
import com.pellevo.hospital.ui.activity.callphone.PhoneCallActivity;
import com.pellevo.hospital.ui.activity.callphone.PhoneChangActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.activity.patient.find.ChoosePaitentActivity;
import com.pellevo.hospital.ui.activity.schedule.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.AddSFScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.schedule.ScheduleDetailActivity;
import com.pellevo.hospital.ui.activity.user.CZSJActivity;
import com.pellevo.hospital.ui.activity.user.templet.AllTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.CreateTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.EditTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.MessageTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.SeeTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.TempletActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.hztywl.ddysys.R;

/** Jobs 24-29: schedule calendar and list, adding schedules, follow-up plans, templates, visiting times, call-back. */
public class ScheduleJobsTest extends AppTestBase {

	/** Waits for the app to start a screen and opens it. */
	private static <T extends Activity> T waitScreen() {
		// peekNextStartedActivity leaves the queued intent in place, so nextScreen can still take
		// and open it once the wait ends.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return nextScreen();
	}

	/** The rows' views with this id, top to bottom. */
	private static List<View> rows(ListView list, int id) {
		// Only laid-out children are visited, so rows scrolled out of view are not returned; the
		// short idle lets the list lay out rows that were just added.
		idle(100);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			// Rows that lack the view are skipped, so an index in the result need not match the
			// row's position in the list.
			if (v != null) {
				out.add(v);
			}
		}
		return out;
	}

	/**
	 * Formats today shifted by addDays in the default time zone, e.g. day(-1) is yesterday and
	 * day(7) a week ahead; the same format is used for seeding and for comparing dates shown on
	 * screen.
	 */
	private static String day(int addDays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, addDays);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Picks a day in the date dialog that the row opens, as a user does. */
	private static void pickDate(View row, Calendar c) {
		row.performClick();
		// The row's click must have made a DatePickerDialog the latest dialog, or this cast fails;
		// Calendar.MONTH is zero-based, which is the form updateDate expects.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		// Pressing the positive button runs the screen's own date listener, so its checks (such as
		// refusing past days) apply exactly as they would for a user.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
	}

	/**
	 * Appends one visit to a template's JSON row array; planFromTemplate pairs range 0 with type D
	 * for the first visit and range 1 with type W for the second.
	 */
	private static void row(ArrayNode rows, String content, int range, String type) {
		ObjectNode r = rows.addObject();
		r.put("modleContent", content);
		r.put("modleRange", range);
		r.put("modleRangeType", type);
	}

	private int ownTemplates() {
		// Counts the doctor's own templates (modleType U) as the size of dsmList in the server's
		// reply.
		return onServer("appschedulemodlelist", "modleType", "U").get("dsmList").size();
	}

	/** The visiting-time cell of a weekday (1 Monday) and time of day (0 morning, 1 afternoon, 2 evening). */
	private static TextView cell(CZSJActivity a, int week, int ampm) {
		GridView grid = a.findViewById(R.id.grid_mz);
		idle(100);
		// Each weekday takes four grid cells and the first cell of each block is not a time slot.
		// For example, Monday morning is 1*4+0+1 = 5 and Wednesday afternoon is 3*4+1+1 = 14.
		return grid.getChildAt(week * 4 + ampm + 1).findViewById(R.id.cz);
	}

	/** From the schedule of the seed patient 李华 to the chat with her. */
	private Activity chatWithPatient(MainActivity main) {
		// Dated today at 23:30, so the schedule appears in today's entries when the calendar
		// screen loads.
		onServer("appadddocschedule", "patId", 1, "scheduleTime", day(0) + " 23:30:00", "schContent", "复查血压");
		main.findViewById(R.id.home_time_ll).performClick();
		ListingCalendarActivity cal = waitScreen();
		waitText(cal, "复查血压");
		((ListView) cal.findViewById(R.id.data_lv)).performItemClick(null, 1, 0);
		// The list row opens the schedule's detail screen, and its send-message button opens the
		// chat that is returned as a plain Activity.
		ScheduleDetailActivity detail = nextScreen();
		detail.findViewById(R.id.send_message_button).performClick();
		return nextScreen();
	}

	/** My template 术后随访 (stitches out, then the wound seen a week later) opened for 李华 from her chat. */
	private AddSFScheduleActivity planFromTemplate() {
		MainActivity main = loggedIn();
		// The template is built as a raw request (service name, doctor token, name, dsmcList of
		// visits) and sent with server.call, bypassing the template screens.
		ObjectNode tpl = JsonNodeFactory.instance.objectNode();
		tpl.put("service", "appaddschedulemodle");
		tpl.put("token", Constants.getTOKEN_DOC());
		tpl.put("modleName", "术后随访");
		ArrayNode rows = tpl.putArray("dsmcList");
		row(rows, "拆线", 0, "D");
		row(rows, "复查伤口", 1, "W");
		server.call(tpl);
		// the chat's template button lists my templates
		Activity chat = chatWithPatient(main);
		chat.findViewById(R.id.chat_templet_tviv).performClick();
		// The idle gives the click's handler time to start the template list before waitScreen
		// looks for it.
		idle(100);
		MessageTempletActivity templets = waitScreen();
		waitText(templets, "术后随访");
		((ListView) templets.findViewById(R.id.tem_listview)).performItemClick(null, 0, 0);
		AddSFScheduleActivity plan = nextScreen();
		// Waiting for the second visit's content ensures the plan screen has loaded both template
		// rows before the caller acts on it.
		waitText(plan, "复查伤口");
		return plan;
	}

	@Test
	public void job24_calendarListAndDelete() {
		MainActivity main = loggedIn();
		// The schedule is seeded straight on the server, so the calendar screen must fetch it on
		// open.
		onServer("appadddocschedule", "patId", 1, "scheduleTime", day(0) + " 23:30:00", "schContent", "复查血压");
		main.findViewById(R.id.home_time_ll).performClick();
		ListingCalendarActivity cal = waitScreen();
		// the list page shows it, and once stored the calendar page lists it under its day
		waitText(cal, "复查血压");
		// The tab label is checked before it is clicked, to confirm the screen starts on the list
		// page.
		assertEquals("日历", ((TextView) cal.findViewById(R.id.constact_all)).getText().toString());
		cal.findViewById(R.id.constact_all).performClick();
		ListView dayList = cal.findViewById(R.id.schedule_lv);
		// The day list is filled asynchronously, so the test waits until it holds exactly the one
		// seeded schedule.
		waitFor(() -> dayList.getAdapter().getCount() == 1);
		ListView list = cal.findViewById(R.id.data_lv);
		// Switching back to the list page before clicking data_lv, since the detail screen is
		// opened from that list.
		cal.findViewById(R.id.constact_group).performClick();
		list.performItemClick(null, 1, 0);
		ScheduleDetailActivity detail = waitScreen();
		assertNotNull(find(detail.getWindow().getDecorView(), "复查血压"));
		// cancelled at first, then confirmed
		detail.findViewById(R.id.bar_btn_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_cancel_tv).performClick();
		// Cancelling the dialog must leave the schedule on the server.
		assertEquals(1, onServer("appdocschedulelist").get("list").size());
		detail.findViewById(R.id.delete_schedule_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		// After the confirm click the delete request runs and the detail screen closes itself;
		// both the toast and the emptied server list are then checked.
		waitFor(() -> detail.isFinishing());
		assertEquals(detail.getString(R.string.schedule_detail_complete), ShadowToast.getTextOfLatestToast());
		assertEquals(0, onServer("appdocschedulelist").get("list").size());
	}

	@Test
	public void job25_addScheduleForChosenPatient() {
		MainActivity main = loggedIn();
		main.findViewById(R.id.home_time_ll).performClick();
		// Built through a controller instead of nextScreen so the test can pause and resume it
		// later, which makes the screen reload its list.
		ActivityController<ListingCalendarActivity> calCtl = Robolectric.buildActivity(ListingCalendarActivity.class, nextIntent()).setup();
		ListingCalendarActivity cal = calCtl.get();
		cal.findViewById(R.id.bar_btn_ivtv).performClick();
		AddScheduleActivity add = nextScreen();
		((EditText) add.findViewById(R.id.schedule_add_title_et)).setText("门诊复诊");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		pickDate(add.findViewById(R.id.add_schedule_date_lin), c);
		assertEquals(day(1), ((TextView) add.findViewById(R.id.add_schedule_date_tv)).getText().toString());
		// the patient comes from ChoosePaitentActivity
		add.findViewById(R.id.add_schedule_people_layout).performClick();
		// The intent is kept because receiveResult needs the same request intent to route the
		// chooser's result back to the add screen.
		Intent pick = nextIntent();
		ChoosePaitentActivity choose = open(pick);
		choose.findViewById(R.id.constact_all).performClick();
		click(waitText(choose, "王强"));
		assertTrue(choose.isFinishing());
		// Robolectric does not hand results between activities by itself, so the chooser's result
		// code and intent are passed to the add screen by hand.
		shadowOf(add).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("王强", ((TextView) add.findViewById(R.id.add_schedule_people_name_tv)).getText().toString());
		// a refused repeat count, then no repeat: one schedule is made
		Spinner cycle = add.findViewById(R.id.repeat_cycle_spinner);
		// Selection 1 turns repeating on, which makes the repeat count field apply; 100 is
		// refused, so allowed counts stay below it.
		cycle.setSelection(1);
		idle(100);
		((EditText) add.findViewById(R.id.repeat_times_et)).setText("100");
		add.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("重复次数需在100以内", ShadowToast.getTextOfLatestToast());
		// With selection 0 no repeat applies, so submitting creates exactly one schedule, as the
		// server count below checks.
		cycle.setSelection(0);
		idle(100);
		add.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals(1, onServer("appdocschedulelist").get("list").size());
		assertEquals(add.getString(R.string.schedule_add_complete), ShadowToast.getTextOfLatestToast());
		ObjectNode made = (ObjectNode) onServer("appdocschedulelist").get("list").get(0);
		// The chosen patient's id (2) and the typed title must both reach the stored schedule.
		assertEquals(2, made.get("patId").asInt());
		assertEquals("门诊复诊", made.get("schContent").asText());
		// back on the calendar screen the new schedule is listed
		waitFor(() -> {
			// Each pause and resume makes the calendar screen fetch again; the loop repeats until
			// the new schedule appears in its list.
			calCtl.pause().resume();
			return find(cal.findViewById(R.id.data_lv), "门诊复诊") != null;
		});
	}

	@Test
	public void job26_followUpPlanFromTemplate() {
		AddSFScheduleActivity plan = planFromTemplate();
		plan.findViewById(R.id.bar_btn_tv).performClick();
		// A queued screen start is the sign that the submit finished and the screen moved on.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(plan.getString(R.string.schedule_add_complete), ShadowToast.getTextOfLatestToast());
		// the plan's visits follow each other by the template's ranges, and the chat opens on its schedule tab
		Intent back = nextIntent();
		assertEquals(RecordChatActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("index", 0));
		// Filtered to the plan's patient. Index 1 is skipped because that patient also has the
		// schedule chatWithPatient seeded today, so the week-later visit is read at index 2.
		JsonNode made = onServer("appdocschedulelist", "patId", 1).get("list");
		assertEquals("拆线", made.get(0).get("schContent").asText());
		assertEquals(day(0), new SimpleDateFormat("yyyy-MM-dd").format(new Date(made.get(0).get("scheduleTime").asLong())));
		assertEquals("复查伤口", made.get(2).get("schContent").asText());
		// The second visit is one week (range 1, type W) after the first, which starts today
		// (range 0, type D), so it falls on day(7).
		assertEquals(day(7), new SimpleDateFormat("yyyy-MM-dd").format(new Date(made.get(2).get("scheduleTime").asLong())));
	}

	@Test
	public void job27_templatesCreatedSeenEditedDeleted() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle(300);
		main.findViewById(R.id.doc_templet).performClick();
		// A controller again, so the list of own templates can be refreshed with pause and resume.
		ActivityController<TempletActivity> mineCtl = Robolectric.buildActivity(TempletActivity.class, nextIntent()).setup();
		TempletActivity mine = mineCtl.get();
		// created: a name and two visits
		mine.findViewById(R.id.create_layout).performClick();
		CreateTempletActivity create = nextScreen();
		((EditText) create.findViewById(R.id.templet_name_tv)).setText("糖尿病随访");
		// Each click adds one empty visit row, giving two rows to fill below.
		create.findViewById(R.id.add_sf_times_lin).performClick();
		create.findViewById(R.id.add_sf_times_lin).performClick();
		List<View> ets = rows(create.findViewById(R.id.edit_tem_listview), R.id.tem_title_et);
		((EditText) ets.get(0)).setText("测空腹血糖");
		((EditText) ets.get(1)).setText("复查糖化血红蛋白");
		create.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> create.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// Resuming reloads the own-template list so the new template shows up.
		mineCtl.pause().resume();
		waitText(mine, "糖尿病随访");
		// seen: the system's template opens from the full list and is copied to mine
		mine.findViewById(R.id.all_layout).performClick();
		AllTempletActivity all = nextScreen();
		waitText(all, "高血压随访");
		((ListView) all.findViewById(R.id.all_tem_listview)).performItemClick(null, 0, 0);
		SeeTempletActivity see = nextScreen();
		waitText(see, "门诊复诊调整用药");
		see.findViewById(R.id.add_tem_button).performClick();
		waitFor(() -> see.isFinishing());
		// Two own templates now: the one created above and the copy.
		assertEquals(2, ownTemplates());
		// edited: renamed
		((ListView) mine.findViewById(R.id.tem_listview)).performItemClick(null, 0, 0);
		EditTempletActivity edit = nextScreen();
		waitText(edit, "测空腹血糖");
		((EditText) edit.findViewById(R.id.templet_name_tv)).setText("二型糖尿病随访");
		// back with a change asks to save, and the screen stays until that is answered
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(edit.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The renamed template is checked in the server's raw reply text.
		assertTrue(onServer("appschedulemodlelist", "modleType", "U").toString().contains("二型糖尿病随访"));
		// deleted
		mineCtl.pause().resume();
		waitText(mine, "二型糖尿病随访");
		((ListView) mine.findViewById(R.id.tem_listview)).performItemClick(null, 0, 0);
		EditTempletActivity gone = nextScreen();
		waitText(gone, "测空腹血糖");
		// a save asked for on back that fails, then a cancelled delete: the screen stays
		((EditText) gone.findViewById(R.id.templet_name_tv)).setText("");
		gone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		assertEquals("请把信息填写完全", ShadowToast.getTextOfLatestToast());
		gone.findViewById(R.id.delete_tem_button).performClick();
		// Cancelling the delete dialog keeps the template and the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_cancel_tv).performClick();
		assertFalse(gone.isFinishing());
		gone.findViewById(R.id.delete_tem_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		waitFor(() -> gone.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Only the copied system template remains after the delete.
		assertEquals(1, ownTemplates());
	}

	@Test
	public void job28_visitingTimesShownAndChanged() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle(300);
		main.findViewById(R.id.cz_time).performClick();
		Intent open = nextIntent();
		// The intent is kept so the same screen can be opened a second time below.
		CZSJActivity times = open(open);
		waitFor(() -> times.findViewById(R.id.grid_mz).isShown());
		// Monday morning starts empty; clicking an empty cell marks it as a visiting time.
		assertEquals("", cell(times, 1, 0).getText().toString());
		cell(times, 1, 0).performClick();
		cell(times, 3, 1).performClick();
		assertEquals("坐诊", cell(times, 1, 0).getText().toString());
		times.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> times.isFinishing());
		// opened again, the times come back from the server
		CZSJActivity again = open(open);
		// The second screen loads the saved times from the server, so the test waits until the
		// Wednesday afternoon cell is filled.
		waitFor(() -> "坐诊".equals(cell(again, 3, 1).getText().toString()));
		assertEquals("坐诊", cell(again, 1, 0).getText().toString());
		// Tuesday morning was never clicked and stays empty, showing that only the clicked cells
		// were saved.
		assertEquals("", cell(again, 2, 0).getText().toString());
	}

	@Test
	public void job29_callBackWithChangedNumber() {
		Activity chat = chatWithPatient(loggedIn());
		chat.findViewById(R.id.bar_btn_iv).performClick();
		// A controller is needed here so the number screen's reply can later be delivered with
		// newIntent.
		ActivityController<PhoneActivity> phoneCtl = Robolectric.buildActivity(PhoneActivity.class, nextIntent()).setup();
		PhoneActivity phone = phoneCtl.get();
		// The left number is the one the call is made from and the right one is the number being
		// called, matching the log line checked below.
		assertEquals("13900000001", ((TextView) phone.findViewById(R.id.phone_left_phone_tv)).getText().toString());
		assertEquals("13700000001", ((TextView) phone.findViewById(R.id.phone_right_phone_tv)).getText().toString());
		// the doctor calls back from another number
		phone.findViewById(R.id.phone_change_tv).performClick();
		PhoneChangActivity change = nextScreen();
		((EditText) change.findViewById(R.id.chang_phone_et)).setText("13911112222");
		change.findViewById(R.id.chang_phone_btn).performClick();
		// The change screen closes at once and starts the phone screen again with the new number.
		assertTrue(change.isFinishing());
		Intent back = nextIntent();
		assertEquals(PhoneActivity.class.getName(), back.getComponent().getClassName());
		// newIntent delivers that intent to the existing phone screen, which updates its left
		// number.
		phoneCtl.newIntent(back);
		assertEquals("13911112222", ((TextView) phone.findViewById(R.id.phone_left_phone_tv)).getText().toString());
		// the request goes out from that number (the stand-in logs each call)
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			phone.findViewById(R.id.phone_talk_btn).performClick();
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("[CALL] 13911112222 -> 13700000001"));
		PhoneCallActivity calling = nextScreen();
		// The calling screen must show the service number it dials through.
		assertNotNull(find(calling.getWindow().getDecorView(), "400 555 0100"));
	}

	@Test
	public void calendarMonthButtonsMoveTheDays() {
		MainActivity main = loggedIn();
		Calendar next = Calendar.getInstance();
		// Day 1 is set before adding a month so the day cannot overflow; for example, on the 31st,
		// adding a month first would clamp to a shorter month's last day.
		next.set(Calendar.DATE, 1);
		next.add(Calendar.MONTH, 1);
		String first = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
		onServer("appadddocschedule", "patId", 2, "scheduleTime", first + " 10:00:00", "schContent", "下月复诊");
		main.findViewById(R.id.home_time_ll).performClick();
		ListingCalendarActivity cal = waitScreen();
		waitText(cal, "下月复诊");
		cal.findViewById(R.id.constact_all).performClick();
		TextView month = cal.findViewById(R.id.time);
		String now = month.getText().toString();
		cal.findViewById(R.id.next_btn).performClick();
		// The month label is year, dash, then month without zero padding, since the expected text
		// is built from plain ints.
		assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1), month.getText().toString());
		// the grid now holds that month: its day 1 lists the schedule
		View page = month;
		// Walks up from the month label to the first parent that contains schedule_lv, i.e. the
		// calendar page holding both the day grid and the day list.
		while (page.findViewById(R.id.schedule_lv) == null) {
			page = (View) page.getParent();
		}
		idle(100);
		// The day cell whose text is exactly 1 is clicked, so cells such as 10 or 21 are not
		// matched.
		exact(page.findViewById(R.id.data_lv), "1").performClick();
		ListView dayList = page.findViewById(R.id.schedule_lv);
		idle(100);
		assertEquals(1, dayList.getAdapter().getCount());
		assertNotNull(find(dayList, "下月复诊"));
		cal.findViewById(R.id.up_btn).performClick();
		// Pressing the previous button returns the label to the month shown at the start.
		assertEquals(now, month.getText().toString());
	}

	@Test
	public void addScheduleRefusesMissingOrPastInput() {
		loggedIn();
		AddScheduleActivity add = open(AddScheduleActivity.class);
		// Checks run in order: an empty title is refused before the missing patient.
		add.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请添加标题", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.schedule_add_title_et)).setText("门诊复诊");
		add.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());
		// a past add-number day brought in with the patient is refused on submit
		DocPatientVo late = new DocPatientVo();
		late.setPatId(2L);
		late.setRemarkName("王强");
		late.setAddnumtime(day(-1));
		AddScheduleActivity past = open(new Intent(add, AddScheduleActivity.class).putExtra("bean", late));
		((EditText) past.findViewById(R.id.schedule_add_title_et)).setText("门诊复诊");
		past.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals(add.getString(R.string.schedule_add_time_error), ShadowToast.getTextOfLatestToast());
		// a day before today is refused in the picker and the date stays
		TextView date = add.findViewById(R.id.add_schedule_date_tv);
		String today = date.getText().toString();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		pickDate(add.findViewById(R.id.add_schedule_date_lin), c);
		assertEquals(add.getString(R.string.schedule_add_time_error), ShadowToast.getTextOfLatestToast());
		assertEquals(today, date.getText().toString());
		// None of the refused submits stored a schedule.
		assertEquals(0, onServer("appdocschedulelist").get("list").size());
	}

	@Test
	public void followUpPlanRefusesAPastStart() {
		AddSFScheduleActivity plan = planFromTemplate();
		TextView date = plan.findViewById(R.id.add_schedule_date_tv);
		String today = date.getText().toString();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		pickDate(plan.findViewById(R.id.add_schedule_date_lin), c);
		assertEquals(plan.getString(R.string.schedule_add_time_error), ShadowToast.getTextOfLatestToast());
		// Like the single schedule screen, the plan screen keeps its date when a past start day is
		// refused.
		assertEquals(today, date.getText().toString());
	}

	@Test
	public void templateNeedsNameAndCompleteVisits() {
		loggedIn();
		CreateTempletActivity create = open(CreateTempletActivity.class);
		// Checks run in order: the name first, then at least one visit, then each visit's content.
		create.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请把信息填写完全", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.templet_name_tv)).setText("糖尿病随访");
		create.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请添加随访次数", ShadowToast.getTextOfLatestToast());
		// a visit left without its content
		create.findViewById(R.id.add_sf_times_lin).performClick();
		create.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请把信息填写完全", ShadowToast.getTextOfLatestToast());
		// The idle gives any stray request time to reach the server before confirming that nothing
		// was stored.
		idle(500);
		assertEquals(0, ownTemplates());
	}

	@Test
	public void visitingTimesUnchangedAreNotSaved() {
		loggedIn();
		CZSJActivity times = open(CZSJActivity.class);
		waitFor(() -> times.findViewById(R.id.grid_mz).isShown());
		times.findViewById(R.id.bar_btn_tv).performClick();
		// Saving with no cell changed is refused with a toast and the screen stays open.
		assertEquals("您的排班未发生改变", ShadowToast.getTextOfLatestToast());
		assertFalse(times.isFinishing());
	}

	@Test
	public void callBackNumberChecked() {
		Activity chat = chatWithPatient(loggedIn());
		chat.findViewById(R.id.bar_btn_iv).performClick();
		ActivityController<PhoneActivity> phoneCtl = Robolectric.buildActivity(PhoneActivity.class, nextIntent()).setup();
		PhoneActivity phone = phoneCtl.get();
		phone.findViewById(R.id.phone_change_tv).performClick();
		PhoneChangActivity change = nextScreen();
		EditText number = change.findViewById(R.id.chang_phone_et);
		number.setText("");
		change.findViewById(R.id.chang_phone_btn).performClick();
		// An empty number and a number that is too short each get their own error toast.
		assertEquals(change.getString(R.string.phone_et), ShadowToast.getTextOfLatestToast());
		number.setText("1390000");
		change.findViewById(R.id.chang_phone_btn).performClick();
		assertEquals(change.getString(R.string.phone_et_error), ShadowToast.getTextOfLatestToast());
		// the patient's own number cannot call her back
		number.setText("13700000001");
		change.findViewById(R.id.chang_phone_btn).performClick();
		// The patient's own number is accepted on the change screen and delivered back; only the
		// talk button refuses it.
		phoneCtl.newIntent(nextIntent());
		phone.findViewById(R.id.phone_talk_btn).performClick();
		assertEquals(phone.getString(R.string.phone_doc_invalid_error), ShadowToast.getTextOfLatestToast());
		// No screen was started, so no call was placed.
		assertNull(nextIntent());
	}
}
