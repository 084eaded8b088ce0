/*
 * Shows a dialog with a title, a text field and confirm and cancel buttons, and hands the trimmed
 * text to a DialogInterface listener. Callers must set the labels and listener through setData
 * before the dialog is first shown, because onCreate copies the stored strings into the views only
 * once.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.ToastUtils;

public class DialogImport extends Dialog implements View.OnClickListener {

    private TextView titleTv, confirmTv, cancelTv;
    private EditText et;
    /**
     * Defaults to empty so the view shows no text when setData was never called.
     */
    private String title = "";
    private String confirm = "";
    private String cancel = "";

    public DialogImport(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import);
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        et = (EditText) findViewById(R.id.dialog_et);
        confirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        titleTv.setText(title);
        confirmTv.setText(confirm);
        cancelTv.setText(cancel);
        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }
    private DialogInterface dialogInterface;

    /**
     * Only stores values, so calling it after the dialog has been created does not change the
     * visible labels.
     */
    public void setData(String title, String confirm, String cancel, DialogInterface dialogInterface) {
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_tv:
                // Whitespace-only input such as "  " trims to empty and shows an error toast
                // instead of calling the listener; on success the dialog stays open unless the
                // listener dismisses it.
                String msg = et.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(R.string.patient_diealog_error);
                } else {
                    dialogInterface.onConfirm(msg);
                }
                break;
            case R.id.dialog_cancel_tv:
                dismiss();
                dialogInterface.onCancel(null);
                break;
        }
    }
}
