/*
 * Shows the doctor's patient list, first from the local cache and then from the network.
 * onCreateView attaches the adapter, fills it from PatientListDao and requests fresh data with the
 * user's hospital and doctor ids. onBack handles the reply: order filters and sorts the patients
 * into the adapter and counts new ones for MainActivity, and the cache is then replaced or
 * emptied. lodingData() reloads from cache when the global patient-list flag is set, and
 * re-requests when a new-patient push tag is pending.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.PagerPatientAdapter;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: MainPagerPatient
 * @Description: 患者页面
 */
public class MainPagerPatient extends BasePager implements XListView.IXListViewListener{	

	private LoingUserBean user;				// 个人信息类

	private XListView dataLv;			// 内容ListView

	private PagerPatientAdapter adapter;			// ListView的Adpater
	/**
	 * Subtracted from number when an empty cached list is shown in getLocality.
	 */
	private int num=0;
	/**
	 * Count of status "0" patients from the last order call. It also decides whether MainActivity
	 * marks new patients.
	 */
	private int number;
	private PatientListDataManager patientListDataManager;
	/**
	 * With no cached patients, the loading indicator is shown until onBack hides it after a
	 * successful response.
	 */
	public MainPagerPatient(BaseActivity activity) {
		super(activity);
		int number=PatientListDao.getCountPatient();
		if(number==0){
			isLodingShow(true);
		}
	}

	@Override
	public View onCreateView() {

		View view = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_patient, null);
		PatientListDao.getCountPatient();
		// The adapter is attached and filled from cache before the first request, so cached
		// patients show while the network answer is pending.
		adapter = new PagerPatientAdapter(activity);
		dataLv = (XListView) view.findViewById(R.id.data_lv);
		dataLv.setAdapter(adapter);							// 设置数据
		getLocality();
		dataLv.setXListViewListener(this);	// 刷新与加载
		patientListDataManager=new PatientListDataManager(this);
		user = ((MainApplication) activity.getApplication()).getUser_2();
		// Ids are passed as strings; every later doRequest reuses them.
		patientListDataManager.setData(user.getHosId(), user.getDid()+"", user.getDocId()+"");
		setReload();
		dataLv.setPullLoadEnable(false);
		return view;										// 返回布局
	}

	
	@Override
	public void setReload() {					// 刷新加载
		requestData();
	}
	private void requestData(){
		 if(patientListDataManager!=null){
			 patientListDataManager.doRequest();
		 }
	}

	@Override
	public void onRefresh() {
		patientListDataManager.doRequest();
	}

	@Override
	public void onLoadMore() {
		
	}

	
	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		switch (what) {
		case 100:
			mainApplication.removeTag(BasePushResult.newPatient, BasePushResult.newPatientId);
			List<DocPatientVo> list = ((PatientListData)obj).docPatientVoList;
			// An empty result clears the list, resets number and empties the cache.
			if(list.size()==0){
				order(list);
				PatientListDao.deltePatient();
				isLodingShow(false);
				break;
			}
			order(list);
			// A non-empty result replaces the cached copy that getLocality reads.
			PatientListDao.addPatientList(list);
			isLodingShow(false);
			break;
		case 102:// 提示错误信息
			PatientListData bean = (PatientListData) obj;
			ToastUtils.showToast(bean.msg);
			failuer();

			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
		dataLv.onStopRefresh();
	}

	@Override
	public void lodingData() {						// 当前界面获取焦点,加载界面
		// The cache reload and the network request are independent checks, so one call can do
		// both.
		if (MainApplication.patientListIsChange) {					// 判断是否需要刷新
			MainApplication.patientListIsChange = false;
			getLocality();
		}
		// When setPushTag reports true for the new-patient tag, the notification is cancelled and
		// fresh data is requested.
		if(mainApplication.setPushTag(BasePushResult.newPatient, true)){
			NotificationManage.cancleNofication(activity, BasePushResult.newPatient, BasePushResult.newPatientId);
			requestData();	
		}
	}

	/**
	 * 
	 * @Description :统计新患者数目,已有患者按星标排序
	 * @param list
	 * <p>
	 */
	private void order(List<DocPatientVo> list){
		     // Only status "1" patients are listed, starred ("1") before the rest, keeping server
		     // order inside each group. Status "0" is only counted, and other statuses are
		     // dropped. Example: statuses 0, starred 1, 1 and 2 give number 1 and a list of the
		     // starred patient, then the unstarred one.
		     number = 0;
		     List<DocPatientVo> one = new ArrayList<DocPatientVo>();
		     List<DocPatientVo> two = new ArrayList<DocPatientVo>();
				for (int i = 0; i < list.size(); i ++) {
					DocPatientVo bean = list.get(i);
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


			one.addAll(two);
			adapter.setData(one, number);
			
			((MainActivity) activity).IconRenovationNewPat(number==0?false:true);
		
	}

	
	/**
	 * 
	 * @Description :在全局初始化时,加载本地数据
	 * <p>
	 */
	private void getLocality(){
			// A missing cache shows an empty list. Otherwise the cached patients go through the
			// same ordering as network data.
			List<DocPatientVo> list= PatientListDao.getList();
		
		if (list == null) {
			list = new ArrayList<DocPatientVo>();
			adapter.setData(list,(number-num));
		}else{
			order(list);
		}
	}
}
