/*
 * Shows one patient's follow-up schedules. onCreateView wires the XListView and the adapter, gives
 * ScheduleListDataManager the patient id and a limit of 100, and requests the first page. onBack
 * replaces the adapter's rows on the first page and appends them after that, turns off load-more
 * when no next page remains, and shows the empty view when there are no rows. Both failure codes
 * roll the page counter back and call failuer(). lodingData applies schedules that were added or
 * edited and left on mainApplication, then clears those fields so each change is applied once.
 * onCreateView reads bean's patient id, so the two-argument constructor must be used.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

public class MessagePagerSchedule extends BasePager implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    private ScheduleListDataManager scheduleListDataManager;
    private XListView message;
    private LinearLayout emptyView;
    private MessageScheduleAdapter adapter;
    private DocPatientVo bean;

    // 来自上一个页面的数据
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
        message = (XListView) mBaseView.findViewById(R.id.message);
        emptyView = (LinearLayout) mBaseView.findViewById(R.id.null_lin);
        adapter = new MessageScheduleAdapter(activity);
        message.setOnItemClickListener(this);
        mBaseView.findViewById(R.id.btn_add).setOnClickListener(this);
        // Pull-refresh is off, and onRefresh and onLoadMore do nothing here, so the list changes
        // only through reloads and lodingData.
        message.setPullRefreshEnable(false);
        message.setXListViewListener(this);
        scheduleListDataManager = new ScheduleListDataManager(this);
        scheduleListDataManager.setData(bean.getPatId());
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
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {

        case 100:// 随访计划列表
            ScheduleListData schedulelist = (ScheduleListData) obj;
            List<DocSchedule> list = schedulelist.list;
            if (scheduleListDataManager.isFirstPage()) {
                adapter.setList(list);
            } else {
                adapter.appendToList(list);
            }
            // Load-more is only ever turned off here, never turned back on.
            if (!scheduleListDataManager.isNextPage()) {
                message.setPullLoadEnable(false);
            }
            isLodingShow(false);
            if (adapter.mList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            break;
        case 102:// 请求失败，显示返回信息
            // Code 102 carries a server message, while 110 comes with no data and shows the
            // generic reload tip; both undo the page step through nextPageBack.
            ToastUtils.showToast(((ScheduleListData) obj).msg);
            scheduleListDataManager.nextPageBack();
            failuer();
            break;
        case 110:// 无数据回传
            ToastUtils.showToast(R.string.common_reload_tip);
            scheduleListDataManager.nextPageBack();
            failuer();
            break;
        }
    }

    @Override
    public void lodingData() {
        List<DocSchedule> docScheduleLit = mainApplication.docScheduleLit;
        // Before onCreateView the adapter is null, so nothing is applied and the pending data
        // stays on mainApplication.
        if (adapter != null) {
            if (docScheduleLit != null) {
                // New schedules are appended to mList, and then the whole list is handed back to
                // the adapter.
                adapter.mList.addAll(docScheduleLit);
                adapter.addList(adapter.mList);
                mainApplication.docScheduleLit = null;
                if (adapter.mList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (mainApplication.docSchedule != null) {
                // One edited schedule replaces its matching entry through changeBean.
                adapter.changeBean(mainApplication.docSchedule);
                mainApplication.docSchedule = null;
                if (adapter.mList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        switch (id) {
        case R.id.btn_add:
            ActivityUtile.patientAddSchedule(bean, activity);
            break;
        default:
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
        // The list position counts one row before the data, so position 1 maps to index 0;
        // positions past the last row are ignored by the size check.
        int index = arg2 - 1;
        if (index < adapter.mList.size()) {
            ActivityUtile.scheduleDetails(adapter.mList.get(index), activity);
        }
    }
}
