package com.pellevo.hospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.common.constants.Constants;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
}
