/*
 * Lets the user pick patients from a flat list and send them a group message. The constructor
 * counts the locally stored patients. If there are any, the list is filled from PatientListDao;
 * otherwise a loading view is shown and PatientListDataManager fetches the list using the
 * logged-in user's hospital and ids, and the result is saved locally. Selection is kept on each
 * DocPatientVo in adapter.mList. The select-all row flips every row through the adapter, and a row
 * tap toggles one patient. The next button gathers the selected patients and opens the
 * mass-message screen, or shows a toast when none are picked.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.SelectPeopleAllAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonAllListPager extends BasePager implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView selectDataLv;
    private SelectPeopleAllAdapter adapter;
    private PatientListDataManager patientListDataManager;
    private boolean isSelectAll;
    private CheckBox allCheckCb;
    private Dialog dialog;
    /**
     * Read once in the constructor; onCreateView uses it to choose between the local store and the
     * network.
     */
    private int patientCount;

    public SelectPersonAllListPager(BaseActivity activity) {
        super(activity);
        dialog = DialogUtils.createWaitingDialog(activity);
        patientCount = PatientListDao.getCountPatient();
        if (patientCount == 0) {
            isLodingShow(true);
        }

    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(
                R.layout.select_people_pager_all, null);
        findView(mBaseView);
        // init must run before getLocality, which fills and attaches this adapter.
        init();
        patientListDataManager = new PatientListDataManager(this);
        if (patientCount > 0) {
            getLocality();
        } else
            setReload();
        return mBaseView;
    }

    @Override
    public void setReload() {
        requestData();

    }

    /**
     * 请求数据
     */
    private void requestData() {
        LoingUserBean user = ((MainApplication) activity.getApplication())
                .getUser_2();
        // The numeric ids are turned into strings by concatenating them with an empty string.
        patientListDataManager.setData(user.getHosId(), "" + user.getDid(), ""
                + user.getDocId());
        patientListDataManager.doRequest();
    }

    private void getLocality() {
        List<DocPatientVo> list = PatientListDao.getList();
        adapter.setList(list);
        selectDataLv.setAdapter(adapter);
    }

    /**
     * 实例化组件
     */
    private void findView(View mBaseView) {
        selectDataLv = (ListView) mBaseView
                .findViewById(R.id.select_people_listview);
        mBaseView.findViewById(R.id.all_check_next).setOnClickListener(this);
        mBaseView.findViewById(R.id.check_all_rl).setOnClickListener(this);
        allCheckCb = (CheckBox) mBaseView.findViewById(R.id.all_check_lv);
        selectDataLv.setOnItemClickListener(this);
    }

    /**
     * 初始化adapter
     */
    private void init() {
        adapter = new SelectPeopleAllAdapter(activity);

    }

    /**
     * 全选或多选后将已选择对象存放在list集合中
     */
    private void dealWithData(ArrayList<DocPatientVo> list) {
        dialog.show();
        List<DocPatientVo> childList = adapter.mList;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isSelect()) {
                list.add(childList.get(i));
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.check_all_rl:// 全选
            // Each tap flips the select-all state, and the checkbox follows it.
            if (isSelectAll) {// 当前全选状态为true
                isSelectAll = false;
                allCheckCb.setChecked(false);
            } else {// 当前全选状态为false
                isSelectAll = true;
                allCheckCb.setChecked(true);
            }
            adapter.setSelectAll(isSelectAll);
            break;
        case R.id.all_check_next:
            ArrayList<DocPatientVo> list = new ArrayList<DocPatientVo>();
            dealWithData(list);
            // When nothing is selected the method returns after the toast, without opening the
            // message screen.
            if (list.size() == 0) {
                ToastUtils.showToast("请选择需要群发的患者");
                return;
            }
            ActivityUtile.MassMessage(list, activity);
            break;
        default:
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Relies on each row's tag being the adapter's ViewHolder; position indexes mList directly
        // because this ListView has no header rows.
        SelectPeopleAllAdapter.ViewHolder holder = (SelectPeopleAllAdapter.ViewHolder) view.getTag();
        //切换选择状态
        holder.checkbox.toggle();
        //若为true
        if (holder.checkbox.isChecked() == true) {//选中的
            adapter.mList.get(position).setSelect(true);
        } else {//未选中的
            adapter.mList.get(position).setSelect(false);
            // Unchecking any row clears select-all, but checking rows never sets it back, even
            // when every row ends up checked.
            isSelectAll=false;
            allCheckCb.setChecked(false);
        }
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // The waiting dialog is dismissed on every callback, whatever the result.
        dialog.dismiss();
        switch (what) {
        case 100:
            List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
            adapter.setList(list);
            selectDataLv.setAdapter(adapter);
            // The fetched list is both shown and saved, so the next time this pager is built it
            // takes the local path.
            PatientListDao.addPatientList(list, true);
            isLodingShow(false);
            break;
        case 102:
            ToastUtils.showToast(((PatientListData) obj).msg);
            failuer();
            break;
        case 110:
            // 提示重新加载
            ToastUtils.showToast(R.string.common_reload_tip);
            failuer();
            break;
        }

    }

}
