/*
 * Hosts the patient section as a two-page ViewPager driven by an outside tab bar: page 0 is a
 * PatientAllPager and page 1 a PatientGroupPager, and a tab switch moves the pager and refreshes
 * that child. A full patient fetch through PatientListDao reports back to handleMessage, which
 * keeps the result in bean, updates the host's new-patient icon and makes both children reload.
 * views stays null until onCreateView runs, so onResume and the reload methods check it before
 * touching a child.
 */
package com.pellevo.hospital.ui.pager.main;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ViewPagesAdapter;
import com.pellevo.hospital.ui.bean.PatientListBean;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.pationt.PatientAllPager;
import com.pellevo.hospital.ui.pager.pationt.PatientGroupPager;
import com.pellevo.hospital.ui.utile.SaveUtile;
import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

import java.util.ArrayList;

public class MainPagerPationtNew extends BasePager implements TabLinearLayout.OnTabCutListener {

    private ViewPager pager;
    /**
     * Position of the tab last chosen, so onResume resumes the child the user left on; it starts
     * on the first page.
     */
    private int index = 0;
    /**
     * Child pagers in tab order; null until onCreateView builds them.
     */
    private ArrayList<BasePager> views;
    private TabLinearLayout tabLinearLayout;

    public MainPagerPationtNew(BaseActivity activity, TabLinearLayout tabLinearLayout) {
        super(activity);

        this.tabLinearLayout = tabLinearLayout;
        this.tabLinearLayout.setView(80, 28, 2);

        // Labels tab 1, which matches the group pager at position 1 of views.
        this.tabLinearLayout.setText(1, "分组");
        this.tabLinearLayout.setOnTabCutListener(this);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pager_main_pation, null);
        pager = (ViewPager) view.findViewById(R.id.pager);
        views = getChildViews();
        ViewPagesAdapter adapter = new ViewPagesAdapter(views);
        pager.setAdapter(adapter);
        return view;
    }

    public PatientListBean bean;

    private ArrayList<BasePager> getChildViews() {
        ArrayList<BasePager> listPager = new ArrayList<>();
        listPager.add(new PatientAllPager(activity, tabLinearLayout, this));
        listPager.add(new PatientGroupPager(activity, this));
        return listPager;
    }

    @Override
    public void OnTabCut(int index) {
        // The tab index is also the pager position and the views index, so tab order must match
        // the order in getChildViews.
        this.index = index;

        pager.setCurrentItem(index);

        views.get(index).onResume();
        views.get(index).lodingData();
    }

    @Override
    public void onResume() {
        if (views != null) {
            // A fresh fetch is requested only when PatientListDao reports a tab change; the
            // current child is resumed either way.
            boolean isChange = PatientListDao.getTabChange();
            if (isChange) {
                PatientListDao.getPatientAll(handler);
            }
            views.get(index).onResume();
        }
    }

    public void getDatabase() {
        // Fetches only while no list has arrived; once handleMessage stores a bean, later calls do
        // nothing.
        if (bean == null) {
            PatientListDao.getPatientAll(handler);
        }
    }

    @Override
    public void lodingData() {
        onResume();
    }

    @Override
    public void lodingData(boolean islodingData) {
        // Only a true flag reloads, and only the first child, the all-patients page, is asked to.
        if (islodingData) {
            if (views != null)
                views.get(0).setReload();
        }
    }

    @Override
    public void setReload() {
        if (views != null)
            views.get(0).setReload();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_ADD_PAT_LIST:// 获取数据
                PatientListBean beanTemp = (PatientListBean) msg.getData().getSerializable(
                        "bean");
                // A message without a bean is ignored and the previous bean is kept.
                if (beanTemp != null) {
                    // The host must be a MainActivity because activity is cast to it; the icon
                    // flag is on for any nonzero untreated count, e.g. 3 gives true and 0 gives
                    // false.
                    bean = beanTemp;
                    ((MainActivity) activity).IconRenovationNewPat(bean.untreated == 0 ? false : true);
                    SaveUtile.pushId(BasePushResult.newPatient, false);
                    // Both children reload only after the new bean is stored.
                    views.get(0).lodingData();
                    views.get(1).lodingData();
                }
                break;
            default:
                break;
        }
    }
}
