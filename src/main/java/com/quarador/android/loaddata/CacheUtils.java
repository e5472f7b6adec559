/*
 * Saves and reads strings in one private SharedPreferences file shared by the loaders. setString
 * uses apply, so the disk write happens in the background while reads in the same process see the
 * new value at once.
 */
package com.quarador.android.loaddata;

import android.content.Context;

/**
 * Plain strings kept in the loader's preferences file.
 */
public class CacheUtils {
    private static final String SP_NAME = "LoadDataManagerCache";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Null when the key was never set.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, def);
    }
}
