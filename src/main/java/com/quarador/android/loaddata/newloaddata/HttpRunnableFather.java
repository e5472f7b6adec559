package com.quarador.android.loaddata.newloaddata;

import android.content.Context;
import android.os.Handler;

import com.quarador.android.loaddata.ObserverCallBack;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 请求线程
 */
public abstract class HttpRunnableFather implements Runnable{
    /**
     * Fields are public and setters only assign, with no checks; anything unset keeps the default
     * below. 2 makes GET the default.
     */
    public int requestType = 2;//请求方式,1POST;2GET
    public ObserverCallBack callBack = null;//观察者
    public Map<String, String> map;//键值对
    public String url;//请求地址
    public String appVersion;//请求消息头
    public String cookID;//sessionID
    /**
     * LoadDataManager2 uses this to write a new cookID back into the manager, so later requests
     * send it.
     */
    public OnCookIDListener onCookIDListener;//sessionID回调
    public boolean loadCache = false;//是否加载缓存
    public String cacheDic;//加载缓存地址
    public Context context;//上下文
    public int mobileTimeOut;//移动流量超时
    public int wifiTimeOut;//无线超时
    public Handler handler = null;//handler对象
    /**
     * -1 marks a timeout as not set; LoadDataManager2 always copies its own values over both.
     */
    public int connectTimeOut = -1;//网络连接超时
    public int soTimeOut = -1;//Socket超时
    public HttpResponse httpResponse;//http响应
    public String resultString;//响应字符串

    /**
     * File upload fields; LoadDataManager2 never sets them, so its requests carry no file.
     */
    public File file;//文件
    public String fileKey;//文件参数Key
    public String mimeType;//文件MIME类型

    /**
     * 设置App头版本
     *
     * @param appVersion
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * 设置请求方式:默认为get
     *
     * @param requestType 1POST;2GET
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * 设置请求回调
     *
     * @param callBack
     */
    public void setCallBack(ObserverCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置URL
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置参数Map
     *
     * @param map
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }


    /**
     * 设置COOKID
     *
     * @param cookID
     */
    public void setCookID(String cookID) {
        this.cookID = cookID;
    }

    /**
     * 设置COOKID回调
     *
     * @param onCookIDListener
     */
    public void setOnCookIDListener(OnCookIDListener onCookIDListener) {
        this.onCookIDListener = onCookIDListener;
    }

    /**
     * 设置本线程是否加载缓存
     *
     * @param loadCache
     */
    public void setLoadCache(boolean loadCache) {
        this.loadCache = loadCache;
    }

    /**
     * 设置缓存目录
     *
     * @param cacheDic
     */
    public void setCacheDic(String cacheDic) {
        this.cacheDic = cacheDic;
    }

    /**
     * 设置上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置移动流量超时时间
     *
     * @param mobileTimeOut
     */
    public void setMobileTimeOut(int mobileTimeOut) {
        this.mobileTimeOut = mobileTimeOut;
    }

    /**
     * 设置无线网络超时
     *
     * @param wifiTimeOut
     */
    public void setWifiTimeOut(int wifiTimeOut) {
        this.wifiTimeOut = wifiTimeOut;
    }

    /**
     * 设置Handler对象
     *
     * @param handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 设置网络超时时间
     *
     * @param connectTimeOut
     */
    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    /**
     * 设置Socket超时时间
     *
     * @param soTimeOut
     */
    public void setSoTimeOut(int soTimeOut) {
        this.soTimeOut = soTimeOut;
    }

    /**
     * 设置文件参数
     *
     * @param file
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * 设置文件所用的KEY
     *
     * @param fileKey
     */
    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    /**
     * 设置文件类型
     *
     * @param mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
