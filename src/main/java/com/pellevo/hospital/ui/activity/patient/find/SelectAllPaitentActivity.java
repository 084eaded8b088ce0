/*
 * Shows two patient-selection pagers stacked in one FrameLayout and switches between them from the
 * title bar tab strip, labelled 全部 for tab 0 and 分组 for tab 1. initTitleView must run before
 * findView, because the first pager receives patientTabLinearLayout.
 */
package com.pellevo.hospital.ui.activity.patient.find;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.choosepat.SelectPaitentAllListPager;
import com.pellevo.hospital.ui.pager.choosepat.SelectPatientListPager;
import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

import java.util.ArrayList;

/**
 * 选择所有患者
 */
public class SelectAllPaitentActivity extends ActionBarCommonrTitle implements TabLinearLayout.OnTabCutListener {
	private ArrayList<BasePager> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_all_patient);
		initTitleView();
		findView();
	}

	private void findView() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.frame_layout);
		views = getView();
		// Both pages stay attached. Page 1 is added last, so it draws over page 0, and it starts
		// hidden.
		fl.addView(views.get(0).getView());
		fl.addView(views.get(1).getView());
		views.get(1).getView().setVisibility(View.GONE);
	}

	private void initTitleView() {
		showBack();
		setPatTabLayoutShow();
		patientTabLinearLayout.setView(80, 28, 2);
		patientTabLinearLayout.setText(0, "全部");
		patientTabLinearLayout.setText(1, "分组");
		patientTabLinearLayout.setOnTabCutListener(this);
	}

	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<>();
		listPager.add(new SelectPaitentAllListPager(this, patientTabLinearLayout));
		listPager.add(new SelectPatientListPager(this));
		return listPager;
	}

	@Override
	public void OnTabCut(int index) {
		if (index == 1) {
			views.get(1).getView().setVisibility(View.VISIBLE);
		} else {
			views.get(1).getView().setVisibility(View.GONE);
		}
	}

}
