/*
 * Level-gated wrappers around android.util.Log. Each method forwards to the matching Log call only
 * when mDebuggable is at least that method's level, so a higher setting lets more messages
 * through.
 */
package com.quarador.android.loaddata;

import android.util.Log;

public class PrintLog {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    /**
     * At LEVEL_NONE (0) every gate fails, since the lowest gate is LEVEL_VERBOSE (1), so nothing
     * is logged; LEVEL_ERROR (5) would enable all five methods.
     */
    private static int mDebuggable = LEVEL_NONE;

    /**
     * 提示(v)
     */
    public static void v(String TAG, String str) {
        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v(TAG, str);
        }
    }

    /**
     * 调试(d)
     */
    public static void d(String TAG, String str) {
        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d(TAG, str);
        }
    }

    /**
     * 情报(i)
     */
    public static void i(String TAG, String str) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i(TAG, str);
        }
    }

    /**
     * 警告(w)
     */
    public static void w(String TAG, String str) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(TAG, str);
        }
    }

    /**
     * 错误(e)
     */
    public static void e(String TAG, String str) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(TAG, str);
        }
    }
}
