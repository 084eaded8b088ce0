/*
 * Parses strings and boxed numbers without throwing. Null, empty or unparsable input falls back to
 * a fixed value or to the caller's default.
 */
package com.pellevo.hospital.ui.utile.data;

import android.text.TextUtils;

public class NumberUtile {
    /**
     * Returns -1 for null, empty or unparsable text, so a failure cannot be told apart from a
     * parsed "-1".
     */
    public static int getInt(String str) {
        int i = -1;
        if (!TextUtils.isEmpty(str))
            try {
                i = Integer.parseInt(str);
            } catch (Exception e) {
            }
        return i;
    }

    public static int getIntDefault(String str, int de) {
        if (!TextUtils.isEmpty(str))
            try {
                de = Integer.parseInt(str);
            } catch (Exception e) {
            }
        return de;
    }

    /**
     * The int default is widened to long and returned both for empty and for unparsable input,
     * e.g. ("x", 3) returns 3.
     */
    public static long getLongDefault(String str, int de) {
        long i;
        if (TextUtils.isEmpty(str)) {
            i = de;
        } else try {
            i = Long.parseLong(str);

        } catch (Exception e) {
            i = de;
        }
        ;
        return i;
    }

    /**
     * Unboxes the value, turning null into 0.
     */
    public static long getLong(Long str) {
        long i = 0;
        if (str != null)
            try {
                i = str;
            } catch (Exception e) {
            }
        return i;
    }

    /**
     * Returns null when str is null or fails to parse, including the empty string.
     */
    public static Long getStringToLong(String str) {
        Long i = null;
        if (str != null)
            try {
                i = Long.parseLong(str);
            } catch (Exception e) {
            }
        return i;
    }

    public static long getStringToLong(String str, long de) {
        if (!TextUtils.isEmpty(str))
            try {
                de = Long.parseLong(str);
            } catch (Exception e) {
            }
        return de;
    }

    public static String getString(Integer str) {
        String result = "";
        if (str != null)
            result = str + "";
        return result;
    }

    /**
     * Parses decimal digits only; empty or non-numeric text such as "#666666" returns 0xff666666.
     */
    public static int getClor(String str) {
        int i = 0xff666666;
        if (!TextUtils.isEmpty(str))
            try {
                i = Integer.parseInt(str);
            } catch (Exception e) {
            }
        return i;
    }

    public static float geFloat(String str, float def) {
        if (!TextUtils.isEmpty(str))
            try {
                def = Float.parseFloat(str);
            } catch (Exception e) {
            }
        return def;
    }

    /**
     * Empty input gives 0 but non-empty unparsable input gives -1, e.g. "" returns 0 and "abc"
     * returns -1.
     */
    public static long getLong(String str) {
        long i = 0;
        if (TextUtils.isEmpty(str)) {
            i = 0;
        } else {
            i = -1;
            try {
                i = Long.parseLong(str);

            } catch (Exception e) {
            }
        }
        ;
        return i;
    }

}
