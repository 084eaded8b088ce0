/*
 * Lists groups and lets the user pick one or add a new one by name. Tapping a row dismisses the
 * dialog and reports the chosen GroupBean through onCancel, while the add button reveals a hidden
 * field and confirm button, and a non-blank name is reported through onConfirm. The two-argument
 * setData must run before the first show, since onCreate hands the stored list to a new adapter.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.ui.adapter.GroupDialogAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveGroupingDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Starts empty so onCreate can hand the adapter a list even when setData was never called.
     */
    private List<GroupBean> list = new ArrayList<GroupBean>();
    private TextView addTv,confirmTv;
    private EditText et;
    private ListView dataLv;
    private GroupDialogAdapter adapter;

    public MoveGroupingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_grouping_dialog);
        addTv = (TextView) findViewById(R.id.dialog_add_lv);
        confirmTv = (TextView) findViewById(R.id.dialog_confirm_lv);
        et = (EditText) findViewById(R.id.dialog_et);
        dataLv = (ListView) findViewById(R.id.dialog_data_lv);
        confirmTv = (TextView) findViewById(R.id.dialog_confirm_lv);
        et.setVisibility(View.INVISIBLE);
        confirmTv.setVisibility(View.INVISIBLE);

        addTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        adapter = new GroupDialogAdapter(getContext());
        dataLv.setAdapter(adapter);
        adapter.setData(list);
        dataLv.setOnItemClickListener(this);
    }

    private DialogInterface dialogInterface;
    public void setData(List<GroupBean> list ,DialogInterface dialogInterface) {
       this.list = list;
        this.dialogInterface = dialogInterface;
    }
    /**
     * Uses the adapter, which exists only after onCreate, so calling this earlier throws a
     * NullPointerException.
     */
    public void setData(List<GroupBean> list) {
       adapter.setData(list);
    }

    /**
     * Returns to the list-only state by hiding the field and confirm button again; any typed text
     * stays in the field.
     */
    public void showInit(){
        et.setVisibility(View.INVISIBLE);
        confirmTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.dialog_add_lv:
                confirmTv.setVisibility(View.VISIBLE);
                et.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_confirm_lv:
                String name = et.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showToast(R.string.grouping_dialog_et_error);
                }else{
                    dismiss();
                    dialogInterface.onConfirm(name);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The group is read from the adapter's list at the tapped position and sent as the
        // onCancel payload, so onCancel here carries a selection rather than a plain cancel.
        dismiss();
        dialogInterface.onCancel(adapter.list.get(position));
    }
}
