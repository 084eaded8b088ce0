/*
 * Edits the doctor's mobile number. The field starts with the current user's number. The button
 * validates the input, writes it into the shared user object held by mainApplication, and then
 * goes back to PhoneActivity, which rereads that user.
 */
package com.pellevo.hospital.ui.activity.callphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 修改手机号码
 */
public class PhoneChangActivity extends ActionBarCommonrTitle {

    private EditText phneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);
        showBack();
        setActionTtitle(R.string.phone_change_title);

        // 点击事件
        findViewById(R.id.chang_phone_btn).setOnClickListener(this);
        phneEt = (EditText) findViewById(R.id.chang_phone_et);
        String phone = mainApplication.getUser_2().getdMobile();
        phneEt.setText(phone);
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.chang_phone_btn:
                // Empty input and any value that StringUtil.isPhone rejects each toast and keep
                // the screen open; only a valid number reaches the user object.
                String phone = phneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.phone_et);
                    return;
                }
                if (!StringUtil.isPhone(phone)) {
                    ToastUtils.showToast(R.string.phone_et_error);
                    return;
                }
                // The change is made on the in-memory user that PhoneActivity rereads in onResume
                // and onNewIntent; no request is sent from here.
                mainApplication.getUser_2().setdMobile(phone);
                ActivityUtile.startActivityCommon(PhoneActivity.class);
                // Finishing closes this editor once PhoneActivity has been started.
                finish();
                break;
            default:
                break;
        }
    }
}
