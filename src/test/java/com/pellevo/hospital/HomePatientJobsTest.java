/*
 * Robolectric tests that drive the app's screens against a test server: the home page, the news
 * list and an article, the doctor's QR card and sharing, the patient list with its letter index,
 * patient search with remembered terms, and adding patients by request or by phone. Each test logs
 * in through the inherited helpers, taps views, and waits for asynchronous loads with waitFor or
 * idle. Started screens are read one at a time from nextIntent or nextScreen, so the order of
 * assertions follows the order of clicks. Some tests also call the server directly through call(),
 * which logs in separately, to seed data or to check what the app saved. Three fields hold state
 * within one test instance: the cached login token, the main screen that search reuses, and the
 * last started intent.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.bmob.NeawsActivity;
import com.pellevo.hospital.ui.activity.bmob.NeawsListActivity;
import com.pellevo.hospital.ui.activity.patient.add.AddPatientPhoneChangeActivity;
import com.pellevo.hospital.ui.activity.patient.add.PatientAddActiivty;
import com.pellevo.hospital.ui.activity.patient.add.SupplyPatientInfoActivity;
import com.pellevo.hospital.ui.activity.patient.find.LastAddPatActivity;
import com.pellevo.hospital.ui.activity.patient.find.SearchPatientActivity;
import com.pellevo.hospital.ui.activity.patient.find.SelectAllPaitentActivity;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.patient.operate.PrefectAddressActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.user.ErweimaActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8-13: home, news, QR card and share, patient list, search, adding a patient (a tall screen shows whole lists). */
@Config(qualifiers = "h2000dp")
public class HomePatientJobsTest extends AppTestBase {

	/**
	 * Takes the next queued started intent and gives its target class name, or null when nothing
	 * was started since the last read.
	 */
	private String started() {
		Intent i = nextIntent();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** A call to the server stand-in from the doctor's other device (its own login). */
	private ObjectNode call(String service, Object... fields) {
		// Builds the JSON request and sends it synchronously. The reply comes back as a tree, so
		// callers can walk it with path().
		ObjectNode req = JsonNodeFactory.instance.objectNode();
		// Logs in only on the first call. JUnit 4 makes a new instance for each test method, so
		// each test gets its own token.
		if (token == null) {
			ObjectNode login = JsonNodeFactory.instance.objectNode();
			login.put("service", "applogin");
			login.put("mobileno", "13900000001");
			login.put("pwd", "e10adc3949ba59abbe56e057f20f883e");
			token = server.call(login).path("token").asText();
		}
		req.put("service", service);
		req.put("token", token);
		// The fields must come in name/value pairs. A Number value is stored as a long, and any
		// other value is cast to String. For example, call("x", "patId", 1) puts patId = 1L.
		for (int i = 0; i < fields.length; i += 2) {
			if (fields[i + 1] instanceof Number) {
				req.put((String) fields[i], ((Number) fields[i + 1]).longValue());
			} else {
				req.put((String) fields[i], (String) fields[i + 1]);
			}
		}
		return server.call(req);
	}

	/**
	 * The login token for call(). It stays null until the first call.
	 */
	private String token;

	@Test
	public void homePageShowsCountsTodayAndLinks() {
		long now = System.currentTimeMillis();
		// The two schedule items are set 7,200,000 ms (2 hours) and 86,400,000 ms (24 hours) from
		// now, for two different patients.
		call("appadddocschedule", "patId", 1, "scheduleTime", now + 7200000L, "schContent", "复查血压");
		call("appadddocschedule", "patId", 2, "scheduleTime", now + 86400000L, "schContent", "门诊复诊");
		MainActivity main = loggedIn();
		// Waits for the later item's text to appear, which shows the home data has finished
		// loading before the counts are read.
		waitFor(() -> visibleTexts(main).contains("门诊复诊"));
		List<String> texts = visibleTexts(main);
		assertEquals("2", text(main, R.id.sicker_num));
		assertEquals("1", text(main, R.id.add_num));
		assertEquals("李华", text(main, R.id.home_list_hend_left_name_tv));
		assertEquals("复查血压", text(main, R.id.home_list_hend_left_msg_tv));
		assertEquals("王强", text(main, R.id.home_list_hend_right_name_tv));
		assertTrue(texts.contains("张医生，我下周来复诊。"));
		// links and screens are parallel arrays. Clicking links[i] must start screens[i], and each
		// check consumes that one started intent.
		int[] links = { R.id.home_add_ll, R.id.home_time_ll, R.id.home_msg_ll, R.id.home_neaws_ll };
		Class<?>[] screens = { AddNumActivity.class, ListingCalendarActivity.class, SelectAllPaitentActivity.class,
				NeawsListActivity.class };
		for (int i = 0; i < links.length; i++) {
			main.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), started());
		}
	}

	@Test
	public void newsListOpensAnArticle() {
		MainActivity main = loggedIn();
		main.findViewById(R.id.home_neaws_ll).performClick();
		NeawsListActivity list = nextScreen();
		waitFor(() -> visibleTexts(list).contains("家庭医生签约服务新进展"));
		List<String> texts = visibleTexts(list);
		// newest first
		assertTrue(texts.indexOf("合理用药：降压药的服用时间") < texts.indexOf("家庭医生签约服务新进展"));
		assertTrue(texts.indexOf("家庭医生签约服务新进展") < texts.indexOf("秋冬季节心血管病预防要点"));
		ListView lv = (ListView) list.findViewById(R.id.data_lv);
		// The position is passed straight to the ListView, so any header rows count toward it. The
		// title assertion below pins which row this lands on.
		lv.performItemClick(null, 2, 0);
		NeawsActivity article = nextScreen();
		WebView wv = (WebView) article.findViewById(R.id.neaws_wv);
		// Waits until the shadow WebView records a loadDataWithBaseURL call, because the article
		// body arrives asynchronously.
		waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		assertEquals("家庭医生签约服务新进展", text(article, R.id.neaws_title_tv));
		assertTrue(text(article, R.id.neaws_source_tv).startsWith("卫生动态 "));
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("签约居民可享受慢病长处方和优先转诊。"));
	}

	@Test
	public void qrCardShowsTheDoctorAndShares() {
		MainActivity main = loggedIn();
		main.findViewById(R.id.main_bar_right_iv).performClick();
		ErweimaActivity card = nextScreen();
		// The share button is only shown once the card data has loaded, so its visibility marks
		// the end of loading.
		waitFor(() -> card.findViewById(R.id.bar_btn_ivtv).getVisibility() == View.VISIBLE);
		assertEquals("张明", text(card, R.id.doc_name_tv));
		assertEquals("主治医师", text(card, R.id.doc_zhicheng_tv));
		assertEquals("示范市第一人民医院", text(card, R.id.doc_hospital_tv));
		assertEquals("心血管内科", text(card, R.id.doc_department_tv));
		// the card's QR picture is fetched from the server
		ImageView qr = card.findViewById(R.id.erweima_pic_iv);
		// A BitmapDrawable that is 200 pixels wide shows the QR picture was fetched and decoded,
		// not just a placeholder.
		waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 200);
		int[] buttons = { R.id.app_share_wx, R.id.app_share_wx_circle };
		// Each pass reopens the share dialog, because tapping a share target closes it. idle(100)
		// lets the dialog appear before it is looked up.
		for (int b : buttons) {
			card.findViewById(R.id.bar_btn_ivtv).performClick();
			idle(100);
			Dialog share = ShadowDialog.getLatestDialog();
			assertTrue(share.isShowing());
			share.findViewById(b).performClick();
			assertFalse(share.isShowing());
		}
		List<String> shared = new ArrayList<String>();
		// Each ShareAction log message starts with the platform name followed by a space. The
		// substring up to the first space picks out that name, and the list order must match the
		// click order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
			shared.add(item.msg.substring(0, item.msg.indexOf(' ')));
		}
		assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE"), shared);
		String first = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
		// The first share message must carry the card's title text and a QR URL built from the
		// server's base URL.
		assertTrue(first.contains("张明的二维码地址") && first.contains("url=" + server.getBaseUrl() + "/qrcode/501"));
	}

	@Test
	public void patientListWithLetterIndexLastAddedAndSelectAll() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		// The patient page is the parent of the letter strip, so texts(page) covers the whole
		// list, including section letters.
		View page = (View) main.findViewById(R.id.letter_lin).getParent();
		waitFor(() -> texts(page).contains("王强"));
		List<String> texts = texts(page);
		assertTrue(visibleTexts(main).contains("全部(2)"));
		assertEquals("2", text(main, R.id.patient_item_new_tv));
		// letters from the pinyin of the names: L 李华, W 王强
		assertEquals(texts.indexOf("李华") - 1, texts.indexOf("L"));
		assertEquals(texts.indexOf("王强") - 1, texts.indexOf("W"));
		View letters = main.findViewById(R.id.spell_letter_view);
		// This touches the middle of slot 22 (counting from 0) out of 27 equal slots. For a height
		// of 2700, y = 2250, which falls in the band from 2200 to 2300; counting A as slot 0, slot
		// 22 is W.
		float y = letters.getHeight() * 22.5f / 27;
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		// The touched letter is echoed in the overlay text view, and the overlay is made visible.
		assertEquals("W", text(main, R.id.dialog_tv));
		assertEquals(View.VISIBLE, main.findViewById(R.id.dialog_tv).getVisibility());

		main.findViewById(R.id.new_patient_lately_rl).performClick();
		LastAddPatActivity last = nextScreen();
		texts = visibleTexts(last);
		// The recently-added screen must list the later-added patient before the earlier one.
		assertTrue(texts.indexOf("王强") >= 0 && texts.indexOf("王强") < texts.indexOf("李华"));

		main.findViewById(R.id.home_msg_ll).performClick();
		SelectAllPaitentActivity all = nextScreen();
		waitFor(() -> visibleTexts(all).contains("已选2人"));
		texts = visibleTexts(all);
		assertTrue(texts.contains("全部(2)") && texts.contains("李华") && texts.contains("王强"));
		// the grouped page counts its listed patients; unticking everyone shows no one selected in a group
		ExpandableListView groups = all.findViewById(R.id.data_el);
		View groupPage = (View) groups.getParent();
		TextView selected = groupPage.findViewById(R.id.check_num_tv);
		// Waits for the grouped page's own counter, which may fill in after the list texts.
		waitFor(() -> "已选2人".equals(selected.getText().toString()));
		// The select-all row toggles. With both patients ticked, one click clears them all, so the
		// count drops to 0.
		groupPage.findViewById(R.id.check_all_rl).performClick();
		assertEquals("已选0人", selected.getText().toString());
		// A fresh group header is built from the adapter, so its count reflects the current
		// selection state.
		View header = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
		assertEquals("(0/2)", ((TextView) header.findViewById(R.id.select_count_tv)).getText().toString());
	}

	@Test
	public void patientListComesFromTheLocalDatabaseWithoutNetwork() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		waitFor(() -> texts((View) main.findViewById(R.id.letter_lin).getParent()).contains("王强"));
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the app look offline. The relaunched main screen must
		// then fill the list from the database that the first load wrote.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity again = open(MainActivity.class);
		((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
		View page = (View) again.findViewById(R.id.letter_lin).getParent();
		waitFor(() -> texts(page).containsAll(Arrays.asList("李华", "王强")));
		assertEquals("2", text(again, R.id.patient_item_new_tv));
	}

	@Test
	public void searchPatientsByNameRemembersTerms() {
		ActivityController<SearchPatientActivity> c = openSearch();
		SearchPatientActivity search = c.get();
		EditText et = (EditText) search.findViewById(R.id.search_title_et);
		ListView lv = (ListView) search.findViewById(R.id.data_lv);
		et.setText("李");
		idle(100);
		// Typing alone runs the search and records the term. The rows are the pull-to-refresh
		// header, the matching patient's name, sex and age, then the history section with the term
		// and a clear control.
		assertEquals(Arrays.asList("下拉刷新", "李华", "女", "45岁", "搜索记录", "李", "清除搜索记录"), texts(lv));
		et.setText("强");
		idle(100);
		// A new term replaces the results, but the history keeps both terms.
		assertTrue(texts(lv).containsAll(Arrays.asList("王强", "李", "强")) && !texts(lv).contains("李华"));
		search.findViewById(R.id.patient_item_rl).performClick();
		Intent details = nextIntent();
		assertEquals(PatientDetailsActiivty.class.getName(), details.getComponent().getClassName());
		assertEquals("王强", ((DocPatientVo) details.getSerializableExtra("bean")).getHzxm());
		// Tearing down the first search screen checks that the history outlives the activity and
		// is reloaded by the next one.
		c.pause().stop().destroy();
		// the terms come back in the order they were searched; tapping one searches it again
		search = openSearch().get();
		ListView again = (ListView) search.findViewById(R.id.data_lv);
		idle(100);
		assertEquals(Arrays.asList("下拉刷新", "搜索记录", "李", "强", "清除搜索记录"), texts(again));
		// Tapping a history term puts it back into the search box and runs that search again.
		again.getChildAt(2).findViewById(R.id.patient_record_tv).performClick();
		idle(100);
		assertEquals("强", ((EditText) search.findViewById(R.id.search_title_et)).getText().toString());
		assertTrue(texts(again).contains("王强"));
	}

	@Test
	public void searchForNobodyIsNotRememberedAndTheHistoryClears() {
		SearchPatientActivity search = openSearch().get();
		EditText et = (EditText) search.findViewById(R.id.search_title_et);
		ListView lv = (ListView) search.findViewById(R.id.data_lv);
		et.setText("王");
		// The first term matches a patient and is remembered. The second term matches no one and
		// is not added to the history.
		et.setText("周");
		idle(100);
		assertEquals(Arrays.asList("下拉刷新", "搜索记录", "王", "清除搜索记录"), texts(lv));
		// After clearing the history and emptying the box, only the refresh header remains.
		search.findViewById(R.id.patient_del_tv).performClick();
		et.setText("");
		idle(100);
		assertEquals(Arrays.asList("下拉刷新"), texts(lv));
	}

	/** Logs in, lets the patient tab fill the local database and opens search from its title bar. */
	private ActivityController<SearchPatientActivity> openSearch() {
		// The logged-in main screen is cached, so a second openSearch in the same test skips
		// logging in and waiting for the list again.
		if (searchMain == null) {
			searchMain = loggedIn();
			((ViewPager) searchMain.findViewById(R.id.pager)).setCurrentItem(1);
			View page = (View) searchMain.findViewById(R.id.letter_lin).getParent();
			waitFor(() -> texts(page).contains("王强"));
		}
		searchMain.findViewById(R.id.main_bar_right_iv).performClick();
		// setup() runs create, start and resume with the intent the title bar started. The
		// controller is returned so a test can tear the screen down.
		return Robolectric.buildActivity(SearchPatientActivity.class, nextIntent()).setup();
	}

	private MainActivity searchMain;

	@Test
	public void addPatientsByRequestAndByPhoneWithGroupAndAddress() {
		// Two villages are created on the server before login, so the address spinner has them to
		// offer.
		call("appaddvillage", "villageName", "阳光花园");
		call("appaddvillage", "villageName", "幸福里");
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		// The new-request counter reaching 2 shows both pending requests have loaded.
		waitFor(() -> "2".equals(text(main, R.id.patient_item_new_tv)));
		// two requests from patients: accept 赵敏, refuse 孙丽
		main.findViewById(R.id.new_patient_item_rl).performClick();
		PatientAddActiivty requests = nextScreen();
		ListView lv = (ListView) requests.findViewById(R.id.data_lv);
		assertEquals(Arrays.asList("孙丽", "赵敏"), Arrays.asList(name(lv, 0), name(lv, 1)));
		// Accepting a request opens that patient's details. Refusing one needs the confirm dialog.
		lv.getChildAt(1).findViewById(R.id.pat_add_agree).performClick();
		// The intent is saved in the next field because a lambda cannot assign a local variable.
		waitFor(() -> (next = nextIntent()) != null);
		assertEquals(PatientDetailsActiivty.class.getName(), next.getComponent().getClassName());
		lv.getChildAt(0).findViewById(R.id.pat_add_disagree).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		// Once one request is accepted and the other refused, the adapter is empty.
		waitFor(() -> lv.getAdapter().getCount() == 0);

		// one by phone, with people type, address (village, building, unit, room) and a new group
		requests.findViewById(R.id.add_patient_phone_lin).performClick();
		// The screen is built through a controller so the address result can later be delivered to
		// this same instance with newIntent.
		ActivityController<AddPatientPhoneChangeActivity> byPhone = Robolectric.buildActivity(
				AddPatientPhoneChangeActivity.class, nextIntent()).setup();
		AddPatientPhoneChangeActivity phone = byPhone.get();
		((EditText) phone.findViewById(R.id.patient_name_et_change)).setText("钱进");
		((EditText) phone.findViewById(R.id.phone_num_et_change)).setText("13700000005");
		((ViewGroup) phone.findViewById(R.id.radioGroup_sex)).getChildAt(1).performClick();
		((ViewGroup) phone.findViewById(R.id.people_type_fl)).getChildAt(1).performClick();
		phone.findViewById(R.id.patient_address_detail_tv).performClick();
		PrefectAddressActivity address = nextScreen();
		View villages = address.findViewById(R.id.village_spinner);
		// The click is retried until a popup exists, because the village list loads
		// asynchronously.
		waitFor(() -> villages.performClick() && ShadowListPopupWindow.getLatestListPopupWindow() != null);
		// Spinner positions start at 0. Village position 1 is the second village created, building
		// 2 gives 3栋, and unit 1 gives 2单元, which yields the address asserted below.
		choose(villages, 1);
		choose(address.findViewById(R.id.dong_spinner), 2);
		choose(address.findViewById(R.id.unit_spinner), 1);
		((EditText) address.findViewById(R.id.num_et)).setText("101");
		address.findViewById(R.id.bar_btn_tv).performClick();
		// The address screen hands its result back as a new intent to the phone screen.
		byPhone.newIntent(nextIntent());
		assertEquals("幸福里3栋2单元101号", text(phone, R.id.patient_address_detail_tv));
		phone.findViewById(R.id.bar_btn_tv).performClick();
		SupplyPatientInfoActivity supply = nextScreen();
		ViewGroup groups = (ViewGroup) supply.findViewById(R.id.people_group_fl);
		waitFor(() -> groups.getChildCount() > 0);
		// The last child of the group layout opens the new-group dialog. After the group is
		// created, it is tapped to select it.
		groups.getChildAt(groups.getChildCount() - 1).performClick();
		Dialog newGroup = ShadowDialog.getLatestDialog();
		((EditText) newGroup.findViewById(R.id.grouping_dialog_et)).setText("高血压组");
		newGroup.findViewById(R.id.grouping_dialog_right_tv).performClick();
		waitFor(() -> texts(groups).contains("高血压组"));
		groups.getChildAt(texts(groups).indexOf("高血压组")).performClick();
		((EditText) supply.findViewById(R.id.patient_remarks_et)).setText("每周测血压");
		supply.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> (next = nextIntent()) != null);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The server is queried by phone number to confirm that every chosen field was saved on
		// the new patient.
		JsonNode added = call("appsimpledocpatientlist", "sjhm", "13700000005").path("docPatientVoList").path(0);
		assertEquals("钱进", added.path("hzxm").asText());
		assertEquals("女", added.path("yhxb").asText());
		assertEquals("中年期", added.path("ageGroup").asText());
		assertEquals("高血压组", added.path("groupName").asText());
		assertEquals("幸福里", added.path("villageName").asText());
		assertEquals("3", added.path("build").asText());

		// the list now holds 李华, 钱进, 王强, 赵敏
		MainActivity again = open(next);
		((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
		View page = (View) again.findViewById(R.id.letter_lin).getParent();
		waitFor(() -> texts(page).contains("钱进"));
		List<String> texts = texts(page);
		assertTrue(texts.contains("赵敏") && !texts.contains("孙丽"));
		// The total of 4 is the two original patients, the accepted request and the one added by
		// phone. The refused request is left out.
		assertTrue(visibleTexts(again).contains("全部(4)"));
	}

	@Test
	public void addByPhoneRefusesMistakes() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		main.findViewById(R.id.new_patient_item_rl).performClick();
		PatientAddActiivty requests = nextScreen();
		requests.findViewById(R.id.add_patient_phone_lin).performClick();
		AddPatientPhoneChangeActivity phone = nextScreen();
		// An empty form is refused with a toast, and no screen starts.
		phone.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请填写患者姓名和手机号", ShadowToast.getTextOfLatestToast());
		((EditText) phone.findViewById(R.id.patient_name_et_change)).setText("李华");
		((EditText) phone.findViewById(R.id.phone_num_et_change)).setText("1370000001");
		phone.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
		// a group name twice
		((EditText) phone.findViewById(R.id.phone_num_et_change)).setText("13700000001");
		phone.findViewById(R.id.bar_btn_tv).performClick();
		SupplyPatientInfoActivity supply = nextScreen();
		ViewGroup groups = (ViewGroup) supply.findViewById(R.id.people_group_fl);
		// The same group name is entered twice. The second attempt must only show the toast, and
		// the server keeps one group with that name.
		for (int i = 0; i < 2; i++) {
			waitFor(() -> groups.getChildCount() > 0);
			groups.getChildAt(groups.getChildCount() - 1).performClick();
			Dialog newGroup = ShadowDialog.getLatestDialog();
			((EditText) newGroup.findViewById(R.id.grouping_dialog_et)).setText("高血压组");
			newGroup.findViewById(R.id.grouping_dialog_right_tv).performClick();
			waitFor(() -> texts(groups).contains("高血压组"));
		}
		assertEquals("该分组已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, call("appdocgrouplist").findValuesAsText("groupName").stream().filter("高血压组"::equals).count());
		// a patient who is already the doctor's
		supply.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> "该患者已是您的患者".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextIntent());
	}

	/** The screen the app started last. */
	private Intent next;

	private static String name(ListView lv, int i) {
		// Reads row i's name from the laid-out child views. The tall-screen qualifier keeps every
		// row laid out.
		return ((TextView) lv.getChildAt(i).findViewById(R.id.patient_item_name_tv)).getText().toString();
	}

	/** Opens a NiceSpinner and picks a row. */
	private static void choose(View spinner, int position) {
		// Opens the spinner and gives the popup time to show. It then picks a row by position and
		// idles again so the selection is applied.
		spinner.performClick();
		idle(100);
		ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
		idle(100);
	}}
