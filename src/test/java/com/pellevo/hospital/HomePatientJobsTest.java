package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.bmob.NeawsActivity;
import com.pellevo.hospital.ui.activity.bmob.NeawsListActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.patient.find.SelectAllPaitentActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.user.ErweimaActivity;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8-13: home, news, QR card and share, patient list, search, adding a patient (a tall screen shows whole lists). */
@Config(qualifiers = "h2000dp")
public class HomePatientJobsTest extends AppTestBase {

	/** Logs the seed doctor in through LoginActivity and picks the first workplace in MyWorkActivity. */
	private MainActivity login() {
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_name_et)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextIntent()) != null);
		assertEquals(MyWorkActivity.class.getName(), next[0].getComponent().getClassName());
		MyWorkActivity work = open(next[0]);
		GridView grid = (GridView) work.findViewById(R.id.grid_work);
		grid.performItemClick(null, 0, 0);
		waitFor(() -> (next[0] = nextIntent()) != null);
		return open(next[0]);
	}

	private String started() {
		Intent i = nextIntent();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** A call to the server stand-in as the doctor's other device makes it (the app is not logged in yet). */
	private ObjectNode call(String service, Object... fields) {
		ObjectNode req = JsonNodeFactory.instance.objectNode();
		if (token == null) {
			ObjectNode login = JsonNodeFactory.instance.objectNode();
			login.put("service", "applogin");
			login.put("mobileno", "13900000001");
			login.put("pwd", "e10adc3949ba59abbe56e057f20f883e");
			token = server.call(login).path("token").asText();
		}
		req.put("service", service);
		req.put("token", token);
		for (int i = 0; i < fields.length; i += 2) {
			if (fields[i + 1] instanceof Number) {
				req.put((String) fields[i], ((Number) fields[i + 1]).longValue());
			} else {
				req.put((String) fields[i], (String) fields[i + 1]);
			}
		}
		return server.call(req);
	}

	private String token;

	@Test
	public void homePageShowsCountsTodayAndLinks() {
		long now = System.currentTimeMillis();
		System.out.println("SCHED " + call("appadddocschedule", "patId", 1, "scheduleTime", now + 7200000L, "schContent", "复查血压"));
		call("appadddocschedule", "patId", 2, "scheduleTime", now + 86400000L, "schContent", "门诊复诊");
		MainActivity main = login();
		idle(1000);
		System.out.println("HOME0 " + visibleTexts(main));
		waitFor(() -> visibleTexts(main).contains("门诊复诊"));
		List<String> texts = visibleTexts(main);
		System.out.println("HOME " + texts);
		assertEquals("2", text(main, R.id.sicker_num));
		assertEquals("1", text(main, R.id.add_num));
		assertEquals("李华", text(main, R.id.home_list_hend_left_name_tv));
		assertEquals("复查血压", text(main, R.id.home_list_hend_left_msg_tv));
		assertEquals("王强", text(main, R.id.home_list_hend_right_name_tv));
		assertTrue(texts.contains("张医生，我下周来复诊。"));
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
		MainActivity main = login();
		main.findViewById(R.id.home_neaws_ll).performClick();
		NeawsListActivity list = nextScreen();
		waitFor(() -> visibleTexts(list).contains("家庭医生签约服务新进展"));
		List<String> texts = visibleTexts(list);
		// newest first
		assertTrue(texts.indexOf("合理用药：降压药的服用时间") < texts.indexOf("家庭医生签约服务新进展"));
		assertTrue(texts.indexOf("家庭医生签约服务新进展") < texts.indexOf("秋冬季节心血管病预防要点"));
		ListView lv = (ListView) list.findViewById(R.id.data_lv);
		lv.performItemClick(null, 2, 0);
		NeawsActivity article = nextScreen();
		WebView wv = (WebView) article.findViewById(R.id.neaws_wv);
		waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		assertEquals("家庭医生签约服务新进展", text(article, R.id.neaws_title_tv));
		assertTrue(text(article, R.id.neaws_source_tv).startsWith("卫生动态 "));
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("签约居民可享受慢病长处方和优先转诊。"));
	}

	@Test
	public void qrCardShowsTheDoctorAndShares() {
		MainActivity main = login();
		main.findViewById(R.id.main_bar_right_iv).performClick();
		ErweimaActivity card = nextScreen();
		waitFor(() -> card.findViewById(R.id.bar_btn_ivtv).getVisibility() == View.VISIBLE);
		assertEquals("张明", text(card, R.id.doc_name_tv));
		assertEquals("主治医师", text(card, R.id.doc_zhicheng_tv));
		assertEquals("示范市第一人民医院", text(card, R.id.doc_hospital_tv));
		assertEquals("心血管内科", text(card, R.id.doc_department_tv));
		int[] buttons = { R.id.app_share_wx, R.id.app_share_wx_circle };
		for (int b : buttons) {
			card.findViewById(R.id.bar_btn_ivtv).performClick();
			Dialog share = ShadowDialog.getLatestDialog();
			assertTrue(share.isShowing());
			share.findViewById(b).performClick();
			assertFalse(share.isShowing());
		}
		List<String> shared = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
			shared.add(item.msg.substring(0, item.msg.indexOf(' ')));
		}
		assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE"), shared);
		assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("张明的二维码地址"));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
