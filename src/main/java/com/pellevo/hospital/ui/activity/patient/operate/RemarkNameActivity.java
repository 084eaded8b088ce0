/*
 * Shows one text field filled from the "history" extra and, when the action-bar save button is
 * tapped, sends the field's text as "result" with type "remarkName" to PatientDetailsActiivty
 * through ActivityUtile. The extra is read before initView, which copies it into the field.
 */
package com.pellevo.hospital.ui.activity.patient.operate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * 备注姓名
 *
 */
public class RemarkNameActivity extends ActionBarCommonrTitle {

    private EditText remarkEt;
    private String history;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_remark_name);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            history = intent.getStringExtra("history");
            initView();
        }
    }

    private void initView() {
        setActionTtitle(R.string.remark_name);
        showBack();
        showRightvBtn(R.string.my_advice_save);

        remarkEt = (EditText) findViewById(R.id.remark_et);

        // A missing or empty "history" extra leaves the field blank instead of writing null into
        // it.
        if (!TextUtils.isEmpty(this.history)) {
            remarkEt.setText(this.history);
        }
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.bar_btn_tv:
                Bundle bundle = new Bundle();
                bundle.putString("type", "remarkName");
                // The text is sent exactly as typed, even when it is empty, so the detail screen
                // must accept an empty name.
                bundle.putString("result", remarkEt.getText().toString());
                ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, bundle);
                break;
            default:
                break;
        }
    }
}
