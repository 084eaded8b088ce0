/*
 * Two-button dialog with two modes: by default it asks for a name in a text field, and after
 * ShowMsg it hides the title and field to show a message instead. The isShowMsg flag, set by
 * ShowMsg and ShowTitle, decides whether confirm requires text. Labels and listener come from
 * setData, which must run before the first show because onCreate reads them once.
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

public class GroupingDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv,msgTv,confirmTv,cancelTv;
    private EditText et;
    private String title,confirm,cancel;
    private boolean isShowMsg;

    public GroupingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grouping_dialog);
        titleTv = (TextView) findViewById(R.id.grouping_dialog_tv);
        msgTv = (TextView) findViewById(R.id.grouping_dialog_msg_tv);
        et = (EditText) findViewById(R.id.grouping_dialog_et);
        confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
        cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
        titleTv.setText(title);
        confirmTv.setText(confirm);
        cancelTv.setText(cancel);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    /**
     * Touches views found in onCreate, so it only works once the dialog has been created, for
     * example after show(). INVISIBLE keeps the hidden views' space in the layout.
     */
    public void ShowMsg(String msg){
        isShowMsg = true;
        titleTv.setVisibility(View.INVISIBLE);
        et.setVisibility(View.INVISIBLE);

        msgTv.setText(msg);
        msgTv.setVisibility(View.VISIBLE);
    }

    public void ShowTitle(){
        isShowMsg = false;
        titleTv.setVisibility(View.VISIBLE);
        et.setVisibility(View.VISIBLE);
        msgTv.setVisibility(View.INVISIBLE);
    }

    private DialogInterface dialogInterface;

    public void setData(String title, String confirm, String cancel, DialogInterface dialogInterface) {
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grouping_dialog_confirm_tv:
                String name = et.getText().toString().trim();
                // In message mode an empty field is allowed, so confirm passes whatever the hidden
                // field holds, for example "" if nothing was typed; in title mode empty input only
                // shows a toast. Confirm does not dismiss the dialog.
                if(TextUtils.isEmpty(name) && !isShowMsg){
                    ToastUtils.showToast(R.string.grouping_dialog_et_error);
                }else{
                    dialogInterface.onConfirm(name);
                }
                break;
            case R.id.grouping_dialog_cancel_tv:
                dismiss();
                dialogInterface.onCancel(null);
                break;
        }
    }
}
