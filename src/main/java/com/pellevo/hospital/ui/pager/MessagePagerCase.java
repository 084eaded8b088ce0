/*
 * Shows a patient's medical case records in a list with six filter tabs, each labelled with a
 * count, offers five kinds of record to add, and deletes a record after confirmation. onCreateView
 * builds the tabs and list, then setReload asks CaseListDataManager for the records of patId, and
 * results arrive in onBack keyed by the what code. The full fetched records live in list, while
 * the adapter holds the rows on show: either list itself or a filtered copy. num and titleIndex
 * both track the selected tab and are reset to 0 on each fresh load. A deletion keeps the record
 * id in mInfoId so the success callback can remove it.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.CaseDeleteDataManager;
import com.pellevo.hospital.net.manage.CaseListDataManager;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;
import com.pellevo.hospital.net.source.patient.CasDeleteData;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddCaseActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.CaseAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;
import com.pellevo.hospital.ui.view.HistoryTypeTv;

import java.util.ArrayList;
import java.util.List;

public class MessagePagerCase extends BasePager implements View.OnClickListener,
		AdapterInterface, DialogInterface {

	/**
	 * Tab views in the same order as titles and types; index 0 is the all-records tab.
	 */
	private HistoryTypeTv[] tvs = new HistoryTypeTv[6];

	private View showItem;

	private int[] titles = { R.string.show_user_all, R.string.show_user_doctor,
			R.string.show_user_test, R.string.show_user_recipe,
			R.string.show_user_treat, R.string.show_user_state,

	};

	/**
	 * Type codes compared with getmType(); the empty code at index 0 means no filter, so
	 * selectTitle shows every record for it.
	 */
	private String[] types = { "", "MZ", "JY", "CF", "FY", "JC"

	};

	

	private CaseAdapter adapter;
	/**
	 * All records fetched for the patient, sorted newest first; null until the first successful
	 * load.
	 */
	private List<UserMedicalInfoVo> list;

	private LinearLayout null_lin;

	private ImageView have_line;

	private Dialog loadDialog;

	private CaseDeleteDataManager caseDeleteDataManager;

	public MessagePagerCase(BaseActivity activity) {
		super(activity);
		isLodingShow(true);
	}

	/**
	 * patId is sent with the list request and passed on to AddCaseActivity.
	 */
	public MessagePagerCase(BaseActivity activity, Long patId) {
		super(activity);
		isLodingShow(true);
		this.patId = patId;
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.message_pager_case, null);

		tvs[0] = (HistoryTypeTv) view.findViewById(R.id.show_all_tv);
		tvs[1] = (HistoryTypeTv) view.findViewById(R.id.show_doctor_tv);
		tvs[2] = (HistoryTypeTv) view.findViewById(R.id.show_test_tv);
		tvs[3] = (HistoryTypeTv) view.findViewById(R.id.show_recipe_tv);
		tvs[4] = (HistoryTypeTv) view.findViewById(R.id.show_treat_tv);
		tvs[5] = (HistoryTypeTv) view.findViewById(R.id.show_state_tv);

		null_lin = (LinearLayout) view.findViewById(R.id.null_lin);
		have_line = (ImageView) view.findViewById(R.id.have_line);

		// Shows zero counts before data arrives and registers this pager as the click listener on
		// every tab.
		initTitle(0);

		view.findViewById(R.id.show_left_doctor_ll).setOnClickListener(this);
		view.findViewById(R.id.show_left_test_ll).setOnClickListener(this);
		view.findViewById(R.id.show_left_recipe_ll).setOnClickListener(this);
		view.findViewById(R.id.show_left_treat_tv).setOnClickListener(this);
		view.findViewById(R.id.show_left_state_ll).setOnClickListener(this);
		showItem = view.findViewById(R.id.show_item_rl);
		view.findViewById(R.id.show_add_btn).setOnClickListener(this);

		ListView dataLv = (ListView) view.findViewById(R.id.data_lv);
		adapter = new CaseAdapter(activity, this);
		dataLv.setAdapter(adapter);

		caseListDataManager = new CaseListDataManager(this);

		setReload();
		return view;
	}

	@Override
	public void setReload() {
		caseListDataManager.setData(patId);
		caseListDataManager.doRequest();
	}

	private CaseListDataManager caseListDataManager;
	private Long patId;

	/**
	 * Index of the highlighted tab, used to pick the filter in lodingData and the highlight in
	 * initTitle.
	 */
	private int num = 0;


	/**
	 * Counts records per type code by scanning list once per tab; records typed MZ, MZ, JY give
	 * tab 1 a count of 2, tab 2 a count of 1 and the all tab 3, then tab num is highlighted again.
	 */
	private void initTitle() {
		if (list != null) {
			for (int i = 1; i < tvs.length; i++) {
				int all = 0;
				for (int j = 0; j < list.size(); j++) {
					if(types[i].equals(list.get(j).getmType())){
						all ++;
					}
				}
				tvs[i].setData(titles[i], all + "");
			}
			tvs[0].setData(titles[0], list.size() + "");
		}
		tvs[num].selectTrue(true);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is only shown by onConfirm, so it is dismissed on whichever callback
		// comes back.
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		switch (what) {
		// Code 19 carries the fetched CaseListData, 20 a failed list request, 21 a completed
		// delete and 22 a failed delete, as the casts below show.
		case 19:

			CaseListData data = (CaseListData) obj;
			list = data.list;
			getList();
			// The old tab is unhighlighted before num resets, so after a reload the all tab is
			// selected and the adapter gets the whole sorted list.
			tvs[num].selectTrue(false);
			num = 0;
			// Resetting titleIndex lets a click on the previously chosen tab pass selectTitle's
			// repeat check again.
			titleIndex = 0;
			initTitle();
			adapter.setData(list);
			initNull_lin();
			isLodingShow(false);
			break;
		case 20:
			if (obj != null){
				ToastUtils.showToast(((CaseListData) obj).msg);
				isLodingShow(false);
			}else {
				ToastUtils.showToast(R.string.common_reload_tip);
				// With no response object the pager calls failuer instead of isLodingShow(false).
				failuer();
			}
			break;
		case 21:
			renovationList();
			break;
		case 22:
			if (obj != null)
				ToastUtils.showToast(((CasDeleteData) obj).msg);
			else
				ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

	}

	private int titleIndex;

	/**
	 * Sets each tab count to 0, attaches the listener and highlights the given tab; called only
	 * while building the view.
	 */
	private void initTitle(int index) {

		int all = 0;

		for (int i = 1; i < tvs.length; i++) {
			tvs[i].setData(titles[i], 0 + "");
			tvs[i].setOnClickListener(this);
		}

		tvs[0].setData(titles[0], all + "");
		tvs[0].setOnClickListener(this);
		tvs[index].selectTrue(true);

	}

	

	/**
	 * Ignored while the add menu is open or when the tab is already selected; tab 3, for example,
	 * keeps only records whose getmType() is CF.
	 */
	private void selectTitle(int index) {
		// num is stored only after the guards below, so initTitle reselects the tab whose filter
		// is actually applied.
		if (showItem.getVisibility() == View.VISIBLE) {
			return;
		}
		if (titleIndex == index) {
			return;
		}
		titleIndex = index;
		this.num = index;
		for (int i = 0; i < tvs.length; i++) {
			if (index == i) {
				tvs[i].selectTrue(true);
			} else {
				tvs[i].selectTrue(false);
			}
		}

		List<UserMedicalInfoVo> beans;
		// With no records the highlight still moves but the adapter is left unchanged.
		if (list == null) {
			return;
		}
		if (list.size() == 0) {
			return;
		}
		UserMedicalInfoVo bean;
		if (TextUtils.isEmpty(types[index])) {
			beans = list;
			adapter.setData(beans);
			initNull_lin();
			return;
		}
		beans = new ArrayList<UserMedicalInfoVo>();
		for (int i = 0; i < list.size(); i++) {
			bean = list.get(i);
			if (types[index].equals(bean.getmType())) {
				beans.add(bean);
			}
		}

		adapter.setData(beans);
		initNull_lin();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.show_all_tv:
			selectTitle(0);
			break;
		case R.id.show_doctor_tv:
			selectTitle(1);
			break;
		case R.id.show_test_tv:
			selectTitle(2);
			break;
		case R.id.show_recipe_tv:
			selectTitle(3);
			break;
		case R.id.show_treat_tv:
			selectTitle(4);
			break;
		case R.id.show_state_tv:
			selectTitle(5);
			break;

		case R.id.show_left_doctor_ll:
			// Each add entry passes a Chinese label for the kind and the matching code from types.
			starActivity("就诊", "MZ");

			break;
		case R.id.show_left_test_ll:
			starActivity("检验", "JY");
			break;

		case R.id.show_left_recipe_ll:

			starActivity("处方", "CF");

			break;
		case R.id.show_left_treat_tv:

			starActivity("服药", "FY");

			break;
		case R.id.show_left_state_ll:

			starActivity("病情", "JC");
			break;

		// Toggles the menu holding the five add entries; while it is visible, tab clicks are
		// ignored.
		case R.id.show_add_btn:
			if (showItem.getVisibility() == View.VISIBLE) {
				showItem.setVisibility(View.GONE);
			} else {
				showItem.setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	/**
	 * Opens AddCaseActivity with the kind label, type code and patient id, then closes the add
	 * menu.
	 */
	private void starActivity(String type, String mtype) {
		Intent it = new Intent();
		it.putExtra("type", type);
		it.putExtra("mtype", mtype);
		it.putExtra("patId", patId);
		it.setClass(activity, AddCaseActivity.class);
		activity.startActivity(it);
		showItem.setVisibility(View.GONE);
	}

	private NormalDialog normalDialog;
	private int listIndex;

	@Override
	public void OnClick(int index) {
		listIndex = index;
		if (normalDialog == null)
			normalDialog = DialogUtils.normalDialog(activity, "确认删除？", this);
		normalDialog.show();
	}

	@Override
	public void onConfirm(Object obj) {
		// listIndex is a position among the shown rows, which may be a filtered copy, so it is
		// resolved through adapter.list rather than list.
		UserMedicalInfoVo bean = adapter.list.get(listIndex);
		if (loadDialog == null) {
			loadDialog = DialogUtils.createWaitingDialog(activity);
		}
		if (caseDeleteDataManager == null) {
			caseDeleteDataManager = new CaseDeleteDataManager(this);
		}
		loadDialog.show();
		// The id is kept until the next deletion so renovationList can find the record once code
		// 21 arrives.
		mInfoId = bean.getmInfoId();
		caseDeleteDataManager.setData(bean.getmInfoId());
		caseDeleteDataManager.doRequest();
	}

	private String mInfoId;

	@Override
	public void onCancel(Object obj) {

	}

	/**
	 * Removes the first record matching mInfoId from the shown rows and then from list, searching
	 * by id in each because their positions can differ, then recomputes the counts.
	 */
	private void renovationList() {

		if (adapter.list.size() > 0) {
			for (int i = 0; i < adapter.list.size(); i++) {
				UserMedicalInfoVo bean = adapter.list.get(i);
				if (mInfoId.equals(bean.getmInfoId())) {
					adapter.list.remove(i);
					adapter.notifyDataSetChanged();

					break;
				}
			}
		}
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				UserMedicalInfoVo bean = list.get(i);
				if (mInfoId.equals(bean.getmInfoId())) {
					list.remove(i);
					break;
				}
			}
		}
		initTitle();
		initNull_lin();
	}

	/**
	 * The empty view follows the shown rows, so a filter tab with no matches shows it.
	 */
	private void initNull_lin() {
		// A null list means nothing has loaded, so the empty view is shown.
		if (list == null) {
			null_lin.setVisibility(View.VISIBLE);
			have_line.setVisibility(View.GONE);
			return;
		}
		if (adapter.list.size() == 0) {
			null_lin.setVisibility(View.VISIBLE);
			have_line.setVisibility(View.GONE);
		} else {
			null_lin.setVisibility(View.GONE);
			have_line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void lodingData() {
		// Takes a record left in the application's userMedicalInfoVo, adds it to list, re-sorts,
		// updates the shown rows and clears the field so the same record is not added twice.
		UserMedicalInfoVo userMedicalInfoVo = mainApplication.userMedicalInfoVo;
		if (userMedicalInfoVo != null) {
			if (list == null) {
				list = new ArrayList<UserMedicalInfoVo>();
				// When the first record arrives before any list exists, the new list goes to the
				// adapter only if the all tab is selected.
				if (TextUtils.isEmpty(types[num])) {
					adapter.setData(list);
				}
			}
			list.add(userMedicalInfoVo);
			getList();
			if (TextUtils.isEmpty(types[num])) {
				adapter.notifyDataSetChanged();
			}

			// On a filter tab, the record goes to the adapter only when its type matches that tab.
			if (types[num].equals(userMedicalInfoVo.getmType())) {
				adapter.setData(userMedicalInfoVo);
			}
			((MainApplication) activity.getApplication()).userMedicalInfoVo = null;

			initTitle();
			initNull_lin();
		}
	}
	
	// Sorts the list by date, newest first.
	private void getList(){
		// Bubble sort on getmDate().getTime(): each pass swaps neighbours whose earlier entry is
		// older, so dates 1, 3, 2 become 3, 1, 2 and then 3, 2, 1 in the first pass.
		if (list == null || list.size() <= 1) {
			return;
		}
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = 0; j < list.size() - 1 - i; j++) {
				if (list.get(j).getmDate().getTime() < list.get(j + 1).getmDate().getTime()) {
					UserMedicalInfoVo temp1 = list.get(j);
					UserMedicalInfoVo temp2 = list.get(j + 1);

					// The swap uses remove and add at the same two positions, so the list keeps
					// its size and order elsewhere.
					list.remove(j);
					list.add(j, temp2);
					list.remove(j + 1);
					list.add(j + 1, temp1);
				}
			}
		}
	}

}
