/*
 * Stand-in for Baidu mobile statistics (com.baidu.mobstat, not served by any registry here): collects
 * and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}
