/*
 * Turns a follow-up schedule template into dated schedules for one patient. onCreate reads the
 * template and patient from the Intent and builds a list whose header holds the start date and
 * template name and whose footer holds the reminder switches and a reminder-time spinner. It then
 * requests the template's content items through ScheduleModelDataManager, and onBack code 100
 * fills the adapter with them. Tapping the title bar's right button runs CheckData, which builds a
 * DocSchedule for each checked item with dates chained from the start date and submits them
 * through SFListDataManager. The waiting dialog is shown on submit and dismissed in every onBack
 * callback.
 */
package com.pellevo.hospital.ui.activity.schedule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.SFListDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.SFlListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AddSFScheduleAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：添加随访日程模板列表
 *
 */
public class AddSFScheduleActivity extends ActionBarCommonrTitle implements
        View.OnClickListener {

    private ListView son__listview;
    private TextView add_schedule_date_tv;
    private TextView templet_name_tv;
    private RelativeLayout add_schedule_date_lin;
    private ImageView add_schedule_remind_me_switch;//是否提醒我按钮
    private ImageView add_schedule_remind_patient_switch;//是否提醒患者按钮
    private Spinner remind_time;
    /**
     * Both reminder flags start on and are flipped by OnItemClick, which also swaps the switch
     * image; CheckData maps on to push flag "0" and off to "1".
     */
    private boolean isOpen_remind_me = true;
    private boolean isOpen_remind_patient = true;
    private AddSFScheduleAdapter adapter;
    private ScheduleModelDataManager manager;
    private SFListDataManager sf_manager;
    private DocScheduleModle bean;
    private DocPatientVo patient;
    /**
     * Waiting dialog created in initData, shown by CheckData and dismissed at the top of onBack.
     */
    private Dialog dialog;

    /**
     * Today's date, captured once by initDate with basisMoth 1-based; a basisYear of zero means it
     * has not been captured yet.
     */
    private int basisYear;
    private int basisMoth;
    private int day;
    /**
     * Labels for the reminder-time spinner; remind holds the label of the current selection and
     * starts as the first label.
     */
    private String[] mItems = {"提前一天", "提前两天", "当天8点"};
    private String remind = "提前一天";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays in its waiting state until the template content arrives (onBack case
        // 100 calls showWait(false)).
        showWait(true);
        setContentView(R.layout.activity_add_sf_schedule);
        // initData must run before setReload because requestData uses the manager it creates, and
        // findView must run before initListener because the listeners attach to the views it looks
        // up.
        initData();
        findView();
        initTitleView();
        initListener();
        setReload();
    }

    @Override
    public void setReload() {
        requestData();
    }

    private void requestData() {
        manager.doRequest();
    }

    private void findView() {
        // Header and footer are inflated without a parent and added to the ListView so they scroll
        // with the template items; they are added before setAdapter, which older Android versions
        // require.
        View listHend = LayoutInflater.from(this).inflate(R.layout.add_chedule_hend, null);
        View listFoot = LayoutInflater.from(this).inflate(R.layout.add_chedule_foot, null);
        add_schedule_date_tv = (TextView) listHend.findViewById(R.id.add_schedule_date_tv);
        templet_name_tv = (TextView) listHend.findViewById(R.id.templet_name_tv);
        add_schedule_date_lin = (RelativeLayout) listHend.findViewById(R.id.add_schedule_date_lin);
        add_schedule_remind_me_switch = (ImageView) listFoot.findViewById(R.id.add_schedule_remind_me_switch);
        add_schedule_remind_patient_switch = (ImageView) listFoot.findViewById(R.id.add_schedule_remind_patient_switch);
        remind_time = (Spinner) listFoot.findViewById(R.id.remind_time);
        // The start date defaults to today, and CheckData later parses whatever text this view
        // holds.
        add_schedule_date_tv.setText(DateUtil.getDate());
        son__listview = (ListView) findViewById(R.id.son__listview);
        son__listview.addHeaderView(listHend);
        son__listview.addFooterView(listFoot);
        adapter = new AddSFScheduleAdapter(this);
        son__listview.setAdapter(adapter);
    }

    private void initListener() {
        add_schedule_date_lin.setOnClickListener(this);
        add_schedule_remind_me_switch.setOnClickListener(this);
        add_schedule_remind_patient_switch.setOnClickListener(this);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remind_time.setAdapter(adapter);
        remind_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position indexes mItems directly, since the spinner adapter was built from
                // that same array.
                remind = mItems[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTitleView() {
        showRightvBtn(R.string.add_case_complete);
        setActionTtitle(R.string.schedule_sf_add);
        showBack();
    }

    /**
     * Any missing piece (Intent, template or patient) makes the activity call finish().
     */
    private void initData() {
        Intent it = getIntent();
        if (it == null) {
            finish();
            return;
        }
        bean = (DocScheduleModle) it.getSerializableExtra("bean");
        patient = (DocPatientVo) it.getSerializableExtra("patient");
        if (bean == null) {
            finish();
            return;
        }
        if (patient == null) {
            finish();
            return;
        }
        manager = new ScheduleModelDataManager(this);
        sf_manager = new SFListDataManager(this);
        // The template request is keyed by the template's did and modleId.
        manager.setData(bean.getDid(), bean.getModleId());
        dialog = DialogUtils.createWaitingDialog(this);
    }

    @SuppressWarnings("deprecation")
    private void CheckData() {
        // The start date is taken from the header text, so a date picked in showdia_date replaces
        // today.
        String date = add_schedule_date_tv.getText().toString();
        List<DocSchedule> scheduleList = new ArrayList<DocSchedule>();
        for (int i = 0; i < adapter.mList.size(); i++) {
            DocScheduleModleContent model = adapter.mList.get(i);
            // The date chains: the first item uses the start date, and each later item adds its
            // own range to the previous item's date, even when that earlier item is unchecked.
            // With a start date D, item 1 of 3 "D" gives D+3 days, and a following item of 1 "W"
            // gives D+10 days.
            if (i > 0) {
                date = deitalTime(date, model);
            }
            // Only checked items become schedules; an empty or fully unchecked list still submits
            // an empty list.
            if (model.isChecked()) {
                DocSchedule test = new DocSchedule();
                long patId = patient.getPatId();
                test.setPatId(patId);
                test.setDid(bean.getDid());
                test.setDocId(patient.getDocId());
                test.setHosId(patient.getHosId());
                test.setScheduleTime(DateUtil.stringDayToDate(date));
                test.setSchContent(model.getModleContent());
                // "0" marks a reminder as on and "1" as off, set separately for the doctor and the
                // patient.
                String pushDoc = "1";
                String pushPat = "1";
                if (isOpen_remind_me) {
                    pushDoc = "0";
                }
                if (isOpen_remind_patient) {
                    pushPat = "0";
                }
                test.setPushDoc(pushDoc);
                test.setPushPat(pushPat);
                scheduleList.add(test);
            }
        }

        // The submit result returns through onBack as code 33 on success or 34 on failure.
        sf_manager.setData(scheduleList);
        sf_manager.doRequest();
        dialog.show();
    }

    /**
     * Adds one template range to a yyyy-MM-dd style date: "D" adds days, "W" adds range times
     * seven days, and any other type adds calendar months. Calendar.add clamps month overflow, so
     * one month after the 31st lands on the last day of a shorter month.
     */
    private String deitalTime(String time, DocScheduleModleContent model) {
        Calendar cal = DateUtil.getCal(time);
        if (model.getModleRangeType().equals("D")) {// day
            cal.add(Calendar.DATE, model.getModleRange());
        } else if (model.getModleRangeType().equals("W")) {// week
            cal.add(Calendar.DATE, model.getModleRange() * 7);
        } else {// month
            cal.add(Calendar.MONTH, model.getModleRange());
        }
        return DateUtil.getTimeYMD(cal.getTime());
    }

    private void initDate() {
        // The baseline is filled only on the first picker opening, so it stays fixed at that day
        // even if the screen is left open past midnight.
        if (basisYear == 0) {
            Calendar calendar;
            calendar = Calendar.getInstance();
            basisYear = calendar.get(Calendar.YEAR);
            basisMoth = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.bar_btn_tv:
                CheckData();
                break;
            case R.id.add_schedule_date_lin:
                initDate();
                showdia_date();
                break;
            case R.id.add_schedule_remind_me_switch:
                if (isOpen_remind_me) {
                    isOpen_remind_me = false;
                    add_schedule_remind_me_switch.setImageResource(R.drawable.collect_off);
                } else {
                    isOpen_remind_me = true;
                    add_schedule_remind_me_switch.setImageResource(R.drawable.collect_open);
                }
                break;
            case R.id.add_schedule_remind_patient_switch:
                if (isOpen_remind_patient) {
                    isOpen_remind_patient = false;
                    add_schedule_remind_patient_switch.setImageResource(R.drawable.collect_off);
                } else {
                    isOpen_remind_patient = true;
                    add_schedule_remind_patient_switch.setImageResource(R.drawable.collect_open);
                }
                break;
        }

    }

    void showdia_date() {

        Calendar c = Calendar.getInstance();
        // The local dialog shadows the waiting-dialog field, and the picker opens preset to today.
        Dialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dp, int year, int month,
                                  int dayOfMonth) {
                // DatePicker months are 0-based, so they are shifted to compare with the 1-based
                // basisMoth.
                int mon = month + 1;
                // dates before today are rejected
                if (year < basisYear) {
                    ToastUtils
                            .showToast(R.string.schedule_add_time_error);
                } else if (year == basisYear && mon < basisMoth) {
                    ToastUtils
                            .showToast(R.string.schedule_add_time_error);
                } else if (year == basisYear && mon == basisMoth && dayOfMonth < day) {
                    ToastUtils
                            .showToast(R.string.schedule_add_time_error);
                } else {
                    // Month and day are zero-padded, so month 3 and day 7 become "-03-07", which
                    // matches the format CheckData parses.
                    add_schedule_date_tv.setText(year + "-"
                            + (mon < 10 ? "0" + mon : mon) + "-"
                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }


    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // Every result, success or failure, first dismisses the waiting dialog.
        dialog.dismiss();
        switch (what) {
            case 100:// template content loaded
                // Code 100 carries the template's content items, which fill the adapter under the
                // template name shown in the header.
                List<DocScheduleModleContent> list = ((ScheduleModelData) obj).dsmcList;
                templet_name_tv.setText(bean.getModleName());
                adapter.setList(list);
                showWait(false);
                break;
            case 102:// template content failed
                ToastUtils.showToast(((ScheduleModelData) obj).msg);
                // Both failure codes show a message and then call failuer().
                failuer();
                break;
            case 110:// request failed
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            case 33:// 提交日程成功
                SFlListData listdata = (SFlListData) obj;
                // Code 33 stores the schedules returned by the server in ScheduleDao, confirms
                // with a toast and hands the patient to ActivityUtile.recordChat.
                ScheduleDao.addDocSchedule(listdata.data, null, true);
                ToastUtils.showToast(R.string.schedule_add_complete);
                ActivityUtile.recordChat(patient, this, 2);
                break;
            case 34:// submitting schedules failed
                ToastUtils.showToast(((SFlListData) obj).msg);
                break;
        }
    }
}
