/*
 * Shows two patient-picking pages in a ViewPager, with a grouped list at index 0 and a full list
 * at index 1, and two buttons above acting as tabs. Button clicks and page swipes both route
 * through setBtn, which disables the button of the current page so that it reads as selected.
 * onCreate clicks the first button after findView, so the screen opens on page 0 with the buttons
 * already in step.
 */
package com.pellevo.hospital.ui.activity.patient.find;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.SelectPersonViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.choosepat.ChoosePaitentAllListPager;
import com.pellevo.hospital.ui.pager.choosepat.ChoosePatientListPager;

import java.util.ArrayList;

/**
 * 选择患者
 */
public class ChoosePaitentActivity extends ActionBarCommonrTitle {
    /**
     * Index order must match getView: btns[0] goes with page 0 and btns[1] with page 1.
     */
    private Button[] btns = new Button[2];
    private ViewPager listing_calendar_viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_person);
        initTitleView();
        findView();
        // Runs after findView because it needs both the buttons and the pager. It selects page 0
        // through the same path as a user tap.
        btns[0].performClick();
    }

    private void findView() {
        btns[0] = (Button) findViewById(R.id.constact_group);
        btns[1] = (Button) findViewById(R.id.constact_all);
        // The handler is this activity, whose OnItemClick below maps the two button ids to pages.
        btns[0].setOnClickListener(this);
        btns[1].setOnClickListener(this);
        btns[0].setText(R.string.group);
        btns[1].setText(R.string.all);

        listing_calendar_viewpager = (ViewPager) findViewById(R.id.select_person_pager);
        SelectPersonViewPagerAdapter adapter = new SelectPersonViewPagerAdapter(getView());
        listing_calendar_viewpager.setAdapter(adapter);
        listing_calendar_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the buttons in step when the user swipes instead of tapping.
                setBtn(arg0);
            }
        });
    }

    /**
     * For example, index 1 disables btns[1] and enables btns[0]. An index outside 0 and 1 leaves
     * both enabled.
     */
    private void setBtn(int index) {
        for (int i = 0; i < btns.length; i++) {
            if (i == index) {
                btns[i].setEnabled(false);
            } else {
                btns[i].setEnabled(true);
            }
        }
    }

    private void initTitleView() {

        showBack();
        setChoosePatientVisibility(View.VISIBLE);
    }

    /**
     * The order of pagers here defines the indices used by OnItemClick and setBtn.
     */
    private ArrayList<BasePager> getView() {
        ArrayList<BasePager> listPager = new ArrayList<>();
        listPager.add(new ChoosePatientListPager(this));
        listPager.add(new ChoosePaitentAllListPager(this));
        return listPager;
    }

    @Override
    protected void OnItemClick(int id) {
        int index;
        switch (id) {
            case R.id.constact_group:
                index = 0;
                listing_calendar_viewpager.setCurrentItem(index);
                setBtn(index);
                break;
            case R.id.constact_all:
                index = 1;
                listing_calendar_viewpager.setCurrentItem(index);
                setBtn(index);
                break;
            default:
                break;
        }
    }

}
