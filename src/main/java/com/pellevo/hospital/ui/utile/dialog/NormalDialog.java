/*
 * Confirm-or-cancel dialog with only a title, where both buttons close it and report through the
 * listener with a null payload. setData must run before the first show, since onCreate copies the
 * title once.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

public class NormalDialog extends Dialog implements View.OnClickListener {


    private TextView titleTv, cancelTv, confirmTv;
    private String titile;

    public NormalDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_dialog);
        titleTv = (TextView) findViewById(R.id.normal_title);
        // Reuses the grouping layout's button ids, which onClick matches on.
        confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
        cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        titleTv.setText(titile);
    }

    private DialogInterface dialogInterface;

    public void setData(String title,DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
        titile = title;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the switch means either button closes the dialog before the listener
        // runs.
        dismiss();
        switch (view.getId()) {
            case R.id.grouping_dialog_confirm_tv:
                dialogInterface.onConfirm(null);

                break;
            case R.id.grouping_dialog_cancel_tv:
                dialogInterface.onCancel(null);
                break;

        }
    }

}
