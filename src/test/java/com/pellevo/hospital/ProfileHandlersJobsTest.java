package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.user.SettingPersonInfoActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Jobs 30-38: profile, notice settings, ratings, advice, essays, parameters; push, network and update handlers. */
public class ProfileHandlersJobsTest extends AppTestBase {

	/** Logs the seed doctor in through LoginActivity and, with two workplaces, picks the first in MyWorkActivity. */
	private MainActivity login() {
		Activity login = open(LoginActivity.class);
		System.err.println("T " + System.currentTimeMillis()%100000 + " Activity login = open(LoginActivity.clas");
		((EditText) login.findViewById(R.id.login_name_et)).setText("13900000001");
		System.err.println("T " + System.currentTimeMillis()%100000 + " ((EditText) login.findViewById(R.id.logi");
		((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
		System.err.println("T " + System.currentTimeMillis()%100000 + " ((EditText) login.findViewById(R.id.logi");
		login.findViewById(R.id.login_btn).performClick();
		System.err.println("T " + System.currentTimeMillis()%100000 + " login.findViewById(R.id.login_btn).perfo");
		final Intent[] next = new Intent[1];
		System.err.println("T " + System.currentTimeMillis()%100000 + " final Intent[] next = new Intent[1];");
		waitFor(() -> (next[0] = nextIntent()) != null);
		System.err.println("T " + System.currentTimeMillis()%100000 + " waitFor(() -> (next[0] = nextIntent()) !");
		Activity work = open(next[0]);
		System.err.println("T " + System.currentTimeMillis()%100000 + " Activity work = open(next[0]);");
		shadowOf((GridView) work.findViewById(R.id.grid_work)).performItemClick(0);
		System.err.println("T " + System.currentTimeMillis()%100000 + " shadowOf((GridView) work.findViewById(R.");
		waitFor(() -> (next[0] = nextIntent()) != null);
		System.err.println("T " + System.currentTimeMillis()%100000 + " waitFor(() -> (next[0] = nextIntent()) !");
		return open(next[0]);
	}

	/** A request to the server stand-in as the logged-in doctor, to read back what the app stored there. */
	private static ObjectNode query(String service) {
		ObjectNode req = new ObjectMapper().createObjectNode();
		System.err.println("T " + System.currentTimeMillis()%100000 + " ObjectNode req = new ObjectMapper().crea");
		req.put("service", service);
		System.err.println("T " + System.currentTimeMillis()%100000 + " req.put(service, service);");
		req.put("token", Constants.getTOKEN_DOC());
		System.err.println("T " + System.currentTimeMillis()%100000 + " req.put(token, Constants.getTOKEN_DOC())");
		req.put("did", "1");
		System.err.println("T " + System.currentTimeMillis()%100000 + " req.put(did, 1);");
		return req;
	}

	/** Shows the main screen's "me" tab. */
	private MainActivity meTab(MainActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		System.err.println("T " + System.currentTimeMillis()%100000 + " ((ViewPager) main.findViewById(R.id.page");
		idle(100);
		System.err.println("T " + System.currentTimeMillis()%100000 + " idle(100);");
		return main;
	}

	@Test
	public void profileAvatarUploadedAndShownAfterReopening() {
		MainActivity main = meTab(login());
		System.err.println("T " + System.currentTimeMillis()%100000 + " MainActivity main = meTab(login());");
		main.findViewById(R.id.setting_my_infor_layout).performClick();
		System.err.println("T " + System.currentTimeMillis()%100000 + " main.findViewById(R.id.setting_my_infor_");
		SettingPersonInfoActivity info = nextScreen();
		System.err.println("T " + System.currentTimeMillis()%100000 + " SettingPersonInfoActivity info = nextScr");
		assertTrue(visibleTexts(info).containsAll(Arrays.asList("张明", "男", "主治医师", "心血管内科")));
		System.err.println("T " + System.currentTimeMillis()%100000 + " assertTrue(visibleTexts(info).containsAl");
		info.findViewById(R.id.ln1_lin).performClick();
		System.err.println("T " + System.currentTimeMillis()%100000 + " info.findViewById(R.id.ln1_lin).performC");
		// the picker's menu: "from the album"
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		System.err.println("T " + System.currentTimeMillis()%100000 + " PopupWindow menu = shadowOf(RuntimeEnvir");
		((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
		System.err.println("T " + System.currentTimeMillis()%100000 + " ((ViewGroup) menu.getContentView()).getC");
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		System.err.println("T " + System.currentTimeMillis()%100000 + " Intent pick = shadowOf(info).getNextStar");
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		System.err.println("T " + System.currentTimeMillis()%100000 + " shadowOf(info).receiveResult(pick, Activ");
		// the crop screen hands back the cropped picture
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		System.err.println("T " + System.currentTimeMillis()%100000 + " Intent crop = shadowOf(info).getNextStar");
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		System.err.println("T " + System.currentTimeMillis()%100000 + " assertEquals(com.android.camera.action.C");
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		System.err.println("T " + System.currentTimeMillis()%100000 + " Bitmap photo = Bitmap.createBitmap(300, ");
		photo.eraseColor(Color.RED);
		System.err.println("T " + System.currentTimeMillis()%100000 + " photo.eraseColor(Color.RED);");
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		System.err.println("T " + System.currentTimeMillis()%100000 + " shadowOf(info).receiveResult(crop, Activ");
		waitFor(() -> !TextUtils.isEmpty(MainApplication.mainApplication.getUser_2().getdFaceUrl()));
		System.err.println("T " + System.currentTimeMillis()%100000 + " waitFor(() -> !TextUtils.isEmpty(MainApp");
		String url = MainApplication.mainApplication.getUser_2().getdFaceUrl();
		System.err.println("T " + System.currentTimeMillis()%100000 + " String url = MainApplication.mainApplica");
		assertEquals(url, server.call(query("appqueryperinfo")).path("docInfo").path("dFaceUrl").asText());
		System.err.println("T " + System.currentTimeMillis()%100000 + " assertEquals(url, server.call(query(appq");

		// reopened, the screen shows the uploaded picture
		info.finish();
		System.err.println("T " + System.currentTimeMillis()%100000 + " info.finish();");
		SettingPersonInfoActivity again = open(SettingPersonInfoActivity.class);
		System.err.println("T " + System.currentTimeMillis()%100000 + " SettingPersonInfoActivity again = open(S");
		ImageView head = (ImageView) again.findViewById(R.id.touxiang_iv);
		System.err.println("T " + System.currentTimeMillis()%100000 + " ImageView head = (ImageView) again.findV");
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 300);
		System.err.println("T " + System.currentTimeMillis()%100000 + " waitFor(() -> head.getDrawable() instanc");
	}
}
