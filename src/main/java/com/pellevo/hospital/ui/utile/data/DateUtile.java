/*
 * Formats and parses dates in fixed Chinese-locale patterns. stringToDate picks its pattern from
 * the length of the text and falls back to a default the caller gives. getTimeMsg labels a time
 * relative to now.
 */
package com.pellevo.hospital.ui.utile.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtile {

	public static final String DATA_FORMAT_YMD = "yyyy-MM-dd";
	private static final String DATA_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

	public static String getDateFormat(Date date, String format) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; def when neither fits. */
	public static Date stringToDate(String str, Date def) {
		if (str == null) {
			return def;
		}
		// Only text longer than the 10-character day form is read with a time part. Non-lenient
		// parsing rejects out-of-range fields such as month 13.
		String format = str.length() > 10 ? DATA_FORMAT_YMDHMS : DATA_FORMAT_YMD;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			sdf.setLenient(false);
			return sdf.parse(str);
		} catch (Exception e) {
			return def;
		}
	}

	/** A message time: HH:mm today, 昨天 HH:mm, MM-dd this year, else yyyy-MM-dd. */
	public static String getTimeMsg(Date date) {
		if (date == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		String day = getDateFormat(date, DATA_FORMAT_YMD);
		if (day.equals(getDateFormat(now.getTime(), DATA_FORMAT_YMD))) {
			return getDateFormat(date, "HH:mm");
		}
		// now is moved back one day to test for yesterday.
		now.add(Calendar.DATE, -1);
		if (day.equals(getDateFormat(now.getTime(), DATA_FORMAT_YMD))) {
			return "昨天 " + getDateFormat(date, "HH:mm");
		}
		// A fresh calendar supplies the year because now was moved back; on the first of January
		// the shifted one would give last year.
		if (cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return getDateFormat(date, "MM-dd");
		}
		return day;
	}
}
