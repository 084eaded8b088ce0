/*
 * Renames one village: the village arrives in the "bean" extra and its name fills the text field.
 * The bar button sends the new name with the village id through ChangeVillageDetailDataManager. On
 * code 100 the returned village is stored on mainApplication.vill, where
 * EditVillageActivity.onResume applies it, and the screen closes. Codes 102 and 110 show a toast
 * and leave the screen open, so the user can try again.
 */
package com.pellevo.hospital.ui.activity.village;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeVillageDetailDataManager;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.village.ChangeVillageData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 *
 * 村编辑详情
 *
 */
public class EditVillageDetailActivity extends ActionBarCommonrTitle {
    private EditText village_name_et;
    private Dialog dialog;
    private ChangeVillageDetailDataManager manager;
    private Village vill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_village_detail);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            vill = (Village) intent.getSerializableExtra("bean");
            // Without a village there is nothing to edit, so the screen closes before the manager
            // and dialog exist.
            if (vill == null) {
                finish();
            } else {
                initData();
                initView();
            }
        }

    }

    private void initData() {
        manager = new ChangeVillageDetailDataManager(this);
        dialog = DialogUtils.createWaitingDialog(this);
    }

    private void initView() {
        setActionTtitle(R.string.edit_village_title);
        showBack();
        showRightvBtn(R.string.my_advice_save);
        village_name_et = (EditText) findViewById(R.id.village_name_et);
        // The field starts with the current name, so saving without typing resends it unchanged.
        village_name_et.setText(vill.getVillageName());
    }


    /**
     * 点击事件
     *
     * @param id
     */
    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.bar_btn_tv:
                String villageName = village_name_et.getText().toString();
                // An empty name only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(villageName)) {
                    ToastUtils.showToast(R.string.village_add_toast);
                } else {
                    // This is the same two-argument setData as the add screen, but with the
                    // village id where the add screen passes the doctor id.
                    manager.setData(villageName, vill.getVillageId());
                    manager.doRequest();
                    dialog.show();
                }
        }
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        dialog.dismiss();
        switch (what) {
            case 100:
                // This local vill hides the field of the same name; it is the village returned in
                // ChangeVillageData, not the one received in the intent.
                Village vill = ((ChangeVillageData) obj).obj;
                mainApplication.vill=vill;
                finish();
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
