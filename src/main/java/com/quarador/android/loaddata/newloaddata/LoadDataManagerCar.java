/*
 * Sends backend queries through a background pool and maps each reply's "restate" code onto an
 * OnRequestCompleteListener, using "-5" as the code that triggers a session refresh. callService2
 * turns an EntityBean into string parameters, configures an HttpRunnable, registers it under the
 * caller's key and queues it. The callback either succeeds, broadcasts a logout and fails, or
 * calls getCookIdService, which fetches a new cookID and repeats the same callService2 call with
 * the original loadCache flag. Every request on one instance shares the cookID, the retry count
 * and the key-to-runnable map.
 */
package com.quarador.android.loaddata.newloaddata;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.LEAP.Base.Objects.ResultSetMetaData;
import com.quarador.android.loaddata.LoadDataThreadPool;
import com.quarador.android.loaddata.ObserverCallBack;
import com.quarador.android.util.IntenetUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;

/**
 * A request manager built on LoadDataManagerFather's settings; its logout codes are "-1" to "-4",
 * "-6" and "-7".
 */
public class LoadDataManagerCar extends LoadDataManagerFather {

    /**
     * Single shared instance for getInstance, made from the application context so it holds no
     * activity reference.
     */
    private static LoadDataManagerCar loadDataManager2 = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static LoadDataManagerCar getInstance(Context context) {
        if (loadDataManager2 == null) {
            synchronized (LoadDataManagerCar.class) {
                if (loadDataManager2 == null) {
                    loadDataManager2 = new LoadDataManagerCar(context.getApplicationContext());
                }
            }
        }
        return loadDataManager2;
    }

    /**
     * Public constructor; an instance made here is separate from the getInstance one and keeps its
     * own cookID, count and runnable map.
     */
    public LoadDataManagerCar(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 使用默认的请求方式
     *
     * @param key                       请求的标识
     * @param methodName                服务地址
     * @param serviceName               请求后台服务名
     * @param bean
     * @param onRequestCompleteListener
     */
    public void callService(final String key, final String methodName, final String serviceName, EntityBean bean, final OnRequestCompleteListener onRequestCompleteListener) {
        // Shortcut that never reads from the cache: loadCache is always false.
        callService2(key, methodName, serviceName, bean, false, onRequestCompleteListener);
    }

    /**
     * 调用后台服务
     *
     * @param key                       请求的标识
     * @param methodName                服务地址
     * @param serviceName               请求后台服务名
     * @param bean
     * @param loadCache                 是否加载缓存
     * @param onRequestCompleteListener
     */
    public void callService2(final String key, final String methodName, final String serviceName, final EntityBean bean, final boolean loadCache, final OnRequestCompleteListener onRequestCompleteListener) {
        // A network state of 0 is handled as no connection: the listener is told NoNetWorks, then
        // onFinished, and the request is never queued. If context is null, this test is skipped.
        if (context != null && IntenetUtil.getNetworkState(context) == 0) {
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.NoNetWorks);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
            if (showNetNotice) {
                Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Left null when there is no bean or no metadata, so the runnable then receives no
        // parameter map.
        Map<String, String> map = null;
        if (bean != null) {
            // Each column name in the bean's metadata becomes one request parameter.
            ResultSetMetaData[] metaDatas = bean.toResultSet().getMetaData();
            if (metaDatas != null) {
                map = new HashMap<String, String>();
                for (int i = 0; i < metaDatas.length; i++) {
                    String beanKey = metaDatas[i].getName();
                    String beanValue = null;
                    Object objValue = bean.get(beanKey);
                    // A null value is stored as a null entry under its key. Strings are used
                    // directly, numbers and booleans go through String.valueOf (for example 3L
                    // gives "3"), and any other object is serialized to JSON text.
                    if (objValue != null) {
                        if (objValue instanceof String) {
                            beanValue = objValue.toString();
                        } else if (objValue instanceof Integer) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Long) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Number) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Boolean) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof BigDecimal) {
                            beanValue = String.valueOf(objValue);
                        } else {
                            beanValue = JSONSerializer.getInstance().Serialize(objValue);
                        }

                    }
                    // If a column name repeats, the last value wins in the HashMap.
                    map.put(beanKey, beanValue);
                }

            }
        }

        // Declared as the base type, which offers all the setters used below; the settings are
        // copied from the manager's fields at call time.
        HttpRunnableFather httpRunnable = new HttpRunnable();
        httpRunnable.setAppVersion(appVersion);
        httpRunnable.setMap(map);
        httpRunnable.setRequestType(requestType);
        // The URL is assembled as methodName/serviceName/query; for example "svc" and "Cars" give
        // "svc/Cars/query".
        httpRunnable.setUrl(methodName + "/" + serviceName + "/" + "query");
        httpRunnable.setCookID(cookID);
        httpRunnable.setLoadCache(loadCache);
        httpRunnable.setCacheDic(cacheDic);
        httpRunnable.setContext(context);
        httpRunnable.setMobileTimeOut(mobileTimeOut);
        httpRunnable.setWifiTimeOut(wifiTimeOut);
        httpRunnable.setConnectTimeOut(connectTimeOut);
        httpRunnable.setSoTimeOut(soTimeOut);
        httpRunnable.setHandler(handler);
        // A cookID from the response replaces the manager's value, so every later request,
        // including the refresh retry, sends it.
        httpRunnable.setOnCookIDListener(new OnCookIDListener() {
            @Override
            public void onCookID(String cookID) {
                LoadDataManagerCar.this.cookID = cookID;
            }
        });
        // The three-argument back is empty; all handling sits in the variant that also receives
        // the runnable to clean up.
        httpRunnable.setCallBack(new ObserverCallBack() {
            @Override
            public void back(String result, String url, HttpResponse execute) {

            }

            @Override
            public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                // Removing the map entry only when it still holds this runnable keeps any newer
                // runnable registered under the same key, such as a refresh or a repeated call.
                LoadDataThreadPool.remove(runnable);
                if (httpRunnableHashMap != null && httpRunnableHashMap.get(key) == runnable) {
                    httpRunnableHashMap.remove(key);
                }
                // An empty or null reply body is reported as Failure.
                if (result != null && !"".equals(result)) {
                    // If the body cannot be parsed into an EntityBean, the result is Failure.
                    EntityBean entityBean = (EntityBean) JSONSerializer.getInstance().DeSerialize(result, EntityBean.class);
                    if (entityBean == null) {
                        count = 0;
                        if (onRequestCompleteListener != null) {
                            // Every listener call carries the caller's key.
                            onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                        }
                    } else {
                        // "1" means success. "-1", "-2", "-3", "-4", "-6" and "-7" send a logout
                        // broadcast and then fail. "-5" triggers a refresh. Anything else,
                        // including no restate at all, counts as success.
                        String restate = entityBean.getString("restate");
                        // count belongs to the manager and is shared by every request. Every reply
                        // other than "-5" clears it, so only an unbroken run of "-5" replies
                        // reaches the limit.
                        if (!"-5".equals(restate)) count = 0;
                        if ("1".equals(restate)) {
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onSuccess(key, serviceName, entityBean);
                            }
                        } else if ("-1".equals(restate)) {
                            // The full reply travels as "data", and setPackage keeps the broadcast
                            // inside this app.
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }


                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }


                        } else if ("-2".equals(restate)) {
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }

                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }
                        } else if ("-3".equals(restate)) {
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }
                        } else if ("-4".equals(restate)) {
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }
                        } else if ("-6".equals(restate)) {
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }

                        } else if ("-7".equals(restate)) {
                            Intent intent = new Intent("com.quarador.loginout");
                            intent.putExtra("data", result);
                            if (context != null) {
                                intent.putExtra("packageName", context.getPackageName());
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            }
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                            }
                        } else if ("-5".equals(restate)) {
                            //重新获取cookId后重试,最多3次
                            count++;
                            // Trace: "-5" replies raise count to 1, 2 and 3, and each starts a
                            // refresh. The fourth raises it to 4, which sends loginForCookId with
                            // empty data, clears count and fails the request.
                            if (count <= 3) {
                                // loadCache is handed through so the repeated request keeps the
                                // caller's cache choice.
                                getCookIdService(key, methodName, serviceName, bean, loadCache, onRequestCompleteListener);
                                // onFinished is skipped here because the repeated request will
                                // send its own.
                                return;
                            } else {
                                Intent intent = new Intent("com.quarador.loginForCookId");
                                intent.putExtra("data", "");
                                if (context != null) {
                                    intent.putExtra("packageName", context.getPackageName());
                                    intent.setPackage(context.getPackageName());
                                    context.sendBroadcast(intent);
                                }
                                count = 0;
                                if (onRequestCompleteListener != null) {
                                    onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                                }
                            }

                        } else {
                            // An unrecognised restate still passes the whole bean to onSuccess.
                            count = 0;
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onSuccess(key, serviceName, entityBean);
                            }
                        }
                    }

                } else {
                    count = 0;
                    if (onRequestCompleteListener != null) {
                        onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                    }
                }
                // On every path except a started "-5" refresh, the listener gets onFinished last.
                if (onRequestCompleteListener != null) {
                    onRequestCompleteListener.onFinished(key, serviceName);
                }
            }
        });
        // Registered before queueing, so cancelRequest can reach it right away. An existing entry
        // with the same key is replaced.
        if (httpRunnableHashMap != null) {
            httpRunnableHashMap.put(key, httpRunnable);
        }
        LoadDataThreadPool.execute(httpRunnable);
    }

    /**
     * 获取cooId
     *
     * @param key
     * @param methodName
     * @param serviceName
     * @param bean
     * @param onRequestCompleteListener
     */
    private void getCookIdService(final String key, final String methodName, final String serviceName, final EntityBean bean, final boolean loadCache, final OnRequestCompleteListener onRequestCompleteListener) {
        // Without loginInfoBean no refresh is possible, so the request ends as Failure followed by
        // onFinished.
        if (loginInfoBean == null) {
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
        } else {

            Map<String, String> map = null;
            ResultSetMetaData[] metaDatas = null;
            // Refresh parameters are read from the bean under "paramBeanKeyName" in loginInfoBean
            // and converted with the same type rules as request parameters.
            EntityBean getIdBean = loginInfoBean.getBean("paramBeanKeyName");
            if (getIdBean != null) {
                metaDatas = getIdBean.toResultSet().getMetaData();
            }
            if (metaDatas != null) {
                map = new HashMap<String, String>();
                for (int i = 0; i < metaDatas.length; i++) {
                    String beanKey = metaDatas[i].getName();
                    String beanValue = null;
                    Object objValue = getIdBean.get(beanKey);
                    if (objValue != null) {
                        if (objValue instanceof String) {
                            beanValue = objValue.toString();
                        } else if (objValue instanceof Integer) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Long) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Number) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof Boolean) {
                            beanValue = String.valueOf(objValue);
                        } else if (objValue instanceof BigDecimal) {
                            beanValue = String.valueOf(objValue);
                        } else {
                            beanValue = JSONSerializer.getInstance().Serialize(objValue);
                        }
                    }
                    map.put(beanKey, beanValue);
                }

            }

            HttpRunnable httpRunnable = new HttpRunnable();
            httpRunnable.setAppVersion(appVersion);
            httpRunnable.setMap(map);
            httpRunnable.setRequestType(requestType);
            // The endpoint comes from loginInfoBean's "ipKeyName" and "serviceNameKeyName" values,
            // ending in /query.
            httpRunnable.setUrl(loginInfoBean.getString("ipKeyName") + "/" + loginInfoBean.getString("serviceNameKeyName") + "/query");
            // Only the connect and socket timeouts are set here; the cache, context and
            // network-specific timeouts are left unset.
            httpRunnable.setCookID(cookID);
            httpRunnable.setConnectTimeOut(connectTimeOut);
            httpRunnable.setSoTimeOut(soTimeOut);
            httpRunnable.setHandler(handler);
            // The fresh cookID is stored before the callback runs, so the repeated request built
            // there sends it.
            httpRunnable.setOnCookIDListener(new OnCookIDListener() {
                @Override
                public void onCookID(String cookID) {
                    LoadDataManagerCar.this.cookID = cookID;
                }
            });
            httpRunnable.setCallBack(new ObserverCallBack() {
                @Override
                public void back(String result, String url, HttpResponse execute) {
                }

                @Override
                public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                    // The reply is broadcast as received and the original call is then repeated,
                    // without checking what the refresh returned.
                    LoadDataThreadPool.remove(runnable);
                    //广播出去
                    Intent intent = new Intent("com.quarador.loginForCookId");
                    intent.putExtra("data", result);
                    if (context != null) {
                        intent.putExtra("packageName", context.getPackageName());
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                    //然后再次请求原来的数据
                    callService2(key, methodName, serviceName, bean, loadCache, onRequestCompleteListener);
                }
            });
            // Stored under the original key, so while a refresh is running, cancelRequest targets
            // the refresh runnable.
            if (httpRunnableHashMap != null) {
                httpRunnableHashMap.put(key, httpRunnable);
            }
            LoadDataThreadPool.execute(httpRunnable);
        }
    }


    /**
     * Does nothing for a null or empty key or a missing map. Otherwise it finds the entry with an
     * equal key and removes that runnable from the pool, leaving the map entry in place.
     */
    public void cancelRequest(String key) {
        if (key == null || key.isEmpty() || httpRunnableHashMap == null) {
            return;
        }
        for (Map.Entry<String, HttpRunnableFather> entry : httpRunnableHashMap.entrySet()) {
            Object tempKey = entry.getKey();
            if (key.equals(tempKey)) {
                HttpRunnableFather httpRunnableFather = httpRunnableHashMap.get(tempKey);
                LoadDataThreadPool.remove(httpRunnableFather);
                return;
            }
        }
    }

    /**
     * Each call returns a new random UUID string to use as a request key.
     */
    public String getKey() {
        return UUID.randomUUID().toString();
    }
}
