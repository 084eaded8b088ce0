/*
 * Deletes villages: the list from the "villageList" extra is shown through EditVillageAdapter, a
 * row reported through OnClick asks for confirmation, and onConfirm sends a delete request for
 * that row's village id. onBack removes the row on code 100 and sets
 * mainApplication.isVillageChange. A village renamed in EditVillageDetailActivity comes back
 * through mainApplication.vill and is applied in onResume. When the user goes back after any
 * change, the adapter's list is stored on mainApplication.village for AddVillageDetailActivity to
 * pick up.
 */
package com.pellevo.hospital.ui.activity.village;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeVillageDetailDataManager;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.village.ChangeVillageData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.EditVillageAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 *
 * 编辑村
 *
 */
public class EditVillageActivity extends ActionBarCommonrTitle implements AdapterInterface, DialogInterface {
    private EditVillageAdapter adapter;
    private List<Village> list;
    private ListView dataLv;
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_advice_pager);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            list = (List<Village>) intent.getSerializableExtra("villageList");
            if (list == null) {
                finish();
            } else {
                intData();
                initView();
            }
        }
    }

    private void intData() {
        manager = new ChangeVillageDetailDataManager(this);
        // The activity, which implements AdapterInterface, is passed to the adapter both as the
        // context and as the second argument.
        adapter = new EditVillageAdapter(this, this);

    }

    private void initView() {
        setActionTtitle(R.string.edit_village_title);
        showBack();
        dataLv = (ListView) findViewById(R.id.message);
        dataLv.setAdapter(adapter);
        adapter.setList(list);
    }

    private NormalDialog normalDialog;
    private ChangeVillageDetailDataManager manager;

    /**
     * listIndex holds the row waiting for deletion; OnClick sets it, and onConfirm and onBack both
     * read it, so it must still point at the same row when the reply arrives.
     */
    private int listIndex;

    /**
     * item的点击事件
     *
     * @param index
     */
    @Override
    public void OnClick(int index) {
        listIndex = index;
        if (normalDialog == null) {
            // The confirmation dialog is built once and reused; this activity is its
            // DialogInterface, so the user's choice arrives in onConfirm or onCancel.
            normalDialog = DialogUtils.normalDialog(EditVillageActivity.this, R.string.my_village_delete, this);
        }
        normalDialog.show();
    }

    /**
     * 删除操作
     */
    @Override
    public void onConfirm(Object obj) {
        // The id comes from the adapter's own list at the stored index.
        manager.setData(adapter.mList.get(listIndex).getVillageId());
        manager.doRequest();
        // The waiting dialog is created only here, so onBack, which dismisses it, relies on
        // onConfirm having run first.
        if (loadDialog == null) {
            loadDialog = DialogUtils.createWaitingDialog(this);
        }
        loadDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mainApplication.vill is set by EditVillageDetailActivity after a save. Clearing it makes
        // each rename apply once, and setting the flag makes back store the list.
        if (mainApplication.vill != null) {
            adapter.changeBean(mainApplication.vill);
            mainApplication.vill = null;
            mainApplication.isVillageChange = true;
        }

    }

    @Override
    public void onCancel(Object obj) {

    }

    @Override
    protected void back() {
        super.back();
        if (mainApplication.isVillageChange) {
            // The flag is left set here; AddVillageDetailActivity.back stores the list again and
            // resets it.
            mainApplication.village = adapter.mList;
        }
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        loadDialog.dismiss();
        switch (what) {
            case 100:
                // The row at listIndex is removed, and the flag makes back store the shorter list.
                adapter.deleteBean(listIndex);
                mainApplication.isVillageChange = true;
                break;
            case 102:
                ToastUtils.showToast(((ChangeVillageData) obj).msg);
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
        }


    }

}
