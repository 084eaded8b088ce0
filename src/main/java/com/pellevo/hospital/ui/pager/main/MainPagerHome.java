/*
 * Builds and refreshes the doctor's home page: a list header with the doctor's profile, counters,
 * shortcut buttons and up to two schedule cards, above a list of chat conversations. onCreateView
 * first fills everything from the local database (cached messages, an empty schedule) and then
 * starts a network request through IndexDataManager. The manager reports back through onBack,
 * which fills the adapter and schedule header and writes both to the local database. onResume and
 * lodingData later re-read the user, the schedule and the changed-message list from those DAOs, so
 * fresh data shows without a new request.
 */
package com.pellevo.hospital.ui.pager.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.manage.IndexDataManager;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.net.source.index.IndexData;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.bmob.NeawsListActivity;
import com.pellevo.hospital.ui.activity.patient.find.SelectAllPaitentActivity;
import com.pellevo.hospital.ui.activity.patientfriend.PatientFriendsActivity;
import com.pellevo.hospital.ui.activity.schedule.ListingCalendarActivity;
import com.pellevo.hospital.ui.adapter.HomeListAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ApkSelfdom;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页
 *
 *
 */
public class MainPagerHome extends BasePager implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Doctor avatar; its tag holds the face URL last loaded, which updateHead compares against to
     * avoid reloading the same image.
     */
    private ImageView handIv;

    private XListView dataLv;
    private HomeListAdapter adapter;

    private IndexDataManager manager;

    private TextView sickerTv;

    private LoingUserBean user;
    private View listHeadView;

    /**
     * Schedules currently shown in the header; onClick reads entries 0 and 1 from here, so it must
     * stay in step with the cards drawn by getListHendView(List).
     */
    private List<DocSchedule> dsList;

    private TextView add_num, meeting_num;

    private LinearLayout emptyLayout;

    public MainPagerHome(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        // The order below matters: the manager, user, dataLv and adapter must exist before
        // getListHendView runs, because setTopDate calls manager.setData, initXListView and
        // getLocality (which writes to the adapter).
        View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_home, null);
        manager = new IndexDataManager(this);
        user = mainApplication.getUser_2();
        dataLv = (XListView) view.findViewById(R.id.data_lv);
        adapter = new HomeListAdapter(activity);
        listHeadView = getListHendView();
        dataLv.addHeaderView(listHeadView);
        dataLv.setAdapter(adapter);
        // Starts the network fetch only after the header and adapter are in place, since onBack
        // writes into both.
        setReload();
        return view;
    }

    /**
     * Pull-to-load-more is turned off, so only pull-to-refresh reaches this pager through
     * onRefresh.
     */
    private void initXListView() {
        dataLv.setPullLoadEnable(false);
        dataLv.setXListViewListener(this);
    }

    /**
     * Fills the header with the doctor's profile, wires the shortcut clicks and loads cached
     * messages, then hands the doctor and hospital ids to the manager so later doRequest calls use
     * them.
     */
    private void setTopDate(View view, LoingUserBean user) {
        handIv = (ImageView) view.findViewById(R.id.home_head_iv);
        ImageView sexIv = (ImageView) view.findViewById(R.id.home_sex_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.home_name_tv);
        TextView workTv = (TextView) view.findViewById(R.id.home_work_tv);
        TextView numberTv = (TextView) view.findViewById(R.id.home_number_tv);
        TextView hostNameTv = (TextView) view.findViewById(R.id.home_hostname_tv);
        TextView depNameTv = (TextView) view.findViewById(R.id.home_depname_tv);
        add_num = (TextView) view.findViewById(R.id.add_num);
        meeting_num = (TextView) view.findViewById(R.id.meeting_num);
        initXListView();
        nameTv.setText(user.getdName());
        numberTv.setText(user.getDid() + "");
        workTv.setText(user.getYszc());
        VisibilityView();
        handIv.setTag(user.getdFaceUrl());
        BitmapMgr.loadingCircleImage(activity, user.getdFaceUrl(),
                R.drawable.default_head_doc, handIv);
        // Any value other than "男", including null, shows the female icon.
        if ("男".equals(user.getdSex())) {
            sexIv.setImageResource(R.drawable.male_icon);
        } else {
            sexIv.setImageResource(R.drawable.female_icon);
        }
        sickerTv = (TextView) view.findViewById(R.id.sicker_num);
        sickerTv.setText(user.getPatientCount() + "");
        depNameTv.setText(user.getdDept());
        hostNameTv.setText(user.getHosName());
        view.findViewById(R.id.home_add_ll).setOnClickListener(this);
        view.findViewById(R.id.home_meet_ll).setOnClickListener(this);
        view.findViewById(R.id.home_time_ll).setOnClickListener(this);
        view.findViewById(R.id.home_msg_ll).setOnClickListener(this);
        View neaws_ll = view.findViewById(R.id.home_neaws_ll);
        neaws_ll.setOnClickListener(this);
        // ApkSelfdom decides whether the news shortcut is shown.
        ApkSelfdom.viewHideORdisplay(activity,neaws_ll);
        getLocality();

        //获取日程数据

        manager.setData(user.getDid(), user.getDocId(), user.getHosId());
    }

    private View getListHendView(){
        View headView = LayoutInflater.from(activity).inflate(R.layout.home_list_head, null);
        // Must be assigned before setTopDate, because getLocality inside it calls NoHomeCall,
        // which toggles this layout.
        emptyLayout = (LinearLayout) headView.findViewById(R.id.no_home_call_lin);
        setTopDate(headView,user);
        return headView;
    }

    /**
     *
     * 初始化日程
     *
     * */

    private void getListHendView(List<DocSchedule> dsList) {
        // Does nothing until the header exists; the first call comes from getLocality while the
        // header is still being built, after listHeadView's own assignment has not yet happened,
        // so that clear is skipped.
        if (listHeadView != null) {

            this.dsList = dsList;

            TextView scheduleTitleTv = (TextView) listHeadView
                    .findViewById(R.id.home_schedule_title_tv);
            LinearLayout scheduleLayout = (LinearLayout) listHeadView
                    .findViewById(R.id.have_visit_lin);
            // Null and empty both show the "no visit" title in darker text and hide the card row.
            if (dsList == null || dsList.size() == 0) {
                scheduleTitleTv.setText(R.string.home_visit_no);
                scheduleTitleTv.setTextColor(0xff333333);
                scheduleLayout.setVisibility(View.GONE);
            } else {
                scheduleTitleTv.setText(R.string.home_visit);
                scheduleTitleTv.setTextColor(0xff999999);
                scheduleLayout.setVisibility(View.VISIBLE);
                RelativeLayout left_layout = (RelativeLayout) listHeadView.findViewById(R.id.left_layout);
                TextView NameTv = (TextView) listHeadView
                        .findViewById(R.id.home_list_hend_left_name_tv);
                TextView MsgTv = (TextView) listHeadView
                        .findViewById(R.id.home_list_hend_left_msg_tv);
                TextView timeTv = (TextView) listHeadView
                        .findViewById(R.id.home_list_hend_left_time_tv);
                ImageView headIv = (ImageView) listHeadView
                        .findViewById(R.id.home_list_hend_left_icon_iv);
                left_layout.setOnClickListener(this);
                DocSchedule ds = dsList.get(0);
                NameTv.setText(ds.getPatName());
                MsgTv.setText(ds.getSchContent());
                timeTv.setText(DateUtil.formatDate(ds.getScheduleTime()));
                BitmapMgr.loadingCircleImage(activity, ds.getPatFaceUrl(),
                        R.drawable.default_head_pat_man, headIv);

                RelativeLayout right_layout = (RelativeLayout) listHeadView.findViewById(R.id.right_layout);
                // With exactly one schedule the right card becomes INVISIBLE rather than GONE, so
                // the left card keeps its place; its click listener is not set in that case.
                if (dsList.size() < 2) {
                    right_layout.setVisibility(View.INVISIBLE);
                } else {
                    right_layout.setVisibility(View.VISIBLE);
                    TextView NameTv1 = (TextView) listHeadView
                            .findViewById(R.id.home_list_hend_right_name_tv);
                    TextView MsgTv1 = (TextView) listHeadView
                            .findViewById(R.id.home_list_hend_right_msg_tv);
                    TextView timeTv1 = (TextView) listHeadView
                            .findViewById(R.id.home_list_hend_right_time_tv);
                    ImageView headIv1 = (ImageView) listHeadView
                            .findViewById(R.id.home_list_hend_right_icon_iv);
                    right_layout.setOnClickListener(this);
                    DocSchedule ds1 = dsList.get(1);
                    NameTv1.setText(ds1.getPatName());
                    MsgTv1.setText(ds1.getSchContent());
                    timeTv1.setText(DateUtil.formatDate(ds1.getScheduleTime()));
                    BitmapMgr.loadingCircleImage(activity, ds1.getPatFaceUrl(),
                            R.drawable.default_head_pat_man, headIv1);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_time_ll:// 日历

                ActivityUtile.startActivityCommon(ListingCalendarActivity.class);

                break;
            case R.id.home_add_ll:// 号

                ActivityUtile.startActivityCommon(AddNumActivity.class);

                break;
            case R.id.home_msg_ll:// 消息

                ActivityUtile.startActivityCommon(SelectAllPaitentActivity.class);

                break;
            case R.id.home_meet_ll:// 好友

                ActivityUtile.startActivityCommon(PatientFriendsActivity.class);

                break;
            case R.id.home_neaws_ll://新闻：

                ActivityUtile.startActivityCommon(NeawsListActivity.class);
                break;
            // Index 0 is present whenever this card is clickable, because the listener is only
            // attached when dsList has at least one entry.
            case R.id.left_layout://日程第一个
                ActivityUtile.scheduleDetails(dsList.get(0), activity);
                break;
            case R.id.right_layout: //日程第二个
                ActivityUtile.scheduleDetails(dsList.get(1), activity);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        // Re-reads the user so counters and avatar reflect changes made elsewhere in the app.
        user = mainApplication.getUser_2();
        updateHead();
        // adapter is null until onCreateView has run, so nothing is refreshed before the view
        // exists.
        if (adapter != null) {
            changeSchedule();
            // Only the changed messages are loaded here, unlike getLocality, which loads the full
            // cached list.
            List<UserMessageVo> list = ChatMessageDao.getChangListMsg();
            adapter.setData(list);
            ChangeStatus();
            if (list == null)
                DLog.e("onResume", "list=null");
            else
                DLog.e("onResume", "list:" + list.size());
        }
    }

    @Override
    public void lodingData() {
        onResume();
    }

    /**
     * Draws the home schedule from the database; returns true when fewer than two entries exist
     * and false for null or two or more.
     */
    private boolean changeSchedule() {
        List<DocSchedule> dsList = ScheduleDao.getScheduleHome(true);
        if (dsList != null) {
            getListHendView(dsList);
            return dsList.size() < 2;
        }
        return false;
    }

    private void updateHead() {
        if (handIv != null) {
            String temp = (String) handIv.getTag();
            // Reloads only for a non-empty URL that differs from the tag: tag "a" and URL "b"
            // reloads, while an empty URL keeps the current image.
            if (!TextUtils.isEmpty(user.dFaceUrl)
                    && !user.dFaceUrl.equals(temp)) {
                handIv.setTag(user.getdFaceUrl());
                BitmapMgr.loadingCircleImage(activity, user.getdFaceUrl(),
                        R.drawable.default_head_doc, handIv);
            }
            VisibilityView();
        }

    }

    private void VisibilityView() {
        // The order badge hides for any value at or below zero; the article badge below hides only
        // at exactly zero.
        if (user.getOrderCount() <= 0) {
            add_num.setVisibility(View.GONE);
        } else {
            add_num.setVisibility(View.VISIBLE);
            add_num.setText(user.getOrderCount() + "");


        }
        if (user.getArticleCount() == 0) {
            meeting_num.setVisibility(View.GONE);
        } else {
            meeting_num.setVisibility(View.VISIBLE);
            meeting_num.setText(user.getArticleCount() + "");

        }
    }

    /**
     * Stops at the first conversation with unread messages and passes the result to MainActivity's
     * tab icon, so the hosting activity must be a MainActivity.
     */
    private void ChangeStatus() {
        List<UserMessageVo> list = adapter.list;
        boolean isChange = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUnreadCount() > 0) {
                isChange = true;
                break;
            }
        }
        ((MainActivity) activity).IconRenovationNewAll(isChange);
        // Runs after every list update so the empty hint follows the adapter contents.
        NoHomeCall();
    }

    private void getLocality() {
        List<UserMessageVo> list = ChatMessageDao.getList();
        adapter.setData(list);
        // Passing an empty list rather than null still takes the "no visit" branch.
        getListHendView(new ArrayList<DocSchedule>()); //先清空日程
        NoHomeCall();
    }
    /**
     *
     * 没有呼出记录时，显示提示
     *
     * */
    private void NoHomeCall() {

        if (adapter.list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // Stops the refresh animation before the branch, so every outcome ends the
        // pull-to-refresh.
        dataLv.onStopRefresh();
        switch (what) {
            // 100 is success: the data is shown first, then saved so that later onResume reads
            // from the DAOs see the same content.
            case 100:
                IndexData date = (IndexData) obj;
                adapter.setData(date.umList);
                getListHendView(date.dsList); // 日程
                ScheduleDao.addDocSchedule(date.dsList,null, false);
                ChatMessageDao.addMesList(date.umList, true);
                ChangeStatus();
                break;
            // 102 carries a server message in the IndexData object; 110 shows a generic reload
            // tip.
            case 102:
                ToastUtils.showToast(((IndexData) obj).msg);
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void failuer() {
        super.failuer();
        dataLv.onStopRefresh();
    }

    @Override
    public void setReload() {
        manager.doRequest();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh resends the same request with the ids set in setTopDate.
        setReload();
    }

    /**
     * Left empty because pull-to-load is disabled in initXListView.
     */
    @Override
    public void onLoadMore() {
    }

}
