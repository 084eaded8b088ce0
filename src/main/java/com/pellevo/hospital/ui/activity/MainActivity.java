package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.igexin.sdk.PushManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.action.MainActionBar;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.main.MainPagerConsult;
import com.pellevo.hospital.ui.pager.main.MainPagerHome;
import com.pellevo.hospital.ui.pager.main.MainPagerPatient;
import com.pellevo.hospital.ui.pager.main.MainPagerPationtNew;
import com.pellevo.hospital.ui.pager.main.MainPagerSetting;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.BmobUtile;
import com.pellevo.hospital.ui.utile.SaveUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**首页*/
public class MainActivity extends MainActionBar implements MainPagerPatient.OnGoActivity {

	private ViewPager pager;
	private TabPageIndicator indicator;
	private MainViewPagerAdapter adapter;
	/**
	 * Must line up with rightIcons, getView() and getIcon(): 0 home, 1 patient, 2 consult, 3 mine.
	 * setPatNumber rewrites entry 1.
	 */
	private String[] titles = { "首页", "患者", "咨询", "我的" };
	/**
	 * 0 means no icon. The position is passed as the index MainActionBar uses for clicks.
	 */
	private int[] rightIcons = { R.drawable.add_patient, R.drawable.search, 0,0 };
	
	// 红点处理
	private boolean isNewAll;
	private boolean isNewPat;
	private boolean isNewMsg;
	
	/**
	 * Last selected tab. onResume reloads this one.
	 */
	private int indexTab;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		setActionTtitle(titles[0]);
		
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
        
		adapter = new MainViewPagerAdapter(getView(), getIcon());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		

		setRithtIcon(rightIcons[0],0);
		// 当Item被选择的时候回调
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				
				setActionTtitle(titles[arg0]);
				// The tab strip is shown only on the patient tab.
				setTabLayoutShow(arg0 == 1);
				
				setRithtIcon(rightIcons[arg0],arg0);
				
				switch (arg0) {
				case 0:
					// A null list or a single account hides the switcher.
					if (mainApplication.getUserList() != null) {
						setCut(mainApplication.getUserList().size() == 1 ? true : false);
					} else {
						setCut(true);
						
					}
					setSamllHend();
					break;

				}
				indexTab = arg0;
				// The consult tab always loads. Elsewhere, if forcePush already reloaded the
				// patient page, the normal load is skipped.
				if(arg0 == 2){
					adapter.listPager.get(arg0).lodingData();
				} else {
					if(!forcePush()){
						adapter.listPager.get(arg0).lodingData();
					}
				}
				
			}
		});
		//当没有用户信息直接退出程序
		if(mainApplication.getUserList() == null){
			ActivityUtile.startActivityCommon(LoginActivity.class);
			finish();
		}else{
			// app更新管理,版本检查
			setCut(mainApplication.getUserList().size() == 1);
			initPopupMenu();
			// 开启个推推送
			mainApplication.uploadingPushId();
			PushManager.getInstance().turnOnPush(getApplicationContext());
			BmobUtile.apkUpdate(this,1);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adapter != null){
			adapter.listPager.get(indexTab).lodingData();
			adapter.listPager.get(indexTab).onResume();
			forcePush();
			pushData();
		}
		newConsult();
	}
	
	private void newConsult(){
		//检查咨询未读消息
		LoingUserBean user = mainApplication.getUser_2();
		// Unread consult ids are kept per did/docId pair. Any entry turns the consult red dot on.
		int num = mainApplication.getConsultIdList(user.getDid()+"", user.getDocId()+"").size();
			
		if(num > 0){
			IconRenovationNewMsg(true);
		} else {
			IconRenovationNewMsg(false);
		}
	}
	
	/** 强制更新 */
	private boolean forcePush(){
		boolean isRenovation = SaveUtile.getPushState(BasePushResult.newPatient);
		
		if(isRenovation){
			adapter.listPager.get(1).lodingData(isRenovation);
		}
		return isRenovation;
	}
	
	// 创建View
	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		// 首页
		listPager.add(new MainPagerHome(this));
		// 患者
		listPager.add(new MainPagerPationtNew(this,tabLinearLayout));
		// 咨询
		listPager.add(new MainPagerConsult(this));
		// 我的
		listPager.add(new MainPagerSetting(this));
		return listPager;
	}
	
	private ArrayList<Integer> getIcon() {
		ArrayList<Integer> listIcon = new ArrayList<Integer>();
		listIcon.add(R.drawable.main_select_home);
		listIcon.add(R.drawable.main_select_patient);
		listIcon.add(R.drawable.main_select_consult);
		listIcon.add(R.drawable.main_select_setting);
		return listIcon;
	}
		
	/**
	 * Rebuilds all four icons from the flags. The settings tab has no "new" variant.
	 */
	private void IconRenovation(){
		ArrayList<Integer> listIcon = new ArrayList<Integer>();
		if(isNewAll){
			listIcon.add(R.drawable.main_new_select_home);
		} else {
			listIcon.add(R.drawable.main_select_home);
		}
		if(isNewPat){
			listIcon.add(R.drawable.main_new_select_patient);
		} else {
			listIcon.add(R.drawable.main_select_patient);
		}
		if(isNewMsg){
			listIcon.add(R.drawable.main_new_select_consult);
		} else {
			listIcon.add(R.drawable.main_select_consult);
		}
		
		listIcon.add(R.drawable.main_select_setting);
		adapter.setIcon(listIcon);
		indicator.notifyDataSetChanged();
	}
	
	/**
	 * 更新首页提示图标
	 * @param isNew
	 */
	public void IconRenovationNewAll(boolean isNew){
		// Rebuilds only when the flag changes. For example, false→true rebuilds, while true→true
		// does nothing.
		if((isNewAll && isNew) || (!isNewAll && !isNew)){
			
		} else {
			isNewAll = isNew;
			IconRenovation();
		}
	}
	/**
	 * 更新患者图标
	 * @param isNew
	 */
	public void IconRenovationNewPat(boolean isNew){
		if((isNewPat && isNew) || (!isNewPat && !isNew)){
			
		} else {
			isNewPat = isNew;
			IconRenovation();
		}
	}
	/** 更新消息提示标签*/
	public void IconRenovationNewMsg(boolean isNew){
		if((isNewMsg && isNew) || (!isNewMsg && !isNew)){
			
		} else {
			isNewMsg = isNew;
			IconRenovation();
		}
	}

	/**键盘监听*///按连两次退出程序
	private long firstTime = 0; 
	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms move the task to the back without finishing it. A press at 0
		// ms shows the toast, a press at 1500 ms leaves, and a press at 2500 ms shows the toast
		// again.
		long secondTime = System.currentTimeMillis();    
		if (secondTime - firstTime > 2000) {                                         
			ToastUtils.showToast("再按一次退出程序");        
			firstTime = secondTime; // 更新firstTime
		} else {                                                                                      
			moveTaskToBack(true);
		}
	}
	
	/**
	 * 带有newlogin参数返回时重新加载
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String newlogin = intent.getStringExtra("newlogin");
		//切换头像
		if(!TextUtils.isEmpty(newlogin)){
			setSamllHend();
			restData();
		}
	}
	//数据重新加载
	@Override
	public void restData() {
		adapter = new MainViewPagerAdapter(getView(), getIcon());
		pager.setAdapter(adapter);
		indicator.notifyDataSetChanged();
		indicator.setCurrentItem(0);
	}
	@Override
	public boolean onPush(BasePushResult basePushResult) {
		boolean isPush = false;
		switch (basePushResult.nofityId) {
			case BasePushResult.addTypeId:
				adapter.listPager.get(0).lodingData();
				break;
			case BasePushResult.newPatientId:
				adapter.listPager.get(1).setReload();;
				break;
			case BasePushResult.newReply4Id:
			case BasePushResult.newReply3Id:
			case BasePushResult.robSingleId:
				IconRenovationNewMsg(true);
				//判断页面是否显示，显示时处理推送
				if(pager.getCurrentItem() == 2){
					isPush = adapter.listPager.get(2).onPush(basePushResult);
				}
				break;
			case BasePushResult.newMsgId:
				adapter.listPager.get(0).onResume();
				break;
		}
		return isPush;
	}
	
	/**
	 * A pending push stored on the application opens its tab once and is then cleared. The checks
	 * are independent, so a later match sets the final tab and load mode.
	 */
	private void pushData(){
		BasePushResult push = mainApplication.basePushResult;
		
		if(push != null){
			String type = push.getType();
			
			if(BasePushResult.newPatient.equals(type)){
				pager.setCurrentItem(1);
				adapter.listPager.get(1).setReload();
			}
			if(BasePushResult.newReply3.equals(type)){
				pager.setCurrentItem(2);
				adapter.listPager.get(2).lodingData(true,0);
			}
			if(BasePushResult.newReply4.equals(type)){
				pager.setCurrentItem(2);
				adapter.listPager.get(2).lodingData(true,0);
			}
			if(BasePushResult.robSingleId == push.nofityId ){
				pager.setCurrentItem(2);
				adapter.listPager.get(2).lodingData(true,2);
			}
			mainApplication.basePushResult = null;
		}
		
	}

	@Override
	public void setPatNumber(int num) {
		// For example, 12 gives "患者(12)". It is shown now only if the patient tab is current;
		// otherwise it appears on the next select.
		titles[1] = "患者(" + num + ")";
		
		if(pager.getCurrentItem() == 1){
			setActionTtitle(titles[1]);
		}
	}
}
