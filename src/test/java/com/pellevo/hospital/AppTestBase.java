package com.pellevo.hospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.common.constants.Constants;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.hztywl.ddysys.R;
import stub.server.HospitalServer;

/**
 * Runs the app under Robolectric against the hospital server stand-in: each test gets a fresh server
 * and the app's addresses point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected HospitalServer server;

	@Before
	public void startServer() throws Exception {
		server = new HospitalServer(0);
		server.start();
		Constants.SEARVICE = server.getAppUrl();
		Constants.SEARVICE_API = server.getApiUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Robolectric keeps static fields between tests, where the host starts a new process: clears those
	 * that the next app start would trip on (Glide's view tag id, DataSave's cached preferences, tokens).
	 */
	@After
	public void clearStatics() throws Exception {
		setStatic(ViewTarget.class, "tagId", null);
		setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
		setStatic(DataSave.class, "shared", null);
		setStatic(Constants.class, "TOKEN_DOC", "");
		setStatic(Constants.class, "TOKEN_AID", "");
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Lets the main looper run for the given time of the app's clock. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Idles the app until the condition holds (network calls run on their own threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle(50);
		}
	}

	/** Opens a screen the way the host does for an intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Activity> T open(Class<T> c) {
		return open(new Intent(RuntimeEnvironment.getApplication(), c));
	}

	/** The intent of the screen the app started last, or null. */
	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the next screen the app started, or returns null. */
	public static <T extends Activity> T nextScreen() {
		Intent i = nextIntent();
		return i == null ? null : open(i);
	}

	/** The texts a user sees on the screen. */
	public static List<String> visibleTexts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The texts a user sees in part of a screen. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	/** The first visible text view under root showing the text. */
	public static TextView find(View root, String text) {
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

	/** The first visible text view under root whose text is exactly this. */
	public static TextView exact(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = exact(((ViewGroup) root).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	public static TextView waitText(Activity a, String text) {
		waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
		return find(a.getWindow().getDecorView(), text);
	}

	/** Clicks the view as a user taps it: the nearest clickable view around it takes the tap. */
	public static void click(View v) {
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Asks the server stand-in as the logged-in doctor. */
	protected ObjectNode onServer(String service, Object... fields) {
		ObjectNode req = JsonNodeFactory.instance.objectNode();
		req.put("service", service);
		req.put("token", Constants.getTOKEN_DOC());
		for (int i = 0; i < fields.length; i += 2) {
			req.put((String) fields[i], String.valueOf(fields[i + 1]));
		}
		return server.call(req);
	}

	/** The app's task as the host keeps it, bottom first. */
	protected final List<ActivityController<? extends Activity>> task = new ArrayList<ActivityController<? extends Activity>>();
	/** A screen started for a result: the screen that asked, and its request. */
	private final Map<Activity, Object[]> asked = new HashMap<Activity, Object[]>();
	/** The last intent the app started for another app (the dialer, the photo picker). */
	protected Intent outside;

	protected Activity top() {
		return task.get(task.size() - 1).get();
	}

	/**
	 * Runs the app until it rests, as the host does: opens the screens it starts (a singleTask screen already in the
	 * task takes the intent and those above it close), drops finished screens, hands a result to the screen that
	 * asked for it and resumes the one below. Intents for other apps are kept in outside. Returns the top screen.
	 */
	protected Activity host() {
		for (boolean moved = true; moved;) {
			moved = false;
			idle(100);
			for (int k = task.size() - 1; k >= 0; k--) {
				Activity a = task.get(k).get();
				if (a.isFinishing()) {
					boolean wasTop = k == task.size() - 1;
					ActivityController<? extends Activity> c = task.remove(k);
					(wasTop ? c.pause() : c).stop().destroy();
					Object[] ask = asked.remove(a);
					if (ask != null) {
						shadowOf((Activity) ask[0]).receiveResult((Intent) ask[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
					}
					if (wasTop && !task.isEmpty()) {
						task.get(task.size() - 1).restart().resume();
					}
					moved = true;
				}
			}
			Intent i = nextIntent();
			if (i != null) {
				moved = true;
				if (i.getComponent() == null) {
					outside = i;
				} else {
					startInTask(parcelled(i));
				}
			}
		}
		return top();
	}

	/** Opens the intent's screen in the task (or brings a singleTask one in it to the front). */
	protected void startInTask(Intent i) {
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
			return;
		}
		ShadowActivity.IntentForResult ask = task.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
		Activity parent = task.isEmpty() ? null : top();
		if (parent != null) {
			task.get(task.size() - 1).pause().stop();
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			task.add(Robolectric.buildActivity(c, i).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (ask != null && i.getComponent().equals(ask.intent.getComponent())) {
			asked.put(top(), new Object[] { parent, ask.intent });
		}
	}

	/** The intent as the started screen gets it: through a parcel, as the host passes it between processes. */
	private static Intent parcelled(Intent i) {
		Parcel p = Parcel.obtain();
		i.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	private static int launchMode(Intent i) {
		try {
			return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the app shows a screen of the class on top. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T await(Class<T> c) {
		waitFor(() -> c.isInstance(host()));
		return (T) top();
	}

	protected Activity click(int id) {
		top().findViewById(id).performClick();
		return host();
	}

	/** Logs the seed doctor in through LoginActivity and picks the first workplace in MyWorkActivity (in the task). */
	protected MainActivity loggedIn() {
		task.add(Robolectric.buildActivity(LoginActivity.class).setup());
		type(top(), R.id.login_name_et, "13900000001");
		type(top(), R.id.login_password_et, "123456");
		top().findViewById(R.id.login_btn).performClick();
		AdapterView<?> grid = (AdapterView<?>) await(MyWorkActivity.class).findViewById(R.id.grid_work);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		return await(MainActivity.class);
	}

	/** Waits until the app has stored the seed patient list (a chat opens only then). */
	public static void waitPatientsStored() {
		waitFor(() -> PatientListDao.getPatient("1") != null);
	}
}
