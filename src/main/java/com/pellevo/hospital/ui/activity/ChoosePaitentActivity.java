/*
 * Lets the user pick a patient from two pages in a ViewPager, a grouped list at index 0 and a full
 * list at index 1. Pages are switched either by swiping or by the two title tabs. The tabs act as
 * a toggle: the tab for the page shown is disabled and the other enabled. setBtn keeps this in
 * step on page changes and onClick does so on tab taps. onCreate ends by clicking the left tab so
 * the starting state goes through the same handler.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.SelectPersonViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.ChoosePaitentAllListPager;
import com.pellevo.hospital.ui.pager.ChoosePatientListPager;

import java.util.ArrayList;

/**
 * 选择病人
 */
public class ChoosePaitentActivity extends ActionBarTile implements View.OnClickListener {

    private ViewPager listing_calendar_viewpager;//滑动切换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_person);
        initTitleView();
        findView();//初始化
        initListener();
        // Must follow initListener so the simulated tap reaches onClick.
        getTitleLeft().performClick();
    }

    private void findView() {
        listing_calendar_viewpager = (ViewPager) findViewById(R.id.select_person_pager);
        SelectPersonViewPagerAdapter adapter = new SelectPersonViewPagerAdapter(getView());
        listing_calendar_viewpager.setAdapter(adapter);
        listing_calendar_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab states in step when the page changes by swiping.
                setBtn(i);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setBtn(int position) {
        // Page 0 disables the left tab and enables the right one; any other page does the
        // opposite, so the disabled tab marks the page shown.
        if (position == 0) {
            getTitleLeft().setEnabled(false);
            getTitleRight().setEnabled(true);
        } else {
            getTitleLeft().setEnabled(true);
            getTitleRight().setEnabled(false);
        }
    }

    protected void initListener() {
        getTitleLeft().setOnClickListener(this);
        getTitleRight().setOnClickListener(this);

    }


    /**
     * 程序的介绍：初始化头部
     */
    private void initTitleView() {
        setCommonTitle(0, 8, 0, 8);
        setTitleLeft(R.string.group);
        setTitleRight(R.string.all);
        // These clicks also go to onClick, where title_btn_left closes the screen.
        getButtonRight().setOnClickListener(this);
        getButtonLeft().setOnClickListener(this);
    }

    private ArrayList<BasePager> getView() {
        // The insertion order fixes the page indices that setBtn and onClick rely on: grouped list
        // 0, full list 1.
        ArrayList<BasePager> listPager = new ArrayList<BasePager>();
        listPager.add(new ChoosePatientListPager(this));
        listPager.add(new ChoosePaitentAllListPager(this));
        return listPager;
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        switch (id) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.constact_group:
                // The isEnabled check ignores taps on the tab whose page is already shown.
                if (getTitleLeft().isEnabled()) {
                    getTitleLeft().setEnabled(false);
                    getTitleRight().setEnabled(true);
                    listing_calendar_viewpager.setCurrentItem(0);
                }
                break;
            case R.id.constact_all:
                // Mirror of the group case: it moves to page 1 and flips the two tab states.
                if (getTitleRight().isEnabled()) {
                    getTitleLeft().setEnabled(true);
                    getTitleRight().setEnabled(false);
                    listing_calendar_viewpager.setCurrentItem(1);
                }
                break;
        }
    }
}
