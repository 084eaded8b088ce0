/*
 * Tests the profile, notice, rating, advice, essay, parameter, push, network and update features
 * by driving screens from a logged-in session and reading both views and the test server's tables.
 * Helpers find a view by the text it shows and climb to whatever takes the tap, read server rows
 * by one field, and set quiet hours relative to the current wall clock so that pushes land inside
 * or outside them. Push tests hand JSON payloads to PushManager, fetch the posted Notification by
 * id, and replay its content intent to reach the screen it names. A restart is simulated by
 * rerunning MainApplication's private initData through reflection.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.constants.ClientInfo;
import com.igexin.sdk.PushManager;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.activity.consult.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.patientfriend.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.activity.push.PushActiivty;
import com.pellevo.hospital.ui.activity.user.InformSettingActivity;
import com.pellevo.hospital.ui.activity.user.ParameterActivity;
import com.pellevo.hospital.ui.activity.user.ProductIntroduceActivity;
import com.pellevo.hospital.ui.activity.user.SettingPersonInfoActivity;
import com.pellevo.hospital.ui.activity.user.UserAccessActivity;
import com.pellevo.hospital.ui.activity.user.advice.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.user.advice.CustomAdviceActivity;
import com.pellevo.hospital.ui.activity.user.advice.EditAdviceActivity;
import com.pellevo.hospital.ui.activity.user.advice.MedicalOrderDetailActivity;
import com.pellevo.hospital.ui.activity.user.essay.AddEssayActivity;
import com.pellevo.hospital.ui.activity.user.essay.ChooseEssayActivity;
import com.pellevo.hospital.ui.activity.user.essay.DocEssayDetailDrawerActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 30-38: profile, notice settings, ratings, advice, essays, parameters; push, network and update handlers. */
public class ProfileHandlersJobsTest extends AppTestBase {

	/**
	 * Writes into the top screen's field, so the screen holding the field must already be in
	 * front.
	 */
	private void type(int id, String text) {
		((EditText) top().findViewById(id)).setText(text);
	}

	/** Waits until the top screen shows the text. */
	private TextView waitText(String text) {
		// The wait searches host()'s decor view and the result is read from top(); both are
		// expected to be the same screen by then.
		waitFor(() -> find(host().getWindow().getDecorView(), text) != null);
		return find(top().getWindow().getDecorView(), text);
	}

	/** Taps the list row that shows the text (or the part of it that takes taps). */
	private Activity clickRow(String text) {
		View row = waitText(text);
		// Climbs from the matching text until the view is a direct child of an AdapterView, i.e. a
		// row, or has its own click listener. A TextView inside a row layout stops at the row
		// layout, whose parent is the ListView.
		while (!(row.getParent() instanceof AdapterView) && !row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		// A view with its own listener gets a plain click; a row goes through the list as an item
		// click, with its position and id.
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int at = list.getPositionForView(row);
			list.performItemClick(row, at, list.getItemIdAtPosition(at));
		}
		return host();
	}

	/** Logs in and shows the main screen's "me" tab. */
	private MainActivity meTab() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle(100);
		return main;
	}

	/** Rows of a server table whose field has the value. */
	private List<ObjectNode> rows(String table, String field, Object value) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode r : server.table(table)) {
			// Both sides are compared as text, so a value of 1 matches a field stored as the
			// number 1 or as "1".
			if (r.path(field).asText().equals(String.valueOf(value))) {
				out.add(r);
			}
		}
		return out;
	}

	/** Quiet hours that do not hold now. */
	private static void quietHoursAway() {
		// Two to three hours after now, so the present moment lies outside them.
		quietHours(2, 3);
	}

	/** Quiet hours from hours after now (before, when negative) to hours after now, on the wall clock the app reads. */
	private static void quietHours(int from, int to) {
		// Hours become milliseconds at 3600000 each and are formatted as local HH:mm: at 14:20,
		// quietHours(-1, 1) stores 13:20 and 15:20.
		long now = new Date().getTime();
		DataSave.saveData(DataSave.TIME_FREE_START, new SimpleDateFormat("HH:mm").format(new Date(now + from * 3600000L)));
		DataSave.saveData(DataSave.TIME_FREE_END, new SimpleDateFormat("HH:mm").format(new Date(now + to * 3600000L)));
	}

	/** Opens the chat with the seed patient from the home page's latest message, once the patient list is kept locally. */
	private RecordChatActivity chat() {
		loggedIn();
		// The tap on the home page's latest message is made only once the patient list is stored
		// locally.
		waitPatientsStored();
		clickRow("张医生，我下周来复诊。");
		RecordChatActivity chat = await(RecordChatActivity.class);
		chat.findViewById(R.id.chat_pull_iv).performClick();
		return chat;
	}

	/** Texts of the messages the doctor sent to the seed patient. */
	private List<String> sentToPatient() {
		List<String> out = new ArrayList<String>();
		for (ObjectNode m : rows("messages", "patId", 1)) {
			// msgSource "D" picks out the messages the doctor sent, not the patient's.
			if ("D".equals(m.path("msgSource").asText())) {
				out.add(m.path("msgContent").asText());
			}
		}
		return out;
	}

	// ---- 30. profile

	@Test
	public void profileAvatarUploadedAndShownAfterReopening() {
		meTab();
		SettingPersonInfoActivity info = (SettingPersonInfoActivity) click(R.id.setting_my_infor_layout);
		// All four profile values must be among the texts shown on screen.
		assertTrue(visibleTexts(info).containsAll(java.util.Arrays.asList("张明", "男", "主治医师", "心血管内科")));
		info.findViewById(R.id.ln1_lin).performClick();
		// the picker's menu: "from the album"; the gallery and the crop screen are other apps
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
		// The pick and the crop are two results in sequence: the album answers with a content URI,
		// after which the screen starts the crop, which answers with the bitmap in its data extra.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The face URL is set once the upload has finished; that URL must match what the server
		// stored for the doctor.
		waitFor(() -> !TextUtils.isEmpty(MainApplication.mainApplication.getUser_2().getdFaceUrl()));
		String url = MainApplication.mainApplication.getUser_2().getdFaceUrl();
		assertEquals(url, rows("doctors", "did", 1).get(0).path("dFaceUrl").asText());

		// reopened, the screen shows the uploaded picture
		info.finish();
		host();
		ImageView head = (ImageView) click(R.id.setting_my_infor_layout).findViewById(R.id.touxiang_iv);
		// After reopening, the avatar is the uploaded picture: a bitmap as wide as the 300x300
		// crop.
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 300);
	}

	// ---- 31. notice settings

	@Test
	public void noticeSettingsAndQuietHoursKeptAcrossRestart() {
		meTab();
		InformSettingActivity s = (InformSettingActivity) click(R.id.inform_setting);
		// The quiet hours start at 21:00 before any change.
		assertEquals("21:00", ((TextView) s.findViewById(R.id.start_time_tv)).getText().toString());
		s.findViewById(R.id.voice_agreen_switch_iv).performClick();
		s.findViewById(R.id.start_time_tv).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(22, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the new time and the switch change be stored before the screen closes.
		idle(100);

		// the app starts again (its start sets the defaults of these settings): they stay as the doctor left them
		s.finish();
		host();
		restartSettings();
		s = (InformSettingActivity) click(R.id.inform_setting);
		assertEquals("22:30", ((TextView) s.findViewById(R.id.start_time_tv)).getText().toString());
		// The untouched end time keeps its value of 07:00, the voice switch stays off as toggled,
		// and the other two switches stay on.
		assertEquals("07:00", ((TextView) s.findViewById(R.id.end_time_tv)).getText().toString());
		assertEquals(R.drawable.collect_off, drawableOf(s, R.id.voice_agreen_switch_iv));
		assertEquals(R.drawable.collect_open, drawableOf(s, R.id.zd_agreen_switch_iv));
		assertEquals(R.drawable.collect_open, drawableOf(s, R.id.getnewmessage_agreen_switch_iv));
	}

	/** What MainApplication.onCreate runs for the notice settings at each start (the rest of it runs once a process). */
	private static void restartSettings() {
		// initData is private, so it is reached by reflection; any failure is rethrown unchecked
		// so the test fails with the cause.
		try {
			java.lang.reflect.Method m = MainApplication.class.getDeclaredMethod("initData");
			m.setAccessible(true);
			m.invoke(MainApplication.mainApplication);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int drawableOf(Activity a, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which can be
		// compared with an R.drawable id.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void quietHoursCannotStartWhereTheyEndAndNewMessagesOffSilencesAll() {
		meTab();
		InformSettingActivity s = (InformSettingActivity) click(R.id.inform_setting);
		s.findViewById(R.id.start_time_tv).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 07:00 equals the end time, so the start is refused and the stored start stays 21:00.
		time.updateTime(7, 0);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("起始时间和结束时间不能相同", ShadowToast.getTextOfLatestToast());
		assertEquals("21:00", DataSave.readData(DataSave.TIME_FREE_START));

		s.findViewById(R.id.getnewmessage_agreen_switch_iv).performClick();
		// Turning off new messages also stores voice and vibration as off and makes their switches
		// unclickable.
		assertEquals("false", DataSave.readData(DataSave.GET_VIOCE));
		assertEquals("false", DataSave.readData(DataSave.GET_ZD));
		assertFalse(s.findViewById(R.id.voice_agreen_switch_iv).isClickable());
		// reopened with new messages off, voice and vibration stay locked
		s.finish();
		host();
		s = (InformSettingActivity) click(R.id.inform_setting);
		assertFalse(s.findViewById(R.id.voice_agreen_switch_iv).isClickable());
		assertFalse(s.findViewById(R.id.zd_agreen_switch_iv).isClickable());
	}

	// ---- 32. ratings

	@Test
	public void ratingsListedPageByPage() {
		// eleven more patients rated the doctor at the first workplace
		ObjectNode seed = rows("rates", "did", 1).get(0);
		// Each copy keeps the seed's doctor and fields, gets ids 2 to 12 and text 评价k, so the
		// doctor has 12 ratings in all.
		for (int k = 2; k <= 12; k++) {
			ObjectNode r = new ObjectMapper().createObjectNode();
			r.putAll(seed);
			r.put("rateId", k);
			r.put("rateContent", "评价" + k);
			server.add("rates", r);
		}
		meTab();
		UserAccessActivity s = (UserAccessActivity) click(R.id.user_access);
		ListView list = (ListView) s.findViewById(R.id.access_listview);
		// The wait is for more rows than the header and footer alone.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// header and footer rows besides the first page of ten
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("12条", ((TextView) s.findViewById(R.id.doc_access_num)).getText().toString());
		// The last row is the footer; its click loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// The second page adds the two remaining ratings: 12 + 2 = 14.
		waitFor(() -> list.getAdapter().getCount() == 14);
		// Position 0 is the header and position 1 the seed, so position k holds 评价k; position 12
		// is the last copy.
		assertNotNull(find(list.getAdapter().getView(12, null, list), "评价12"));
	}

	// ---- 33. medical advice

	@Test
	public void adviceOfATypeChosenInAChatIsSent() {
		RecordChatActivity chat = chat();
		chat.findViewById(R.id.chat_advice_tviv).performClick();
		await(ChooseAdviceActivity.class);
		clickRow("处方药品");
		await(MedicalOrderDetailActivity.class);
		clickRow("氨氯地平片 5mg 每日一次 晨服");
		click(R.id.sending_btn);
		// Sending returns to the same chat instance, and the wait then looks for the advice among
		// the server's messages.
		assertTrue(top() == chat);
		waitFor(() -> sentToPatient().contains("氨氯地平片 5mg 每日一次 晨服"));
	}

	@Test
	public void customAdviceCreatedAndEdited() {
		meTab();
		click(R.id.doc_advice_lin);
		click(R.id.custom_advice);
		click(R.id.add_advice_layout);
		type(R.id.advice_content_et, "低盐饮食，每日食盐不超过6克");
		click(R.id.bar_btn_tv);
		// Saving returns to the chooser, which must list the new advice.
		await(ChooseAdviceActivity.class);
		waitText("低盐饮食，每日食盐不超过6克");

		click(R.id.edit_advice_layout);
		View row = waitText("低盐饮食，每日食盐不超过6克");
		((View) row.getParent()).findViewById(R.id.advice_edit_iv).performClick();
		await(EditAdviceActivity.class);
		type(R.id.advice_content_et, "低盐饮食，每日食盐不超过5克");
		click(R.id.bar_btn_tv);
		await(CustomAdviceActivity.class);
		waitText("低盐饮食，每日食盐不超过5克");
		// Closing the custom screen goes back to the chooser, which must show the edited text too.
		top().finish();
		await(ChooseAdviceActivity.class);
		waitText("低盐饮食，每日食盐不超过5克");
		assertEquals("低盐饮食，每日食盐不超过5克", rows("advices", "did", 1).get(0).path("adviceContent").asText());
	}

	@Test
	public void adviceMustBeWrittenAndShort() {
		meTab();
		click(R.id.doc_advice_lin);
		click(R.id.custom_advice);
		click(R.id.add_advice_layout);
		click(R.id.bar_btn_tv);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_advice_content), ShadowToast.getTextOfLatestToast());
		// A char array starts as all '\0', so replace makes 101 copies of one character, long
		// enough to trip the length check.
		type(R.id.advice_content_et, new String(new char[101]).replace('\0', '药'));
		click(R.id.bar_btn_tv);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_advice_content_length), ShadowToast.getTextOfLatestToast());
		// Neither refused entry reached the server.
		assertTrue(rows("advices", "did", 1).isEmpty());
	}

	// ---- 34. essays

	@Test
	public void essayAddedOpenedToppedAndDeleted() {
		meTab();
		click(R.id.doc_essay_lin);
		click(R.id.add_essay_btn);
		type(R.id.add_title_name_et, "高血压患者的饮食建议");
		type(R.id.add_title_detail_et, "少盐少油，多吃蔬菜。");
		click(R.id.bar_btn_tv);
		await(ChooseEssayActivity.class);
		clickRow("高血压患者的饮食建议");
		DocEssayDetailDrawerActivity detail = await(DocEssayDetailDrawerActivity.class);
		waitText("高血压患者的饮食建议");
		// The essay's body goes to the WebView as data, not as a URL.
		assertEquals("少盐少油，多吃蔬菜。", shadowOf((WebView) detail.findViewById(R.id.essay_webview)).getLastLoadDataWithBaseURL().data);

		// the menu: top
		click(R.id.bar_btn_iv);
		// The menu's top entry tops the essay, after which its label switches to the cancel text.
		click(R.id.cancel_top_tv);
		TextView top = (TextView) detail.findViewById(R.id.cancel_top_tv);
		waitFor(() -> "取消置顶".equals(top.getText().toString()));
		// The server stores the top flag as "Y".
		assertEquals("Y", rows("essays", "ghDocinfoId", 1).get(0).path("isTop").asText());

		click(R.id.delete_tv);
		TextView delete = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_left_tv);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		await(ChooseEssayActivity.class);
		// Deleting closes the detail screen; the chooser then shows its empty placeholder.
		assertTrue(detail.isFinishing());
		assertTrue(rows("essays", "ghDocinfoId", 1).isEmpty());
		assertEquals(View.VISIBLE, top().findViewById(R.id.null_lin).getVisibility());
	}

	@Test
	public void essayChosenInAChatIsSent() {
		RecordChatActivity chat = chat();
		chat.findViewById(R.id.chat_essay_tviv).performClick();
		// no essay yet: the doctor writes one from the chooser
		await(ChooseEssayActivity.class);
		click(R.id.add_essay_btn);
		type(R.id.add_title_name_et, "冬季血压管理");
		type(R.id.add_title_detail_et, "注意保暖，按时服药。");
		click(R.id.bar_btn_tv);
		await(ChooseEssayActivity.class);
		clickRow("冬季血压管理");
		await(RecordChatActivity.class);
		String url = rows("essays", "ghDocinfoId", 1).get(0).path("ghArticleUrl").asText();
		// The chat message is the essay's title, a newline, then the article URL the server gave
		// it.
		waitFor(() -> sentToPatient().contains("冬季血压管理\n" + url));
		// a message from 王强 switches the chat to him: the essay chosen next goes to him
		quietHoursAway();
		PushManager.getInstance().push(RuntimeEnvironment.getApplication(), "{\"type\":\"B1\",\"did\":1,\"docId\":501,\"hosId\":\"1001\",\"patId\":2,\"alert\":\"王强：好的\"}");
		idle(100);
		// The chat message push posts notification id 3.
		openNotification(notification(3));
		await(RecordChatActivity.class).findViewById(R.id.chat_essay_tviv).performClick();
		await(ChooseEssayActivity.class);
		clickRow("冬季血压管理");
		await(RecordChatActivity.class);
		// Exactly one message goes to the second patient.
		waitFor(() -> rows("messages", "patId", 2).size() == 1);
		assertEquals("冬季血压管理\n" + url, rows("messages", "patId", 2).get(0).path("msgContent").asText());
	}

	@Test
	public void essayNeedsTitleAndText() {
		meTab();
		click(R.id.doc_essay_lin);
		click(R.id.add_essay_btn);
		type(R.id.add_title_name_et, "只有标题");
		click(R.id.bar_btn_tv);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.doc_essay_add_check), ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof AddEssayActivity);
		assertTrue(rows("essays", "ghDocinfoId", 1).isEmpty());
	}

	// ---- 35. parameters and product introduction

	@Test
	public void parametersShowTheServerAndProductIntroductionOpens() {
		MainActivity main = meTab();
		// the hidden panel opens after quick taps on the doctor's picture
		for (int k = 0; k < 11; k++) {
			main.findViewById(R.id.doc_pic_iv).performClick();
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.cut_rl).getVisibility());
		ParameterActivity p = (ParameterActivity) click(R.id.cut_show_parameter_btn);
		String text = ((TextView) p.findViewById(R.id.tv)).getText().toString();
		// The text is the failure message, so a mismatch shows what the screen listed.
		assertTrue(text, text.startsWith("请求url:" + server.getAppUrl() + "\n请求api:" + server.getApiUrl()));
		p.finish();
		host();

		ProductIntroduceActivity intro = (ProductIntroduceActivity) click(R.id.product_intro_layout);
		assertTrue(visibleTexts(intro).contains(intro.getString(R.string.action_bar_product_use)));
		assertNotNull(shadowOf((WebView) intro.findViewById(R.id.produce_introduce_webview)).getLastLoadedUrl());
	}

	// ---- 36. push

	@Test
	public void pushClientIdUploadedAndConsultPushOpensTheConsult() {
		MainActivity main = loggedIn();
		Context app = RuntimeEnvironment.getApplication();
		// the push service hands the app its client id
		PushManager.getInstance().initialize(app);
		idle(100);
		String cid = MainApplication.mainApplication.cid;
		assertNotNull(cid);
		waitFor(() -> cid.equals(rows("doctors", "did", 1).get(0).path("pushId").asText()));

		quietHoursAway();
		PushManager.getInstance().push(app, "{\"type\":\"B3\",\"did\":1,\"docId\":501,\"hosId\":\"1001\",\"patId\":1,"
				+ "\"alert\":\"李华：最近血压偏高，需要调整用药吗？\",\"params\":{\"consultId\":\"1\"}}");
		idle(100);
		// The consult push posts notification id 5, with the alert as its text.
		Notification n = notification(5);
		assertEquals("李华：最近血压偏高，需要调整用药吗？", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Posting the notification leaves the main screen in front.
		assertTrue(top() == main);
		openNotification(n);
		await(ConsultDetailActivity.class);
		waitText("最近血压偏高，需要调整用药吗？");
	}

	private static Notification notification(int id) {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(id);
	}

	/** The doctor taps the notification: its intent opens PushActiivty, which opens what the push names. */
	private void openNotification(Notification n) {
		// The PendingIntent's shadow gives the intent it wraps, which must target PushActiivty.
		Intent i = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushActiivty.class.getName(), i.getComponent().getClassName());
		startInTask(i);
		host();
	}

	@Test
	public void pushesOpenTheScreensTheyName() {
		loggedIn();
		quietHoursAway();
		Context app = RuntimeEnvironment.getApplication();
		PushManager.getInstance().push(app, "{\"type\":\"A3\",\"did\":1,\"docId\":501,\"alert\":\"王强申请加号\"}");
		PushManager.getInstance().push(app, "{\"type\":\"B2\",\"did\":1,\"docId\":501,\"alert\":\"李华回复了帖子\","
				+ "\"params\":{\"fid\":\"F1\",\"postId\":\"1\"}}");
		idle(100);
		// the screens opened clear the notifications they show: take both first
		Notification addNum = notification(1);
		Notification post = notification(6);
		openNotification(addNum);
		await(AddNumActivity.class);
		openNotification(post);
		PatientFriendsDetailActivity detail = await(PatientFriendsDetailActivity.class);
		waitText("降压药什么时候吃好？");
		// another reply to the post on screen reloads it in place
		onServer("appaddDocPatPostReply", "postId", 1, "replyContent", "饭后吃");
		PushManager.getInstance().push(app, "{\"type\":\"B2\",\"did\":1,\"docId\":501,\"alert\":\"李华回复了帖子\","
				+ "\"params\":{\"fid\":\"F1\",\"postId\":\"1\"}}");
		waitText("饭后吃");
		// The post's list now has two rows.
		assertEquals(2, ((ListView) detail.findViewById(R.id.message_detail)).getCount());
		// a new patient, while the main screen is not in front: the main screen opens on the patients
		PushManager.getInstance().push(app, "{\"type\":\"A1\",\"did\":1,\"docId\":501,\"alert\":\"赵敏申请成为您的患者\"}");
		idle(100);
		openNotification(notification(2));
		MainActivity main = await(MainActivity.class);
		waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem() == 1);
		// a chat message whose text holds a colon, from a stored patient with no conversation yet
		waitFor(() -> ChatMessageDao.getLatelyMsg("1") != null);
		waitPatientsStored();
		PushManager.getInstance().push(app, "{\"type\":\"B1\",\"did\":1,\"docId\":501,\"hosId\":\"1001\",\"patId\":2,\"alert\":\"王强：血压：150/95\"}");
		waitFor(() -> ChatMessageDao.getLatelyMsg("2") != null);
		// Only the text after the first colon is kept: 王强：血压：150/95 gives 血压：150/95, the later
		// colon included.
		assertEquals("血压：150/95", ChatMessageDao.getLatelyMsg("2").getMsgContent());
		// The phone number comes from the stored patient record.
		assertEquals("13700000002", ChatMessageDao.getLatelyMsg("2").getSjhm());
	}

	@Test
	public void pushInQuietHoursPostsNoNotification() {
		loggedIn();
		// Quiet hours run from one hour ago to one hour ahead, so now falls inside them and
		// nothing is posted.
		quietHours(-1, 1);
		PushManager.getInstance().push(RuntimeEnvironment.getApplication(), "{\"type\":\"A3\",\"did\":1,\"docId\":501,\"alert\":\"王强申请加号\"}");
		idle(100);
		assertNull(notification(1));
	}

	// ---- 37. network state

	@Test
	public void networkStateFollowsConnectivityChanges() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected Wi-Fi network must give network type 0; the broadcast and the idle let
		// the app's receiver run.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(100);
		assertEquals(0, ClientInfo.getInstance().networkType);

		// A connected mobile network must give network type 2.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(100);
		assertEquals(2, ClientInfo.getInstance().networkType);
	}

	// ---- 38. update check

	@Test
	public void updateCheckFromSettingsAnswersFromTheServersVersion() {
		meTab();
		// the check when the main screen opens says nothing
		assertFalse("已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// the server's newest version is the app's own
		click(R.id.inform_update);
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// a newer one is offered; once ignored, it is named as ignored
		server.table("appVersions").get(0).put("version_i", 2);
		click(R.id.inform_update);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("v2", shadowOf(offer).getMessage().toString());
		// The positive button ignores the offer, so the next check names v2 as ignored instead of
		// offering it.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		click(R.id.inform_update);
		waitFor(() -> "v2:版本已被忽略".equals(ShadowToast.getTextOfLatestToast()));
	}
}
