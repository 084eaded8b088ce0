/*
 * Shows a template read-only and lets the user copy it as a new template of their own. onCreate
 * loads its entries by did and modleId, and onBack puts them in the list. The add button sends the
 * template's did, its name and the loaded entries to AddScheduleModelDataManager, showing a
 * waiting dialog that the next onBack dismisses.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AddScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.SeeTempletAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class SeeTempletActivity extends ActionBarCommonrTitle {

    private ScheduleModelDataManager manager;
    private AddScheduleModelDataManager add_manager;
    private DocScheduleModle bean;
    private SeeTempletAdapter adapter;
    private ListView seetem_listview;
    private TextView templet_name_tv;
    private Button add_tem_button;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity starts in the waiting state, which ends only when the first load reaches
        // onBack with 100.
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.activity_see_templet);
        initData();
        findView();
        initTitleView();
        setReload();
    }

    @Override
    public void setReload() {
        requestData();
    }

    private void requestData() {
        manager.doRequest();
    }


    /**
     * Without an intent or a "bean" extra it finishes, and the managers, dialog and adapter stay
     * null.
     */
    private void initData() {
        Intent it = getIntent();
        if (it == null) {
            finish();
        } else {
            bean = (DocScheduleModle) it.getSerializableExtra("bean");
            if (bean == null) {
                finish();
            } else {
                manager = new ScheduleModelDataManager(this);
                add_manager = new AddScheduleModelDataManager(this);
                manager.setData(bean.getDid(), bean.getModleId());
                dialog = DialogUtils.createWaitingDialog(this);
                adapter = new SeeTempletAdapter(this);
            }
        }

    }

    private void initTitleView() {
        showBack();
        setActionTtitle(R.string.see_templet);

    }

    private void findView() {
        seetem_listview = (ListView) findViewById(R.id.see_tem_listview);
        templet_name_tv = (TextView) findViewById(R.id.templet_name_tv);
        add_tem_button = (Button) findViewById(R.id.add_tem_button);
        add_tem_button.setOnClickListener(this);
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {

        // Dismissed for every reply, including the first load, when it was never shown.
        dialog.dismiss();
        switch (what) {
            case 100:
                ScheduleModelData listData = (ScheduleModelData) obj;
                List<DocScheduleModleContent> list = listData.dsmcList;
                // The name shown is taken from the passed-in template, not from the reply.
                templet_name_tv.setText(bean.getModleName());
                adapter.setList(list);
                seetem_listview.setAdapter(adapter);
                showWait(false);
                break;
            case 102:
                listData = (ScheduleModelData) obj;
                ToastUtils.showToast(listData.msg);
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            // 27 confirms the add and closes the screen; 28 only shows the reply's msg, so the
            // user can try again.
            case 27:
                ToastUtils.showToast("添加成功");
                finish();
                break;
            case 28:
                listData = (ScheduleModelData) obj;
                ToastUtils.showToast(listData.msg);
                break;
        }
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.add_tem_button:
                // Sends exactly the entries loaded in the list; with no entries loaded, the list
                // sent is empty.
                add_manager.setData(bean.getDid(),bean.getModleName(),adapter.mList);
                add_manager.doRequest();
                dialog.show();
                break;
        }
    }

}
