/*
 * Runs the app's account flows end to end under Robolectric against the per-test server from
 * AppTestBase. The flows are launch routing, login, registration with a licence picture, password
 * reset and change, switching workplace, logging out, and a registrar account acting for its
 * doctors. Most tests open each screen themselves from the intent the previous screen started. The
 * registrar test instead runs its screens in the base class's task through startInTask, host and
 * await, so results, notifications and singleTask screens behave as on a device. Network replies
 * arrive on other threads, so waitNext, waitToast and waitFor poll while the main looper idles.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.igexin.sdk.PushManager;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.login.GuideActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.login.WelcomeActiviy;
import com.pellevo.hospital.ui.activity.register.GetHospitalListActivity;
import com.pellevo.hospital.ui.activity.register.RegisterInfoActivity;
import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.activity.register.RegisterSureActivity;
import com.pellevo.hospital.ui.activity.user.password.ChangePasswordActivity;
import com.pellevo.hospital.ui.activity.user.password.PasswordPhoneActivity;
import com.pellevo.hospital.ui.activity.user.password.PasswordResetActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 1-7: start, log in, register, forgotten password, change password, switch workplace, log out; 39: registrar. */
public class AccountJobsTest extends AppTestBase {
	/**
	 * Phone number of the seed doctor. Logging in with it stops at MyWorkActivity to choose a
	 * workplace, while the number ending in 2 goes straight to MainActivity.
	 */
	private static final String PHONE = "13900000001";

	/** Starts the app from the launcher and returns the screen it goes to. */
	private static String start() {
		open(WelcomeActiviy.class);
		// Advances the main looper by 3500 ms, so anything the launch screen posts within that
		// time runs before the started intent is read.
		idle(3500);
		// Throws if the launch screen has not started any screen by then.
		return nextIntent().getComponent().getClassName();
	}

	/** First run: the launcher goes to the guide, shown at its last page with the buttons. */
	private static GuideActivity guide() {
		assertEquals(GuideActivity.class.getName(), start());
		// The guide is built fresh from its class rather than from the intent. Moving to index 3
		// and idling lets the pager settle before callers click its buttons.
		GuideActivity guide = open(GuideActivity.class);
		((ViewPager) guide.findViewById(R.id.guide_page)).setCurrentItem(3);
		idle(200);
		return guide;
	}

	/** Waits for the screen the app starts next. */
	private static Intent waitNext() {
		// A one-element array lets the lambda keep what it polled, since a local variable captured
		// by a lambda must be effectively final.
		Intent[] next = new Intent[1];
		// nextIntent removes the intent it returns, so the first non-null value has to be kept
		// here or it is lost.
		waitFor(() -> (next[0] = nextIntent()) != null);
		return next[0];
	}

	private static void waitToast(String text) {
		// Only the latest toast is compared, so the same text shown earlier in the test already
		// satisfies the wait.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static MainApplication app() {
		// The cast holds because the test application is the app's MainApplication.
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** Types phone and password into LoginActivity and taps log in. */
	private static LoginActivity typeLogin(String phone, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_name_et, phone);
		type(login, R.id.login_password_et, password);
		// The click only starts the request. Callers then use waitNext or waitToast to see its
		// outcome.
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** Logs the seed doctor in and picks the workplace at index in MyWorkActivity. */
	private static MainActivity login(String password, int index) {
		typeLogin(PHONE, password);
		Intent next = waitNext();
		assertEquals(MyWorkActivity.class.getName(), next.getComponent().getClassName());
		MyWorkActivity work = open(next);
		((GridView) work.findViewById(R.id.grid_work)).performItemClick(null, index, 0);
		next = waitNext();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// open builds the screen through setup, so MainActivity is created, started and resumed
		// before it is returned.
		return open(next);
	}

	private static void showPage(MainActivity main, int page) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
		idle(200);
	}

	/** Asks for a captcha on a phone screen and types the one the SMS stand-in sent. */
	private void captcha(Activity a, int phoneId, int codeId, String phone) {
		type(a, phoneId, phone);
		a.findViewById(R.id.identifying_code_button).performClick();
		// The send must succeed first, so that the server has recorded a captcha for this phone
		// before it is read back.
		waitToast("验证码发送成功");
		// lastCaptcha returns the code the test server issued for the phone, so the test types the
		// right code without any SMS.
		type(a, codeId, server.lastCaptcha(phone));
		a.findViewById(R.id.btn_next).performClick();
	}

	@Test
	public void startGoesToGuideThenLoginThenMain() {
		GuideActivity guide = guide();
		guide.findViewById(R.id.login_tv).performClick();
		// Each button starts one intent. Reading it at once checks where that button leads and
		// leaves the queue empty for the next check.
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		guide.findViewById(R.id.register_tv).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), nextIntent().getComponent().getClassName());

		// Once the guide has been through, the next launch goes to login. After a full login, the
		// launch after that goes to the main screen.
		assertEquals(LoginActivity.class.getName(), start());
		login("123456", 0);
		assertEquals(MainActivity.class.getName(), start());
	}

	@Test
	public void loginGoesToMainOrChoosesWorkplace() {
		typeLogin("13900000002", "123456");
		// The second seed number skips workplace choice and logs in as docId 503.
		assertEquals(MainActivity.class.getName(), waitNext().getComponent().getClassName());
		assertEquals(503, (int) app().getUser_2().getDocId());

		// Workplace index 1 of the seed doctor is docId 502 with the department asserted below,
		// and page 3 of the main screen shows that department.
		MainActivity main = login("123456", 1);
		assertEquals(502, (int) app().getUser_2().getDocId());
		assertEquals("全科医学科", app().getUser_2().getdDept());
		// A successful login stores the phone as the saved login name.
		assertEquals(PHONE, DataSave.readData(DataSave.LOGIN_NAME));
		showPage(main, 3);
		assertTrue(visibleTexts(main).contains("全科医学科"));
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		typeLogin("", "123456");
		// Empty fields are refused before any request, so the toast can be read at once without
		// waiting.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_name_error), ShadowToast.getTextOfLatestToast());
		typeLogin(PHONE, "");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_password_error), ShadowToast.getTextOfLatestToast());
		typeLogin(PHONE, "654321");
		// A wrong password is only known from the server's answer, hence the wait.
		waitToast("手机号或密码错误");
	}

	@Test
	public void register() throws Exception {
		String phone = "13900000009";
		RegisterPhoneActivity first = open(RegisterPhoneActivity.class);
		captcha(first, R.id.et_phoneNumber, R.id.identifying_code, phone);
		RegisterInfoActivity info = open(waitNext());
		type(info, R.id.et_name, "李医生");
		type(info, R.id.et_password, "abcdef");
		type(info, R.id.et_hospital, "示范市第一人民医院");
		// Department and title are chosen in GetHospitalListActivity, row 2 in each case, through
		// pick.
		pick(info, R.id.et_keshi, 2);
		pick(info, R.id.et_zhicheng, 2);
		info.findViewById(R.id.register_complete).performClick();
		Intent next = waitNext();
		assertEquals(RegisterSureActivity.class.getName(), next.getComponent().getClassName());

		RegisterSureActivity sure = open(next);
		sure.findViewById(R.id.choose_picture_zs).performClick();
		// The licence button opens a popup menu, and its second child starts the picture pick for
		// a result.
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.getChildAt(1).performClick();
		ShadowActivity.IntentForResult pickImage = shadowOf(sure).getNextStartedActivityForResult();
		// The same start is also queued as a plain started activity. Draining it here means later
		// nextIntent calls see only newer starts.
		nextIntent();
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
		FileOutputStream out = new FileOutputStream(png);
		// Writes an 8x8 PNG into the cache directory to serve as the picked licence file.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Answers the pick with RESULT_OK and the file's Uri, as the gallery would.
		shadowOf(sure).receiveResult(pickImage.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The upload is only tapped once the screen has taken the picture in, which the hint view
		// shows by leaving VISIBLE.
		waitFor(() -> sure.findViewById(R.id.choose_picture_one_tv).getVisibility() != View.VISIBLE);
		sure.findViewById(R.id.btn_upload).performClick();
		waitToast(sure.getString(R.string.register_permit_complete));

		typeLogin(phone, "abcdef");
		// The new account is not yet verified, so login is refused. The expected text ends in a
		// space and must match the toast exactly.
		waitToast("请等待认证 ");
	}

	/** Taps a field of RegisterInfoActivity, picks the row at index in GetHospitalListActivity and returns. */
	private static void pick(RegisterInfoActivity info, int field, int index) {
		info.findViewById(field).performClick();
		// The field starts the list screen for a result. That start is read here and drained from
		// the plain queue on the next line.
		ShadowActivity.IntentForResult r = shadowOf(info).getNextStartedActivityForResult();
		nextIntent();
		GetHospitalListActivity list = open(r.intent);
		ListView lv = (ListView) list.findViewById(R.id.data_lv);
		lv.performItemClick(null, index, 0);
		// Passes back the list screen's own result code with a null data intent.
		shadowOf(info).receiveResult(r.intent, shadowOf(list).getResultCode(), null);
	}

	@Test
	public void forgottenPasswordThenNewOneLogsIn() {
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.login_forget_password_tv).performClick();
		PasswordPhoneActivity phone = open(nextIntent());
		// The reset screen uses its own field ids, but the same captcha button and next button as
		// registration.
		captcha(phone, R.id.et_phoneNumber_et, R.id.identifying_code_et, PHONE);
		PasswordResetActivity reset = open(waitNext());
		type(reset, R.id.new_password_et, "654321");
		type(reset, R.id.confirm_new_password_et, "654321");
		reset.findViewById(R.id.btn_sure).performClick();
		waitToast("修改密码成功");
		// Logging in with the new password reaches the main screen, which proves the reset was
		// stored.
		login("654321", 0);
	}

	@Test
	public void changePasswordThenOldOneFails() {
		MainActivity main = login("123456", 0);
		showPage(main, 3);
		main.findViewById(R.id.change_password).performClick();
		ChangePasswordActivity change = open(nextIntent());
		type(change, R.id.old_password_et, "123456");
		type(change, R.id.new_password_et, "abcdef");
		type(change, R.id.confirm_new_password_et, "abcdef");
		change.findViewById(R.id.btn_sure).performClick();
		waitToast("修改密码成功");
		// After the change, the old password is refused by the server and the new one logs in.
		typeLogin(PHONE, "123456");
		waitToast("手机号或密码错误");
		login("abcdef", 0);
	}

	@Test
	public void switchWorkplaceFromTitleBar() {
		MainActivity main = login("123456", 0);
		main.findViewById(R.id.main_bar_cut_ll).performClick();
		// menuView is MainActivity's workplace drop-down. Row 1 is the workplace with docId 502.
		ListView rows = (ListView) main.menuView.findViewById(R.id.data_lv);
		rows.performItemClick(null, 1, 0);
		// The switch completes after a server call, so the current user's docId is polled.
		waitFor(() -> app().getUser_2().getDocId() == 502);
		showPage(main, 3);
		assertTrue(visibleTexts(main).contains("全科医学科"));
	}

	@Test
	public void logoutClearsTokensAndRestartGoesToLogin() {
		// Runs the first-launch guide, so the launch at the end of the test can be checked to go
		// to login.
		guide().findViewById(R.id.login_tv).performClick();
		nextIntent();
		MainActivity main = login("123456", 0);
		showPage(main, 3);
		main.findViewById(R.id.out).performClick();
		// Log out opens MyWorkActivity, and its cancel button ends at LoginActivity.
		MyWorkActivity work = open(nextIntent());
		work.findViewById(R.id.btn_cancel).performClick();
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		// Both the in-memory token and the stored one must be empty after logging out.
		assertEquals("", Constants.getTOKEN_DOC());
		assertEquals("", DataSave.readData(DataSave.TOKEN_DOC));
		assertEquals(LoginActivity.class.getName(), start());
	}

	@Test
	public void registrarWorksAsItsDoctors() {
		guide().findViewById(R.id.login_tv).performClick();
		// Login becomes the root of the base class's task, so later screens start above it through
		// host().
		startInTask(nextIntent());
		type(top(), R.id.login_name_et, "13900000003");
		type(top(), R.id.login_password_et, "123456");
		top().findViewById(R.id.login_btn).performClick();
		// await keeps running host() until MyWorkActivity is on top, which lists the doctors this
		// registrar works for.
		MyWorkActivity work = await(MyWorkActivity.class);
		waitText(work, "陈静");
		((GridView) work.findViewById(R.id.grid_work)).performItemClick(null, 0, 0);
		waitText(await(MainActivity.class), "张明");
		// The registrar's push id on the server must equal the app's client id, so that pushes
		// reach this install.
		waitFor(() -> app().cid.equals(server.table("registrars").get(0).path("pushId").asText()));

		MainActivity main = (MainActivity) top();
		main.findViewById(R.id.main_bar_cut_ll).performClick();
		((ListView) main.menuView.findViewById(R.id.data_lv)).performItemClick(null, 1, 0);
		waitText(main, "陈静");
		// Asks the server with the token now held. Its appindex answer names docId 503, which
		// shows the switch also holds on the server side.
		assertEquals(503, onServer("appindex").path("yyys").path("docId").asInt());

		// a push for its other doctor, out of quiet hours
		DataSave.saveData(DataSave.TIME_FREE_START, "");
		// Delivers a push for the registrar's other doctor, docId 501, with did 1.
		PushManager.getInstance().push(app(), "{\"type\":\"A3\",\"did\":1,\"docId\":501,\"alert\":\"王强申请加号\"}");
		idle(100);
		// Takes notification 1's pending intent and starts its saved intent in the task, as a tap
		// on the notification would.
		startInTask(shadowOf(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1).contentIntent).getSavedIntent());
		// Calling host() in the condition keeps running the task each poll until MainActivity is
		// on top with did 1 as the current user.
		waitFor(() -> host() instanceof MainActivity && app().getUser_2().getDid() == 1);
		waitText(top(), "张明");

		showPage((MainActivity) top(), 3);
		// The click(int) form runs host() after each tap, so the screens these buttons start open
		// in the task.
		click(R.id.out);
		click(R.id.btn_cancel);
		// The registrar's logout clears both the registrar token and the doctor token.
		assertEquals("", DataSave.readData(DataSave.TOKEN_AID));
		assertEquals("", DataSave.readData(DataSave.TOKEN_DOC));
		assertEquals(LoginActivity.class.getName(), start());
	}
}
