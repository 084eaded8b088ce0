/*
 * Shows one patient's case records in a list with six filter tabs, each labelled with a record
 * count, and an add panel that opens AddCaseActivity for a chosen record type. Records are
 * requested through CaseListDataManager and arrive in onBack; they are then sorted newest first,
 * counted per type and filtered by the selected tab before going to the adapter. When the user
 * comes back from an add, edit or delete screen, lodingData applies the single change left in
 * mainApplication to the local list instead of requesting it again. The empty layout follows what
 * the adapter currently shows.
 */
package com.pellevo.hospital.ui.pager.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.CaseListDataManager;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.chat.AddCaseActivity;
import com.pellevo.hospital.ui.activity.chat.CaseDetailMySelfActivity;
import com.pellevo.hospital.ui.activity.chat.CaseDetailYourSelfActivity;
import com.pellevo.hospital.ui.adapter.CaseChangeAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.HistoryTypeTv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessagePagerCase extends BasePager implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * tvs, titles and types are parallel by index: tab i shows titles[i] and filters on types[i],
     * and the empty code at index 0 means all records.
     */
    private HistoryTypeTv[] tvs = new HistoryTypeTv[6];
    private int[] titles = new int[]{R.string.show_user_all, R.string.show_user_doctor,
            R.string.show_user_test, R.string.show_user_recipe,
            R.string.show_user_treat, R.string.show_user_state};
    private String[] types = new String[]{"", "MZ", "JY", "CF", "FY", "BQ"};

    /**
     * num and titleIndex both hold the selected tab; initTitle() re-highlights from num while the
     * filters read titleIndex.
     */
    private int num = 0;

    private View emptyLl;

    private List<UserMedicalInfoVo> list;
    private CaseListDataManager caseListDataManager;
    private CaseChangeAdapter adapter;

    /**
     * Without a patient id, patId stays null and is passed as null to the request and to
     * AddCaseActivity.
     */
    public MessagePagerCase(BaseActivity activity) {
        super(activity);
        isLodingShow(true);
    }

    public MessagePagerCase(BaseActivity activity, Long patId) {
        super(activity);
        isLodingShow(true);
        this.patId = patId;
    }

    private int titleIndex;
    private View showItem;
    private Long patId;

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
        emptyLl = view.findViewById(R.id.empty_ll);

        // Tabs get zero counts and their listeners before any data arrives, with the all tab
        // highlighted.
        initTitle(0);
        // 左侧添加按钮
        view.findViewById(R.id.show_left_doctor_ll).setOnClickListener(this);
        view.findViewById(R.id.show_left_test_ll).setOnClickListener(this);
        view.findViewById(R.id.show_left_recipe_ll).setOnClickListener(this);
        view.findViewById(R.id.show_left_treat_tv).setOnClickListener(this);
        view.findViewById(R.id.show_left_state_ll).setOnClickListener(this);
        showItem = view.findViewById(R.id.show_item_rl);
        view.findViewById(R.id.show_add_btn).setOnClickListener(this);

        ListView dataLv = (ListView) view.findViewById(R.id.data_lv);
        dataLv.setOnItemClickListener(this);
        adapter = new CaseChangeAdapter(activity);
        dataLv.setAdapter(adapter);
        caseListDataManager = new CaseListDataManager(this);
        // setReload uses caseListDataManager, so it must run after the manager is created.
        setReload();
        return view;
    }

    @Override
    public void setReload() {
        // The result is delivered later to onBack.
        caseListDataManager.setData(patId);
        caseListDataManager.doRequest();
    }

    private void initTitle() {
        if (list != null) {
            // Each typed tab counts records whose mType equals its code; e.g. two MZ records and
            // one CF record give 2 on tab 1, 1 on tab 3, 0 on the rest and 3 on the all tab. A
            // record of any other type is counted only in the total.
            for (int i = 1; i < tvs.length; i++) {
                int all = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (types[i].equals(list.get(j).getmType())) {
                        all++;
                    }
                }
                tvs[i].setData(titles[i], "" + all);
            }
            tvs[0].setData(titles[0], "" + list.size());
        }
        // Only the chosen tab is marked here, and deselecting the others is left to selectTitle;
        // with a null list the counts stay as they were.
        tvs[num].selectTrue(true);
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // Success: the response replaces list, which is sorted before counting and filtering
            // so every tab shows the newest records first.
            case 19:
                CaseListData data = (CaseListData) obj;
                list = data.list;
                getList();
                initTitle();
                // A null list goes to the adapter as is, and empty() then shows the empty layout.
                if (list == null || TextUtils.isEmpty(types[titleIndex])) {
                    adapter.setData(list);
                } else {
                    adapter.setData(getSelectDatas(types[titleIndex]));
                }
                empty();
                isLodingShow(false);
                break;
            case 20:
                // A failure with a result object shows its message; without one, a retry tip is
                // shown and failuer() is called.
                if (obj != null) {
                    ToastUtils.showToast(((CaseListData) obj).msg);
                    isLodingShow(false);
                } else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                    failuer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化标题 点击事件
     */
    private void initTitle(int index) {
        // all stays 0, so the all tab also starts with a zero count.
        int all = 0;
        for (int i = 1; i < tvs.length; i++) {
            tvs[i].setData(titles[i], "0");
            tvs[i].setOnClickListener(this);
        }
        tvs[0].setData(titles[0], all + "");
        tvs[0].setOnClickListener(this);
        // 默认显示全部
        tvs[index].selectTrue(true);
    }

    /**
     * 选中状态
     */
    private void selectTitle(int index) {
        // While the add panel is open, or the tab is already active, nothing changes.
        if (showItem.getVisibility() == View.VISIBLE || titleIndex == index) {
            return;
        }
        // Both trackers are updated so a later initTitle() highlights this tab.
        titleIndex = index;
        num = index;
        for (int i = 0; i < tvs.length; i++) {
            if (index == i) {
                tvs[i].selectTrue(true);
            } else {
                tvs[i].selectTrue(false);
            }
        }
        // 查询数据并且在list中展示
        if (list == null || list.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(types[index])) {
            // 全部
            adapter.setData(list);
            empty();
        } else {
            adapter.setData(getSelectDatas(types[index]));
            empty();
        }
    }

    /**
     * 查询对应类型展示
     */
    private List<UserMedicalInfoVo> getSelectDatas(String type) {
        // Keeps the order of list, which getList has already sorted; type must be non-null, while
        // a record with a null type never matches.
        List<UserMedicalInfoVo> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UserMedicalInfoVo bean = list.get(i);
            if (type.equals(bean.getmType())) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * 标题点击事件和 左侧按钮点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_all_tv:// 全部
                selectTitle(0);
                break;
            case R.id.show_doctor_tv:// 就诊
                selectTitle(1);
                break;
            case R.id.show_test_tv:// 检验
                selectTitle(2);
                break;
            case R.id.show_recipe_tv:// 处方
                selectTitle(3);
                break;
            case R.id.show_treat_tv:// 服药
                selectTitle(4);
                break;
            case R.id.show_state_tv:// 病情
                selectTitle(5);
                break;
            case R.id.show_left_doctor_ll:
                // 就诊
                starActivity("就诊", "MZ");
                break;
            case R.id.show_left_test_ll:
                // 检验
                starActivity("检验", "JY");
                break;
            case R.id.show_left_recipe_ll:
                // 处方
                starActivity("处方", "CF");
                break;
            case R.id.show_left_treat_tv:
                // 服药
                starActivity("服药", "FY");
                break;
            case R.id.show_left_state_ll:
                // 病情
                starActivity("病情", "BQ");
                break;
            case R.id.show_add_btn:
                // +
                if (showItem.getVisibility() == View.VISIBLE) {
                    showItem.setVisibility(View.GONE);
                } else {
                    showItem.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */
    private void starActivity(String type, String mtype) {
        // type carries the display label and mtype the code that matches types; patId may be null.
        Intent it = new Intent();
        it.putExtra("type", type);
        it.putExtra("mtype", mtype);
        it.putExtra("patId", patId);// 患者编号
        it.setClass(activity, AddCaseActivity.class);
        activity.startActivity(it);
        // The panel is closed after launching so the tabs respond again.
        showItem.setVisibility(View.GONE);
    }

    /**
     * 显示空布局
     */
    private void empty() {
        // Checks the adapter's list, not the full list, so a tab with no records of its type shows
        // the empty layout even when other types have records.
        if (adapter.list == null || adapter.list.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            emptyLl.setVisibility(View.GONE);
        }
    }

    /**
     * 返回更新数据
     */
    @Override
    public void lodingData() {
        // The pending change is left in mainApplication by another screen; when it is null nothing
        // happens.
        UserMedicalInfoVo userMedicalInfoVo = mainApplication.userMedicalInfoVo;
        if (userMedicalInfoVo != null) {
            String type = mainApplication.caseOperation;
            String mInfoId = userMedicalInfoVo.getmInfoId();
            int i;
            if (list == null) {
                list = new ArrayList<>();
            }
            // 代表删除
            if ("1".equals(type)) {
                for (i = 0; i < list.size(); i++) {
                    UserMedicalInfoVo bean = list.get(i);
                    if (mInfoId.equals(bean.getmInfoId())) {
                        list.remove(i);
                        break;
                    }
                }
            }
            if ("0".equals(type)) {
                //新增
                list.add(userMedicalInfoVo);
            }
            if ("2".equals(type)) {
                //编辑
                for (i = 0; i < list.size(); i++) {
                    UserMedicalInfoVo bean = list.get(i);
                    if (mInfoId.equals(bean.getmInfoId())) {
                        list.set(i, userMedicalInfoVo);
                        break;
                    }
                }
            }
            // Re-sorting places an appended or edited record by its date, so it need not stay at
            // the end.
            getList();
            if (TextUtils.isEmpty(types[titleIndex])) {
                adapter.setData(list);
            } else {
                adapter.setData(getSelectDatas(types[titleIndex]));
            }
            // Clearing the pending record keeps a second lodingData call from applying the same
            // change again, e.g. appending it twice.
            mainApplication.userMedicalInfoVo = null;
            initTitle();
            this.empty();
        }
    }

    /**
     * 按照时间排序
     */
    private void getList() {
        // Sorts list in place: records by mDate newest first, and records that share an mDate by
        // regTime newest first. Every record needs a non-null mDate, and regTime is read only when
        // two records share a date.
        if (list != null && list.size() >= 1) {
            HashMap<Long, ArrayList<UserMedicalInfoVo>> group = new HashMap<>();
            // indexs holds each distinct date once in descending order, inserted before the first
            // smaller value or appended when none is smaller.
            ArrayList<Long> indexs = new ArrayList<>();
            int i;
            for (i = 0; i < list.size(); i++) {
                UserMedicalInfoVo bean = list.get(i);
                long time = bean.getmDate().getTime();
                if (!indexs.contains(time)) {
                    int ji = -1;
                    for (int j = 0; j < indexs.size(); j++) {
                        long gi = indexs.get(j);
                        if (time > gi) {
                            ji = j;
                            break;
                        }
                    }
                    if (ji > -1) {
                        indexs.add(ji, time);
                    } else {
                        indexs.add(time);
                    }
                }
                ArrayList<UserMedicalInfoVo> groupItem = group.get(time);
                if (groupItem != null) {
                    long regTime = bean.getRegTime().getTime();
                    int index = -1;
                    // A record goes before the first one with an earlier regTime; ties go after
                    // the existing equal ones, so their input order is kept.
                    for (int j = 0; j < groupItem.size(); j++) {
                        long tempTime = groupItem.get(j).getRegTime().getTime();
                        if (regTime > tempTime) {
                            index = j;
                            break;
                        }
                    }
                    if (index > -1) {
                        groupItem.add(index, bean);
                    } else {
                        groupItem.add(bean);
                    }
                    group.put(time, groupItem);
                } else {
                    ArrayList<UserMedicalInfoVo> groupItem1 = new ArrayList<>();
                    groupItem1.add(bean);
                    group.put(time, groupItem1);
                }
            }
            // Example: records a (date 5, reg 1), b (date 9, reg 2) and c (date 5, reg 3) give
            // indexs [9, 5] and group 5 as [c, a], so list becomes b, c, a.
            list.clear();
            for (i = 0; i < indexs.size(); i++) {
                ArrayList<UserMedicalInfoVo> temp = group.get(indexs.get(i));
                list.addAll(temp);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adapter.list, the filtered rows on screen, not the full list.
        String userName = mainApplication.getUser_2().getdName();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", adapter.list.get(position));
        // A record whose docName equals the signed-in doctor's name opens the own-record detail
        // screen; any other opens the other-doctor one.
        if (userName.equals(adapter.list.get(position).getDocName())) {
            ActivityUtile.startActivityCommon(
                    CaseDetailMySelfActivity.class, bundle);
        } else {
            ActivityUtile.startActivityCommon(
                    CaseDetailYourSelfActivity.class, bundle);
        }
    }
}
