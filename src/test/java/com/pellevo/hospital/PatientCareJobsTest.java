package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
		final AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.data_lv);
		waitFor(() -> rowOf(list, name) >= 0);
		int row = rowOf(list, name);
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		return host();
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

	@Test
	public void patientDetails() {
		MainActivity main = login();
		Activity details = openPatient(main, "李华");
		System.out.println(details + " " + visibleTexts(details));
	}
}
