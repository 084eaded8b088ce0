/*
 * Lets the user choose several patients for a group message. On create the full patient list is
 * requested. On success, initData writes the count into the first tab, puts starred patients
 * before the rest with each part sorted by DocPatientVoComparator, and then selects all of them.
 * checkNum follows item taps and the select-all row, and the select-all box is kept in step with
 * patientCount. The next button collects the selected patients and passes them to
 * ActivityUtile.MassMessage, or shows a toast if none are selected. The letter bar scrolls the
 * list to the adapter's index for the touched letter.
 */
package com.pellevo.hospital.ui.pager.choosepat;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.PagerSelectAllListPatientAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DocPatientVoComparator;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.LetterView;
import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择患者全部列表标签页
 */
public class SelectPaitentAllListPager extends BasePager implements
		AdapterView.OnItemClickListener, View.OnClickListener, LetterView.OnTouchingLetterChangedListener {

	private PagerSelectAllListPatientAdapter adapter;
	// 载入
	private Dialog dialog;

	private PatientListDataManager patientListDataManager;

	private View view;
	// 数据列表
	private ListView selectDataLv;
	// TABLinearLayout
	private TabLinearLayout patientTabLinearLayout;

	private Dialog waitingdialog;

	// 请求
	private ResetPatientListBean bean = new ResetPatientListBean();

	/***** 批量选人 */
	// 全选按钮
	private CheckBox allCb;
	// 已选哪
	private TextView checkNumTv;
	// 已选择多少个数
	private int checkNum;
	/**
	 * This holds the size of the last loaded list, and checkNum is compared against it to decide
	 * the select-all box.
	 */
	private int patientCount;
	// 字母导航
	private LetterView letterView;

	public SelectPaitentAllListPager(BaseActivity activity,
			TabLinearLayout patientTabLinearLayout) {
		super(activity);
		this.activity = activity;
		this.patientTabLinearLayout = patientTabLinearLayout;
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		view = LayoutInflater.from(activity).inflate(
				R.layout.select_patient_all_list_pager, null);
		findView();
		// findView must run first, because it creates patientListDataManager.
		patientListDataManager.setData(bean);
		setReload();
		return view;
	}

	// 初始化组件
	private void findView() {
		selectDataLv = (ListView) view.findViewById(R.id.select_people_listview);
		view.findViewById(R.id.all_check_next).setOnClickListener(this);
		view.findViewById(R.id.check_all_rl).setOnClickListener(this);
		allCb = (CheckBox) view.findViewById(R.id.all_check_lv);
		checkNumTv = (TextView) view.findViewById(R.id.check_num_tv);

		selectDataLv.setOnItemClickListener(this);
		dialog = DialogUtils.createWaitingDialog(activity);
		patientListDataManager = new PatientListDataManager(this);
		// 适配器
		adapter = new PagerSelectAllListPatientAdapter(activity);
		selectDataLv.setAdapter(adapter);
		waitingdialog = DialogUtils.createWaitingDialog(activity);

		// 字母导航
		letterView = (LetterView) view.findViewById(R.id.spell_letter_view);
		// 在窗口显示当前的字母条
		TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
		letterView.setTextView(dialogTv);
		letterView.setOnTouchingLetterChangedListener(this);
	}

	// 界面填充
	private void initData(List<DocPatientVo> liist) {

		// The first tab is titled with the total, for example "全部(12)" for twelve patients.
		patientCount = liist.size();
		patientTabLinearLayout.setText(0, "全部(" + liist.size() + ")");

		ArrayList<DocPatientVo> listAll = new ArrayList<DocPatientVo>();

		List<DocPatientVo> starList = getPatitentList(liist, "1");
		// Patients whose star is neither "1" nor "0" land in neither list.
		List<DocPatientVo> normalList = getPatitentList(liist, "0");
		Collections.sort(starList, new DocPatientVoComparator());
		Collections.sort(normalList, new DocPatientVoComparator());

		listAll.addAll(starList);
		listAll.addAll(normalList);
		// The second argument is the number of starred rows at the head of listAll.
		adapter.setData(listAll, starList.size());
		// Clearing the box first makes the following onClick see it unchecked, so it selects all
		// and sets checkNum to patientCount.
		allCb.setChecked(false);
		// 默认全选
		onClick(view.findViewById(R.id.check_all_rl));

	}

	private List<DocPatientVo> getPatitentList(List<DocPatientVo> liist,
			String star) {
		List<DocPatientVo> patList = new ArrayList<DocPatientVo>();
		for (int i = 0; i < liist.size(); i++) {
			DocPatientVo docPatientVo = liist.get(i);
			if (docPatientVo.getStar().equals(star)) {
				patList.add(docPatientVo);
			}
		}
		return patList;
	}

	@Override
	public void setReload() {
		patientListDataManager.doRequest();
	}

	// 获取患者数据
	private ArrayList<DocPatientVo> getData() {
		ArrayList<DocPatientVo> list = new ArrayList<DocPatientVo>();
		dialog.show();
		// Selected patients are collected in display order from the adapter's current list.
		List<DocPatientVo> childList = adapter.list;
		for (int i = 0; i < childList.size(); i++) {
			if (childList.get(i).isSelect()) {
				list.add(childList.get(i));
			}
		}
		dialog.dismiss();
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with patientCount 3 and all selected, one tap gives checkNum 2 and clears the
		// box; tapping the same row again gives 3 and checks it.
		DocPatientVo bean = adapter.list.get(position);
		boolean isSelect = bean.isSelect();
		bean.setSelect(!isSelect);
		adapter.notifyDataSetChanged();
		if (!isSelect) {
			checkNum++;
		} else {
			checkNum--;
		}
		if (checkNum == patientCount) {
			allCb.setChecked(true);
		} else {
			allCb.setChecked(false);
		}
		checkNumTv.setText("已选" + checkNum + "人");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_all_rl:
			// The box state decides the direction: unchecked selects all and sets checkNum to
			// patientCount, checked clears all and sets it to 0.
			boolean isAll = allCb.isChecked();
			if (!isAll) {
				checkNum = patientCount;
			} else {
				checkNum = 0;
			}
			allCb.setChecked(!isAll);
			// 给所有数据设置选中
			adapter.setSelectAll(!isAll);

			checkNumTv.setText("已选" + checkNum + "人");
			break;
		case R.id.all_check_next:
			ArrayList<DocPatientVo> list = getData();
			// An empty selection stops here with a toast, and nothing is sent.
			if (list.size() == 0) {
				ToastUtils.showToast("请选择需要群发的患者");
				return;
			}
			ActivityUtile.MassMessage(list, activity);
			break;

		}

	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed on every callback, whatever the code.
		waitingdialog.dismiss();
		switch (what) {
		case 100:
			PatientListData patientListData = (PatientListData) obj;
			List<DocPatientVo> liist = patientListData.docPatientVoList;
			// A null list is treated as empty, so the tab shows 0 and the list has no rows.
			if (liist == null) {
				liist = new ArrayList<DocPatientVo>();
			}
			initData(liist);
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
		}

	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int index = adapter.getIndex(s);
		// A negative index means the letter has no row, and the list stays where it is.
		if (index >= 0) {
			selectDataLv.setSelection(index);
		}
	}
}
