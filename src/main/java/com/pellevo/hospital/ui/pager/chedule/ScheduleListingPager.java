/*
 * Shows the doctor's schedule list from the server, 100 rows per page, with any rows cached in
 * ScheduleDao shown at once before the request returns. The first page replaces the adapter data
 * and clears the stored schedules; every page is then written to ScheduleDao together with the
 * optional loadHandler. Pull-to-refresh is off and only load-more is enabled; on failure,
 * nextPageBack is called on the manager. onResume reloads the whole list from ScheduleDao.
 */
package com.pellevo.hospital.ui.pager.chedule;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.schedule.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.adapter.ScheduleAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

/**
 * 排班更多页面
 *
 */
public class ScheduleListingPager extends BasePager implements XListView.IXListViewListener, AdapterView.OnItemClickListener,View.OnClickListener {

	private XListView dataLv;
	private ScheduleAdapter	adapter;
	private ScheduleListDataManager scheduleListDataManager;
	/**
	 * Null when the one-argument constructor is used, and passed in that form to
	 * ScheduleDao.addDocSchedule.
	 */
	private ListingCalendarActivity.LoadHandler loadHandler;
	private View emptyLl;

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
		View mBaseView = LayoutInflater.from(this.activity).inflate(R.layout.listing_pager, null);
		emptyLl=mBaseView.findViewById(R.id.empty_ll);
		mBaseView.findViewById(R.id.add_btn).setOnClickListener(this);
		dataLv = (XListView) mBaseView.findViewById(R.id.data_lv);
		adapter = new ScheduleAdapter(this.activity);
		dataLv.setAdapter(adapter);
		dataLv.setXListViewListener(this);
		dataLv.setOnItemClickListener(this);
		dataLv.setPullRefreshEnable(false);
		dataLv.setPullLoadEnable(true);
		scheduleListDataManager = new ScheduleListDataManager(this);
		List<DocSchedule> list=ScheduleDao.getSchedule("1");
		// When cached rows exist, they are shown and the loading indicator is hidden before the
		// network answers; the request in setReload is sent either way.
		if(list.size()>0){
			adapter.setDataLocality(list);
			isLodingShow(false);
		}
		setReload();
		return mBaseView;
	}

	@Override
	public void setReload() {
		// The limit is set again before each request.
		scheduleListDataManager.setLimit("100");
		scheduleListDataManager.doRequest();
	}

	@Override
	public void onBack(int what, int response_code, int statusCode, Object obj) {
		// Stops the list's refresh state whatever the outcome.
		dataLv.onStopRefresh();
		switch (what){
		case 100:
			ScheduleListData scheduleData = (ScheduleListData) obj;
			List<DocSchedule> list = scheduleData.list;
			// For the first page, the stored schedules are deleted before this page's list is
			// written at the addDocSchedule call below, so the table then holds only the new
			// results; later pages are appended.
			if (scheduleListDataManager.isFirstPage()) {
				adapter.setData(list);
				emptyView();
				ScheduleDao.delteSchedule();
			} else {
				adapter.addData(list);
			}
			// Load-more is turned off once there is no next page, and it is turned back on only
			// when onCreateView runs again.
			if(!scheduleListDataManager.isNextPage())dataLv.setPullLoadEnable(false);

			ScheduleDao.addDocSchedule(list, loadHandler,false);
			isLodingShow(false);
			break;

		case 102:
			ScheduleListData scheduleData1 = (ScheduleListData)obj;
			ToastUtils.showToast(scheduleData1.msg);
			// Called on both failure paths; onLoadMore calls nextPage on the same manager.
			scheduleListDataManager.nextPageBack();
			failuer();
			break;
		case 110://网络异常
			ToastUtils.showToast(R.string.common_reload_tip);
			scheduleListDataManager.nextPageBack();
			failuer();
			break;
		default:break;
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position 0 is skipped, and the other positions are shifted down by one to index
		// adapter.list; any position past the end of the list is ignored.
		int i=arg2-1;
		if(arg2 >0 && i < adapter.list.size()){
			ActivityUtile.scheduleDetails(adapter.list.get(i), activity);
		}

	}
	private void emptyView(){
		// The empty layout is shown exactly when the adapter holds no rows.
		if(adapter.list.size()>0){
			emptyLl.setVisibility(View.GONE);
		}else{
			emptyLl.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		// adapter is null before onCreateView, so onResume does nothing until then.
		if(adapter!=null){
			// The no-argument query is used here, unlike the "1" query in onCreateView, and its
			// rows replace the adapter data through setNewData.
			List<DocSchedule> list=ScheduleDao.getSchedule();
			adapter.setNewData(list);
			emptyView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_btn:
				// When this pager's screen comes back, onResume reloads the list from ScheduleDao.
				ActivityUtile.startActivityCommon(AddScheduleActivity.class);
				break;
		}
	}
}
