/*
 * Shows one schedule entry, passed in the launching Intent under "bean", together with the patient
 * it concerns, and lets the user delete it or toggle its two reminder flags. onCreate looks the
 * patient up in PatientListDao by the schedule's patient id, or builds a minimal DocPatientVo from
 * the schedule's own patient fields, then wires the views and fills them. A delete goes through a
 * confirmation NormalDialog whose onConfirm sends the request. A toggle sends both flags with one
 * flipped and records them in sentPushDoc and sentPushPat. Each request shows the waiting dialog,
 * and onBack dismisses it, then removes the local schedule and closes, shows an error toast, or
 * applies the new flags to the screen and to ScheduleDao.
 */
package com.pellevo.hospital.ui.activity.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.ScheduleDeleteDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.RoundImageView;

public class ScheduleDetailActivity extends ActionBarCommonrTitle implements View.OnClickListener,
        DialogInterface {

    /**
     * Schedule shown here; it is read from the Intent and has its flags updated in place when a
     * change succeeds.
     */
    private DocSchedule docSchedule;
    /**
     * Patient for the schedule: the locally stored record when one exists, otherwise a stub
     * holding only id, name and face URL.
     */
    private DocPatientVo bean;
    private ScheduleDeleteDataManager scheduleDeleteDataManager;
    private RoundImageView schedule_people_img;
    private ImageView schedule_people_sex_iv, remindIv, patientSwitch;
    private TextView schedule_people_name, schedule_people_old, schedule_people_address;
    private RelativeLayout schedule_people_message;
    private Dialog dialog;
    private NormalDialog normalDialog;
    /**
     * Flags sent with the last change request, kept so onBack can apply them when the response
     * carries no schedule copy.
     */
    private String sentPushDoc, sentPushPat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        Intent it = getIntent();
        if (it != null) {
            docSchedule = (DocSchedule) it.getSerializableExtra("bean");
        }
        // With no schedule there is nothing to show, so the screen closes before any view is
        // touched.
        if (docSchedule == null) {
            finish();
            return;
        }

        // The id is concatenated with an empty string so the lookup is made with a String key.
        bean = PatientListDao.getPatient("" + docSchedule.getPatId());
        if (bean == null) {
            bean = new DocPatientVo();
            bean.setPatId(docSchedule.getPatId());
            bean.setHzxm(docSchedule.getPatName());
            bean.setFaceUrl(docSchedule.getPatFaceUrl());
        }
        // Views must be found before setData fills them, and the manager and waiting dialog must
        // exist before any click can send a request.
        findView();
        initTitleView();
        scheduleDeleteDataManager = new ScheduleDeleteDataManager(this);
        dialog = DialogUtils.createWaitingDialog(this);
        setData();
    }

    private void findView() {
        remindIv = (ImageView) findViewById(R.id.schedule_people_remind_switch);
        schedule_people_message = (RelativeLayout) findViewById(R.id.schedule_people_message);
        schedule_people_img = (RoundImageView) findViewById(R.id.schedule_people_img);
        schedule_people_sex_iv = (ImageView) findViewById(R.id.schedule_people_sex_iv);
        schedule_people_name = (TextView) findViewById(R.id.schedule_people_name);
        schedule_people_old = (TextView) findViewById(R.id.schedule_people_old);
        schedule_people_address = (TextView) findViewById(R.id.schedule_people_address);
        patientSwitch = (ImageView) findViewById(R.id.schedule_people_patient_switch);
        findViewById(R.id.send_message_button).setOnClickListener(this);
        findViewById(R.id.delete_schedule_button).setOnClickListener(this);
        findViewById(R.id.send_advice_button).setOnClickListener(this);
        remindIv.setOnClickListener(this);
        schedule_people_message.setOnClickListener(this);
        patientSwitch.setOnClickListener(this);
    }

    private void setData() {
        ((TextView) findViewById(R.id.schedule_msg_tv)).setText(docSchedule.getSchContent());
        ((TextView) findViewById(R.id.schedule_people_time)).setText(DateUtil
                .getTimeYMDHMS(docSchedule.getScheduleTime()));
        // An empty sex value hides the icon, the female value picks the female icon, and any other
        // non-empty value picks the male one.
        String sex = bean.getYhxb();
        if (TextUtils.isEmpty(sex)) {
            schedule_people_sex_iv.setVisibility(View.GONE);
        } else if (sex.equals("女")) {
            schedule_people_sex_iv.setImageResource(R.drawable.female_icon);
        } else {
            schedule_people_sex_iv.setImageResource(R.drawable.male_icon);
        }
        schedule_people_old.setText(bean.getPatAge() + "岁");
        schedule_people_name.setText(bean.getRemarkName());
        schedule_people_address.setText(bean.getCityAreaName());
        BitmapMgr.loadingCircleImage(this, bean.getFaceUrl(), bean.getDefoutHead(),
                schedule_people_img);
        changeScheduleState();
    }

    /**
     * A flag equal to "0" shows the open image, and any other value, null included, shows the off
     * image; pushDoc drives remindIv and pushPat drives patientSwitch.
     */
    private void changeScheduleState() {
        String pushPat = docSchedule.getPushPat();
        String pushDoc = docSchedule.getPushDoc();

        if ("0".equals(pushDoc)) {
            remindIv.setImageResource(R.drawable.collect_open);
        } else {
            remindIv.setImageResource(R.drawable.collect_off);
        }
        if ("0".equals(pushPat)) {
            patientSwitch.setImageResource(R.drawable.collect_open);
        } else {
            patientSwitch.setImageResource(R.drawable.collect_off);
        }
    }

    private void initTitleView() {
        setActionTtitle(R.string.schedule_detail);
        showBack();
        showRightvView(R.drawable.person_delete);
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.delete_schedule_button:
            // The bar image button is handled exactly like the delete button.
            case R.id.bar_btn_iv:// 删除
                // The confirmation dialog is built once and reused, with this activity as its
                // listener, so a confirm arrives in onConfirm.
                if (normalDialog == null) {
                    normalDialog = DialogUtils.normalDialog(this, "确定删除日程？", this);
                }
                normalDialog.show();
                break;
            case R.id.schedule_people_message:// 跳转到患者基本信息
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, "2", bundle);
                break;
            case R.id.schedule_people_remind_switch:// 提醒切换
                // The doctor flag is inverted: "0" is sent as "1", and any other value, null
                // included, is sent as "0"; the patient flag goes out unchanged.
                String docStat = "0";
                if ("0".equals(docSchedule.getPushDoc())) {
                    docStat = "1";
                }
                // The values sent are stored so that case 27 in onBack can fall back to them.
                sentPushDoc = docStat;
                sentPushPat = docSchedule.getPushPat();
                scheduleDeleteDataManager.changeDoRequest(docSchedule.getScheduleId(), docStat,
                        docSchedule.getPushPat());
                dialog.show();
                break;
            case R.id.schedule_people_patient_switch:// 患者切换
                // Mirror of the doctor toggle: only the patient flag is inverted, "0" to "1" and
                // anything else to "0".
                String patStat = "0";
                if ("0".equals(docSchedule.getPushPat())) {
                    patStat = "1";
                }
                sentPushDoc = docSchedule.getPushDoc();
                sentPushPat = patStat;
                scheduleDeleteDataManager.changeDoRequest(docSchedule.getScheduleId(),
                        docSchedule.getPushDoc(), patStat);
                dialog.show();
                break;
            case R.id.send_message_button:// 给患者发送消息
                ActivityUtile.recordChat(bean, this, 1);
                break;
            case R.id.send_advice_button:// 创建医嘱
                // Same chat entry as sending a message, with an extra "open" argument.
                ActivityUtile.recordChat(bean, this, 1, "open");
                break;
        }

    }

    @Override
    public void onConfirm(Object obj) {
        // The request carries only the schedule id; its result comes back through onBack.
        scheduleDeleteDataManager.delectDoRequest(docSchedule.getScheduleId());
        dialog.show();

    }

    /**
     * Cancelling leaves the schedule untouched.
     */
    @Override
    public void onCancel(Object obj) {

    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The waiting dialog is closed first, whatever the result code.
        dialog.dismiss();
        switch (what) {
            // Delete succeeded: the local copy is removed by its scheduleId, then the screen
            // closes.
            case 25:
                ToastUtils.showToast(R.string.schedule_detail_complete);
                ScheduleDao.delteSchedule("scheduleId", docSchedule.getScheduleId());
                finish();
                break;
            case 26:
            // Failure codes show the server message when a response object exists, otherwise a
            // generic reload tip.
            case 28:
                if (obj != null) {
                    ScheduleDeleteData scheduleDeleteData = (ScheduleDeleteData) obj;
                    ToastUtils.showToast(scheduleDeleteData.msg);
                } else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }

                break;
            case 27:
                ScheduleDeleteData scheduleDeleteData = (ScheduleDeleteData) obj;
                // Flags come from the server's copy when present. Otherwise the flags that were
                // sent are applied.
                if (scheduleDeleteData.docSchedule != null) {
                    docSchedule.setPushDoc(scheduleDeleteData.docSchedule.getPushDoc());
                    docSchedule.setPushPat(scheduleDeleteData.docSchedule.getPushPat());
                } else {
                    docSchedule.setPushDoc(sentPushDoc);
                    docSchedule.setPushPat(sentPushPat);
                }
                // The switches are redrawn from the updated flags before the whole schedule is
                // written back to local storage.
                changeScheduleState();
                ScheduleDao.changeDocSchedule(docSchedule);
                ToastUtils.showToast(R.string.schedule_detail_change_complete);
                break;
        }
    }
}
