/*
 * Shows the doctor's full patient list with an alphabetical side index and two header actions. On
 * creation it loads the local patient table through PatientListDao with the pager's handler. It
 * then requests the server list through a PatientListDataManager, built once from the logged-in
 * user's getHosId, getDid and getDocId. A successful reply is saved with the parent
 * MainPagerPationtNew's handler, and failures ask the parent to read its database. Rows come from
 * the parent's shared PatientListBean when lodingData() runs: starred patients first, with the
 * untreated count shown on the header badge.
 */
package com.pellevo.hospital.ui.pager.pationt;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.patient.add.PatientAddActiivty;
import com.pellevo.hospital.ui.activity.patient.find.LastAddPatActivity;
import com.pellevo.hospital.ui.adapter.PagerPatientNewAdapter;
import com.pellevo.hospital.ui.bean.PatientListBean;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.main.MainPagerPationtNew;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.LetterView;
import com.pellevo.hospital.ui.view.XListView;
import com.pellevo.hospital.ui.view.tabview.TabLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者管理 全部页面
 */
public class PatientAllPager extends BasePager implements XListView.IXListViewListener,
        LetterView.OnTouchingLetterChangedListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private TabLinearLayout tabLinearLayout;
    private XListView dataLv;
    private PagerPatientNewAdapter adapter;
    private PatientListDataManager patientListDataManager;
    private LetterView letterView;
    private LoingUserBean user;
    private MainPagerPationtNew mainPagerPationtNew;
    private Dialog loading;
    private TextView patientItemNewTv;
    /**
     * The tab label uses the locally stored count before any network data; 12 stored patients
     * gives "全部(12)". Loading is shown only when that count is 0.
     */
    public PatientAllPager(BaseActivity activity,TabLinearLayout tabLinearLayout,MainPagerPationtNew mainPagerPationtNew) {
        super(activity);
        int size = PatientListDao.getCountPatient();
        if (size == 0) {
            isLodingShow(true);
        }
        tabLinearLayout.setText(0, "全部(" + size + ")");
        this.tabLinearLayout = tabLinearLayout;
        this.mainPagerPationtNew=mainPagerPationtNew;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_patient, null);
        user = ((MainApplication) activity.getApplication()).getUser_2();
        adapter = new PagerPatientNewAdapter(activity);
        dataLv = (XListView) view.findViewById(R.id.data_lv);
        //添加head
        addHead();
        letterView = (LetterView) view.findViewById(R.id.spell_letter_view);
        TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
        letterView.setTextView(dialogTv);
        letterView.setOnTouchingLetterChangedListener(this);
        dataLv.setAdapter(adapter);
        dataLv.setXListViewListener(this);
        dataLv.setPullLoadEnable(false);
        dataLv.setOnItemClickListener(this);
        loading = DialogUtils.createWaitingDialog(activity);
        PatientListDao.getPatientAll(handler);
        setReload();
        return view;
    }

    /**
     * 添加head
     */
    private void addHead(){
        View v = LayoutInflater.from(activity).inflate(R.layout.patient_all_list_head,null);
        patientItemNewTv=(TextView)v.findViewById(R.id.patient_item_new_tv);
        v.findViewById(R.id.new_patient_item_rl).setOnClickListener(this);
        v.findViewById(R.id.new_patient_lately_rl).setOnClickListener(this);
        dataLv.addHeaderView(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position runs two ahead of the adapter index, matching the +2 in
        // onTouchingLetterChanged, so position 2 is index 0. A null item means the tap did not
        // land on a patient.
        position=position-2;
        Object bean=adapter.getItem(position);
        if(bean!=null){
            ActivityUtile.patientDetails((DocPatientVo) bean,activity);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_patient_item_rl://新建患者
                ActivityUtile.startActivityCommon(PatientAddActiivty.class);
                break;
            case R.id.new_patient_lately_rl://近期添加
                ActivityUtile.startActivityCommon(LastAddPatActivity.class);
                break;
        }
    }
    @Override
    public void setReload() {
        // The manager is built on the first reload only and reads user, which onCreateView sets,
        // so this needs the view to have been created first.
        if (patientListDataManager == null) {
            patientListDataManager = new PatientListDataManager(PatientAllPager.this);
            patientListDataManager.setData(user.getHosId(), user.getDid() + "", user.getDocId() + "");
        }
        patientListDataManager.doRequest();
    }

    @Override
    public void onRefresh() {
        setReload();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The waiting dialog is dismissed for every reply code.
        loading.dismiss();
        switch (what) {
            case 100:
                // 将数据进行保存
                List<DocPatientVo> docPatientVoList = ((PatientListData) obj).docPatientVoList;
                // This reply does not touch the adapter; rows are set only in setData from the
                // parent's bean.
                PatientListDao.addPatientList(docPatientVoList, true,mainPagerPationtNew.handler);
                NotificationManage.cancleNofication(activity, BasePushResult.newPatientId);
                isLodingShow(false);
                break;
            // Codes 102 and 110 both fall back to the parent's getDatabase and the failure state.
            // 102 shows the server message, and 110 shows a generic reload tip.
            case 102:
                ToastUtils.showToast(((PatientListData) obj).msg);
                mainPagerPationtNew.getDatabase();
                failuer();
                break;

            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                mainPagerPationtNew.getDatabase();
                failuer();
                break;
        }
        // Stops the pull-refresh animation after every reply, success included.
        dataLv.onStopRefresh();
    }

    @Override
    protected void failuer() {
        super.failuer();
        dataLv.onStopRefresh();
    }

    @Override
    public void lodingData(boolean b) {
      // Only true triggers a new network request; false does nothing.
      if(b){
          setReload();
      }
    }

    @Override
    public void onResume() {
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Returns quietly until the parent, the adapter (created in onCreateView) and the tab
        // layout all exist, and also while the parent has no bean.
        if (mainPagerPationtNew == null || adapter == null || tabLinearLayout == null) {
            return;
        } else {
            PatientListBean patientListBean = mainPagerPationtNew.bean;
            if (patientListBean == null) {
                return;
            } else {
                List<DocPatientVo> list = patientListBean.list;
                // The tab count uses only the full list, not the starred list added to the rows
                // below.
                tabLinearLayout.setText(0, "全部(" + list.size() + ")");
                // Starred patients come first, then the full list, and starCount is passed along.
                // For example, 3 starred and 40 listed gives 43 rows, while the tab still reads
                // "全部(40)".
                ArrayList<DocPatientVo> temp = new ArrayList<DocPatientVo>();
                temp.addAll(patientListBean.liststar);
                temp.addAll(list);
                adapter.setData(temp, patientListBean.starCount);
                setNewPatient(patientListBean.untreated);
            }
        }
    }
    @Override
    public void lodingData() {
        setData();
    }
    
    // ===================右侧滑动====================================================

    @Override
    public void onTouchingLetterChanged(String s) {
        // getIndex returns the adapter index for the touched letter, or a negative value when
        // there is none. Adding 2 turns that index into a list position past the two leading rows.
        int position = adapter.getIndex(s);
        if (position >= 0) {
            dataLv.setSelection(position + 2);
        }
    }


    /**
     * 待接诊患者 数量
     */
    private void setNewPatient(int untreated) {
        // Does nothing before addHead has run. An untreated count of 0 hides the badge, and any
        // other count is shown as text.
        if(patientItemNewTv!=null){
            if (untreated == 0) {
                patientItemNewTv.setVisibility(View.GONE);
            } else {
                patientItemNewTv.setText(untreated + "");
                patientItemNewTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
