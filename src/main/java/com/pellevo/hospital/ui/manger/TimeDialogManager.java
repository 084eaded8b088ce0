/*
 * Wraps an Android DatePickerDialog that opens on today's date and passes the chosen date to an
 * optional listener, with the month as 1 to 12. The constructor builds the dialog, so
 * pickerDialogShow can be called right away. The listener is read only when a date is confirmed,
 * so it can be set before or after the dialog is shown.
 */
package com.pellevo.hospital.ui.manger;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class TimeDialogManager {

    DatePickerDialog dataTime;
    private DatePickerSelectListener datePickerSelectListener;// 用于日期选中的监听

    public TimeDialogManager(Context context, int Y, int M, int D) {
        getDatePicker(context, Y, M, D);
    }

    public void pickerDialogShow() {
        dataTime.show();
    }

    /**
     * 创建日期选择对话框，初始为当前日期
     *
     * @param context
     */
    public void getDatePicker(Context context, int Y, int M, int D) {
        // Calendar months start at 0 for January, which is also what DatePickerDialog expects, so
        // the dialog is seeded without converting.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH);// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        dataTime = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (datePickerSelectListener != null) {
                    // The dialog reports months as 0 to 11. Adding 1 means picking March delivers
                    // 3.
                    datePickerSelectListener.onDatePickerSelect(year, monthOfYear + 1, dayOfMonth);
                }

            }
        }, mYear, mMonth, mDay);
    }

    public void setDatePickerSelectListener(DatePickerSelectListener datePickerSelectListener) {
        this.datePickerSelectListener = datePickerSelectListener;
    }

    /**
     * 选择 年月日 回调函数
     */
    public interface DatePickerSelectListener {
        void onDatePickerSelect(int year, int month, int day);
    }
}
