/*
 * Shows the doctor's signed patients in one pull-to-refresh list, filled first from the local
 * patient table and then from the server. onCreateView builds the adapter and fills it from
 * PatientListDao through order, then creates PatientListDataManager and sends a request. Results
 * arrive in onBack: code 100 reorders the list, stores it locally and hides the loading state,
 * while codes 102 and 110 show a toast and mark failure. order puts starred signed patients first,
 * counts status "0" patients, and hands both to the adapter. Pull-down refresh repeats the request
 * and load-more is turned off.
 */
package com.pellevo.hospital.ui.pager.choosepat;

import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ActivityPatientAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者列表全部列表标签页
 */
public class ChoosePaitentAllListPager extends BasePager implements XListView.IXListViewListener {
	// 列表
	private XListView dataLv;
	// 适配器
	private ActivityPatientAdapter adapter;
	// 患者个数
	private int number;
	// 获取患者列表
	private PatientListDataManager patientListDataManager;

	/**
	 * The loading state is shown only when the local patient table is empty, so a stored list can
	 * appear at once otherwise.
	 */
	public ChoosePaitentAllListPager(BaseActivity activity) {
		super(activity);
		int number = PatientListDao.getCountPatient();
		if (number == 0) {
			isLodingShow(true);
		}
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_patient, null);
		// 取患者表总数
		PatientListDao.getCountPatient();
		adapter = new ActivityPatientAdapter(activity);
		dataLv = (XListView) view.findViewById(R.id.data_lv);
		view.findViewById(R.id.letter_lin).setVisibility(View.GONE);
		dataLv.setAdapter(adapter);
		// 获取本地数据
		getLocality();
		// 对加载刷新事件进行监听
		dataLv.setXListViewListener(this);
		// 管理类
		patientListDataManager = new PatientListDataManager(this);
		// This must come after the manager is created, because requestData calls setData and
		// doRequest on it.
		setReload();
		dataLv.setPullLoadEnable(false);
		return view;
	}

	@Override
	public void setReload() {
		requestData();
	}

	// 请求数据
	private void requestData() {
		// 医生身份
		LoingUserBean  user = ((MainApplication) activity.getApplication()).getUser_2();

		// The request parameters come from the logged-in user: the hospital id as is, and the two
		// other ids turned into strings.
		patientListDataManager.setData(user.getHosId(), user.getDid() + "", user
				.getDocId() + "");
		patientListDataManager.doRequest();
	}

	// 排序
	private void order(List<DocPatientVo> list) {
		// The count is reset on each call, so it reflects only the list being ordered now.
		number = 0;
		List<DocPatientVo> one = new ArrayList<DocPatientVo>();
		List<DocPatientVo> two = new ArrayList<DocPatientVo>();
		// Example: statuses/stars (1,1), (1,0), (0,-), (1,1) give one = two starred rows, two =
		// one row, number = 1. The adapter gets three rows with the starred ones first, and
		// patients with any other status are left out.
		for (int i = 0; i < list.size(); i++) {
			// 获取患者表列表
			DocPatientVo bean = list.get(i);
			// Status "0" patients are counted but not listed; the count reaches the adapter
			// separately.
			if (bean.getStatus().equals("0")) {
				number++;
			}
			// 如果值为1 就代表已签约
			if (bean.getStatus().equals("1")) {
				if (bean.getStar().equals("1")) {
					one.add(bean);
				} else {
					two.add(bean);
				}
			}
		}
		// Starred patients come first, and each part keeps the order it had in the input.
		one.addAll(two);
		adapter.setData(one, number);
	}

	// 获取本地数据
	private void getLocality() {
		List<DocPatientVo> list = PatientListDao.getList();
		// With no local data the adapter gets an empty list together with the current number
		// field, which stays 0 unless an earlier order call set it.
		if (list == null) {
			list = new ArrayList<DocPatientVo>();
			adapter.setData(list, number);
		} else {
			order(list);
		}
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			PatientListData patientListData = (PatientListData) obj;
			List<DocPatientVo> list = patientListData.docPatientVoList;
			// The list is ordered for display before it is stored in the local table.
			order(list);
			PatientListDao.addPatientList(list, true);
			isLodingShow(false);
			break;
		case 102:
			ToastUtils.showToast(((PatientListData) obj).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
		// The refresh is stopped for every callback code, including unhandled ones, so the
		// pull-down header does not stay in its refreshing state.
		dataLv.onStopRefresh();
	}
	// 下拉刷新
	@Override
	public void onRefresh() {
		// A refresh reuses the parameters already set in requestData, because only doRequest is
		// called here.
		patientListDataManager.doRequest();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
	}

}
