/*
 * Reads the active network from ConnectivityManager and maps it to one of four constants. A
 * missing service, no active network and a network that is not connected all give NETWORN_NONE,
 * and LoadDataManager4 refuses to send requests when it sees that value.
 */
package com.quarador.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on.
 */
public class IntenetUtil {
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_MOBILE = 2;
    public static final int NETWORN_OTHER = 3;

    /**
     * 0 none, 1 wifi, 2 mobile, 3 any other connected network.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Guards against getSystemService returning null, so the method never throws on that path.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORN_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORN_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORN_MOBILE;
        }
        // Any connected type that is neither wifi nor mobile, such as ethernet, lands here.
        return NETWORN_OTHER;
    }
}
