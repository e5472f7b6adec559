package com.quarador.android.loaddata;

import org.apache.http.HttpResponse;

/**
 * 回调接口
 */
public interface ObserverCallBack {
    /**
     * 加载网络数据
     *
     * @param result response String
     * @param url    url
     */
    public void back(String result, String url, HttpResponse response);
    /**
     * Also hands over the runnable, so the receiver can remove it from its pool.
     */
    public void back(String result, String url, HttpResponse response,Runnable runnable);
}
