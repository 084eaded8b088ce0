/*
 * Turns Chinese text into pinyin initials. getHeadByString maps each character to the upper-case
 * first letter of its first pinyin reading, and stringArrayToString joins those entries. getAlpha
 * reduces text to one index letter.
 */
package com.pellevo.hospital.ui.utile;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PingYinUtil {

	/** The first letter of each character's pinyin; other characters are kept as they are. */
	public static String[] getHeadByString(String str) {
		if (str == null) {
			return new String[0];
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String[] heads = new String[str.length()];
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Each entry starts as the character itself, so a character with no pinyin, or a
			// failed lookup, keeps it.
			heads[i] = String.valueOf(c);
			try {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// A character with several readings takes the first one.
				if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
					heads[i] = pinyin[0].substring(0, 1);
				}
			} catch (Exception e) {
			}
		}
		return heads;
	}

	public static String stringArrayToString(String[] arr) {
		StringBuilder sb = new StringBuilder();
		for (String s : arr) {
			sb.append(s);
		}
		return sb.toString();
	}

	/** The index letter of str: its first letter upper-cased, or "#". */
	public static String getAlpha(String str) {
		if (str == null || str.trim().length() == 0) {
			return "#";
		}
		String c = str.trim().substring(0, 1).toUpperCase();
		// Only a plain Latin letter counts: "zhang" gives "Z" and "3rd" gives "#".
		return c.matches("[A-Z]") ? c : "#";
	}
}
