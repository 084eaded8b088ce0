/*
 * Lists schedule reminders for one patient. onCreateView wires an XListView to a
 * MessageScheduleAdapter and sets up a ScheduleListDataManager with the patient id and a limit of
 * 100; setReload then starts the request. Replies arrive in onBack, which fills or appends the
 * adapter, toggles the empty layout and stores the schedules through ScheduleDao. lodingData
 * instead refills the list from the locally stored schedules for the same patient. Both add
 * buttons open the add-schedule screen for the patient, and tapping a row opens that schedule's
 * details.
 */
package com.pellevo.hospital.ui.pager.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

/**
 * 日程提醒
 */
public class MessagePagerSchedule extends BasePager implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    private XListView message;
    private MessageScheduleAdapter adapter;
    private ScheduleListDataManager scheduleListDataManager;
    private View emptyLl;
    private DocPatientVo bean;

    public MessagePagerSchedule(BaseActivity activity, DocPatientVo bean) {
        super(activity);
        this.bean = bean;
        isLodingShow(true);
    }

    public MessagePagerSchedule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(R.layout.message_pager_schedule, null);
        emptyLl = mBaseView.findViewById(R.id.empty_ll);
        mBaseView.findViewById(R.id.add_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.add_schedule_btn).setOnClickListener(this);
        message = (XListView) mBaseView.findViewById(R.id.message);
        adapter = new MessageScheduleAdapter(activity);

        message.setOnItemClickListener(this);
        message.setPullRefreshEnable(false);
        message.setXListViewListener(this);
        scheduleListDataManager = new ScheduleListDataManager(this);
        // bean comes from the two-argument constructor and is read here without a null check.
        scheduleListDataManager.setData(bean.getPatId());
        // The limit is passed as the string "100"; pull-to-refresh is turned off above, and
        // onRefresh and onLoadMore do nothing.
        scheduleListDataManager.setLimit("100");
        message.setAdapter(adapter);

        setReload();
        return mBaseView;
    }

    @Override
    public void setReload() {
        scheduleListDataManager.doRequest();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.add_btn:
            case R.id.add_schedule_btn:// 提醒
                ActivityUtile.patientAddSchedule(bean,activity);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The list position runs one ahead of the adapter index, so position 1 maps to mList index
        // 0.
        arg2--;
        if(arg2<adapter.mList.size()){
            ActivityUtile.scheduleDetails(adapter.mList.get(arg2),activity);
        }
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // Code 100 is success. The first page replaces the rows and updates the empty layout,
            // while later pages are appended. Load-more is turned off once the manager reports no
            // next page.
            case 100:
                ScheduleListData data = (ScheduleListData) obj;
                List<DocSchedule> list = data.list;
                if (scheduleListDataManager.isFirstPage()) {
                    adapter.setList(list);
                    emptyView();
                } else {
                    adapter.appendToList(list);
                }
                if (!scheduleListDataManager.isNextPage()) {
                    message.setPullLoadEnable(false);
                }
                isLodingShow(false);
                NotificationManage.cancleNofication(activity, BasePushResult.newScheduleId);
                // 存储后台推送新日程
                ScheduleDao.addDocSchedule(list, null, false);
                break;
            // Codes 102 and 110 differ only in the toast: 102 shows the server message and 110 a
            // generic reload tip. Both call nextPageBack before showing the failure state.
            case 102:
                ToastUtils.showToast(((ScheduleListData) obj).msg);
                scheduleListDataManager.nextPageBack();
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                scheduleListDataManager.nextPageBack();
                failuer();
                break;
        }
    }

    /**
     * Shows the empty layout only when the adapter has no rows; for example, a first page of 0
     * schedules makes it visible.
     */
    private void emptyView() {
        if (adapter.mList.size() > 0) {
            emptyLl.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void lodingData() {
        // adapter is only created in onCreateView, so a call before the view exists does nothing.
        if (adapter != null) {
            List<DocSchedule> list = ScheduleDao.getSchedule("patId", bean.getPatId() + "");
            adapter.setList(list);
            emptyView();

        }
    }
}
