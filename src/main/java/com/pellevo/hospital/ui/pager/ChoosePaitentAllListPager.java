/*
 * Shows the doctor's patient list in a pull-to-refresh list. The list is filled first from the
 * local patient table and then from a network request whose result arrives in onBack. Both sources
 * go through order, which counts status "0" entries and lists only status "1" entries, starred
 * first, before handing them to the adapter. A successful response is also stored locally and
 * hides the loading state, while a failure shows a toast and enters the failed state.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ActivityPatientAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChoosePaitentAllListPager extends BasePager implements
		XListView.IXListViewListener {

	private ActivityPatientAdapter adapter;
	private XListView dataLv;
	private PatientListDataManager patientListDataManager;
	private int number;

	public ChoosePaitentAllListPager(BaseActivity activity) {
		super(activity);

		// Counts the cached patients so the loading state is shown only when there is nothing
		// cached to display.
		int number = PatientListDao.getCountPatient();
		if (number == 0) {
			isLodingShow(true);
		}
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_patient, null);
		PatientListDao.getCountPatient();
		adapter = new ActivityPatientAdapter(activity);

		dataLv = (XListView) view.findViewById(R.id.data_lv);
		dataLv.setAdapter(adapter);
		// Cached rows are shown before the network request starts, which needs the adapter already
		// created and attached.
		getLocality();
		dataLv.setXListViewListener(this);
		patientListDataManager = new PatientListDataManager(this);
		setReload();
		// Only pull-to-refresh is used, so onLoadMore is left empty.
		dataLv.setPullLoadEnable(false);

		return view;

	}

	@Override
	public void setReload() {

		requestData();

	}

	/**
	 * 首次进入界面加载数据
	 */
	private void requestData() {
		// The request is keyed by the logged-in user's hospital id, with did and docId sent as
		// strings.
		LoingUserBean user = ((MainApplication) activity.getApplication())
				.getUser_2();
		// 获得当前登录者信息
		patientListDataManager.setData(user.getHosId(), ""
				+ user.getDid(), ""
				+ user.getDocId());
		// 将必要参数传入
		patientListDataManager.doRequest();
	}

	// 排序
	private void order(List<DocPatientVo> list) {
		// Reset on every call so the count reflects only the list being ordered.
		this.number = 0;
		List<DocPatientVo> one = new ArrayList<DocPatientVo>();
		List<DocPatientVo> two = new ArrayList<DocPatientVo>();
		for (int i = 0; i < list.size(); i++) {
			DocPatientVo bean = list.get(i);
			// Status "0" entries are only counted, and entries with any other status than "0" or
			// "1" are dropped; for a,b,c,d,e with statuses 0,1★,1,0,1★ the result is number 2 and
			// rows b,e,c.
			if (bean.getStatus().equals("0")) {
				number++;
			}
			if (bean.getStatus().equals("1")) {
				if (bean.getStar().equals("1")) {
					one.add(bean);
				} else {
					two.add(bean);
				}
			}

		}

		// Starred entries keep their relative order ahead of unstarred ones.
		one.addAll(two);
		adapter.setData(one, number);
	}

	/**
	 * 页面初始化时从数据库获取数据加载
	 */
	private void getLocality() {
		List<DocPatientVo> list = PatientListDao.getList();
		// When the cache has no list, the adapter gets an empty list and the current count.
		if (list == null) {
			list = new ArrayList<DocPatientVo>();
			adapter.setData(list, this.number);
		} else {
			order(list);

		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object objData) {
		switch (what) {
		/**
		 * 获取病人列表
		 */
		case 100:
			List<DocPatientVo> list = ((PatientListData) objData).docPatientVoList;
			// Ordered for display before being written to the local table.
			order(list);
			PatientListDao.addPatientList(list);
			isLodingShow(false);
			break;
		case 102:
			ToastUtils
					.showToast(((PatientListData) objData).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
		// Ends the refresh header for every callback code, including ones not handled above.
		dataLv.onStopRefresh();
	}

	@Override
	public void onRefresh() {
		// Reuses the parameters set by requestData, so onCreateView must have run.
		patientListDataManager.doRequest();
	}

	@Override
	public void onLoadMore() {
	}

}
