// Stand-in for the host app's string helpers.
package com.yy.mobile.util;

public class StringUtils {
    public static boolean isEmptyString(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static long safeParseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
