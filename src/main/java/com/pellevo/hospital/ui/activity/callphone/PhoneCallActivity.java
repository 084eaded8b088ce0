/*
 * Shows the connecting-call screen. It sets the title and back button, starts the RippleView
 * animation and puts a fixed number string in the number text.
 */
package com.pellevo.hospital.ui.activity.callphone;

import android.os.Bundle;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.view.RippleView;

/**
 * 电话接通中的页面
 */
public class PhoneCallActivity extends ActionBarCommonrTitle {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call);
        showBack();
        setActionTtitle(R.string.phone_prepare_title);
        TextView phoneTv = (TextView) findViewById(R.id.pgone_number_tv);
        RippleView view = (RippleView) findViewById(R.id.view);
        // The ripple animation starts once, here, right after the layout is set.
        view.startAnimation();
        phoneTv.setText("400 555 0100");
    }

}
