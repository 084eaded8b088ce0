/*
 * Checks the consult, chat, case record and add-number screens end to end, starting from loggedIn
 * in AppTestBase, against the per-test server and its seed data. Tests open most started screens
 * themselves with nextScreen or open. They reach ViewPager pages through the app's pager adapters
 * with page, and click list rows found by their text with clickRow. The Microphone shadow, enabled
 * for the whole class by @Config, makes a recording write known bytes, so a voice clip can be
 * compared after its round trip through the server. pickPicture answers an album choice with a
 * freshly written JPEG. All waits poll while the main looper idles.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.chat.AddCaseActivity;
import com.pellevo.hospital.ui.activity.chat.CaseDetailMySelfActivity;
import com.pellevo.hospital.ui.activity.chat.CaseDetailYourSelfActivity;
import com.pellevo.hospital.ui.activity.chat.MassMessageNewActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumAgreeActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumDisagreeActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumRefuseActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumUntreatedActivity;
import com.pellevo.hospital.ui.activity.consult.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.filter.FilterMassActivity;
import com.pellevo.hospital.ui.activity.filter.FilterSexOldActivity;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.chat.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.utile.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import cn.hztywl.ddysys.R;

/** Jobs 19-23: consults, chat and mass messages, cases, add-number requests. */
@Config(shadows = ConsultChatJobsTest.Microphone.class)
public class ConsultChatJobsTest extends AppTestBase {

	/** The window of the dialog showing the text, once it shows. */
	static View waitDialog(String text) {
		// Polls until the most recently created dialog is showing and has a visible text view
		// containing the text. An older dialog does not count once a newer one exists.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
		// Returns the decor view so callers can find the dialog's buttons by their text.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void job19_consultListAndTakingAConsult() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		ViewPager consults = main.findViewById(R.id.consult_pager);
		// Page 0 lists both seed consults and page 1 only the second. Page 2 lists the open
		// consults that carry the take button.
		waitFor(() -> find(page(consults, 0), "最近血压偏高") != null);
		assertNotNull(find(page(consults, 0), "降压药快吃完了"));
		waitFor(() -> find(page(consults, 1), "降压药快吃完了") != null);
		consults.setCurrentItem(2);
		View out = page(consults, 2);
		waitFor(() -> find(out, "胸口偶尔发闷") != null);
		assertNotNull(find(out, "运动后心跳很快"));
		// click climbs to the nearest ancestor with a click listener, since the button's text view
		// itself may have none.
		click(find(out, "抢单"));
		// The success dialog's reply button starts ConsultDetailActivity with the taken consult.
		find(waitDialog("抢单成功"), "立即回复").performClick();
		Intent detail = nextIntent();
		assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The "bean" extra carries the consult as a UserConsultForm, and the server has given it
		// an id by now.
		UserConsultForm taken = (UserConsultForm) detail.getSerializableExtra("bean");
		assertEquals("王强", taken.getPatName());
		assertTrue(taken.getConsultId() > 0);
		idle(200);
		// After a short idle, the row shows its taken state instead of the take button.
		assertNotNull(find(out, "已抢到"));
		// Opening the detail from the same intent loads the taken consult's text.
		waitText(open(detail), "胸口偶尔发闷");
	}

	@Test
	public void job20_consultDetailAndReply() {
		MainActivity main = loggedIn();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		ViewPager consults = main.findViewById(R.id.consult_pager);
		waitFor(() -> find(page(consults, 0), "降压药快吃完了") != null);
		ListView list = page(consults, 0).findViewById(R.id.message);
		clickRow(list, "最近血压偏高");
		Intent open = nextIntent();
		ConsultDetailActivity detail = open(open);
		waitText(detail, "最近血压偏高");
		((EditText) detail.findViewById(R.id.reply_edittext)).setText("先按时服药，一周后复查血压");
		detail.findViewById(R.id.reply_button).performClick();
		// The reply field is cleared once the reply has been sent, so an empty field marks
		// completion.
		waitFor(() -> ((EditText) detail.findViewById(R.id.reply_edittext)).getText().length() == 0);
		assertNotNull(find(detail.findViewById(R.id.message_detail), "先按时服药"));
		// A second screen built from the same intent reloads the replies, which shows the server
		// kept the new one.
		ConsultDetailActivity again = open(open);
		waitText(again, "先按时服药，一周后复查血压");
		// a consult the server no longer has leaves the screen ready to reload
		((UserConsultForm) open.getSerializableExtra("bean")).setConsultId(999L);
		ConsultDetailActivity lost = open(open);
		// The loading view goes away once the failed request returns, and the toast then reports
		// the missing consult.
		waitFor(() -> lost.findViewById(R.id.loding_show_il).getVisibility() == View.GONE);
		assertEquals("没有这个咨询", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job23_addNumberRequestsByStateAndOneAgreed() {
		MainActivity main = loggedIn();
		main.findViewById(R.id.home_add_ll).performClick();
		// nextScreen opens whatever the home button started, here AddNumActivity.
		AddNumActivity addNum = nextScreen();
		ViewPager states = addNum.findViewById(R.id.add_num_pager);
		// Page 0 shows requests in every state. Each state's row opens its own screen, checked
		// below by its reason text.
		View all = page(states, 0);
		waitFor(() -> find(all, "王强") != null);
		assertNotNull(find(all, "李华"));
		assertNotNull(find(all, "赵敏"));
		assertNotNull(find(all, "特需门诊50元"));
		// the agreed and refused ones open their own screens
		click(find(all, "已同意"));
		AddNumAgreeActivity agreed = nextScreen();
		assertEquals("复查心电图", ((TextView) agreed.findViewById(R.id.sick_addnum_reason_tv)).getText().toString());
		click(find(all, "已拒绝"));
		AddNumDisagreeActivity refused = nextScreen();
		assertEquals("体检请走体检中心",
				((TextView) refused.findViewById(R.id.sicker_addnum_disagree_reason_tv)).getText().toString());
		// the untreated one is agreed
		states.setCurrentItem(3);
		waitFor(() -> find(page(states, 3), "王强") != null);
		assertEquals(null, find(page(states, 3), "李华"));
		click(find(page(states, 3), "待处理"));
		AddNumUntreatedActivity untreated = nextScreen();
		assertEquals("复诊开药", ((TextView) untreated.findViewById(R.id.sick_addnum_reason_tv)).getText().toString());
		untreated.findViewById(R.id.agree_btn).performClick();
		waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
		// Agreeing returns to AddNumActivity. A fresh screen is built to read the lists again from
		// the server.
		assertEquals(AddNumActivity.class.getName(), nextIntent().getComponent().getClassName());
		AddNumActivity back = open(AddNumActivity.class);
		ViewPager again = back.findViewById(R.id.add_num_pager);
		// Page 1 is the agreed list, which now holds both patients.
		again.setCurrentItem(1);
		waitFor(() -> find(page(again, 1), "王强") != null && find(page(again, 1), "李华") != null);
		// After the agreement, no request on the all page is pending any more.
		assertEquals(null, find(page(again, 0), "待处理"));
	}

	@Test
	public void job21_chatTextPictureAndVoice() throws Exception {
		// Grants the recording permission, so the voice button records instead of asking for it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
		// Every source reports a length of 1000 ms, so playback can start under the MediaPlayer
		// shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = loggedIn();
		// A chat opens only once the seed patients are stored, so the conversation row is clicked
		// after this.
		waitPatientsStored();
		click(waitText(main, "张医生，我下周来复诊。"));
		Intent open = nextIntent();
		RecordChatActivity chat = open(open);
		// Page 1 of the chat pager is the conversation and page 0 the case records.
		View talk = page(chat, 1);
		waitFor(() -> find(talk, "张医生，我下周来复诊。") != null);
		((EditText) talk.findViewById(R.id.chat_send_msg_et)).setText("下周三上午来吧");
		talk.findViewById(R.id.chat_send_tv).performClick();
		talk.findViewById(R.id.chat_pull_iv).performClick();
		// The pull button shows the extra panel, and its picture button opens the popup that
		// pickPicture answers.
		talk.findViewById(R.id.chat_pic_tviv).performClick();
		idle(100);
		pickPicture(chat);
		// a voice clip: hold the button just over 1.5 seconds
		talk.findViewById(R.id.chat_voice_iv).performClick();
		View say = talk.findViewById(R.id.chat_say_tv);
		idle(100);
		// The finger goes down at x 100, inside the button.
		say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 5, 0));
		idle(100);
		// the finger drifts 5 px right of the safe band: not yet a cancel
		float drift = 100 + say.getHeight() / 2 + 5;
		// If the button were 40 px tall, drift would be 100 + 20 + 5 = 125. The half-height uses
		// integer division.
		say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, drift, 5, 0));
		idle(100);
		// The hold has to pass in real time, not looper time. Together with the idles around it,
		// this sleep makes the hold just over 1.5 s.
		Thread.sleep(1500);
		say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, drift, 5, 0));
		ChatMsgAdapter sent = chatRows((ListView) talk.findViewById(R.id.chat_data_lv));
		// Four rows: the seed message plus the text, the picture and the voice sent here. The wait
		// holds until each of the three sent rows reaches sendType 0.
		waitFor(() -> sent.getCount() == 4 && sent.coll.get(1).sendType == 0 && sent.coll.get(2).sendType == 0
				&& sent.coll.get(3).sendType == 0);
		assertEquals("P", sent.coll.get(2).getMsgType());
		assertEquals("A", sent.coll.get(3).getMsgType());
		// what the stand-in keeps, as the chat opens again on a phone without the clip
		for (File f : new File(FileUtil.getVoiceCacheFilePath()).listFiles()) {
			f.delete();
		}
		RecordChatActivity again = open(open);
		View reloaded = page(again, 1);
		waitFor(() -> find(reloaded, "下周三上午来吧") != null);
		ListView rows = reloaded.findViewById(R.id.chat_data_lv);
		ChatMsgAdapter got = chatRows(rows);
		assertEquals(4, got.getCount());
		UserMessageVo picture = got.coll.get(2);
		UserMessageVo voice = got.coll.get(3);
		// The picture's content is a URL under the server's files path, which shows the upload
		// reached the server.
		assertTrue(picture.getMsgContent().startsWith(server.getBaseUrl() + "/files/"));
		assertEquals("A", voice.getMsgType());
		// just over 1.5 s held: sent rounded, as 2 s
		assertEquals(2, (int) voice.getMsgLength());
		// a row recycled from one whose time was hidden still shows its own time
		View pictureRow = got.getView(2, null, rows);
		// The picture row's time is GONE. Reusing that same view for row 1 must make its time
		// VISIBLE again.
		assertEquals(View.GONE, pictureRow.findViewById(R.id.item_right_send_time_tv).getVisibility());
		assertEquals(View.VISIBLE, got.getView(1, pictureRow, rows).findViewById(R.id.item_right_send_time_tv).getVisibility());
		View voiceRow = got.getView(3, null, rows);
		ImageView play = voiceRow.findViewById(R.id.item_right_voice_iv);
		// Tapping play downloads the clip into the voice cache file named after its content.
		play.performClick();
		File clip = new File(FileUtil.getVoiceCacheFileName(voice.getMsgContent()));
		// The downloaded bytes must equal what Microphone wrote, so the clip went through the
		// server unchanged.
		waitFor(() -> clip.length() == Microphone.CLIP.length);
		assertArrayEquals(Microphone.CLIP, Files.readAllBytes(clip.toPath()));
		// The play icon's frame animation runs while the clip plays.
		assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
	}

	@Test
	public void job21_massMessageToTheFilteredPatients() {
		loggedIn();
		waitPatientsStored();
		// The controller is kept, so the filter screen can receive the chosen sex through
		// newIntent.
		ActivityController<FilterMassActivity> filter = start(new Intent(RuntimeEnvironment.getApplication(), FilterMassActivity.class));
		filter.get().findViewById(R.id.sex_layout).performClick();
		FilterSexOldActivity sex = nextScreen();
		ListView choices = sex.findViewById(R.id.listview);
		clickRow(choices, "全部");
		// Discards the intent of the first choice. Only the second choice is delivered back to the
		// filter screen.
		nextIntent();
		clickRow(choices, "女");
		filter.newIntent(nextIntent());
		assertEquals("女", ((TextView) filter.get().findViewById(R.id.sex_tv)).getText().toString());
		filter.get().findViewById(R.id.bar_btn_tv).performClick();
		// peekNextStartedActivity leaves the intent in the queue for nextScreen, so the wait does
		// not consume the mass message screen.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		MassMessageNewActivity mass = nextScreen();
		// Only one seed patient matches the filter, and the screen names that patient as the
		// receiver.
		assertEquals("李华", ((TextView) mass.findViewById(R.id.mass_people_name_detail)).getText().toString());
		((EditText) mass.findViewById(R.id.chat_send_msg_et)).setText("天冷注意保暖，按时服药");
		mass.findViewById(R.id.chat_send_tv).performClick();
		ChatMsgAdapter sent = chatRows((ListView) mass.findViewById(R.id.chat_data_lv));
		// One sent row reaching sendType 0 means the mass message went out.
		waitFor(() -> sent.getCount() == 1 && sent.coll.get(0).sendType == 0);
		// it reached 李华's conversation
		MainActivity home = open(MainActivity.class);
		click(waitText(home, "天冷注意保暖，按时服药"));
		RecordChatActivity chat = nextScreen();
		waitFor(() -> find(page(chat, 1), "天冷注意保暖，按时服药") != null);
	}

	@Test
	public void job22_casesAddedChangedDeletedAndSeen() throws Exception {
		MainActivity main = loggedIn();
		waitPatientsStored();
		click(waitText(main, "张医生，我下周来复诊。"));
		// The controller is kept to pause and resume the chat around the child screens, as the
		// host would.
		ActivityController<RecordChatActivity> chat = start(nextIntent());
		chat.get().findViewById(R.id.constact_record).performClick();
		View cases = page(chat.get(), 0);
		waitFor(() -> find(cases, "最近早上头晕") != null);
		assertNotNull(find(cases, "高血压2级"));
		// a new test result with a picture
		cases.findViewById(R.id.show_add_btn).performClick();
		cases.findViewById(R.id.show_left_test_ll).performClick();
		// Paused as the host would when AddCaseActivity covers it, so the later resume refreshes
		// the case list.
		chat.pause();
		AddCaseActivity add = nextScreen();
		assertEquals("检验", ((TextView) add.findViewById(R.id.add_case_type_tv)).getText().toString());
		((EditText) add.findViewById(R.id.add_case_msg_et)).setText("血脂偏高，低密度脂蛋白4.2");
		add.findViewById(R.id.add_case_image_iv).performClick();
		pickPicture(add);
		// The cover over the picture disappears once the picture has been uploaded, and only then
		// is it saved.
		waitFor(() -> add.findViewById(R.id.add_case_mantle_tv).getVisibility() == View.GONE);
		add.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(add::isFinishing);
		chat.resume();
		idle(200);
		ListView list = cases.findViewById(R.id.data_lv);
		// Three rows: the two seed cases and the one just added.
		assertEquals(3, list.getCount());
		// the new one is changed
		clickRow(list, "血脂偏高");
		chat.pause();
		CaseDetailMySelfActivity mine = nextScreen();
		UserMedicalInfoVo added = (UserMedicalInfoVo) mine.getIntent().getSerializableExtra("bean");
		// The added case keeps a server file URL for its picture, and the doctor's own case offers
		// to replace it.
		assertTrue(added.getmImg().startsWith(server.getBaseUrl() + "/files/"));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.case_replace_iamge_rl).getVisibility());
		EditText text = mine.findViewById(R.id.case_item_msg_tv);
		text.setText("血脂偏高，需复查");
		mine.findViewById(R.id.case_replace_image_tv).performClick();
		pickPicture(mine);
		waitFor(() -> mine.findViewById(R.id.case_replace_mantle_tv).getVisibility() == View.GONE);
		mine.findViewById(R.id.bar_btn_tv).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// saved, nothing is left to save
		assertEquals("", ((TextView) mine.findViewById(R.id.bar_btn_tv)).getText().toString());
		chat.resume();
		idle(200);
		// the doctor's earlier one is deleted
		clickRow(list, "高血压2级");
		chat.pause();
		CaseDetailMySelfActivity old = nextScreen();
		old.findViewById(R.id.case_create_item_delete_tv).performClick();
		// Deleting asks for confirmation in a dialog, and the screen finishes once the server has
		// removed the case.
		click(find(waitDialog("确认删除"), "确定"));
		waitFor(old::isFinishing);
		chat.resume();
		idle(200);
		assertEquals(null, find(cases, "高血压2级"));
		// the patient's own one opens read-only
		clickRow(list, "最近早上头晕");
		// A case written by the patient opens CaseDetailYourSelfActivity instead of the editable
		// screen.
		CaseDetailYourSelfActivity theirs = nextScreen();
		assertTrue(((TextView) theirs.findViewById(R.id.case_add_name_tv)).getText().toString().contains("李华"));
		// what the server keeps, as a new chat screen loads it
		RecordChatActivity again = open(chat.getIntent());
		again.findViewById(R.id.constact_record).performClick();
		View reloaded = page(again, 0);
		waitFor(() -> find(reloaded, "血脂偏高，需复查") != null);
		assertEquals(null, find(reloaded, "高血压2级"));
		// Two rows remain: three minus the deleted one.
		assertEquals(2, ((ListView) reloaded.findViewById(R.id.data_lv)).getCount());
	}

	@Test
	public void emptyReplyAndEmptyChatMessageAreRefused() {
		MainActivity main = loggedIn();
		waitPatientsStored();
		click(waitText(main, "张医生，我下周来复诊。"));
		RecordChatActivity chat = nextScreen();
		View talk = page(chat, 1);
		waitFor(() -> find(talk, "张医生，我下周来复诊。") != null);
		((EditText) talk.findViewById(R.id.chat_send_msg_et)).setText("   ");
		// Text of spaces only counts as empty, so no message is sent and the list keeps just the
		// seed row.
		talk.findViewById(R.id.chat_send_tv).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(1, chatRows((ListView) talk.findViewById(R.id.chat_data_lv)).getCount());

		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		ViewPager consults = main.findViewById(R.id.consult_pager);
		waitFor(() -> find(page(consults, 0), "最近血压偏高") != null);
		clickRow((ListView) page(consults, 0).findViewById(R.id.message), "最近血压偏高");
		ConsultDetailActivity detail = nextScreen();
		waitText(detail, "最近血压偏高");
		// Tapping reply with nothing typed is refused before any request.
		detail.findViewById(R.id.reply_button).performClick();
		assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
		ListView replies = detail.findViewById(R.id.message_detail);
		// The replies list has a header, so the count is read from the wrapped adapter. It stays
		// at the single seed reply.
		assertEquals(1, ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void refusalNeedsAReason() {
		MainActivity main = loggedIn();
		main.findViewById(R.id.home_add_ll).performClick();
		AddNumActivity addNum = nextScreen();
		ViewPager states = addNum.findViewById(R.id.add_num_pager);
		states.setCurrentItem(3);
		View waiting = page(states, 3);
		waitFor(() -> find(waiting, "王强") != null);
		click(find(waiting, "待处理"));
		AddNumUntreatedActivity untreated = nextScreen();
		untreated.findViewById(R.id.disagree_btn).performClick();
		AddNumRefuseActivity refuse = nextScreen();
		// Choosing the free-text reason makes the reason field required, so an empty submit is
		// refused.
		find(refuse.getWindow().getDecorView(), "其他").performClick();
		refuse.findViewById(R.id.sumit_btn).performClick();
		assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
		// a refusal sent without network fails; the reason edited after it is the one sent
		ConnectivityManager cm = (ConnectivityManager) refuse.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the app reports the network error toast without changing the
		// request.
		shadowOf(cm).setActiveNetworkInfo(null);
		((EditText) refuse.findViewById(R.id.refuse_content_tv)).setText("号源已满");
		refuse.findViewById(R.id.sumit_btn).performClick();
		waitFor(() -> "网络不给力，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// Restores the saved network, so the next submit goes through.
		shadowOf(cm).setActiveNetworkInfo(online);
		((EditText) refuse.findViewById(R.id.refuse_content_tv)).setText("本周号源已满，请下周再约");
		refuse.findViewById(R.id.sumit_btn).performClick();
		waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
		AddNumActivity back = nextScreen();
		ViewPager again = back.findViewById(R.id.add_num_pager);
		// Page 2 is the refused list, and its row opens the screen showing the reason sent last.
		again.setCurrentItem(2);
		View refused = page(again, 2);
		waitFor(() -> find(refused, "王强") != null);
		click(find(refused, "王强"));
		AddNumDisagreeActivity seen = nextScreen();
		assertEquals("本周号源已满，请下周再约",
				((TextView) seen.findViewById(R.id.sicker_addnum_disagree_reason_tv)).getText().toString());
	}

	@Test
	public void emptyCaseAndEmptiedDescriptionAreRefused() {
		MainActivity main = loggedIn();
		waitPatientsStored();
		click(waitText(main, "张医生，我下周来复诊。"));
		RecordChatActivity chat = nextScreen();
		chat.findViewById(R.id.constact_record).performClick();
		View cases = page(chat, 0);
		waitFor(() -> find(cases, "高血压2级") != null);
		cases.findViewById(R.id.show_add_btn).performClick();
		cases.findViewById(R.id.show_left_doctor_ll).performClick();
		AddCaseActivity add = nextScreen();
		// A case with no text and no picture is refused, and the screen stays open.
		add.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请填写病历内容或添加图片", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
		clickRow((ListView) cases.findViewById(R.id.data_lv), "高血压2级");
		CaseDetailMySelfActivity mine = nextScreen();
		((EditText) mine.findViewById(R.id.case_item_msg_tv)).setText("");
		mine.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
	}

	/** The microphone under Robolectric's MediaRecorder shadow: a recording writes its clip to the output file. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * Fixed bytes that every recording writes. The chat test compares the downloaded clip with
		 * them.
		 */
		static final byte[] CLIP = "#!AMR\n voice clip of the test".getBytes();

		@Implementation
		@Override
		protected void start() {
			super.start();
			try {
				// Written when recording starts, so the output file already holds the clip when
				// recording stops.
				Files.write(new File(getOutputPath()).toPath(), CLIP);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The messages a chat list shows. */
	static ChatMsgAdapter chatRows(ListView list) {
		// Chat lists carry a header, so the ListView's adapter is a HeaderViewListAdapter wrapping
		// the ChatMsgAdapter.
		return (ChatMsgAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Starts the screen of the intent and keeps its controller, for screens the test comes back to. */
	static <T extends Activity> ActivityController<T> start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup creates, starts and resumes the screen. The controller is returned instead of
			// the activity.
			return Robolectric.buildActivity(c, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The view of a page of the chat screen. */
	static View page(RecordChatActivity chat, int index) {
		return page((ViewPager) chat.findViewById(R.id.record_chat_pager), index);
	}

	/** Answers the album pick the screen asked for (after its "从相册选择") with a JPEG picture. */
	static void pickPicture(Activity a) throws Exception {
		// The latest popup is the picture menu the screen opened just before this call.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(find(popup.getContentView(), "从相册选择"));
		// Consumes the album pick intent and answers with that same intent, so the result matches
		// the request.
		Intent pick = nextIntent();
		// nanoTime keeps file names apart when one test picks several pictures.
		File jpg = new File(a.getCacheDir(), "album-" + System.nanoTime() + ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(jpg);
		// A 64x48 red bitmap saved as JPEG at quality 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
	}

	/** The view of a page of a ViewPager the app fills with its pagers. */
	static View page(ViewPager pager, int index) {
		// Both of the app's pager adapters keep their pages in listPager. The view of the entry at
		// index is the page's view.
		if (pager.getAdapter() instanceof ListingCalendarViewPagerAdapter) {
			return ((ListingCalendarViewPagerAdapter) pager.getAdapter()).listPager.get(index).getView();
		}
		return ((ConsultViewPagerAdapter) pager.getAdapter()).listPager.get(index).getView();
	}

	/** Clicks the row of the list showing the text, as a tap on it does. */
	static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			// A fresh row view is built for each position only to search its text. The on-screen
			// rows are not used.
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) {
				// Passes the built row, its position and the list's item id, as a tap would.
				list.performItemClick(row, i, list.getItemIdAtPosition(i));
				return;
			}
		}
		// Fails the test when no row contains the text.
		throw new AssertionError("no row " + text);
	}
}
