/*
 * Shows a patient picker grouped by patient group in an ExpandableListView, and loads it in two
 * stages. First GroupManager.setData_See requests the groups, which come back in onBack as 11 or
 * 12. On success the patients come from the local store if it had rows when the pager was built;
 * otherwise they are requested through PatientListDataManager. order sorts the patients into one
 * child list per group by group name. setReload retries whichever stage isGetPatient points to.
 * Selection lives on the adapter's groups and children, and the adapter's OnClick callback keeps
 * the select-all icon in step.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.SelectPersonListAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonListPager extends BasePager implements View.OnClickListener,AdapterInterface{

    private ExpandableListView dataEl;
    private boolean isSelectAll;
    private ImageView selectAllIv;
    private SelectPersonListAdapter adapter;
    private PatientListDataManager patientListDataManager;
    private GroupManager newManager;
    private List<GroupBean> group=null;
    /**
     * Becomes true once the groups have loaded and the network patient request has been issued,
     * and is reset on a group failure; setReload uses it to choose which request to repeat.
     */
    private boolean isGetPatient=false;
    private Dialog dialog;
    private LoingUserBean user;
    private int patientCount;
    
    
    public SelectPersonListPager(BaseActivity activity){
        super(activity);
        dialog = DialogUtils.createWaitingDialog(activity);
        isLodingShow(true);
        user =mainApplication.getUser_2();
        group=new ArrayList<GroupBean>();
        // Counted once here; onBack uses it to choose between the local store and the network for
        // patients.
        patientCount=PatientListDao.getCountPatient();
     }
    

    @Override
    public View onCreateView() {
        View view=LayoutInflater.from(activity).inflate(
                R.layout.select_person_list_pager, null);
        selectAllIv=(ImageView)view.findViewById(R.id.sellect_all_iv);
        view.findViewById(R.id.sellect_all_ll).setOnClickListener(this);
        view.findViewById(R.id.select_next_btn).setOnClickListener(this);
        dataEl=(ExpandableListView)view.findViewById(R.id.data_el);
        adapter=new SelectPersonListAdapter(activity, this);
        patientListDataManager=new PatientListDataManager(this);
        newManager = new GroupManager(this);  
            
            // Only the group request starts here; the patient load waits for its success callback.
            newManager.setData_See(""+user.getDid(),""+user.getDocId(), user.getHosId());  
        return view;
    }

    @Override
    public void setReload() {
        if(isGetPatient)
            requestData();
        else
            newManager.setData_See(""+user.getDid(),""+user.getDocId(), user.getHosId());  

    }
    
    

    private void requestData(){
        patientListDataManager.setData(user.getHosId(), ""+user.getDid(), ""+user.getDocId());
        patientListDataManager.doRequest();
    }

    private void getLocality(){
        List<DocPatientVo> list=PatientListDao.getList();
        order(list);
    }
    
    /**
     * Compares every patient against every group by name, treating a null name as "未分组". A patient
     * whose name matches no group appears nowhere, and one whose name is shared by two groups
     * appears under both.
     */
    private void order(List<DocPatientVo> list){
        //按分组整理患者
        ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
        //group集合是从接口获取的分组
        for(int i=0;i<group.size();i++){
            ArrayList<DocPatientVo> groupList=new ArrayList<DocPatientVo>();
            String groupname=group.get(i).getGroupName();
            //list集合是所有患者
            for(int j=0;j<list.size();j++){
                String name="未分组";
                if(list.get(j).getGroupName()!=null){
                    name=list.get(j).getGroupName();
                }
                if(name.equals(groupname)){
                    groupList.add(list.get(j));
                }
            }
            // Child list i belongs to group i, so the two lists stay index-aligned for the
            // adapter.
            childList.add(groupList);
        }
        adapter.setData(group, childList);
        dataEl.setAdapter(adapter);
        isLodingShow(false);
    }

    /**
     * Walks every group's children; a patient placed under two groups would be added twice.
     */
    private void dealWithData(ArrayList<DocPatientVo> list) {
        dialog.show();
        ArrayList<ArrayList<DocPatientVo>> childList = adapter.childList;
        for (int i = 0; i < childList.size(); i++) {
            ArrayList<DocPatientVo> groupList = childList.get(i);
            for (int j = 0; j < groupList.size(); j++) {
                if (groupList.get(j).isSelect()) {
                    list.add(groupList.get(j));
                }
            }
        }
        dialog.dismiss();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.sellect_all_ll:
            if(isSelectAll){//全选状态
                isSelectAll=false;
                selectAllIv.setImageResource(R.drawable.select_false);
            }else{
                isSelectAll=true;
                selectAllIv.setImageResource(R.drawable.select_true);
            }
            adapter.setSelectAll(isSelectAll);
            break;
        case R.id.select_next_btn:
            ArrayList<DocPatientVo> list=new ArrayList<DocPatientVo>();
            dealWithData(list);
            if(list.size()==0){
                ToastUtils.showToast("请选择需要群发的患者");
                return;
            }
            ActivityUtile.MassMessage(list, activity);
            break;
        }
    }


    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        dialog.dismiss();
        switch(what){
        case 11:
            isLodingShow(false);
            group=((GroupData) obj).data;
            // The local path returns early, so isGetPatient stays false and a later setReload
            // requests the groups again.
            if(patientCount>0){
                getLocality();
                return ;
            }
            requestData();
            isGetPatient=true;
            break;
        case 12:
            // obj can be null on failure, in which case the generic reload tip is shown instead of
            // a server message.
            if(obj!=null){
                GroupData datafailed=(GroupData)obj;
                ToastUtils.showToast(datafailed.msg);
            }else
                ToastUtils.showToast(R.string.common_reload_tip);
            if(what==12){
                failuer();
                isGetPatient=false;
            }
            break;
        case 100:
            List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
            // Patients from the network are saved locally before being grouped and shown.
            PatientListDao.addPatientList(list, true);
            order(list);
            break;
        case 102:
            ToastUtils.showToast(((PatientListData) obj).msg);
            failuer();
            break;
        case 110:
            //提示重新加载
            ToastUtils.showToast(R.string.common_reload_tip);
            failuer();
            break;
        }
        
    }


    @Override
    public void OnClick(int index) {
        boolean isSelect=false;
        for(int i=0;i<adapter.groupList.size();i++){
            boolean temp=adapter.groupList.get(i).isSelect();
            if(i==0)
                isSelect=temp;
            // Comparing the two booleans through their string forms is true exactly when this
            // group differs from the first.
            if(i>0&&!(""+isSelect).equals(""+temp)){
                isSelectAll=false;
                selectAllIv.setImageResource(R.drawable.select_false);
                return;
            }
        }
        isSelectAll=isSelect;
        if(isSelect)
            selectAllIv.setImageResource(R.drawable.select_true);
        else
            selectAllIv.setImageResource(R.drawable.select_false);
    }


}
