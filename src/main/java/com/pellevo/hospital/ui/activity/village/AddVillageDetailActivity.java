/*
 * Adds a village: the current village list arrives in the "villageList" extra and is shown as
 * tags, and the bar button sends the typed name with the doctor id through
 * ChangeVillageDetailDataManager. The reply comes back in onBack, where code 100 puts the returned
 * village at the front of the list, stores the list on mainApplication.village and closes the
 * screen. The same list is handed to EditVillageActivity under the same key. Changes made there
 * come back through mainApplication.village, which onResume applies and then clears.
 */
package com.pellevo.hospital.ui.activity.village;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeVillageDetailDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.village.ChangeVillageData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.taglayout.FlowLayout;
import com.pellevo.hospital.ui.view.taglayout.TagAdapter;
import com.pellevo.hospital.ui.view.taglayout.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 添加村
 *
 */
public class AddVillageDetailActivity extends ActionBarCommonrTitle {
    private TagFlowLayout tagFlowLayout;
    private TagItemAdapter tagItemAdapter;
    private EditText village_name_et;
    private Dialog dialog;
    private ChangeVillageDetailDataManager manager;
    private List<Village> list;
    private LoingUserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village_detail);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            list = (List<Village>) intent.getSerializableExtra("villageList");
            // With no intent or no village list there is nothing to show, so the screen closes
            // before initData and initView create the manager, the dialog and the views.
            if (list == null) {
                finish();
            } else {
                initData();
                initView();
            }
        }

    }


    private void initData() {
        // The user's doctor id is sent with every add request.
        user = mainApplication.getUser_2();
        manager = new ChangeVillageDetailDataManager(this);
        dialog = DialogUtils.createWaitingDialog(this);
    }

    private void initView() {
        setActionTtitle(R.string.add_village_title);
        showBack();
        showRightvBtn(R.string.my_advice_save);
        village_name_et = (EditText) findViewById(R.id.village_name_et);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.display_village_fl);
        tagItemAdapter = new TagItemAdapter(list);
        tagFlowLayout.setAdapter(tagItemAdapter);
        // The activity itself is the click listener; OnItemClick handles this row's id and the bar
        // button's id.
        findViewById(R.id.edit_village_lin).setOnClickListener(this);

    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {

            case R.id.bar_btn_tv:
                String villageName = village_name_et.getText().toString();
                // An empty name only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(villageName)) {
                    ToastUtils.showToast(R.string.village_add_toast);
                } else {
                    // The add request uses the doctor id, made into a String by concatenation, as
                    // its second argument.
                    manager.setData(villageName, "" + user.getDid());
                    manager.doRequest();
                    // The waiting dialog stays up until onBack dismisses it, whatever code the
                    // reply carries.
                    dialog.show();
                }
                break;
            case R.id.edit_village_lin:
                Bundle bundle = new Bundle();
                // The list goes out under the same key that onCreate reads, so EditVillageActivity
                // can list and delete these villages.
                bundle.putSerializable("villageList", (Serializable) list);
                ActivityUtile.startActivityCommon(EditVillageActivity.class, bundle);
                break;
        }

    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // Code 100 carries a ChangeVillageData whose obj is the saved village, 102 carries a
        // message shown as a toast, and 110 shows the reload tip; any other code only closes the
        // dialog.
        dialog.dismiss();
        switch (what) {
            case 100:
                Village vill = ((ChangeVillageData) obj).obj;
                // Index 0 puts the new village first, ahead of the existing tags, before the list
                // is stored on mainApplication.village.
                list.add(0, vill);
                mainApplication.village = list;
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

    @Override
    protected void onResume() {
        super.onResume();
        // EditVillageActivity stores its changed list on mainApplication.village. Here that list
        // replaces this one, a new adapter is built from it, and the field is cleared so a later
        // resume does not apply it again.
        if (mainApplication.village != null) {
            list = mainApplication.village;
            tagItemAdapter = new TagItemAdapter(list);
            tagFlowLayout.setAdapter(tagItemAdapter);
            mainApplication.village = null;
        }

    }


    @Override
    protected void back() {
        super.back();
        // isVillageChange is set by EditVillageActivity and is not reset there, so this is where
        // the list is stored once more and the flag is cleared.
        if (mainApplication.isVillageChange) {
            mainApplication.village = list;
            mainApplication.isVillageChange = false;
        }
    }


    /**
     * 文字适配器
     */
    class TagItemAdapter extends TagAdapter<Village> {

        public TagItemAdapter(List<Village> datas) {
            super(datas);
        }

        public TagItemAdapter(Village[] datas) {
            super(datas);
        }

        /**
         * Each tag is a new TextView from village_tag_tv showing only the village name. It is
         * inflated without attaching, so tagFlowLayout supplies only the layout parameters.
         */
        @Override
        public View getView(FlowLayout parent, int position, Village Village) {
            TextView tv = (TextView) LayoutInflater.from(AddVillageDetailActivity.this).inflate(R.layout.village_tag_tv,
                    tagFlowLayout, false);
            tv.setText(Village.getVillageName());
            return tv;
        }
    }
}
