/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): keeps the
 * application context for the map classes; the broadcast actions the SDK would send on key or network
 * errors (the stand-in needs no key or network, so it never sends them).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "network error";

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
