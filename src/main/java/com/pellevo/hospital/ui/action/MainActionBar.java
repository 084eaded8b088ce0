/*
 * Runs the main screen's title bar: it binds the avatar, title, right icon and tab views, and lets
 * the doctor switch between the accounts in the application's user list through a popup menu. A
 * tap on the avatar area shows the popup built by initPopupMenu. Picking an entry calls itemClick,
 * which sends a ChangeDocDataManager request with the token that matches the application's type
 * and shows a waiting dialog. The reply comes back in onBack, which copies the chosen entry's
 * details onto the returned user, stores it in the application, refreshes the menu and avatar, and
 * calls restData. init must run before the other methods, since they use the views and fields it
 * sets.
 */
package com.pellevo.hospital.ui.action;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.patient.find.SearchPatientActivity;
import com.pellevo.hospital.ui.activity.user.ErweimaActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.PopupMenuView;
import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

public class MainActionBar  extends ActionBar implements View.OnClickListener,PopupMenuView.ListItemClick {

	private View mainActionBar;
	
	private ImageView iconIv;
	private View cutLl;
	private TextView titleTv;
	private ImageView rightIcon;
	protected TabLinearLayout tabLinearLayout;
	
	// 快捷菜单
	private PopupWindow popupMenu = null;
	public PopupMenuView menuView;
	private LoingUserBean user;
	private ChangeDocDataManager manager;
	
	private Dialog dialog;
	
	public boolean isShowEdit = false;
	/**
	 * Which page the right icon belongs to, set by setRithtIcon: 0 opens the QR code page and 1
	 * opens patient search, while any other value makes a tap on the icon do nothing.
	 */
	private int index = 0;
	@Override
	protected void init() {
		// Read before the avatar load below, which needs the user's face URL.
		user = mainApplication.getUser_2();
		// 标题部分
		mainActionBar = findViewById(R.id.main_action_bar);
		mainActionBar.setVisibility(View.VISIBLE);
		
		iconIv = (ImageView) findViewById(R.id.main_bar_cut_iv);
		cutLl = findViewById(R.id.main_bar_cut_ll);
		cutLl.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.main_bar_title_tv);
		titleTv.setOnClickListener(this);
		tabLinearLayout = (TabLinearLayout) findViewById(R.id.tab_layout);
		
		rightIcon = (ImageView) findViewById(R.id.main_bar_right_iv);
		rightIcon.setOnClickListener(this);
		
		BitmapMgr.loadingCircleImage(this,user.getdFaceUrl(),R.drawable.default_head_doc,iconIv);
		
		manager = new ChangeDocDataManager(this);
		
		dialog = DialogUtils.createWaitingDialog(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.main_bar_cut_ll://切换头像
			// popupMenu stays null until initPopupMenu runs, so a subclass must call it before
			// this area can be tapped.
			if (!popupMenu.isShowing()) {
				popupMenu.showAsDropDown(cutLl);
			}
			break;
		case R.id.main_bar_title_tv:
			break;
		case R.id.main_bar_right_iv:
			// 首页：打开二维码页面
			if(index == 0){
				ActivityUtile.startActivityCommon(ErweimaActivity.class);
				
			}
			// 患者页：搜索患者
			if(index == 1){
				ActivityUtile.startActivityCommon(SearchPatientActivity.class);
			}
			
			break;
		default:
			// Ids not handled here go to onItemClick, which does nothing unless a subclass
			// overrides it.
			onItemClick(arg0.getId());
			break;
		}
	}
	
	protected void initPopupMenu(){
		// 快捷菜单
		menuView = new PopupMenuView(this);
		// Each entry of the application's user list becomes a menu item, and a pick comes back
		// through itemClick on this class.
		menuView.addMenus(R.layout.common_action_bar_menu, mainApplication.getUserList(), this);
		popupMenu = new PopupWindow(this);
		popupMenu.setContentView(menuView);
		popupMenu.setWindowLayoutMode(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_transparent));
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
		popupMenu.update();
		// A tap on the menu view itself, rather than on an item, closes the popup.
		menuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupMenu.isShowing()) {
					popupMenu.dismiss();
				}
			}
		});
	}
	

	protected void setCut(boolean isCut){
		if(isCut){
			cutLl.setVisibility(View.GONE);
		}else{
			cutLl.setVisibility(View.VISIBLE);
		}
	}
	
	public void setSamllHend(){
		// Re-read so that a user swapped in by onBack is shown; the image is reloaded only while
		// the avatar area is visible.
		user = mainApplication.getUser_2();
		if(cutLl.getVisibility() == View.VISIBLE){
			BitmapMgr.loadingCircleImage(this,user.getdFaceUrl(),R.drawable.default_head_doc,iconIv);
		}
	}
	
	public void setRithtIcon(int icon,int index){
		this.index = index;
		// An icon id of 0 hides the icon, but index is still stored.
		if(icon == 0){
			rightIcon.setVisibility(View.GONE);
		}else{
			rightIcon.setImageResource(icon);
			rightIcon.setVisibility(View.VISIBLE);
		}
	}
	protected void setTabLayoutShow(boolean isShow) {
		if (isShow) {
			tabLinearLayout.setVisibility(View.VISIBLE);
		} else {
			tabLinearLayout.setVisibility(View.GONE);
		}
	}

	protected void setSearchPatient() {
		ActivityUtile.startActivityCommon(SearchPatientActivity.class);
	}
	
	protected void setActionTtitle(int title) {
		titleTv.setText(title);
	}
	
	protected void setAction(int view){
		mainActionBar.setVisibility(view);
	}

	protected void setActionTtitle(String title) {
		titleTv.setText(title);
	}


	protected void onItemClick(int id) {
		
	}

	@Override
	public void itemClick(YyghYyysVo doctor, int index) {
		popupMenu.dismiss();
		// Type "3" switches with the AID token and type "1" with the DOC token; any other type
		// only closes the popup.
		if("3".equals(mainApplication.getType())){
			cutDoctor(doctor,index);
		} else if("1".equals(mainApplication.getType())){
			cutDoctorWork(doctor,index);
		}
	}
	
	//切换医生
	private void cutDoctor(YyghYyysVo doctor,int index){
		// No request is sent when the picked entry has the current user's did.
		if (user.getDid() != doctor.getDid()) {
			//切换TOKEN
			manager.setData(doctor.getDid(), doctor.getDocId(),doctor.getHosId(), Constants.getTOKEN_AID(),index);
			manager.doRequest();
			dialog.show();
		}
	}
	
	private void cutDoctorWork(YyghYyysVo doctor,int index){
		// Ids are compared as strings, so a request goes out when either did or docId differs. For
		// example, the same did 5 with docId 7 against 8 still switches.
		if(!("" + user.getDid()).equals("" + doctor.getDid()) || !("" + user.getDocId()).equals("" + doctor.getDocId())){
			manager.setData(doctor.getDid(), doctor.getDocId(),doctor.getHosId(), Constants.getTOKEN_DOC(), index);
			manager.doRequest();
			dialog.show();
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is closed for every reply code, including codes not handled below.
		dialog.dismiss();
		switch (what) {
		case 100:
			LoginData loginData = (LoginData) obj;
			//获取返回的数据
			int index = NumberUtils.getIntDefault(loginData.clientStr, 0);
			YyghYyysVo temp = menuView.list.get(index);
			// The returned docInfo replaces user, and then takes its display fields from the list
			// entry at that position.
			user = loginData.docInfo;
			
			user.setdName(temp.getdName());
			user.setHosId(temp.getHosId());
			user.setDocId(temp.getDocId());
			user.setDeptId(temp.getDeptId()+"");
			user.setYszc(temp.getYszc());
			user.setOrderCount(temp.getOrderCount());
			user.setArticleCount(temp.getArticleCount());
			user.setPatientCount(temp.getPatientCount());
			user.setdQrcodeUrl(temp.getdQrcodeUrl());
			user.setHosName(temp.getHosName());
			user.setdDept(temp.getDeptName());
			user.setZzsj(temp.getZzsj());
			user.setZzsjms(temp.getZzsjms());
			user.setDeptCode(temp.getDeptCode());
			mainApplication.setUser(user);
			menuView.changeData();
			setSamllHend();
			// The cached consult id list is dropped before restData is called for the new account.
			mainApplication.consultIdList = null;
			restData();
			break;
		case 102:
			LoginData data = (LoginData) obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

}
