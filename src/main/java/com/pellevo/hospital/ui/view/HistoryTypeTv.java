/*
 * Shows a selectable tab made of a name and a count with an underline; init inflates the row
 * layout into this view, setData fills it and resets it to unselected, and selectTrue switches its
 * highlight.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

/**
 *
 * 可选择字符串
 */
public class HistoryTypeTv extends LinearLayout {

    private TextView nameTv, numberTv;
    private View type_name_line;

    public HistoryTypeTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public HistoryTypeTv(Context context) {
        super(context);
        init(context);
    }

    /**
     * name is a string resource id, which TextView.setText(int) resolves; number is shown as
     * given.
     */
    public void setData(int name, String number) {
        nameTv.setText(name);
        numberTv.setText(number);
        selectTrue(false);
    }

    /**
     * 选择
     */
    public void selectTrue(boolean isSelect) {
        if (isSelect) {
            nameTv.setTextColor(0xff3496e1);
            numberTv.setTextColor(0xff3496e1);
            type_name_line.setVisibility(View.VISIBLE);
        } else {
            nameTv.setTextColor(0xff000000);
            numberTv.setTextColor(0xff000000);
            // INVISIBLE rather than GONE keeps the underline's space, so the row does not shift
            // when the selection changes.
            type_name_line.setVisibility(View.INVISIBLE);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.history_type_item,
                this);
        nameTv = (TextView) findViewById(R.id.type_name_tv);
        numberTv = (TextView) findViewById(R.id.type_number_tv);
        type_name_line = findViewById(R.id.type_name_line);
    }

}
