package com.pellevo.hospital.ui.utile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
	private static final String YMD = "yyyy-MM-dd";
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** "" for a null date. */
	private static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** Null when str is empty or does not match pattern. */
	public static Date getDate(String str, String pattern) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			sdf.setLenient(false);
			return sdf.parse(str);
		} catch (Exception e) {
			return null;
		}
	}

	/** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
	public static Date stringToDate(String str) {
		Date date = getDate(str, YMDHMS);
		if (date == null) {
			date = getDate(str, "yyyy-MM-dd HH:mm");
		}
		if (date == null) {
			date = getDate(str, YMD);
		}
		return date;
	}

	public static Date stringTimeToDate(String str) {
		return stringToDate(str);
	}

	public static Date stringDayToDate(String str) {
		return stringToDate(str);
	}

	public static Calendar getCal(String str) {
		Calendar cal = Calendar.getInstance();
		Date date = stringToDate(str);
		if (date != null) {
			cal.setTime(date);
		}
		return cal;
	}

	public static String getTimeYMDHMS(Date date) {
		return format(date, YMDHMS);
	}

	public static String getTimeYMDHM(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	public static String getTimeYMD(Date date) {
		return format(date, YMD);
	}

	/** The day of date, else the day part of the text time. */
	public static String getTimeYMD(Date date, String time) {
		if (date != null) {
			return getTimeYMD(date);
		}
		if (time != null && time.length() > 10) {
			return time.substring(0, 10);
		}
		return time == null ? "" : time;
	}

	public static String getTimeYM(Date date) {
		return format(date, "yyyy-MM");
	}

	public static String getTimeHM(Date date) {
		return format(date, "HH:mm");
	}

	public static String getTimeYMDStr(Date date) {
		return format(date, "yyyy年MM月dd日");
	}

	/** Today as yyyy-MM-dd. */
	public static String getDate() {
		return format(new Date(), YMD);
	}

	/** Now as HH:mm. */
	public static String getNewTime() {
		return format(new Date(), "HH:mm");
	}

	/** Today as shown to the user, e.g. 2024年3月5日. */
	public static String getTime() {
		return format(new Date(), "yyyy年M月d日");
	}

	/**
	 * Date picker opening at y/m/d (m 0-based; y 0 opens today). The picked day is shown as
	 * "yyyy年M月d日" and kept as "yyyy-MM-dd" in the view's tag.
	 */
	public static void getTime(Context context, final TextView tv, int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		if (y == 0) {
			y = c.get(Calendar.YEAR);
			m = c.get(Calendar.MONTH);
			d = c.get(Calendar.DAY_OF_MONTH);
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar cal = Calendar.getInstance();
				cal.set(year, month, day);
				tv.setText(format(cal.getTime(), "yyyy年M月d日"));
				tv.setTag(format(cal.getTime(), YMD));
			}
		}, y, m, d).show();
	}

	/** "20240305" to "2024-03-05"; other text comes back unchanged. */
	public static String convertString(String str) {
		Date date = getDate(str, "yyyyMMdd");
		return date == null ? str : format(date, YMD);
	}

	/** "yyyy-MM-dd" to its weekday, 周一 to 周日. */
	public static String dayForWeek(String str) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat(YMD, Locale.CHINA);
		sdf.setLenient(false);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(str));
		return WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Days from today to date: 0 today, 1 tomorrow, -1 yesterday. */
	private static int daysFromToday(Date date) {
		Calendar today = Calendar.getInstance();
		Date start = getDate(format(today.getTime(), YMD), YMD);
		Date day = getDate(format(date, YMD), YMD);
		return (int) Math.round((day.getTime() - start.getTime()) / 86400000.0);
	}

	/** An upcoming time: 今天 HH:mm, 明天 HH:mm, else MM月dd日 HH:mm. */
	public static String formatDate(Date date) {
		if (date == null) {
			return "";
		}
		int days = daysFromToday(date);
		if (days == 0) {
			return "今天 " + format(date, "HH:mm");
		}
		if (days == 1) {
			return "明天 " + format(date, "HH:mm");
		}
		return format(date, "MM月dd日 HH:mm");
	}

	/** A past time: 今天 HH:mm, 昨天 HH:mm, else yyyy-MM-dd HH:mm. */
	public static String formatDateTime(Date date) {
		if (date == null) {
			return "";
		}
		int days = daysFromToday(date);
		if (days == 0) {
			return "今天 " + format(date, "HH:mm");
		}
		if (days == -1) {
			return "昨天 " + format(date, "HH:mm");
		}
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 刚刚, N分钟前, N小时前, 昨天, else yyyy-MM-dd. */
	public static String friendlyFormat(Date date) {
		if (date == null) {
			return "";
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes >= 0 && minutes < 1) {
			return "刚刚";
		}
		if (minutes >= 0 && minutes < 60) {
			return minutes + "分钟前";
		}
		int days = daysFromToday(date);
		if (days == 0 && minutes > 0) {
			return (minutes / 60) + "小时前";
		}
		if (days == -1) {
			return "昨天 " + format(date, "HH:mm");
		}
		return format(date, YMD);
	}

	/** True inside the saved quiet hours (start and end HH:mm, possibly across midnight). */
	public static boolean isInTime() {
		String start = DataSave.readData(DataSave.TIME_FREE_START);
		String end = DataSave.readData(DataSave.TIME_FREE_END);
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			return false;
		}
		String now = format(new Date(), "HH:mm");
		if (start.compareTo(end) <= 0) {
			return now.compareTo(start) >= 0 && now.compareTo(end) < 0;
		}
		return now.compareTo(start) >= 0 || now.compareTo(end) < 0;
	}
}
