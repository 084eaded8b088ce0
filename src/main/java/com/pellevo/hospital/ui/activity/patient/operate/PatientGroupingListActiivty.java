/*
 * Shows the doctor's patient groups with an "add group" row pinned at position 0. Tapping that row
 * opens a name dialog, and tapping any other row opens PatientDetailsActiivty with that GroupBean.
 * The list comes from the GroupManagerData cache. When the cache is empty it is loaded through
 * GroupManager, and the answer arrives in onBack, which also stores it in the cache. A newly
 * created group likewise comes back through onBack and is added to both the cache and the adapter.
 * initData must run before the cache check, because setReload relies on the user and the manager
 * that initData creates.
 */
package com.pellevo.hospital.ui.activity.patient.operate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.adapter.FilterGroupAdapter;
import com.pellevo.hospital.ui.dialog.manager.GroupingDialogManager;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 分组界面
 *
 */
public class PatientGroupingListActiivty extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener, DialogInterface {



    /**
     * A waiting dialog shown while an add-group request runs. Every onBack branch dismisses it.
     */
    private Dialog dialog;



    /**
     * Sends both the list-load request (setData_See) and the add request (setData). Their results
     * come back to onBack under the codes 11/12 and 5/6.
     */
    private GroupManager new_manager;
    private LoingUserBean user;

    private FilterGroupAdapter adapter;
    private String history;
    @Override
    protected void onCreate(Bundle arg0) {

        showWait(true);

        super.onCreate(arg0);
        setContentView(R.layout.activity_people_type);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            history = intent.getStringExtra("history");
            setActionTtitle(R.string.grouping_title_two);
            showBack();
            initData();
            ListView dataLv = (ListView) findViewById(R.id.listview);

            adapter = new FilterGroupAdapter(this);
            dataLv.setAdapter(adapter);
            dataLv.setOnItemClickListener(this);

            //静态分组List
            List<GroupBean> list=GroupManagerData.getInstance().getGroupList();
            // An empty cache starts a server load, and the wait indicator stays up until onBack
            // handles code 11 or 12.
            if(list.size()==0){   //为空时重新加载
                setReload();
            }else{
                adapter.setList(list);
                // The add row is inserted at the top, which puts it at position 0. onItemClick
                // relies on that position.
                adapter.appentToTopList(new GroupBean("+  添加分组"));
                adapter.changeStatus(history);
                showWait(false);
            }

            // This activity is passed both as the context and as the DialogInterface listener, so
            // the name dialog reports back through onConfirm and onCancel.
            GroupingDialogManager.getInstance().dialogInit(this, this);
        }
    }

    protected void setReload() {
        // The doctor's ids are turned into strings by concatenating them with an empty string.
        new_manager.setData_See("" + user.getDid(), "" + user.getDocId(), user.getHosId());
    }

    private void initData() {
        MainApplication mainApplication=(MainApplication)getApplicationContext();
    	user=mainApplication.getUser_2();
        new_manager = new GroupManager(this);


        dialog = DialogUtils.createWaitingDialog(this);
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {

            // Only the first group in the returned data is used. It goes into the cache and is
            // appended after the existing rows.
            case 5://添加分组请求成功
                dialog.dismiss();
                GroupData dataListNew = (GroupData) obj;
                List<GroupBean> temp = dataListNew.data;
                GroupManagerData.getInstance().addGroup(temp.get(0));//设置到分组管理
                ToastUtils.showToast(R.string.grouping_add_item_complete);
                adapter.appentToList(temp.get(0));
                break;
            case 6:// 添加分组请求失败
            // Both failures show the server message when there is one, otherwise a generic tip;
            // only a failed list load switches to the reload state.
            case 12:// 加载分组列表失败
                dialog.dismiss();
                if (obj != null) {
                    GroupData datafailed = (GroupData) obj;
                    ToastUtils.showToast(datafailed.msg);
                } else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }
                if (what == 12) {
                    failuer();
                }

                break;
            // A successful load replaces the rows, puts the add row back on top, restores the
            // marked group from "history" and fills the cache, so later openings skip the request.
            case 11:
                dialog.dismiss();
            	showWait(false);
                GroupData data = (GroupData) obj;
                adapter.setList(data.data);
                adapter.appentToTopList(new GroupBean("+  添加分组"));
                adapter.changeStatus(history);
                GroupManagerData.getInstance().setGroupList(data.data);
                break;
            default:
                dialog.dismiss();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Position 0 is the add row pinned on top, so it opens the name dialog instead of a group.
        if (arg2 == 0) {
            GroupingDialogManager.getInstance().addGrouping();
        } else {
            adapter.changeBean(arg2);
            // The add row is part of mList, so the tapped position indexes it directly. For
            // example, position 2 is the second real group.
            GroupBean bean = adapter.mList.get(arg2);
            Intent intent = new Intent(this, PatientDetailsActiivty.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupBean", bean);
            bundle.putString("type", "group");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onConfirm(Object obj) {
        String name = (String) obj;

        // The name is compared exactly, case-sensitively, against every row, including the add
        // row's label. On a match the dialog stays open and nothing is sent.
        for (int i = 0; i < adapter.mList.size(); i++) {
            GroupBean bean = adapter.mList.get(i);
            if (bean.getGroupName().equals(name)) {
                ToastUtils.showToast(R.string.grouping_dialog_et_repetition);
                return;
            }
        }
        // Only a new name gets this far: the name dialog closes, the waiting dialog shows and the
        // add request goes out. Its result arrives in onBack as code 5 or 6.
        GroupingDialogManager.getInstance().dismiss();
        dialog.show();
        new_manager.setData("" + user.getDid(), "" + user.getDocId(), user.getHosId(), name);
    }

    @Override
    public void onCancel(Object obj) {

    }
}
