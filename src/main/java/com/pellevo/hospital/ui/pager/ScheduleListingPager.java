/*
 * Shows a doctor's schedules as a paged list. Schedules already in the local store are shown
 * first, then ScheduleListDataManager requests pages with a limit of 100 and reports back through
 * onBack. A first-page result replaces the list and clears the local store. Later pages are
 * appended. Every page is then written back to the store, together with loadHandler. Load-more
 * moves to the next page, and failures step the page back so it can be retried. The two lodingData
 * overloads let other code patch one schedule in place or replace the whole list.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.ui.activity.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ScheduleAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

public class ScheduleListingPager extends BasePager implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView dataLv;
    private ScheduleAdapter adapter;
    private ScheduleListDataManager scheduleListDataManager;
    /**
     * Stays null when the single-argument constructor is used; it is only passed on to
     * ScheduleCalendarDao.addDocSchedule.
     */
    private ListingCalendarActivity.LoadHandler loadHandler;

    public ScheduleListingPager(BaseActivity activity,ListingCalendarActivity.LoadHandler loadHandler) {
        super(activity);
        this.loadHandler=loadHandler;
        isLodingShow(true);
    }
    
    public ScheduleListingPager(BaseActivity activity) {
        super(activity);
        isLodingShow(true);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(
                R.layout.listing_pager, null);
        dataLv = (XListView) mBaseView.findViewById(R.id.data_lv);
        adapter = new ScheduleAdapter(activity);
        dataLv.setAdapter(adapter);
        dataLv.setXListViewListener(this);
        dataLv.setOnItemClickListener(this);
        dataLv.setPullRefreshEnable(false);
        dataLv.setPullLoadEnable(true);
        scheduleListDataManager = new ScheduleListDataManager(this);
        // Stored schedules are shown before the request goes out, so the loading view is hidden at
        // once when the store already has rows.
        List<DocSchedule> list=ScheduleCalendarDao.getSchedule("1");
        if(list.size()>0){
            adapter.setDataLocality(list);
            isLodingShow(false);
        }
        setReload();
        return mBaseView;
    }

    @Override
    public void setReload() {
        scheduleListDataManager.setLimit("100");
        scheduleListDataManager.doRequest();
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        dataLv.onStopRefresh();
        switch (what) {
        // 100 is success, 102 is a failure carrying a message, and 110 asks the user to reload.
        case 100:
            ScheduleListData data = (ScheduleListData) obj;
            List<DocSchedule> list = data.list;
            if (scheduleListDataManager.isFirstPage()) {
                adapter.setData(list);
                // The store is cleared only on the first page and refilled by addDocSchedule
                // below, so it ends up holding exactly the pages fetched in this session.
                ScheduleCalendarDao.delteSchedule();
            } else {
                adapter.addData(list);
            }
            // Once there is no next page, load-more is switched off, and nothing in this class
            // turns it back on.
            if (!scheduleListDataManager.isNextPage()) {
                dataLv.setPullLoadEnable(false);
            }
            ScheduleCalendarDao.addDocSchedule(list, loadHandler);
            
           isLodingShow(false);
            break;
        case 102://失败
            
            ToastUtils.showToast(((ScheduleListData) obj).msg);
            // Undoes the page advance made by nextPage, so the next load-more requests the same
            // page again.
            scheduleListDataManager.nextPageBack();
            failuer();
            break;
        case 110:// 提示重新加载
            ToastUtils.showToast(R.string.common_reload_tip);
            scheduleListDataManager.nextPageBack();
            failuer();
            break;
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        scheduleListDataManager.nextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter's rows start at list position 1, so position 0 and any position past the
        // data are ignored.
        int index = position - 1;
        if (position > 0 && index < adapter.list.size()) {
            ActivityUtile.scheduleDetails(adapter.list.get(index), activity);
        }

    }

    @Override
    public void lodingData(DocSchedule docSchedule){
        int indexList=-1;
        for (int i = 0; i < adapter.list.size(); i++) {
           DocSchedule bean= adapter.list.get(i);
           if(bean.getScheduleId().equals(docSchedule.getScheduleId())){
               indexList=i;
               break;
           }
        }
        if(indexList>=0){
            adapter.list.remove(indexList);
        }
        if(!docSchedule.isDelete) {
            if(indexList>=0)
                adapter.list.add(indexList, docSchedule);
            else
                adapter.list.add(docSchedule);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lodingData(List<DocSchedule> docScheduleList) {
        adapter.setDataChange(docScheduleList);
    }
}
