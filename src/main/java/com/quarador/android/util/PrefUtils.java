/*
 * Saves and reads long values in a private SharedPreferences file kept apart from the loaders'
 * file. setLong uses apply, so the new value is readable at once while the disk write finishes in
 * the background.
 */
package com.quarador.android.util;

import android.content.Context;

/**
 * Long values in the app's own preferences file.
 */
public class PrefUtils {
    private static final String SP_NAME = "PrefUtils";

    public static long getLong(Context context, String key, long def) {
        // Returns def when the key is missing; a key that holds a value of another type makes
        // SharedPreferences throw.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
