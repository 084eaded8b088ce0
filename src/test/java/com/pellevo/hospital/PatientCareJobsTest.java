/*
 * Drives the doctor app end to end under Robolectric: each test logs in, walks the screens by
 * clicking views and list rows, waits for asynchronous loads, and then checks both what the
 * screens show and what the test server stores. Patient lists are found by walking the view tree
 * depth-first and matching the DocPatientVo items by remark name. Other lists are matched by the
 * text a freshly built row view shows. Spinner choices go through the latest ListPopupWindow the
 * application recorded, and dialog buttons through the latest ShadowDialog. Within a test the
 * steps must run in order, because each click leaves the screen that the next step reads.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.patientfriend.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.pager.main.MainPagerPatient;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.hztywl.ddysys.R;

/** Jobs 14-18: patient details, groups, filter, villages and patient posts, from a login through the app's screens. */
public class PatientCareJobsTest extends AppTestBase {
	/** Goes to the patients tab and opens the patient the list shows under that name. */
	private Activity openPatient(MainActivity main, final String name) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		// The list fills asynchronously, so the wait repeats the whole search from the decor view
		// until some list holds a row with the name.
		final View root = main.getWindow().getDecorView();
		waitFor(() -> listWith(root, name) != null);
		// The lambda's result is not kept, so the list and its row are looked up again once the
		// wait is over.
		AdapterView<?> list = listWith(root, name);
		int row = rowOf(list, name);
		// A null view is passed: the list's item click listener gets only the position and the row
		// id, which is all the details screen needs to open.
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		// Callers cast this to the details screen, so the patient's row is expected to open it.
		return host();
	}

	/** The list under v that shows a patient of that name. */
	private static AdapterView<?> listWith(View v, String name) {
		// An AdapterView that itself holds the name is returned before its children are searched;
		// otherwise each child subtree is tried in order, and the first hit wins.
		if (v instanceof AdapterView && rowOf((AdapterView<?>) v, name) >= 0) {
			return (AdapterView<?>) v;
		}
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				AdapterView<?> a = listWith(((ViewGroup) v).getChildAt(k), name);
				if (a != null) {
					return a;
				}
			}
		}
		// Null while no list under v has the name, for example before the data arrives;
		// openPatient's wait depends on this.
		return null;
	}

	/** The names of the patients the list shows. */
	private static List<String> patients(AdapterView<?> list) {
		List<String> names = new ArrayList<String>();
		for (int k = 0; k < list.getCount(); k++) {
			// Items that are not DocPatientVo, such as header or footer entries, are skipped, so
			// the result holds only patient names in row order.
			if (list.getItemAtPosition(k) instanceof DocPatientVo) {
				names.add(((DocPatientVo) list.getItemAtPosition(k)).getRemarkName());
			}
		}
		return names;
	}

	/** The patient the patients tab lists under that name, as the app keeps it. */
	private static DocPatientVo listed(MainActivity main, String name) {
		// The name must already be listed: otherwise listWith returns null and this line throws,
		// so call it inside a wait or after one.
		AdapterView<?> list = listWith(main.getWindow().getDecorView(), name);
		return (DocPatientVo) list.getItemAtPosition(rowOf(list, name));
	}

	/**
	 * Returns the first position whose item is a DocPatientVo with exactly that remark name, else
	 * -1; the name must not be null, since equals is called on it.
	 */
	private static int rowOf(AdapterView<?> list, String name) {
		for (int k = 0; k < list.getCount(); k++) {
			Object o = list.getItemAtPosition(k);
			if (o instanceof DocPatientVo && name.equals(((DocPatientVo) o).getRemarkName())) {
				return k;
			}
		}
		return -1;
	}

	/** Opens the spinner's list and picks that row; false while the list has nothing to show. */
	private boolean pick(int spinnerId, int row) {
		// The spinner is searched on the top screen, and its popup is read from the last
		// ListPopupWindow Robolectric recorded for the application.
		top().findViewById(spinnerId).performClick();
		ListPopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
		// The popup is missing or hidden while the spinner has no data yet; returning false lets
		// waitFor retry the whole click.
		if (list == null || !list.isShowing()) {
			return false;
		}
		list.performItemClick(row);
		host();
		return true;
	}

	/** Clicks a button of the dialog shown last. */
	private Activity dialogClick(int id) {
		// Only the most recently shown dialog is searched, so a button of an earlier dialog that
		// is still showing cannot be reached here.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		return host();
	}

	private static boolean shows(View v, String text) {
		return exact(v, text) != null;
	}

	/** The list's position whose row shows that text, or -1. */
	private static int rowShowing(AdapterView<?> list, String text) {
		// A list with no adapter yet counts as showing nothing instead of throwing.
		if (list.getAdapter() == null) {
			return -1;
		}
		// Each row is built anew with getView(k, null, list), so rows scrolled off screen are
		// checked too; these views are thrown away and are not the ones on screen.
		for (int k = 0; k < list.getAdapter().getCount(); k++) {
			if (shows(list.getAdapter().getView(k, null, list), text)) {
				return k;
			}
		}
		return -1;
	}

	/** The view the list makes for its row that shows that text. */
	private static View row(AdapterView<?> list, String text) {
		// Call this only when the text is known to be shown; otherwise position -1 is passed to
		// getView.
		return list.getAdapter().getView(rowShowing(list, text), null, list);
	}

	/** Taps the list's row that shows that text. */
	private Activity tapRow(AdapterView<?> list, String text) {
		int k = rowShowing(list, text);
		// The text is the assertion message, so a failure names the row that was missing.
		assertTrue(text, k >= 0);
		return tapAt(list, k);
	}

	private Activity tapAt(AdapterView<?> list, int k) {
		// The child index is the position minus the first visible position: position 5 with row 2
		// first on screen gives child 3. For an off-screen row getChildAt gives null, and the
		// click still carries the position and id.
		list.performItemClick(list.getChildAt(k - list.getFirstVisiblePosition()), k, list.getItemIdAtPosition(k));
		return host();
	}

	/** Types a name into the grouping dialog and confirms it. */
	private void nameGroup(String name) {
		// The latest dialog must be the grouping dialog, opened just before by the caller's add
		// click or row tap.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.grouping_dialog_et)).setText(name);
		d.findViewById(R.id.grouping_dialog_right_tv).performClick();
		host();
	}

	/** The first list under v with a row that shows that text. */
	private static AdapterView<?> listShowing(View v, String text) {
		// Same depth-first order as listWith, but this matches shown text instead of item data, so
		// it also finds plain picker lists such as ages, groups or places.
		if (v instanceof AdapterView && rowShowing((AdapterView<?>) v, text) >= 0) {
			return (AdapterView<?>) v;
		}
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				AdapterView<?> a = listShowing(((ViewGroup) v).getChildAt(k), text);
				if (a != null) {
					return a;
				}
			}
		}
		return null;
	}

	/** Waits for the screen on top to list that text, then taps it. */
	private Activity choose(final String text) {
		// top() is read again on each retry, so a screen that opens after the call starts is still
		// searched.
		waitFor(() -> listShowing(top().getWindow().getDecorView(), text) != null);
		// Tests compare the activity returned here to see which screen a choice leaves in front.
		return tapRow(listShowing(top().getWindow().getDecorView(), text), text);
	}

	/** Goes to the patients tab's groups and opens their manager once the groups are in. */
	private Activity openGroupManager(MainActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
		// Waiting for the ungrouped group's row shows that the group list has loaded before the
		// manager entry is clicked.
		final ListView groups = (ListView) main.findViewById(R.id.tag_lv);
		waitFor(() -> rowShowing(groups, "未分组") >= 0);
		// findViewById on the list searches its own child rows, so the manager entry clicked is a
		// view inside the list.
		groups.findViewById(R.id.new_patient_lately_rl).performClick();
		return host();
	}

	/** Drags the row at from by its handle onto the row at to. */
	private static void drag(ListView list, int from, int to, int handleId) {
		// Both rows must be on screen, because the child index is the position minus the first
		// visible position, and an off-screen row gives null.
		View row = list.getChildAt(from - list.getFirstVisiblePosition());
		View handle = row.findViewById(handleId);
		int[] at = new int[2];
		int[] base = new int[2];
		handle.getLocationInWindow(at);
		list.getLocationInWindow(base);
		// Window coordinates minus the list's own give coordinates inside the list, which is what
		// the list's dispatchTouchEvent expects; adding half the size aims at the handle's centre.
		// A 40x40 handle at window (300,540) in a list at (0,200) gives (320,360).
		float x = at[0] - base[0] + handle.getWidth() / 2f;
		float y = at[1] - base[1] + handle.getHeight() / 2f;
		View target = list.getChildAt(to - list.getFirstVisiblePosition());
		// getTop is already relative to the list, so the target row's centre needs no offset.
		float y2 = target.getTop() + target.getHeight() / 2f;
		// All three events share one down time, with event times at +0, +100 and +200 ms, so the
		// move and the up follow the down in order.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// x stays fixed and only y changes, so the gesture is a straight vertical drag from the
		// handle to the target row.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y2, 0));
	}

	@Test
	public void job14_detailChangesAreSeenAfterReopening() {
		// One patient is taken through every editable detail, then reopened from the list to show
		// that each change stuck, then checked on the server, and finally removed.
		MainActivity main = loggedIn();
		final PatientDetailsActiivty details = (PatientDetailsActiivty) openPatient(main, "李华");
		click(R.id.patient_details_collect_iv);
		// Starring completes asynchronously; the wait reads the activity's bean until it reports a
		// star.
		waitFor(() -> details.bean.isStar());

		// The remark row's click returns the editor screen that type fills; saving must bring back
		// the same details instance.
		type(click(R.id.patient_remark_name_rl), R.id.remark_et, "李阿姨");
		assertSame(details, click(R.id.bar_btn_tv));
		waitFor(() -> "李阿姨".equals(text(details, R.id.patient_details_name_tv)));

		click(R.id.patient_details_people_rl);
		assertSame(details, choose("中年期"));
		waitFor(() -> "中年期".equals(text(details, R.id.patient_details_people_type_tv)));

		// The basic-info screen is kept so that the later saves can be checked to return to it and
		// not to details.
		Activity basic = click(R.id.patient_details_head);
		type(basic, R.id.patient_age_tv, "46");
		type(click(R.id.patient_details_remarks_rl), R.id.remark_et, "血压偏高");
		assertSame(basic, click(R.id.bar_btn_tv));
		// opened again before saving, the editor shows the remark just written
		assertEquals("血压偏高", text(click(R.id.patient_details_remarks_rl), R.id.remark_et));
		assertSame(basic, click(R.id.bar_btn_tv));
		// The second save on the basic screen leaves it; the wait needs details in front and the
		// age shown with its suffix, e.g. 46 shown as 46岁.
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == details && "46岁".equals(text(details, R.id.patient_details_age_tv)));

		final Activity address = click(R.id.patient_details_address_rl_change);
		// With no village yet, row 0 is the entry that opens the add-village screen; the wait
		// retries until the spinner has its rows.
		waitFor(() -> pick(R.id.village_spinner, 0));
		type(top(), R.id.village_name_et, "幸福村");
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == address);
		// Row 0 is now the village just added, and with one village the add entry moves to row 1.
		pick(R.id.village_spinner, 0);
		// a village added after the pick goes to the front of the list: the one shown is still the one saved
		pick(R.id.village_spinner, 1);
		type(top(), R.id.village_name_et, "光明村");
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == address);
		// Rows are zero-based against the numbers shown: dong row 2 shows 3栋 and unit row 1 shows
		// 2单元, which gives 幸福村3栋2单元501 with room 501.
		pick(R.id.dong_spinner, 2);
		pick(R.id.unit_spinner, 1);
		type(address, R.id.num_et, "501");
		assertSame(details, click(R.id.bar_btn_tv));
		waitFor(() -> "幸福村3栋2单元501".equals(text(details, R.id.patient_details_address_tv_change)));

		click(R.id.patient_details_phone_rl_change);
		// The phone row starts a dial intent for the patient's number, not a direct call.
		assertEquals(Intent.ACTION_DIAL, outside.getAction());
		assertEquals("tel:13700000001", outside.getDataString());

		assertSame(main, click(R.id.bar_back_tv));
		// The patient is reopened under the new remark name, because that is what the list now
		// shows.
		PatientDetailsActiivty again = (PatientDetailsActiivty) openPatient(main, "李阿姨");
		assertTrue(again.bean.isStar());
		assertEquals("李阿姨", text(again, R.id.patient_details_name_tv));
		assertEquals("中年期", text(again, R.id.patient_details_people_type_tv));
		assertEquals("46岁", text(again, R.id.patient_details_age_tv));
		assertEquals("幸福村3栋2单元501", text(again, R.id.patient_details_address_tv_change));
		assertEquals("血压偏高", text(click(R.id.patient_details_head), R.id.remarks_tv));
		click(R.id.bar_back_tv);
		// The server's own record is read back; star is kept as "1".
		JsonNode stored = onServer("apppatinfo", "patId", "1").path("obj");
		assertEquals("1", stored.path("star").asText());
		assertEquals("李阿姨", stored.path("remarkName").asText());
		assertEquals("血压偏高", stored.path("remarks").asText());
		assertEquals("501", stored.path("room").asText());

		// After the bar icon and the dialog confirm, the test waits until the main screen is in
		// front and no list shows the patient any more.
		click(R.id.bar_btn_iv);
		dialogClick(R.id.grouping_dialog_confirm_tv);
		waitFor(() -> host() == main && listWith(main.getWindow().getDecorView(), "李阿姨") == null);
	}

	@Test
	public void job15_groupsMadeRenamedSortedDeletedAndPatientsMoved() {
		MainActivity main = loggedIn();
		// The main screen's group list is kept to check order and membership after the manager's
		// changes.
		final ListView groups = (ListView) main.findViewById(R.id.tag_lv);
		final Activity manager = openGroupManager(main);
		final ListView list = (ListView) manager.findViewById(R.id.list_lv);
		// Each group is added through the same dialog and awaited before the next, so all three
		// are present before any rename.
		for (final String name : new String[] { "高血压", "糖尿病", "待删除" }) {
			click(R.id.manager_add_grouping_tv);
			nameGroup(name);
			waitFor(() -> rowShowing(list, name) >= 0);
		}
		// Tapping a group's row reopens the naming dialog, this time to rename that group.
		tapRow(list, "糖尿病");
		nameGroup("慢病");
		waitFor(() -> rowShowing(list, "慢病") >= 0 && rowShowing(list, "糖尿病") < 0);
		int k = rowShowing(list, "待删除");
		// The delete icon sits in the on-screen row, reached by child index from the adapter
		// position.
		list.getChildAt(k - list.getFirstVisiblePosition()).findViewById(R.id.manager_delete_iv).performClick();
		dialogClick(R.id.grouping_dialog_left_tv);
		waitFor(() -> rowShowing(list, "待删除") < 0);
		// The drag uses the row's move handle; the wait then needs 慢病 above 高血压 and no dialog
		// still showing.
		drag(list, rowShowing(list, "慢病"), rowShowing(list, "高血压"), R.id.manager_momve_iv);
		waitFor(() -> rowShowing(list, "慢病") < rowShowing(list, "高血压") && !ShadowDialog.getLatestDialog().isShowing());
		assertSame(main, click(R.id.bar_back_tv));

		PatientDetailsActiivty details = (PatientDetailsActiivty) openPatient(main, "李华");
		// Moving the patient twice, each time waiting for details to show the chosen group, leaves
		// him in the second one, 慢病.
		for (final String name : new String[] { "高血压", "慢病" }) {
			tapRow((ListView) click(R.id.patient_details_grouping_rl).findViewById(R.id.listview), name);
			waitFor(() -> name.equals(text(details, R.id.patient_details_grouping_tv)));
		}
		click(R.id.bar_back_tv);
		// listed reads the DocPatientVo the main list holds, so this checks the app's data and not
		// only the text shown.
		waitFor(() -> "慢病".equals(listed(main, "李华").getGroupName()));
		((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
		// idle lets the tab switch settle before the group rows are read.
		idle(100);
		// Tapping a group expands it, so its patient shows on the next row: 慢病 at position n, 李华
		// at n+1.
		tapRow(groups, "慢病");
		assertEquals(rowShowing(groups, "慢病") + 1, rowShowing(groups, "李华"));
		assertTrue(rowShowing(groups, "慢病") < rowShowing(groups, "高血压"));
		assertEquals("慢病", onServer("apppatinfo", "patId", "1").path("obj").path("groupName").asText());
		// findValuesAsText collects every groupName in list order, so this checks both contents
		// and order: the ungrouped group first, then the dragged order, with the deleted group
		// gone.
		assertEquals("[未分组, 慢病, 高血压]", onServer("appdocgrouplist").path("docPatGroupList").findValuesAsText("groupName").toString());
	}

	@Test
	public void job16_filterWithEveryPicker() {
		final MainActivity main = loggedIn();
		// The match is set up directly on the server: a group, a village, then the patient's age
		// group, compliance, group, village and building, so the filter below has exactly one hit.
		String group = onServer("appnewdocgroup", "groupName", "高血压").path("docPatGroupList").get(0).path("groupId").asText();
		String village = onServer("appaddvillage", "villageName", "幸福村").path("obj").path("villageId").asText();
		onServer("appmoddocpatientinfo", "patId", "1", "ageGroup", "中年期", "compliance", "3", "groupId", group, "villageId", village,
				"build", "3");
		// FilterActivity's one opener is the older patient page, which MainActivity no longer shows: hosted here in its place
		final MainPagerPatient page = new MainPagerPatient(main, main);
		page.getView().findViewById(R.id.conditional_selection_tv).performClick();
		Activity filter = host();
		// The filter screen opens as a floating window over the main screen.
		assertTrue(filter.getWindow().isFloating());
		click(R.id.sex_layout);
		assertSame(filter, choose("女"));
		click(R.id.old_layout);
		choose("中年期");
		// The order-by list is tapped at position 3; the rating bar afterwards reads 3.0.
		tapAt((ListView) click(R.id.order_by_layout).findViewById(R.id.listview), 3);
		click(R.id.group_layout);
		choose("高血压");
		click(R.id.area_layout);
		// The area picker goes one level per screen, province, city and district, and only the
		// last choice returns to the filter screen.
		choose("北京市");
		choose("市辖区");
		assertSame(filter, choose("东城区"));
		click(R.id.address_layout);
		choose("幸福村");
		assertSame(filter, choose("3"));
		// One string compares all six results at once; getRating returns a float, hence 3.0.
		assertEquals("[全部,女, 全部,中年期, 3.0, 高血压, 北京市市辖区东城区, 幸福村3栋]", Arrays.asList(text(filter, R.id.sex_tv), text(filter, R.id.old_tv),
				((RatingBar) filter.findViewById(R.id.compliance_rb)).getRating(), text(filter, R.id.group_tv), text(filter, R.id.area_tv),
				text(filter, R.id.address_tv)).toString());
		assertSame(main, click(R.id.bar_btn_tv));
		// The page was built by the test, not by the main screen, so its onResume is called by
		// hand to reload with the chosen filter.
		page.onResume();
		final AdapterView<?> found = (AdapterView<?>) page.getView().findViewById(R.id.data_lv);
		// Only the seeded patient matches every condition.
		waitFor(() -> patients(found).equals(Arrays.asList("李华")));
	}

	@Test
	public void job17_villagesAddedRenamedAndDeleted() {
		openPatient(loggedIn(), "李华");
		final Activity address = click(R.id.patient_details_address_rl_change);
		String[] names = { "幸福村", "光明村" };
		for (int k = 0; k < names.length; k++) {
			// k is copied to a final for the lambda; it is both the loop index and the row of the
			// add entry, since each village added pushes that entry down one row.
			final int footer = k;
			waitFor(() -> pick(R.id.village_spinner, footer));
			type(top(), R.id.village_name_et, names[k]);
			click(R.id.bar_btn_tv);
			waitFor(() -> host() == address);
		}
		pick(R.id.village_spinner, 2);
		Activity edit = click(R.id.edit_village_lin);
		ListView list = (ListView) edit.findViewById(R.id.message);
		// The adapter position is used directly as a child index, which holds only while the list
		// shows from its first row.
		list.getChildAt(rowShowing(list, "幸福村")).findViewById(R.id.advice_edit_iv).performClick();
		type(host(), R.id.village_name_et, "幸福新村");
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == edit);
		list.getChildAt(rowShowing(list, "光明村")).findViewById(R.id.advice_delete_iv).performClick();
		// Here confirm_tv is the button that confirms the delete.
		dialogClick(R.id.grouping_dialog_confirm_tv);
		waitFor(() -> rowShowing(list, "光明村") < 0);
		click(R.id.bar_back_tv);
		// The screen behind the editor now shows the renamed village.
		assertTrue(shows(top().findViewById(R.id.display_village_fl), "幸福新村"));
		assertSame(address, click(R.id.bar_back_tv));
		pick(R.id.village_spinner, 0);
		assertEquals("幸福新村", text(address, R.id.village_spinner));
		// Only the renamed village remains on the server.
		assertEquals("[幸福新村]", onServer("appvillagelist").path("list").findValuesAsText("villageName").toString());
	}

	@Test
	public void job18_postRepliedAndAddedWithPicture() throws Exception {
		loggedIn();
		final Activity posts = click(R.id.home_meet_ll);
		// The post opens from the list; the wait is for the row of its opening text, which means
		// the detail has loaded.
		final Activity detail = choose("降压药什么时候吃好？");
		waitFor(() -> rowShowing((ListView) detail.findViewById(R.id.message_detail), "大家的降压药都是早上吃还是晚上吃？") >= 0);
		type(detail, R.id.reply_edittext, "我一般早上吃");
		click(R.id.reply_button);
		// The reply box is cleared only after a send goes through, so the server is read after
		// that.
		waitFor(() -> "".equals(text(detail, R.id.reply_edittext)));
		assertEquals("我一般早上吃", onServer("appdocPatPostInfo", "postId", "1").path("list").get(0).path("replyContent").asText());
		type(detail, R.id.reply_edittext, "收缩压<140就行");
		click(R.id.reply_button);
		waitFor(() -> "".equals(text(detail, R.id.reply_edittext)));
		// The new row shows the doctor's name and the reply joined by a colon.
		assertTrue(rowShowing((ListView) detail.findViewById(R.id.message_detail), "张明:收缩压<140就行") >= 0);
		assertSame(posts, click(R.id.bar_back_tv));
		ListView list = (ListView) posts.findViewById(R.id.patient_title_listView);
		// The post's row in the list counts both replies.
		assertEquals("2", ((TextView) row(list, "降压药什么时候吃好？").findViewById(R.id.message_num)).getText().toString());

		final Activity add = click(R.id.fabbutton);
		type(add, R.id.add_title_name, "复查提醒");
		type(add, R.id.add_title_detail, "下周一上午门诊复查血压");
		click(R.id.upload_photo);
		// The popup's entries are found by their text.
		exact(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
		host();
		// The album is another app, so the test writes a small 40x30 JPEG into the app's files and
		// returns its file URI as the pick's result.
		File photo = new File(add.getFilesDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(add).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == posts && rowShowing(list, "复查提醒") >= 0);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		JsonNode post = onServer("appdocPatPostList").path("list").get(0);
		assertEquals("下周一上午门诊复查血压", post.path("postContent").asText());
		// The server keeps the upload under its own /files/ path.
		assertTrue(post.path("postImg").asText().startsWith(server.getBaseUrl() + "/files/"));

		// a post the server no longer has leaves the screen ready to reload
		DocPatPostVo gone = new DocPatPostVo();
		// No post with id 999 exists on the server.
		gone.setPostId(999L);
		Activity lost = open(new Intent(RuntimeEnvironment.getApplication(), PatientFriendsDetailActivity.class).putExtra("DocPatPostVo", gone));
		// The loading view is hidden once the failed load ends, leaving the screen ready to
		// reload.
		waitFor(() -> lost.findViewById(R.id.loding_show_il).getVisibility() == View.GONE);
		assertEquals("没有这个帖子", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupNamesAndTheUngroupedGroup() {
		Activity manager = openGroupManager(loggedIn());
		ListView list = (ListView) manager.findViewById(R.id.list_lv);
		click(R.id.manager_add_grouping_tv);
		// An empty name is refused with a toast, and the dialog stays open, so the next name goes
		// into the same dialog.
		nameGroup("");
		assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
		nameGroup("未分组");
		assertEquals("该分组已存在", ShadowToast.getTextOfLatestToast());
		// A name that already exists keeps the dialog showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_left_tv).performClick();
		// Toasts are reset so the next check sees only the toast from its own tap.
		ShadowToast.reset();
		tapRow(list, "未分组");
		assertEquals("“未分组”不能修改或删除", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The adapter position serves as the child index, so this needs the list shown from its
		// first row.
		list.getChildAt(rowShowing(list, "未分组")).findViewById(R.id.manager_delete_iv).performClick();
		assertEquals("“未分组”不能修改或删除", ShadowToast.getTextOfLatestToast());
		// Only the ungrouped group exists: neither name attempt reached the server.
		assertEquals(1, onServer("appdocgrouplist").path("docPatGroupList").size());
	}

	@Test
	public void emptyEntriesAreRefused() {
		MainActivity main = loggedIn();
		PatientDetailsActiivty details = (PatientDetailsActiivty) openPatient(main, "李华");
		Activity basic = click(R.id.patient_details_head);
		type(basic, R.id.patient_age_tv, "");
		assertSame(basic, click(R.id.bar_btn_tv));
		assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
		assertSame(details, click(R.id.bar_back_tv));
		click(R.id.patient_details_address_rl_change);
		waitFor(() -> pick(R.id.village_spinner, 0));
		click(R.id.bar_btn_tv);
		assertEquals("请输入村名", ShadowToast.getTextOfLatestToast());
		// Three backs leave the add-village screen, the address screen and details, in that order,
		// ending on the main screen.
		click(R.id.bar_back_tv);
		click(R.id.bar_back_tv);
		click(R.id.bar_back_tv);
		assertSame(main, top());

		Activity posts = click(R.id.home_meet_ll);
		Activity detail = choose("降压药什么时候吃好？");
		click(R.id.reply_button);
		assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
		assertSame(posts, click(R.id.bar_back_tv));
		Activity add = click(R.id.fabbutton);
		type(add, R.id.add_title_name, "复查提醒");
		click(R.id.bar_btn_tv);
		assertEquals("请把信息填写完全", ShadowToast.getTextOfLatestToast());
		// None of the refused entries reached the server: no reply, still the one seeded post, no
		// village.
		assertEquals(0, onServer("appdocPatPostInfo", "postId", "1").path("list").size());
		assertEquals(1, onServer("appdocPatPostList").path("list").size());
		assertEquals(0, onServer("appvillagelist").path("list").size());
	}

	@Test
	public void anEmptyRemarkNameShowsThePatientsOwnName() {
		final PatientDetailsActiivty details = (PatientDetailsActiivty) openPatient(loggedIn(), "李华");
		type(click(R.id.patient_remark_name_rl), R.id.remark_et, "李阿姨");
		click(R.id.bar_btn_tv);
		waitFor(() -> "李阿姨".equals(text(details, R.id.patient_details_name_tv)));
		// With a remark name set, the view with the patient's own name is shown beside it.
		assertEquals(View.VISIBLE, details.findViewById(R.id.patient_true_name_tv).getVisibility());
		type(click(R.id.patient_remark_name_rl), R.id.remark_et, "");
		click(R.id.bar_btn_tv);
		waitFor(() -> "李华".equals(text(details, R.id.patient_details_name_tv)));
		// Once the remark is cleared the name line falls back to the patient's own name, and the
		// second view becomes INVISIBLE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, details.findViewById(R.id.patient_true_name_tv).getVisibility());
	}
}
