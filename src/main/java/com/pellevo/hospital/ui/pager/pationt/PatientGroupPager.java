/*
 * Shows patients in expandable group rows, using the group list held by the GroupManagerData
 * singleton and the patient list from the parent MainPagerPationtNew. Groups are first drawn from
 * the singleton's stored list; GroupManager then fetches them from the server, and reply code 11
 * replaces the stored list and rebuilds the rows. lodingData gives the parent's patients to the
 * adapter as children and redraws the groups, and onResume redraws them when the singleton reports
 * a change. Tapping a collapsed group inserts its patients below it, tapping an expanded one
 * removes them, and pull-to-refresh repeats the server request.
 */
package com.pellevo.hospital.ui.pager.pationt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.patient.add.PatientAddActiivty;
import com.pellevo.hospital.ui.activity.patient.group.PatientGroupingManagerActivity;
import com.pellevo.hospital.ui.adapter.PatientGroupAdapter;
import com.pellevo.hospital.ui.bean.PatientListBean;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.main.MainPagerPationtNew;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.list.LoadingRefreshLayout;
import com.pellevo.hospital.ui.view.list.TagListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表
 */
public class PatientGroupPager extends BasePager implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LoadingRefreshLayout pullView;
    private PatientGroupAdapter adapter;
    private LoingUserBean user;
    private GroupManager groupManager;
    private TextView patientNewTv;
    private MainPagerPationtNew mainPagerPationtNew;
    /**
     * Loading stays visible until at least one group is drawn, or until a server reply arrives.
     */
    public PatientGroupPager(BaseActivity activity,MainPagerPationtNew mainPagerPationtNew) {
        super(activity);
        this.mainPagerPationtNew=mainPagerPationtNew;
        isLodingShow(true);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pager_group_list, null);
        TagListView listview = (TagListView) view.findViewById(R.id.tag_lv);
        adapter = new PatientGroupAdapter(activity);
        addHead(listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Draws whatever groups the singleton already holds, posted to the pager's handler rather
        // than run inline.
        loadingLocalityGroup();
        pullView=(LoadingRefreshLayout)view.findViewById(R.id.refresh_rl);
        pullView.setOnRefreshListener(new LoadingListener());
        // groupManager must exist before setReload, which calls setData_See on it.
        groupManager=new GroupManager(this);
        setReload();
        return view;
    }
    /**
     * 添加head
     */
    private void addHead(TagListView listview){
        View v= LayoutInflater.from(activity).inflate(R.layout.patient_grouping_list_head,null);
        v.findViewById(R.id.new_patient_item_rl).setOnClickListener(this);
        v.findViewById(R.id.new_patient_lately_rl).setOnClickListener(this);
        patientNewTv=(TextView)v.findViewById(R.id.patient_item_new_tv);
        patientNewTv.setVisibility(View.GONE);
        listview.addHeaderView(v);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_patient_item_rl://新建患者
                ActivityUtile.startActivityCommon(PatientAddActiivty.class);
                break;
            case R.id.new_patient_lately_rl://患者分组
                ActivityUtile.startActivityCommon(PatientGroupingManagerActivity.class);
                break;
        }
    }
    @Override
    public void onResume() {
        if(adapter!=null){
            // Redraws only once the view exists and the singleton reports that its group data
            // changed.
            boolean isChnage=GroupManagerData.getInstance().getDataState();
            if(isChnage){
                loadingLocalityGroup();
            }
        }
    }
    /**
     * 加载本地的分组
     */
    private void loadingLocalityGroup(){
        handler.post(new Runnable() {
            public void run() {
                setGroupList();
            }
        });
    }

    /**
     * 分组信息
     */
    private void setGroupList(){
        List<GroupBean> groupBeans=GroupManagerData.getInstance().getGroupList();
        // Every rebuilt row starts as a collapsed TYPE_GROUP, so a redraw drops any expanded
        // groups.
        ArrayList<DocPatientVo> list=groupDataReset(groupBeans);
        adapter.setGroupData(list);
    }
    @Override
    public void lodingData() {
       setData();
    }

    /**
     * 设置数据
     */
    private void setData(){
        if(mainPagerPationtNew!=null){
            PatientListBean patientListBean = mainPagerPationtNew.bean;
            if(patientListBean!=null) {
                final int untreated = patientListBean.untreated;
                // Both the badge and the list update sit inside this check, so nothing happens
                // before addHead has created patientNewTv.
                if(patientNewTv!=null) {
                    if (untreated == 0) {
                        patientNewTv.setVisibility(View.GONE);
                    } else {
                        patientNewTv.setText(untreated + "");
                        patientNewTv.setVisibility(View.VISIBLE);
                    }
                    final List<DocPatientVo> list = patientListBean.list;
                    handler.post(new Runnable() {
                        public void run() {
                            // Children are given to the adapter before the group rows are rebuilt
                            // in the same posted task.
                            adapter.setChildList(list);
                            setGroupList();
                        }
                    });
                }
            }
        }
    }
    /**
     * 加载
     */
    public void setReload() {
        // user is fetched from the application on first use and then reused.
        if(user==null){
            user=mainApplication.getUser_2();
        }
        groupManager.setData_See(user.getDid() + "", user.getDocId() + "",user.getHosId());
    }

    /**
     * 重新组装数据
     * @param list
     */
    private ArrayList<DocPatientVo> groupDataReset(List<GroupBean> list) {
        // Each group becomes one TYPE_GROUP row, a collapsed group. Null or empty input gives an
        // empty list and leaves loading shown.
        ArrayList<DocPatientVo> resultList = new ArrayList<DocPatientVo>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DocPatientVo temp = new DocPatientVo();
                temp.type = DocPatientVo.TYPE_GROUP;
                temp.groupBean = list.get(i);
                resultList.add(temp);
            }
            if (resultList.size() != 0) {
                isLodingShow(false);
            }
        }
        return resultList;
    }
    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // Code 11 is success. Loading is hidden at once, while storing the groups, rebuilding
            // the rows and ending the refresh run in a posted task.
            case 11:
                final GroupData groupData=(GroupData)obj;
                isLodingShow(false);
                handler.post(new Runnable() {
                    public void run() {
                        // Stores the server groups in the singleton first, so later local redraws
                        // from onResume and lodingData use them.
                        GroupManagerData.getInstance().setGroupList(groupData.data);
                        ArrayList<DocPatientVo> list = groupDataReset(groupData.data);
                        adapter.setGroupData(list);
                        pullView.refreshFinish(LoadingRefreshLayout.REFRESH_SUCCEED);
                    }
                });
                break;
            // Code 12 is failure. obj may be null, in which case a generic reload tip replaces the
            // server message.
            case 12:
                if (obj != null) {
                    ToastUtils.showToast(((GroupData) obj).msg);
                } else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }
                pullView.refreshFinish(LoadingRefreshLayout.REFRESH_FAIL);
                failuer();
                break;
        }
    }
    @Override
    protected void failuer() {
        // Ends pull-refresh in the failed state on top of the base failure handling.
        super.failuer();
        pullView.refreshFinish(LoadingRefreshLayout.REFRESH_FAIL);
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if(arg2!=0){// 0 为头部
            // With the head view at position 0, position 1 maps to adapter index 0.
            arg2 = arg2 - 1;
            DocPatientVo docPatientVo = adapter.getItemBean(arg2);
            int type = docPatientVo.type;
            switch (type) {
                case DocPatientVo.TYPE_PATIENT:// 患者
                    ActivityUtile.patientDetails(docPatientVo,activity);
                    break;
                case DocPatientVo.TYPE_GROUP:// 收起的分组，展开
                    // Expanding passes the group's patients to setItems at this index. count
                    // records how many rows were added, so a group of 4 sets count to 4 and
                    // collapsing later removes exactly 4 rows.
                    List<DocPatientVo> list = adapter.getItems(docPatientVo.groupBean);
                    docPatientVo.type = DocPatientVo.TYPE_GROUP_TOP;
                    docPatientVo.count = list.size();
                    adapter.setItems(arg2, list);
                    break;
                case DocPatientVo.TYPE_GROUP_TOP:// 展开的分组，收起
                    // Collapsing removes count rows at this index, then marks the row as a
                    // collapsed group with count 0.
                    adapter.removeItems(arg2, docPatientVo.count);
                    docPatientVo.type = DocPatientVo.TYPE_GROUP;
                    docPatientVo.count=0;
                    break;
            }
        }
    }

    /**
     * Adapts the refresh layout's callbacks: pull-to-refresh reruns setReload, and load-more does
     * nothing.
     */
    class LoadingListener implements com.pellevo.hospital.ui.view.list.LoadingListener {

        @Override
        public void onRefresh() {
            setReload();
        }

        @Override
        public void onLoadMore() {
        }

    }

}
