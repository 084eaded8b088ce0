/*
 * Opens date and time picker dialogs that write the chosen value into a TextView. The four public
 * getTime overloads start the picker at today and pass on whether to reject future dates, the
 * toast text for that case, and a format type. getTimeDate does the same with a 24-hour time
 * picker. Nothing is returned; the TextView is updated later from the dialog's listener, on the
 * calling thread's UI.
 */
package com.pellevo.hospital.ui.utile.data;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.Calendar;

public class DateTimeUtile {
    public static void getTime(final Context context, final TextView tv) {
        Calendar c = Calendar.getInstance();
        int Y = c.get(Calendar.YEAR);
        int M = c.get(Calendar.MONTH);
        int D = c.get(Calendar.DAY_OF_MONTH);
        // Future dates are allowed here, and type 0 selects the year年month月day日 format.
        getTime(context, tv, Y, M, D, false, "", 0);
    }

    public static void getTime(final Context context, final TextView tv, int type) {
        Calendar c = Calendar.getInstance();
        int Y = c.get(Calendar.YEAR);
        int M = c.get(Calendar.MONTH);
        int D = c.get(Calendar.DAY_OF_MONTH);
        getTime(context, tv, Y, M, D, false, "", type);
    }

    public static void getTime(final Context context, final TextView tv, String str, int type) {
        Calendar c = Calendar.getInstance();
        int Y = c.get(Calendar.YEAR);
        int M = c.get(Calendar.MONTH);
        int D = c.get(Calendar.DAY_OF_MONTH);
        // Passing true makes any picked date after today show str as a toast instead of updating
        // the view.
        getTime(context, tv, Y, M, D, true, str, type);
    }

    public static void getTime(final Context context, final TextView tv, String str) {
        Calendar c = Calendar.getInstance();
        int Y = c.get(Calendar.YEAR);
        int M = c.get(Calendar.MONTH);
        int D = c.get(Calendar.DAY_OF_MONTH);
        getTime(context, tv, Y, M, D, true, str, 0);
    }

    /**
     * Type 0 writes year年month月day日 without padding, and type 1 writes year-MM-dd with zero
     * padding. Any other type leaves the view unchanged.
     */
    private static void getTime(final Context context, final TextView tv, int y, int m, int d, final boolean b, final String str, final int type) {
        DatePickerDialog dataTime = new DatePickerDialog(
                context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                int Y = c.get(Calendar.YEAR);
                int M = c.get(Calendar.MONTH);
                int D = c.get(Calendar.DAY_OF_MONTH);
                // Compares year, then month, then day against the current date, so only days after
                // today are rejected; today itself passes.
                if (year > Y && b) {
                    ToastUtils.showToast(str);
                } else if (year == Y && monthOfYear > M && b) {
                    ToastUtils.showToast(str);
                } else if (Y == year && M == monthOfYear
                        && dayOfMonth > D && b) {
                    ToastUtils.showToast(str);
                } else {

                    // The picker's month is zero-based, so index 2 becomes 3, and 3 is written as
                    // "-03" in the dashed form.
                    String setTime = year + "年" + (monthOfYear + 1) + "月"
                            + dayOfMonth + "日";
                    String setTimeTo = year + "-";
                    if (monthOfYear + 1 < 10) {
                        setTimeTo += "0" + (monthOfYear + 1);
                    } else {
                        setTimeTo += (monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        setTimeTo += "-0" + dayOfMonth;
                    } else {
                        setTimeTo += "-" + dayOfMonth;

                    }

                    if (type == 0) {
                        tv.setText(setTime);
                    }
                    if (type == 1) {
                        tv.setText(setTimeTo);
                    }
                }
            }
        }, y, m, d);
        dataTime.show();
    }

    public static void getTimeDate(final Context context, final TextView tv) {
        Calendar c = Calendar.getInstance();
        int H = c.get(Calendar.HOUR_OF_DAY);
        int M = c.get(Calendar.MINUTE);
        getTimeDate(context, tv, H, M);
    }

    public static void getTimeDate(final Context context, final TextView tv, int H, int M) {
        Dialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Hour and minute are joined without padding, so hour 9 and minute 5 show as 9:5.
                tv.setText(hourOfDay + ":" + minute);
            }
        }, H, M, true);
        dialog.show();

    }
}
