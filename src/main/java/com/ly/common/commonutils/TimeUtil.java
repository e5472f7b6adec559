package com.ly.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtil {
    public static final String dateFormatYMD = "yyyy-MM-dd";

    /** Formats a time given in seconds since the epoch. */
    public static String formatData(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * The day of a server date text, e.g. "2018-05-01 10:00" gives "2018-05-01". Null gives "";
     * text that doesn't start with a date comes back unchanged.
     */
    public static String getDateYMD(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormatYMD, Locale.getDefault());
        try {
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
