package com.pellevo.hospital.ui.utile;

public class StringUtil {

	private static final String[] AMPM = { "上午", "下午", "晚上" };

	/** An 11-digit mainland mobile number, e.g. 13800138000. */
	public static boolean isPhone(String str) {
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	public static boolean isInteger(String str) {
		return str != null && str.matches("\\d+");
	}

	/** Length counting a Chinese character as 1 and an ASCII character as a half, rounded. */
	public static long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	/** 0 morning, 1 afternoon, 2 evening. */
	public static String getAmPm(int ampm) {
		return ampm >= 0 && ampm < AMPM.length ? AMPM[ampm] : "";
	}
}
