/*
 * Turns a schedule template into dated schedule entries for one patient. The patient and template
 * arrive as intent extras. The template's items are fetched through ScheduleModelDataManager and
 * shown in a list. The list's header holds the start date and template name; its footer holds two
 * reminder switches and a reminder-time spinner. Tapping the right title button turns the checked
 * items into DocSchedule objects, dates each one by chaining the item offsets from the start date,
 * and sends them through SFListDataManager; both requests report back through onBack, keyed by an
 * integer code.
 */
package com.pellevo.hospital.ui.activity;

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

import com.pellevo.hospital.net.manage.SFListDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.SFlListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.AddSFScheduleAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddSFScheduleActivity extends ActionBarTile implements View.OnClickListener {

    /**
     * Template whose did, modleId and name drive the request and the header; it must be present or
     * the activity finishes.
     */
    private DocScheduleModle bean;
    private DocPatientVo patient;

    /**
     * Holds the template items; CheckData reads its public mList directly, and list order is also
     * the order in which dates are chained.
     */
    private AddSFScheduleAdapter adapter;

    private ScheduleModelDataManager manager;
    private SFListDataManager sf_manager;

    private ListView son__listview;
    private TextView templet_name_tv, add_schedule_date_tv;
    private RelativeLayout add_schedule_date_lin;
    private ImageView add_schedule_remind_me_switch;
    private ImageView add_schedule_remind_patient_switch;

    private Spinner remind_time;
    /**
     * Labels for the reminder-time spinner; the selected label is copied into remind.
     */
    private String[] mItems = { "提前一天", "提前两天", "当天8点" };
    private String remind = "提前一天";

    /**
     * Earliest date the picker accepts, with a 1-based month; it is zero until the picker is first
     * opened.
     */
    private int basisYear, basisMoth, day;

    /**
     * Reminder switch states; both start false and flip on each tap.
     */
    private boolean isOpen_remind_me, isOpen_remind_patient;

    /**
     * Waiting dialog shown during the submit and dismissed in onBack.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.activity_add_sf_schedule);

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
        setActionVisibility(View.GONE);
        setActionVisibilityTwo(View.VISIBLE);
        // The header and footer are inflated with no parent, so their widgets are looked up
        // through these views rather than through the activity.
        View listHend = LayoutInflater.from(this).inflate(R.layout.add_chedule_hend, null);
        View listFoot = LayoutInflater.from(this).inflate(R.layout.add_chedule_foot, null);

        add_schedule_date_tv = (TextView) listHend.findViewById(R.id.add_schedule_date_tv);
        templet_name_tv = (TextView) listHend.findViewById(R.id.templet_name_tv);
        add_schedule_date_lin = (RelativeLayout) listHend.findViewById(R.id.add_schedule_date_lin);
        add_schedule_remind_me_switch = (ImageView) listFoot
                .findViewById(R.id.add_schedule_remind_me_switch);
        add_schedule_remind_patient_switch = (ImageView) listFoot
                .findViewById(R.id.add_schedule_remind_patient_switch);
        remind_time = (Spinner) listFoot.findViewById(R.id.remind_time);

        // Seeds the start date from DateUtil; CheckData later reads this text back as the first
        // item's date.
        add_schedule_date_tv.setText(DateUtil.getDate());
        son__listview = (ListView) findViewById(R.id.son__listview);

        // Header and footer are added before setAdapter, which older Android ListView releases
        // require.
        son__listview.addHeaderView(listHend);
        son__listview.addFooterView(listFoot);
        adapter = new AddSFScheduleAdapter(this);
        son__listview.setAdapter(adapter);
    }

    private void initListener() {
        add_schedule_date_lin.setOnClickListener(this);
        add_schedule_remind_me_switch.setOnClickListener(this);
        add_schedule_remind_patient_switch.setOnClickListener(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remind_time.setAdapter(adapter);
        // Each selection stores the label at the chosen position in remind.
        remind_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // 你选择的内容
                remind = mItems[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // 没有选择的东西
            }
        });
    }

    private void initTitleView() {
        setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        setBtnRightTitle(R.string.add_case_complete);
        setTitleText(R.string.schedule_sf_add);
        getButtonLeft().setOnClickListener(this);
        getButtonRight().setOnClickListener(this);
    }

    private void initData() {
        // Finishes when the intent or either extra is missing; only when both extras are present
        // are the managers and the waiting dialog created.
        Intent it = getIntent();
        if (it == null) {
            finish();
        } else {
            bean = (DocScheduleModle) it.getSerializableExtra("bean");
            patient = (DocPatientVo) it.getSerializableExtra("patient");

            if (bean == null) {
                finish();
            } else if (patient == null) {
                finish();
            } else {
                manager = new ScheduleModelDataManager(this);
                sf_manager = new SFListDataManager(this);
                manager.setData(bean.getDid(), bean.getModleId());
                dialog = DialogUtils.createWaitingDialog(this);
            }
        }

    }

    /**
     * Builds one DocSchedule per checked item and sends them all in one request, then shows the
     * waiting dialog until onBack runs; if no item is checked, an empty list is still sent.
     */
    private void CheckData() {
        String date = add_schedule_date_tv.getText().toString();//获取到此次选择的开始时间

        List<DocSchedule> scheduleList = new ArrayList<DocSchedule>();
        DocScheduleModleContent model = null;
        for (int i = 0; i < adapter.mList.size(); i++) {
            model = adapter.mList.get(i);
            // The first item keeps the start date, and each later item is offset from the previous
            // item's date, so offsets add up and unchecked items still advance it. Example: start
            // S; item 1 of type W, range 2, gives S+14 days; item 2 of type D, range 3, gives S+17
            // days.
            if (i > 0)
                date = deitalTime(date, model);// 处理时间

            if (model.isChecked()) {// 是否选择执行（未选择则跳过，处理下一个）

                DocSchedule test = new DocSchedule();
                long patId = patient.getPatId();
                test.setPatId(patId);
                test.setDid(bean.getDid());
                test.setDocId(patient.getDocId());
                test.setHosId(patient.getHosId());
                // The day string is turned into a Date by DateUtil.stringDayToDate.
                test.setScheduleTime(DateUtil.stringDayToDate(date));
                test.setSchContent(model.getModleContent());
                // The push flags are inverted from the switches: an enabled reminder sends "0" and
                // a disabled one sends "1".
                String pushDoc = "1";
                String pushPat = "1";
                if (isOpen_remind_me)
                    pushDoc = "0";
                if (isOpen_remind_patient)
                    pushPat = "0";

                test.setPushDoc(pushDoc);
                test.setPushPat(pushPat);

                scheduleList.add(test);
            }
        }
        sf_manager.setData(scheduleList);
        sf_manager.doRequest();
        dialog.show();
    }

    /**
     * 计算时间
     */
    private String deitalTime(String time, DocScheduleModleContent model) {
        // Parses the previous day string, adds the range, and formats the result back so the next
        // call can chain from it. Any type other than D or W, including an unknown one, counts as
        // months; Calendar.add then clamps the day to the last day of a shorter month.
        Calendar cal = DateUtil.getCal(time);
        // modleRangeType为D,表示天；modleRangeType为W,表示周；其余按月计算
        if (model.getModleRangeType().equals("D"))
            cal.add(Calendar.DATE, model.getModleRange());
        else if (model.getModleRangeType().equals("W"))
            cal.add(Calendar.DATE, model.getModleRange() * 7);
        else {// 月
            cal.add(Calendar.MONTH, model.getModleRange());
        }
        return DateUtil.getTimeYMD(cal.getTime());
    }

    private void initDate() {
        // The basis is captured only on the first opening, so later openings still compare against
        // that first day; Calendar.MONTH is 0-based, hence the +1.
        if (basisYear == 0) {
            Calendar calendar = Calendar.getInstance();
            basisYear = calendar.get(Calendar.YEAR);
            basisMoth = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        switch (id) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.title_btn_right:
            CheckData();
            break;
        case R.id.add_schedule_date_lin:// 时间选择
            initDate();
            showdia_date();
            break;
        case R.id.add_schedule_remind_me_switch:// 提醒我开关
            // Each tap flips the flag and swaps the icon between collect_off and collect_open.
            if (isOpen_remind_me) {
                isOpen_remind_me = false;
                add_schedule_remind_me_switch.setImageResource(R.drawable.collect_off);
            } else {
                isOpen_remind_me = true;
                add_schedule_remind_me_switch.setImageResource(R.drawable.collect_open);
            }
            break;
        case R.id.add_schedule_remind_patient_switch:// 提醒患者开关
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
        // This local dialog shadows the waiting-dialog field, so that field is not touched here.
        Dialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                int mon = month + 1;
                // Rejects a date before the basis by comparing year, then month, then day; a
                // rejected pick only shows a toast and keeps the old text. An accepted date is
                // written as year-MM-dd with zero padding, so month index 2 becomes 03.
                if (year < basisYear)
                    ToastUtils.showToast(R.string.schedule_add_time_error);
                else if (year == basisYear && mon < basisMoth)
                    ToastUtils.showToast(R.string.schedule_add_time_error);
                else if (year == basisYear && mon == basisMoth && dayOfMonth < day)
                    ToastUtils.showToast(R.string.schedule_add_time_error);
                else
                    add_schedule_date_tv.setText(new StringBuilder().append(year).append("-")
                            .append((mon < 10) ? "0" + mon : mon).append("-")
                            .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth)); // 月份是从0开始的,所以要month+1

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The waiting dialog is dismissed on every callback, including the template-load ones that
        // never show it.
        dialog.dismiss();
        switch (what) {
        case 100:
            // On a successful load, fills the list and the template name and then hides the
            // waiting view.
            List<DocScheduleModleContent> list = ((ScheduleModelData) obj).dsmcList;
            templet_name_tv.setText(bean.getModleName());
            adapter.setList(list);
            showWait(false);
            break;
        case 102:
            // Both load failures show a message and call the base class's failuer.
            ToastUtils.showToast(((ScheduleModelData) obj).msg);
            failuer();
            break;

        case 110:
            ToastUtils.showToast(R.string.common_reload_tip);
            failuer();
            break;
        case 33:
            SFlListData listdata = (SFlListData) obj;

            // On a successful submit, the returned data goes to the application through
            // setScheduleChange and recordChat is called with the patient; the activity is not
            // finished here.
            mainApplication.setScheduleChange(null, listdata.data);
            ToastUtils.showToast(R.string.schedule_add_complete);
            ActivityUtile.recordChat(patient, this, 2);
            break;
        case 34:
            // A failed submit only shows the returned message, so the selections stay in place for
            // another try.
            ToastUtils.showToast(((SFlListData) obj).msg);
            break;

        }
    }
}
