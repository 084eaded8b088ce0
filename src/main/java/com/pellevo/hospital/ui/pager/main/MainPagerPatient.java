/*
 * Shows the doctor's patient list with three tabs, alphabetical, latest added and starred, plus a
 * filter screen and a keyword search. Each tab reads its list from PatientListDao on first use and
 * keeps it in listAll, listTime or listStar until onResume drops them after a tab-change flag. A
 * network request through PatientListDataManager returns in onBack, which rebuilds the
 * alphabetical and starred lists, saves the result and redraws the current tab. A filter request
 * is marked by isFilter so that its result is shown as it is, unsorted. The count of new patients
 * (status "0") is passed to MainActivity and to the OnGoActivity callback.
 */
package com.pellevo.hospital.ui.pager.main;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.filter.FilterActivity;
import com.pellevo.hospital.ui.activity.patient.add.PatientAddActiivty;
import com.pellevo.hospital.ui.adapter.PagerPatientAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DocPatientVoComparator;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.PingYinUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.LetterView;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 关系
 *
 *
 */
public class MainPagerPatient extends BasePager implements XListView.IXListViewListener, View.OnClickListener,
        LetterView.OnTouchingLetterChangedListener {

    private XListView dataLv;

    private PagerPatientAdapter adapter;

    private TextView alphabetical_order_tv;
    private TextView latest_addition_tv;
    private TextView star_target_tv;

    private LoingUserBean user;

    private LetterView letterView;

    /**
     * Id of the active tab; -1 marks filter or search results, so the next tap on any tab reloads
     * instead of being ignored.
     */
    private int curBtnId = R.id.alphabetical_order_tv;

    private OnGoActivity goActivity;

    private TextView patientItemNewTv;

    /**
     * Followed patients (status "1"), starred ones included, sorted by DocPatientVoComparator.
     */
    private List<DocPatientVo> listAll;

    private List<DocPatientVo> listStar;
    private List<DocPatientVo> listTime;

    private PatientListDataManager patientListDataManager;

    private RelativeLayout new_patient_item_rl;

    /**
     * Set while a filter request is in flight so onBack shows its result without re-sorting.
     */
    private boolean isFilter = false;

    private boolean isRefresh = false;

    private Dialog waitingdialog;


    public MainPagerPatient(BaseActivity activity,OnGoActivity goActivity) {
        super(activity);
        // With an empty local cache the loading view is shown until the first successful response.
        int number = PatientListDao.getCountPatient();
        if (number == 0) {
            isLodingShow(true);
        }
        waitingdialog = DialogUtils.createWaitingDialog(activity);
        this.goActivity = goActivity;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_patient, null);
        PatientListDao.getCountPatient();
        adapter = new PagerPatientAdapter(activity);
        dataLv = (XListView) view.findViewById(R.id.data_lv);
        letterView = (LetterView) view.findViewById(R.id.spell_letter_view);
        // Must run after dataLv is found, because the header is added to it.
        initHeaderView();
        TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
        this.letterView.setTextView(dialogTv);
        this.letterView.setOnTouchingLetterChangedListener(this);
        dataLv.setAdapter(adapter);
        getNewNumber();
        dataLv.setXListViewListener(this);
        dataLv.setPullLoadEnable(false);
        // Forces the alphabetical tab to load, which fills listAll from the DAO before its size is
        // reported on the next line.
        sortList(curBtnId, true);
        goActivity.setPatNumber(listAll.size());
        patientListDataManager = new PatientListDataManager(this);
        user = ((MainApplication) activity.getApplication()).getUser_2();
        // The manager is created after the initial sortList; requestData checks it for null so an
        // earlier call does nothing.
        patientListDataManager.setData(user.getHosId(), user.getDid()
                + "", user.getDocId() + "");
        setReload();
        return view;
    }

    public void initHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.patient_list_item_head, null);
        patientItemNewTv = (TextView) headerView.findViewById(R.id.patient_item_new_tv);
        new_patient_item_rl = (RelativeLayout) headerView.findViewById(R.id.new_patient_item_rl);
        new_patient_item_rl.setOnClickListener(this);
        alphabetical_order_tv = (TextView) headerView.findViewById(R.id.alphabetical_order_tv);
        latest_addition_tv = (TextView) headerView.findViewById(R.id.latest_addition_tv);
        star_target_tv = (TextView) headerView.findViewById(R.id.star_target_tv);
        alphabetical_order_tv.setOnClickListener(this);
        latest_addition_tv.setOnClickListener(this);
        star_target_tv.setOnClickListener(this);
        headerView.findViewById(R.id.conditional_selection_tv).setOnClickListener(this);
        dataLv.addHeaderView(headerView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_patient_item_rl:
                ActivityUtile.startActivityCommon(PatientAddActiivty.class);
                break;
            case R.id.alphabetical_order_tv:
            case R.id.latest_addition_tv:
            case R.id.star_target_tv:


                // isChang is false here, so tapping the tab already shown does nothing.
                sortList(view.getId(), false);
                break;
            case R.id.conditional_selection_tv:
                // Resets the tab so any tab tap after filtering reloads; the filter result arrives
                // through onResume.
                curBtnId = -1;
                ActivityUtile.startActivityCommon(FilterActivity.class);
                break;
        }

    }

    /**
     * Shows the list for the given tab; an id matching no case, such as -1, only stores the id and
     * leaves the list as it is.
     */
    private void sortList(int id, boolean isChang) {
        if (curBtnId == id && !isChang) {
            return;
        }
        curBtnId = id;
        switch (curBtnId) {
            case R.id.alphabetical_order_tv:
                new_patient_item_rl.setVisibility(View.VISIBLE);
                letterView.setVisibility(View.VISIBLE);
                getLocality();
                adapter.setHideSpellView(false);
                break;
            case R.id.latest_addition_tv:
                new_patient_item_rl.setVisibility(View.GONE);
                getLocalityOrderByTime();
                break;
            case R.id.star_target_tv:
                new_patient_item_rl.setVisibility(View.GONE);
                letterView.setVisibility(View.GONE);
                getStar();
                adapter.setHideSpellView(true);
                break;

        }
    }

    @Override
    public void setReload() {
        requestData();
    }
    private void requestData(){
        if (patientListDataManager != null) {
            patientListDataManager.doRequest();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the request to the doctor's default parameters, dropping any filter set in
        // onResume.
        patientListDataManager.setData(user.getHosId(), user.getDid()
                + "", user.getDocId()+"");
        patientListDataManager.doRequest();
        isFilter = false;
        isRefresh = true;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // Any callback ends the waiting dialog shown for filter requests.
        waitingdialog.dismiss();
        switch (what) {
            case 100:
                List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
                // Filter result: shown as received with the letter index hidden, then the method
                // returns before the rest of the success path.
                if (isFilter) {
                    adapter.setData( list);
                    new_patient_item_rl.setVisibility(View.GONE);

                    letterView.setVisibility(View.GONE);
                    adapter.setHideSpellView(true);
                    adapter.notifyDataSetChanged();
                    isFilter = false;
                    return;
                }

                // Rebuilds listAll and listStar from the response before saving, so the sortList
                // below reuses them rather than reading the DAO.
                order(list);
                adapter.setData( listAll);
                PatientListDao.addPatientList(list, true);
                sortList(curBtnId, true);
                // Clears the new-patient notification once the list has been fetched.
                NotificationManage.cancleNofication(activity,BasePushResult.newPatientId);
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
            default:
                break;
        }
        dataLv.onStopRefresh();
    }

    @Override
    public void lodingData(boolean islodingData) {
        // Only requests when the caller asks for fresh data; false is ignored.
        if (islodingData){
            requestData();
        }
    }

    @Override
    public void onResume() {
        // When the DAO flags a change, the cached lists are dropped so the tab getters reread the
        // database.
        boolean isChange = PatientListDao.getTabChange();
        if (isChange) {
            getNewNumber();
            listStar = null;
            listAll = null;
            listTime = null;
            sortList(curBtnId, true);
            // listAll is only reloaded when the alphabetical tab is active
            if (listAll != null) {
                goActivity.setPatNumber(listAll.size());
            }
        }
        // A pending filter bean from the application is sent as a request and then cleared, so it
        // runs once.
        if (mainApplication.patientbean != null) {
            patientListDataManager.setData(mainApplication.patientbean);
            patientListDataManager.doRequest();
            waitingdialog.show();
            isFilter = true;
            mainApplication.patientbean = null;
        }

    }

    @Override
    public void lodingData() {
        onResume();
    }

    /**
     *
     * 筛选关注的，非关注的排序 , 和新患者通知条数
     *
     * */

    private void order(List<DocPatientVo> list) {
        // Counts status "0" as new patients and sorts status "1" into starred and others. Example:
        // statuses "0", "1" with star "1", and "1" with star "0" give number 1, listStar 1 and
        // listAll 2. getStatus() and, for status "1", getStar() must be non-null.
        int number = 0;
        listAll = new ArrayList<>();
        listStar = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DocPatientVo bean = list.get(i);
            if (bean.getStatus().equals("0")) {
                number++;
            }

            if (bean.getStatus().equals("1")) {
                // Stores the initials of the remark name so DocPatientVoComparator and the letter
                // index can use them.
                String name = PingYinUtil.getAlpha(PingYinUtil.stringArrayToString(PingYinUtil.getHeadByString(bean.getRemarkName())));
                bean.setPinYinName(name);
                if (bean.getStar().equals("1")) {
                    listStar.add(bean);
                } else {
                    listAll.add(bean);
                }
            }
        }
        Collections.sort(listStar,new DocPatientVoComparator());
        // Starred patients are also added to listAll, so the full list is sorted again after
        // merging.
        listAll.addAll(listStar);
        Collections.sort(listAll,new DocPatientVoComparator());
        setNewPatient(number);
        goActivity.setPatNumber(listAll.size());
    }

    private void setNewPatient(int number) {
        // Does nothing before the header exists, including the MainActivity icon update.
        if (patientItemNewTv != null) {
            if (number == 0) {
                patientItemNewTv.setVisibility(View.GONE);
            } else {
                patientItemNewTv.setText(number + "");
                patientItemNewTv.setVisibility(View.VISIBLE);
            }
            ((MainActivity) activity).IconRenovationNewPat(
                    number != 0);
        }
    }

    /**
     * Loads starred patients from the DAO only when the cached list was dropped or never built.
     */
    private void getStar() {
        if (listStar == null) {
            listStar = PatientListDao.getList(
                    "star", "1");
        }
        adapter.setData(listStar);
    }

    private void getLocality() {
        if (listAll == null) {
            listAll = PatientListDao.getList(
                    "status", "1");
        }
       adapter.setData(listAll);
    }

    private void getNewNumber() {
        List<DocPatientVo> list = PatientListDao.getList(
                "status", "0");
        // Assumes the DAO returns a list, not null.
        int number = list.size();
        setNewPatient(number);
    }

    /**
     * Shows search results for the key; curBtnId becomes -1 so any tab tap afterwards reloads, and
     * a null result shows an empty list.
     */
    private void getLocality(String key) {
        curBtnId = -1;
        List<DocPatientVo> getlistTime = PatientListDao.getList(key
        );
        if (getlistTime == null) {
            getlistTime = new ArrayList<>();
        }
        adapter.setData(getlistTime);
        letterView.setVisibility(View.GONE);
        new_patient_item_rl.setVisibility(View.GONE);

        adapter.setHideSpellView(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * The time-ordered list is read once and kept until onResume clears it.
     */
    private void getLocalityOrderByTime() {
        if (listTime == null) {
            listTime = PatientListDao.getTimeOrderList();
        }
        adapter.setData(listTime);
        letterView.setVisibility(View.GONE);
        adapter.setHideSpellView(true);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int index = adapter.getIndex(s);
        // A negative index means no entry starts with that letter, so the list is not scrolled.
        if (index >= 0) {
            dataLv.setSelection(index);
        }
    }

    @Override
    public void onSearchPat(String key, boolean isSearch) {
        // Only runs when isSearch is true; otherwise the current list stays.
        if (isSearch) {
            getLocality(key);
        }
    }

    /**
     * Callback through which the host receives the number of followed patients.
     */
    public interface OnGoActivity {
        void setPatNumber(int number);
    }

}
