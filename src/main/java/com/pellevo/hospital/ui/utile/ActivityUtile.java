/*
 * Static helpers that build Intents and start screens, either from the application-wide context or
 * from a passed Activity. Every launching helper sets FLAG_ACTIVITY_NEW_TASK except closeActivity,
 * which uses CLEAR_TOP. Model objects travel as Serializable extras, mostly under the key "bean",
 * and plain strings go under keys such as "str", "url", "sdPath" or "send", so these key names tie
 * each helper to its target screen. getDeviceInfo is the one helper that returns data instead of
 * launching anything.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVoList;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.chat.MassMessageNewActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.activity.consult.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.image.ImageActivity;
import com.pellevo.hospital.ui.activity.image.ImageNormalActivity;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.register.RegisterSureActivity;
import com.pellevo.hospital.ui.activity.schedule.AddSFScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.ScheduleDetailActivity;
import com.pellevo.hospital.ui.activity.user.CZSJActivity;
import com.pellevo.hospital.ui.activity.user.advice.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.user.essay.DocEssayDetailDrawerActivity;
import com.pellevo.hospital.ui.activity.user.templet.EditTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.MessageTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.SeeTempletActivity;
import com.pellevo.hospital.ui.activity.user.templet.TempletActivity;

import java.util.ArrayList;

public class ActivityUtile {
	/**
	 * Launches with no string extra and no bundle; every overload funnels into the four-argument
	 * version.
	 */
	public static void startActivityCommon(Class<?> activity) {
		startActivityCommon(activity, "", null);
	}

	public static void startActivityCommon(Class<?> activity, Bundle bundle) {
		startActivityCommon(activity, "", bundle);
	}

	public static void startActivityCommon(Class<?> activity, String str) {
		startActivityCommon(activity, str, null);
	}

	/**
	 * The application context is not an Activity, so starting from it needs
	 * FLAG_ACTIVITY_NEW_TASK. Bundle extras are merged first and "str" is added only when
	 * non-empty, so an empty or null str leaves any "str" from the bundle in place, while a
	 * non-empty one overrides it.
	 */
	public static void startActivityCommon(Class<?> activity, String str, Bundle bundle) {
		Intent it = new Intent();
		if (bundle != null) {
			it.putExtras(bundle);
		}
		if (!TextUtils.isEmpty(str)) {
			it.putExtra("str", str);
		}
		it.setClass(MainApplication.mainContext, activity);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(it);
	}

	/**
	 * The transition override is applied to the passed Activity right after the launch, which goes
	 * through the application context.
	 */
	public static void startActivityCommonAmin(Class<?> s, Activity con) {
		startActivityCommon(s, "", null);
		con.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	public static void startActivityCommonAmin(Class<?> s, Bundle bundle, Activity con) {
		startActivityCommon(s, "", bundle);
		con.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
	 * number is appended as is, so "12345" becomes tel:12345.
	 */
	public static void callPhone(String number) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(intent);
	}

	/**
	 * The send intent is wrapped in a system chooser titled by the share_title string; setFlags
	 * replaces the chooser's flags with NEW_TASK, which the application context requires.
	 */
	public static void startShare(String subject, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, message);

		intent = Intent.createChooser(intent, MainApplication.mainContext.getResources().getString(R.string.share_title));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(intent);
	}

	/**
	 * The id goes under the "did" extra, launched from the application context.
	 */
	public static void papers(String docId) {
		Intent it = new Intent();
		it.putExtra("did", docId);
		it.setClass(MainApplication.mainContext, RegisterSureActivity.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(it);
	}

	/**
	 * Starts from the caller's Activity; the patient travels as a Serializable under "bean".
	 */
	public static void patientDetails(DocPatientVo bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, PatientDetailsActiivty.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	public static void ScheduleModelDetails(DocScheduleModle bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, SeeTempletActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	public static void ScheduleModelEdit(DocScheduleModle bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, EditTempletActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	/**
	 * Carries two Serializable extras: the template under "bean" and the patient under "patient".
	 */
	public static void ScheduleModelSF(DocScheduleModle bean,DocPatientVo patient,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, AddSFScheduleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		bundle.putSerializable("patient", patient);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	/**
	 * Unlike the neighbouring template helpers, the object under "bean" here is a patient, not a
	 * template.
	 */
	public static void AddSFM(DocPatientVo bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, MessageTempletActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	
	public static void ScheduleModel(DocScheduleModle bean,Activity activity){
		Intent it = new Intent();
		it.setClass(activity, TempletActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	/**
	 * The list is wrapped in a DocPatientVoList holder before going under "bean"; a null list
	 * launches nothing, while an empty list still opens the screen.
	 */
	public static void MassMessage(ArrayList<DocPatientVo> bean,Activity activity){
		if(bean !=null){
			DocPatientVoList pv =new DocPatientVoList();
			pv.list = bean;
			Intent it = new Intent();
			it.setClass(activity, MassMessageNewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", pv);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(it);
		}
	
	}

	
	/**
	 * Passes the patient under "bean" to the add-schedule screen.
	 */
	public static void patientAddSchedule(DocPatientVo bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, AddScheduleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}

	public static void scheduleDetails(DocSchedule bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, ScheduleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}

	public static void consultDetails(UserConsultForm bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, ConsultDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}

	/**
	 * The group number is put straight on the intent under "index"; the bundle holds only "bean",
	 * so merging it afterwards keeps "index".
	 */
	public static void recordChat(DocPatientVo bean,Activity activity,int group) {
		Intent it = new Intent();
		it.setClass(activity, RecordChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtra("index", group);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	
	/**
	 * Same as the three-argument form, plus the message type under "type".
	 */
	public static void recordChat(DocPatientVo bean,Activity activity,int group,String msgType) {
		Intent it = new Intent();
		it.setClass(activity, RecordChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtra("index", group);
		it.putExtra("type", msgType);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}

	/**
	 * Passes the remote URL under "url" and a local file path under "sdPath", launching from the
	 * given Activity.
	 */
	public static void imageActivity(Activity con, String url, String sdurl) {
		Intent it = new Intent();
		it.setClass(con, ImageActivity.class);
		Bundle bundle = new Bundle();
		it.putExtra("url", url);
		it.putExtra("sdPath", sdurl);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(it);
	}
	/**
	 * Sends a "sex" string in place of the local path.
	 */
	public static void imageNormalActivity(Activity con, String url,String sex) {
		Intent it = new Intent();
		it.setClass(con, ImageNormalActivity.class);
		Bundle bundle = new Bundle();
		it.putExtra("url", url);
		it.putExtra("sex", sex);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(it);
	}

	/**
	 * Same extras as the Activity overload, but launched from the application context for callers
	 * that hold no Activity.
	 */
	public static void imageActivity(String url, String sdurl) {
		Intent it = new Intent();
		it.setClass(MainApplication.mainContext, ImageActivity.class);
		Bundle bundle = new Bundle();
		it.putExtra("url", url);
		it.putExtra("sdPath", sdurl);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.mainContext.startActivity(it);
	}

	/**
	 * "send" carries the string "true", not a boolean, so it has to be read back as a string
	 * extra.
	 */
	public static void timeActivity(Activity con) {
		Intent it = new Intent();
		it.setClass(con, CZSJActivity.class);
		it.putExtra("send", "true");
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(it);
	}

	public static void essayDetails(GhArticle bean,Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, DocEssayDetailDrawerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}

	/**
	 * Uses the same string "send" extra as timeActivity.
	 */
	public static void AdviceActivity(Activity con) {
		Intent it = new Intent();
		it.setClass(con, ChooseAdviceActivity.class);
		it.putExtra("send", "true");
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(it);
	}
	
	/**
	 * setFlags keeps only CLEAR_TOP: if the target is already in this task, the activities above
	 * it are finished and it comes to the front; otherwise a new instance starts.
	 */
	public static void closeActivity(Activity activity,Class<?> _class){
        Intent intent=new Intent();  
        intent.setClass(activity,_class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        activity.startActivity(intent); 
	}
	
	
    /**
     * 获取设备标识，以JSON字符串返回mac和device_id，出错时返回null
     */
     public static String getDeviceInfo(Context context) {
          // Any exception along the way, such as a null system service or a refused permission, is
          // caught and yields a null result.
          try{
               org.json.JSONObject json = new org.json.JSONObject();
               android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			   String device_id = tm.getDeviceId();
			   WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			   String mac = wifi.getConnectionInfo().getMacAddress();
			   // The MAC is stored as read, even when empty, while device_id falls back in order:
			   // telephony id, then MAC, then the secure Android id.
			   json.put("mac", mac);
			   if( TextUtils.isEmpty(device_id) ){
			        device_id = mac;
			   }
			   if( TextUtils.isEmpty(device_id) ){
			        device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
			   }
			   json.put("device_id", device_id);
			   return json.toString();
              } catch(Exception e){
                	e.printStackTrace();
              	}
				return null;
			}
}
