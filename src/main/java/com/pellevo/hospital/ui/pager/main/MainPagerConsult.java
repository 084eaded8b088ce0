/*
 * Hosts three consultation tabs in a ViewPager with a text tab indicator, and routes data loads
 * and push notifications to them. Each tab is a ConsultPagerAll built with its own type number.
 * Tab 1's title carries the number of consult ids held by MainApplication. A load asked for before
 * onCreateView runs is remembered in index and replayed once the views exist. A push for a tab
 * that is not on screen sets a flag in isRefreshs, and onPageSelected hands that flag to the tab
 * and clears it when the user switches to it.
 */
package com.pellevo.hospital.ui.pager.main;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.ConsultPagerAll;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;

public class MainPagerConsult extends BasePager {

    private TextTabPageIndicator indicator;
    private ViewPager viewPager;
    private ConsultViewPagerAdapter adapter;

    /**
     * Tab titles in page order; changeIndicator rewrites entry 1 to add the count.
     */
    private String[] titles = new String[]{"科室咨询", "我参与的", "院外咨询"};
    /**
     * Tab asked for by lodingData(boolean, int) before the view existed; -1 means there is none.
     */
    private int index = -1;
    /**
     * Set at the end of view setup; until then lodingData(boolean, int) only records the tab.
     */
    private boolean isInitialize;
    /**
     * Pending refresh flags: entry 0 holds the flag for tab 1, and entry 2 holds the flag for tab
     * 2.
     */
    private boolean[] isRefreshs = new boolean[]{false, false, false};

    public MainPagerConsult(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(
                R.layout.main_pager_consult, null);

        viewPager = (ViewPager) mBaseView.findViewById(R.id.consult_pager);
        indicator = (TextTabPageIndicator) mBaseView
                .findViewById(R.id.consult_indicator);

        adapter = new ConsultViewPagerAdapter(getTab(), titles);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //我参与的
                if (position == 1) {
                    // Tab 0 gets no load on selection. Tabs 1 and 2 load with their pending flag,
                    // and the flag is then cleared so the next visit does not repeat it.
                    adapter.listPager.get(position).lodingData(isRefreshs[0]);
                    isRefreshs[0] = false;
                }
                //院外咨询
                if (position == 2) {
                    adapter.listPager.get(position).lodingData(isRefreshs[2]);
                    isRefreshs[2] = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        isInitialize = true;
        // Replays a tab request that came in before the views were built, treating it as a push
        // load.
        if (index > -1)
            lodingData(true, index);
        return mBaseView;
    }

    private ArrayList<BasePager> getTab() {
        ArrayList<BasePager> listPager = new ArrayList<BasePager>();
        // The numbers 4, 1 and 5 are passed to ConsultPagerAll as each tab's type; only the third
        // tab gets the FloorBack callback.
        ConsultPagerAll temporily = new ConsultPagerAll(activity, 4);
        listPager.add(temporily);
        ConsultPagerAll join = new ConsultPagerAll(activity, 1);
        listPager.add(join);
        ConsultPagerAll consultRobPager = new ConsultPagerAll(activity, 5);
        consultRobPager.setOnFloorBack(new FloorBack());
        listPager.add(consultRobPager);
        return listPager;
    }

    private void changeIndicator() {
        // A push can arrive before onCreateView, when there is no adapter to retitle.
        if(adapter==null)
            return;
        LoingUserBean user = mainApplication.getUser_2();
        // For example, 3 ids give the title 我参与的 (3) and turn on MainActivity's new-message icon,
        // while 0 ids restore the plain title and turn the icon off. The cast needs the host
        // activity to be MainActivity.
        int num = mainApplication.getConsultIdList(user.getDid() + "",
                user.getDocId() + "").size();
        if (num > 0) {
            ((MainActivity) activity).IconRenovationNewMsg(true);
            titles[1] = "我参与的" + " (" + num + ")";
            adapter.setTitls(titles);
            indicator.notifyDataSetChanged();
        } else {
            ((MainActivity) activity).IconRenovationNewMsg(false);
            titles[1] = "我参与的";
            adapter.setTitls(titles);
            indicator.notifyDataSetChanged();
        }
    }

    @Override
    public void lodingData() {
        if (adapter == null)
            return;
        UserConsultForm userConsultForm = mainApplication.userConsultForm;
        if (userConsultForm != null && adapter != null) {
            // The loop stops before the last tab, so the shared form goes only to tabs 0 and 1,
            // each with its own index. Tab 2 gets its forms through FloorBack.
            for (int i = 0; i < adapter.listPager.size() - 1; i++) {
                adapter.listPager.get(i).lodingData(userConsultForm, i);
            }
        }
        // The form is cleared after use so that a later call does not deliver it again.
        mainApplication.userConsultForm = null;
        changeIndicator();
        // Tab 1 is reloaded on every call, whether or not a form was waiting.
        adapter.listPager.get(1).lodingData();
    }

    @Override
    public void lodingData(boolean isPush, int index) {
        if (!isInitialize) {
            this.index = index;
            return;
        }
        // Switches to the tab before loading so that the requested tab is the one on screen.
        viewPager.setCurrentItem(index);
        adapter.listPager.get(index).lodingData(isPush);
    }

    @Override
    public boolean onPush(BasePushResult result) {
        boolean isConsume = false;//是否处理了
        // newReply4Id and newReply3Id concern tab 1 and robSingleId concerns tab 2. The visible
        // tab reloads at once and the push counts as consumed. Otherwise a pending flag is set for
        // onPageSelected.
        switch (result.nofityId) {
            case BasePushResult.newReply4Id:
            case BasePushResult.newReply3Id:
                changeIndicator();
                // Reply pushes update the tab-1 count even when another tab is shown.
                if (viewPager.getCurrentItem() == 1) {
                    adapter.listPager.get(1).lodingData(true);
                    isRefreshs[0] = false;
                    isConsume = true;
                } else
                    isRefreshs[0] = true;
                break;
            case BasePushResult.robSingleId:
                if (viewPager.getCurrentItem() == 2) {
                    adapter.listPager.get(2).lodingData(true);
                    isRefreshs[2] = false;
                    isConsume = true;
                } else
                    isRefreshs[2] = true;
                break;
            default:
                break;
        }
        return isConsume;
    }

    public interface OnFloorBack {
        public void onFloorBack(boolean isCut, int index, UserConsultForm userConsultForm);
    }

    class FloorBack implements OnFloorBack {
        @Override
        public void onFloorBack(boolean isCut, int index,
                                UserConsultForm userConsultForm) {
            // isCut moves the pager to the given tab. The form, if there is one, goes to that same
            // tab whether or not the page changed.
            if (isCut) {
                viewPager.setCurrentItem(index);
            }
            if (userConsultForm != null) {
                adapter.listPager.get(index).lodingData(userConsultForm, index);
            }
        }
    }
}
