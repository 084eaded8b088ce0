package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.hztywl.ddysys.R;

/** Jobs 14-18: patient details, groups, filter, villages and patient posts, from a login through the app's screens. */
public class PatientCareJobsTest extends AppTestBase {
	/** The app's task as the host keeps it, bottom first. */
	private final List<ActivityController<? extends Activity>> task = new ArrayList<ActivityController<? extends Activity>>();
	/** The last intent the app started for another app (the dialer). */
	private Intent outside;

	private Activity top() {
		return task.get(task.size() - 1).get();
	}

	/**
	 * Runs the app until it rests, opening the screens it starts as the host does: a singleTask screen already in the
	 * task comes to the front with the intent and those above it close; a finished screen leaves and the one under it
	 * comes back. Returns the screen on top.
	 */
	private Activity host() {
		boolean changed = true;
		while (changed) {
			changed = false;
			idle(100);
			for (int k = task.size() - 1; k >= 0; k--) {
				if (task.get(k).get().isFinishing()) {
					boolean wasTop = k == task.size() - 1;
					ActivityController<? extends Activity> c = task.remove(k);
					(wasTop ? c.pause() : c).stop().destroy();
					if (wasTop && !task.isEmpty()) {
						task.get(task.size() - 1).restart().resume();
					}
					changed = true;
				}
			}
			Intent i = nextIntent();
			if (i == null) {
				continue;
			}
			changed = true;
			if (i.getComponent() == null) {
				outside = i;
				continue;
			}
			int at = -1;
			for (int k = 0; k < task.size(); k++) {
				if (task.get(k).get().getClass().getName().equals(i.getComponent().getClassName())) {
					at = k;
				}
			}
			if (at >= 0 && launchMode(i) == ActivityInfo.LAUNCH_SINGLE_TASK) {
				while (task.size() > at + 1) {
					task.remove(task.size() - 1).pause().stop().destroy();
				}
				task.get(at).newIntent(i).restart().resume();
			} else {
				if (!task.isEmpty()) {
					task.get(task.size() - 1).pause().stop();
				}
				task.add(Robolectric.buildActivity(screenClass(i), i).setup());
			}
		}
		return top();
	}

	private static int launchMode(Intent i) {
		try {
			return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(Intent i) {
		try {
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for the app to start a screen, then lets the host open it. */
	private Activity await() {
		final Activity before = top();
		waitFor(() -> host() != before);
		return top();
	}

	private Activity click(int id) {
		top().findViewById(id).performClick();
		return host();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The seed doctor logs in on the login screen and chooses the first of the two workplaces. */
	private MainActivity login() {
		task.add(Robolectric.buildActivity(LoginActivity.class).setup());
		type(top(), R.id.login_name_et, "13900000001");
		type(top(), R.id.login_password_et, "123456");
		top().findViewById(R.id.login_btn).performClick();
		Activity work = await();
		AdapterView<?> grid = (AdapterView<?>) work.findViewById(R.id.grid_work);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		return (MainActivity) await();
	}

	/** Goes to the patients tab and opens the patient of that name from the list. */
	private Activity openPatient(MainActivity main, final String name) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		final View root = main.getWindow().getDecorView();
		waitFor(() -> listWith(root, name) != null);
		AdapterView<?> list = listWith(root, name);
		int row = rowOf(list, name);
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		return host();
	}

	/** The list under v that shows a patient of that name. */
	private static AdapterView<?> listWith(View v, String name) {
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
		return null;
	}

	private static int rowOf(AdapterView<?> list, String name) {
		for (int k = 0; k < list.getCount(); k++) {
			Object o = list.getItemAtPosition(k);
			if (o instanceof DocPatientVo && name.equals(((DocPatientVo) o).getHzxm())) {
				return k;
			}
		}
		return -1;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the spinner's list and picks that row. */
	private Activity pick(int spinnerId, int row) {
		top().findViewById(spinnerId).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
		return host();
	}

	/** Clicks a button of the dialog shown last. */
	private Activity dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		return host();
	}

	@Test
	public void patientDetails() {
		MainActivity main = login();
		final PatientDetailsActiivty details = (PatientDetailsActiivty) openPatient(main, "李华");
		click(R.id.patient_details_collect_iv);
		waitFor(() -> details.bean.isStar());

		type(click(R.id.patient_remark_name_rl), R.id.remark_et, "李阿姨");
		assertSame(details, click(R.id.bar_btn_tv));
		waitFor(() -> "李阿姨".equals(text(details, R.id.patient_details_name_tv)));

		ListView types = (ListView) click(R.id.patient_details_people_rl).findViewById(R.id.listview);
		types.performItemClick(null, 1, 0);
		assertSame(details, host());
		waitFor(() -> "中年期".equals(text(details, R.id.patient_details_people_type_tv)));

		Activity basic = click(R.id.patient_details_head);
		type(basic, R.id.patient_age_tv, "46");
		type(click(R.id.patient_details_remarks_rl), R.id.remark_et, "血压偏高");
		assertSame(basic, click(R.id.bar_btn_tv));
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == details && "46岁".equals(text(details, R.id.patient_details_age_tv)));

		final Activity address = click(R.id.patient_details_address_rl_change);
		waitFor(() -> {
			pick(R.id.village_spinner, 0);
			return top() != address;
		});
		type(top(), R.id.village_name_et, "幸福村");
		click(R.id.bar_btn_tv);
		waitFor(() -> host() == address);
		pick(R.id.village_spinner, 0);
		pick(R.id.dong_spinner, 2);
		pick(R.id.unit_spinner, 1);
		type(address, R.id.num_et, "501");
		assertSame(details, click(R.id.bar_btn_tv));
		waitFor(() -> "幸福村3栋2单元501".equals(text(details, R.id.patient_details_address_tv_change)));

		click(R.id.patient_details_phone_rl_change);
		assertEquals(Intent.ACTION_DIAL, outside.getAction());
		assertEquals("tel:13700000001", outside.getDataString());

		details.onBackPressed();
		assertSame(main, host());
		PatientDetailsActiivty again = (PatientDetailsActiivty) openPatient(main, "李华");
		assertTrue(again.bean.isStar());
		assertEquals("李阿姨", text(again, R.id.patient_details_name_tv));
		assertEquals("中年期", text(again, R.id.patient_details_people_type_tv));
		assertEquals("46岁", text(again, R.id.patient_details_age_tv));
		assertEquals("幸福村3栋2单元501", text(again, R.id.patient_details_address_tv_change));
		assertEquals("血压偏高", text(click(R.id.patient_details_head), R.id.remarks_tv));
		top().onBackPressed();
		host();

		click(R.id.bar_btn_iv);
		dialogClick(R.id.grouping_dialog_confirm_tv);
		waitFor(() -> host() == main);
		assertEquals(null, listWith(main.getWindow().getDecorView(), "李华"));
	}
}
