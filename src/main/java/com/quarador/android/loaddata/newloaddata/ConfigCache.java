/*
 * Keeps response strings as files in a cache directory, one file per URL, named by
 * getCacheDecodeString. setUrlCache writes a file and getUrlCache reads it back, returning null
 * when an argument is missing, the file is absent, or it is too old for the current network state.
 */
package com.quarador.android.loaddata.newloaddata;

import android.content.Context;

import com.quarador.android.util.IntenetUtil;
import com.quarador.android.util.Util;

import java.io.File;

public class ConfigCache {
    private final static String TAG = ConfigCache.class.getName();

    /**
     * 获取url缓存
     *
     * @param url
     * @param cacheDic
     * @param context
     * @return
     */
    public static String getUrlCache(String url, String cacheDic, Context context, int mobileTimeOut, int wifiTimeOut) {
        String result = null;
        if (url != null && !url.isEmpty() && cacheDic != null && !cacheDic.isEmpty() && context != null) {
            File file = new File(cacheDic + "/" + getCacheDecodeString(url));
            if (file.exists() && file.isFile()) {
                // Age in milliseconds since the last write. E.g. with wifiTimeOut 60000, a file
                // written 90 s ago gives 90000, so under state 1 null is returned.
                long expireTime = System.currentTimeMillis() - file.lastModified();

                // A negative age, meaning a modification time in the future, discards the copy
                // unless the state is 0. With state 0 none of the checks apply, so the file is
                // read at any age.
                if (IntenetUtil.getNetworkState(context) != 0 && expireTime < 0) {
                    result = null;
                } else if (IntenetUtil.getNetworkState(context) == 1 && expireTime > wifiTimeOut) {
                    result = null;
                } else if (IntenetUtil.getNetworkState(context) == 2 && expireTime > mobileTimeOut) {
                    result = null;
                } else {
                    result = Util.read(file.getPath(), context);
                }
            }
        }
        return result;
    }

    /**
     * 设置url缓存
     *
     * @param data
     * @param url
     * @param cacheDic
     * @param context
     */
    public static void setUrlCache(String data, String url, String cacheDic, Context context) {
        File file = new File(cacheDic + "/" + getCacheDecodeString(url));
        Util.write(file.getPath(), data, context);
    }

    /**
     * 获得转码后的url
     *
     * @param url
     * @return
     */
    public static String getCacheDecodeString(String url) {
        String res = null;
        if (url != null) {
            res = url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        }
        return res;
    }
}
