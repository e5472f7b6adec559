package com.ly.common.commonutils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class StringUtils {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Mainland mobile number: 11 digits starting 13x to 19x. */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
