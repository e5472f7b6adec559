/*
 * Each getter or setter opens the named preferences file in the given mode and reads or writes one
 * String, int or boolean key; getters return the caller's default when the key is absent.
 */
package com.quarador.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value of a named SharedPreferences file.
 */
public class PreferenceUtils {

    /**
     * Called afresh on every get and set; the platform keeps one instance per file name, so all
     * these calls share the same in-memory values.
     */
    private static SharedPreferences prefs(String spName, int mode, Context context) {
        return context.getSharedPreferences(spName, mode);
    }

    public static String getPrefString(String spName, int mode, Context context, String key, String def) {
        return prefs(spName, mode, context).getString(key, def);
    }

    public static void setPrefString(String spName, int mode, Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        prefs(spName, mode, context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(String spName, int mode, Context context, String key, int def) {
        return prefs(spName, mode, context).getInt(key, def);
    }

    public static void setPrefInt(String spName, int mode, Context context, String key, int value) {
        prefs(spName, mode, context).edit().putInt(key, value).apply();
    }

    public static boolean getPrefBoolean(String spName, int mode, Context context, String key, boolean def) {
        return prefs(spName, mode, context).getBoolean(key, def);
    }

    public static void setPrefBoolean(String spName, int mode, Context context, String key, boolean value) {
        prefs(spName, mode, context).edit().putBoolean(key, value).apply();
    }
}
