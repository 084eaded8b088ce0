/*
 * Turns incoming push messages into system notifications, or hands them to the current screen
 * instead. disposeData builds a title from a locally stored patient name and the message's notify
 * id. It blanks the type when the message is for a different logged-in account, and does nothing
 * more while DateUtil.isInTime() is true. Otherwise it first offers the message to
 * baseActivity.onPushDo. If the message is not consumed, setIntent wraps it in a PendingIntent
 * that opens PushActiivty, createNotification posts it, and SaveUtile.pushId marks the type as
 * pending.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.push.PushActiivty;

import java.util.List;

/**
 * Stateless static helpers; every method fetches the NotificationManager from the given Context
 * each time.
 */
public class NotificationManage {
    /**
     * Posting with notify(id, ...) replaces any earlier notification that has the same id, so
     * messages sharing a notify id show as one entry.
     */
    public static void createNotification(Context context, PendingIntent pendingInteng, String Title, String txt, String type, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);


        Notification notification = new Notification();
        notification.icon = R.drawable.icon_launcher;
        notification.tickerText = context.getResources().getString(
                R.string.app_name)
                + "提醒";
        notification.when = System.currentTimeMillis();
        // FLAG_AUTO_CANCEL makes the system remove the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;


        // Sound and vibration are each turned on only when the stored setting is exactly the
        // string "true".
        String getvoice = DataSave.readData(DataSave.GET_VIOCE);
        String getzd = DataSave.readData(DataSave.GET_ZD);
        if (getvoice.equals("true")) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            // The custom sound is a fixed entry of the device's internal audio media table, set in
            // addition to DEFAULT_SOUND.
            notification.sound = Uri.withAppendedPath(
                    MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "2");
        }
        if (getzd.equals("true")) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The vibration pattern alternates off and on times in milliseconds: wait 0, vibrate
            // 100, pause 200, vibrate 300.
            notification.vibrate = new long[]{0, 100, 200, 300,};
        }
        long curTime = System.currentTimeMillis();
        curTime += 1000;

        // Attaches the title, text and tap action before posting; without the PendingIntent a tap
        // would open nothing.
        notification.setLatestEventInfo(context, Title, txt, pendingInteng);
        notificationManager.notify(id, notification);
    }

    /**
     * Removes every notification this app has posted, whatever its id.
     */
    public static void cancleNofication(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * The system matches a notification only when both the tag and the id are equal.
     */
    public static void cancleNofication(Context context, String type, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(type, id);
    }

    public static void cancleNofication(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Messages whose agent is "U" are dropped here, the same as a null message.
     */
    public static void disposeData(BasePushResult basePushResult) {
        if (basePushResult == null || "U".equals(basePushResult.getAgent())) {
            return;
        }
        Context context = MainApplication.mainContext;
        MainApplication mainApplication = (MainApplication) MainApplication.mainContext.getApplicationContext();
        String Title = "";
        // If a cached patient matches patId, the title is prefixed with that patient's name, e.g.
        // the name plus "--" and then the notify-id text.
        List<DocPatientVo> daolist = PatientListDao.getList("patId", basePushResult.getPatId() + "");
        if (daolist.size() > 0) {
            Title += daolist.get(0).getHzxm() + "--";
        }
        LoingUserBean userBean = mainApplication.getUser_2();
        String type = basePushResult.getType();
        // Both ids are compared as strings, so boxed, primitive or null values compare as text. A
        // mismatch means the push is for another account, and the type is cleared.
        if (!(userBean.getDid() + "").equals(basePushResult.getDid() + "")) {
            type = "";
        }
        Title += basePushResult.getNofityId(type);

        // An empty type, from a mismatch or from the message itself, replaces both the title and
        // the alert with an account-switch prompt.
        if (TextUtils.isEmpty(type)) {
            Title = "需要切换账户";
            basePushResult.setAlert("要切换账户");
        }
        // Nothing is shown or dispatched while DateUtil.isInTime() returns true.
        if (!DateUtil.isInTime()) {
            String txt = basePushResult.getAlert();
            boolean isConsume = false;
            // The active screen gets the first chance, but only for a non-empty type. If onPushDo
            // returns true, no notification is posted and no pending flag is saved.
            if (mainApplication.baseActivity != null && !TextUtils.isEmpty(type)) {
                isConsume = mainApplication.baseActivity.onPushDo(basePushResult);
            }

            if (!isConsume) {
                setIntent(context, basePushResult, Title, txt);
                // Stores true under the type key so that SaveUtile.getPushState reports this push
                // once later.
                SaveUtile.pushId(type);
            }
        }
    }

    public static void setIntent(Context context, BasePushResult basePushResult, String Title, String txt) {
        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from a non-activity Context. SINGLE_TOP reuses
        // PushActiivty if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, PushActiivty.class);
        intent.putExtra("isPush", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", basePushResult);
        intent.putExtras(bundle);
        // The notify id serves as both the request code and the notification id. With
        // FLAG_UPDATE_CURRENT, a later message with the same id overwrites the "bean" extra of the
        // earlier pending intent.
        PendingIntent pendingInteng = PendingIntent.getActivity(context, basePushResult.nofityId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        createNotification(context, pendingInteng, Title, txt, basePushResult.getType(), basePushResult.nofityId);
    }

}
