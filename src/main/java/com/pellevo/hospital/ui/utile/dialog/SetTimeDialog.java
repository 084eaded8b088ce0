/*
 * Asks for a number and a time unit chosen by radio buttons, and returns them joined with a
 * position as a string such as "3周/2". An earlier value passed as oldtime is parsed back into the
 * field and the radio selection when the dialog is created. The chosen unit is kept in type, set
 * by the radio listener and by that echo code.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import org.apache.http.util.TextUtils;

public class SetTimeDialog extends Dialog implements View.OnClickListener {
    private EditText time_num;
    private TextView confirmTv, cancelTv;
    private RadioGroup radioGroup_time_type;
    /**
     * Unit text appended on confirm; stays 日 until a radio button changes or oldtime sets it.
     */
    private String type = "日";
    private int pos;
    private String oldtime;

    public SetTimeDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_time_dialog);
        time_num = (EditText) findViewById(R.id.time_num);
        confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
        cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
        radioGroup_time_type = (RadioGroup) findViewById(R.id.radioGroup_time_type);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        radioGroup_time_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // type takes the label of the checked button, so the unit in the result is
                // whatever text the layout gives that button.
                type = rb.getText().toString();
            }
        });
        //回显原有时间及单位
        if (!TextUtils.isEmpty(oldtime)) {
            // oldtime must end in a one-letter unit code after the number; for example "3W" splits
            // into time "3" and mtype "W", which checks the second radio button and sets type to
            // 周, while any code other than M or W falls back to the first button and 日.
            String mtype = oldtime.substring(oldtime.length() - 1);
            String time = oldtime.substring(0, oldtime.length() - 1);

            time_num.setText(time);
            // The child indexes assume the group's first three children are the 日, 周 and 月 buttons
            // in that order.
            if (mtype.equals("M")) {
                ((RadioButton) radioGroup_time_type.getChildAt(2)).setChecked(true);
                type = "月";
            } else if (mtype.equals("W")) {
                ((RadioButton) radioGroup_time_type.getChildAt(1)).setChecked(true);
                type = "周";
            } else {
                ((RadioButton) radioGroup_time_type.getChildAt(0)).setChecked(true);
                type = "日";
            }
        }
    }

    private DialogInterface dialogInterface;

    public void setData(DialogInterface dialogInterface, int pos, String oldtime) {
        this.dialogInterface = dialogInterface;
        this.pos = pos;
        this.oldtime = oldtime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grouping_dialog_confirm_tv:
                String time = time_num.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast("请输入时间");
                } else {
                    // The text must pass StringUtil.isInteger; with time "3", type 周 and pos 2 the
                    // result is "3周/2", and the dialog stays open after confirm.
                    if (StringUtil.isInteger(time)) {
                        time = time + type + "/" + pos;
                        dialogInterface.onConfirm(time);
                    } else {
                        ToastUtils.showToast("请输入数字");
                    }
                }
                break;
            case R.id.grouping_dialog_cancel_tv:
                dismiss();
                dialogInterface.onCancel(null);
                break;

        }
    }

}
