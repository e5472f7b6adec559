/*
 * Static getters and setters over one private preferences file, fetched from the context on each
 * call. Setters write with apply(), which updates memory at once and saves to disk in the
 * background. Missing keys read as "", false or 0, so a stored empty string, false or zero can't
 * be told apart from an absent key.
 */
package com.ly.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one shared preferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "common_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /** A null value removes the key. */
    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
