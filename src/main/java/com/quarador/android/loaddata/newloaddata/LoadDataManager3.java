/*
 * Sends one query to a backend service on a background pool and reports the reply to an
 * OnRequestCompleteListener. callService2 flattens an EntityBean into a string map, builds an
 * HttpRunnable from the manager's current settings, registers it by key and queues it. The
 * runnable's callback reads the reply's "restate" code to choose between onSuccess, a logout
 * broadcast with onError, or a session refresh. On code "-97", getCookIdService asks for a new
 * cookID and then calls callService again. The inherited fields cookID, count and
 * httpRunnableHashMap are shared by every request made through one instance.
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
 * Session-aware request manager; it reuses the inherited settings of LoadDataManagerFather
 * (timeouts, cache, handler, login data) and overrides none of them here.
 */
public class LoadDataManager3 extends LoadDataManagerFather {

    /**
     * Shared instance built by getInstance from the application context, so it does not keep a
     * reference to whatever activity asked first.
     */
    private static LoadDataManager3 loadDataManager2 = null;

    /**
     * Double-checked creation: the outer null test avoids the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building one.
     */
    public static LoadDataManager3 getInstance(Context context) {
        if (loadDataManager2 == null) {
            synchronized (LoadDataManager3.class) {
                if (loadDataManager2 == null) {
                    loadDataManager2 = new LoadDataManager3(context.getApplicationContext());
                }
            }
        }
        return loadDataManager2;
    }

    /**
     * Public, so code can also build independent managers; those share only static state with the
     * singleton, not cookID, count or the runnable map.
     */
    public LoadDataManager3(Context context) {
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
        // Cache loading is opt-in: this shortcut always passes loadCache false.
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
    public void callService2(final String key, final String methodName, final String serviceName, final EntityBean bean, boolean loadCache, final OnRequestCompleteListener onRequestCompleteListener) {
        // A network state of 0 is handled as offline: the listener gets onError(NoNetWorks) and
        // then onFinished on the caller's thread, and nothing is queued. With a null context the
        // check is skipped and the request goes ahead.
        if (context != null && IntenetUtil.getNetworkState(context) == 0) {
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.NoNetWorks);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
            // The toast is shown only when the inherited showNetNotice flag is on, and it is
            // independent of whether a listener exists.
            if (showNetNotice) {
                Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Stays null when bean is null or its metadata is null, and the runnable then gets a null
        // parameter map.
        Map<String, String> map = null;
        if (bean != null) {
            // The bean's result-set metadata decides which keys are sent: one map entry per column
            // name.
            ResultSetMetaData[] metaDatas = bean.toResultSet().getMetaData();
            if (metaDatas != null) {
                map = new HashMap<String, String>();
                for (int i = 0; i < metaDatas.length; i++) {
                    String beanKey = metaDatas[i].getName();
                    String beanValue = null;
                    Object objValue = bean.get(beanKey);
                    // A null value still gets its key, mapped to null. Strings pass through, and
                    // numbers and booleans use String.valueOf, so Integer 42 gives "42" and
                    // Boolean true gives "true". Any other object, such as a nested bean or a
                    // list, is sent as JSON text from JSONSerializer.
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
                    // A column name that appears twice overwrites the earlier entry, because
                    // HashMap keeps one value per key.
                    map.put(beanKey, beanValue);
                }

            }
        }

        // The runnable takes the manager's settings as they are at this moment, including the
        // current cookID. Setter calls made on the manager after this do not reach a request that
        // is already queued.
        HttpRunnable httpRunnable = new HttpRunnable();
        httpRunnable.setAppVersion(appVersion);
        httpRunnable.setMap(map);
        httpRunnable.setRequestType(requestType);
        // The service URL is methodName/serviceName/query; for example methodName "svc" and
        // serviceName "Orders" give "svc/Orders/query".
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
        // Any cookID the runnable receives is written back into the manager, so every request
        // built afterwards sends the new value.
        httpRunnable.setOnCookIDListener(new OnCookIDListener() {
            @Override
            public void onCookID(String cookID) {
                LoadDataManager3.this.cookID = cookID;
            }
        });
        // Only the four-argument back does any work, because it receives the finished runnable
        // that the cleanup below needs.
        httpRunnable.setCallBack(new ObserverCallBack() {
            @Override
            public void back(String result, String url, HttpResponse execute) {

            }

            @Override
            public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                // The map entry is dropped only if it still points to this runnable. A newer
                // request, or a cookID-refresh runnable, may have replaced it under the same key,
                // and the identity check keeps that newer one.
                LoadDataThreadPool.remove(runnable);
                if (httpRunnableHashMap != null && httpRunnableHashMap.get(key) == runnable) {
                    httpRunnableHashMap.remove(key);
                }
                // A null or empty body goes to the else branch and is reported as Failure.
                if (result != null && !"".equals(result)) {
                    // A reply that does not parse into an EntityBean is a Failure.
                    EntityBean entityBean = (EntityBean) JSONSerializer.getInstance().DeSerialize(result, EntityBean.class);
                    if (entityBean == null) {
                        count = 0;
                        if (onRequestCompleteListener != null) {
                            // Every listener call carries the caller's key.
                            onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                        }
                    } else {
                        // "1" means success. "-93", "-94", "-95", "-96", "-98" and "-99" broadcast
                        // a logout and fail. "-97" triggers a cookID refresh. Any other value,
                        // including a missing restate (null), falls to the last branch and counts
                        // as success.
                        String restate = entityBean.getString("restate");
                        // count is a manager field shared by all requests, and any reply other
                        // than "-97" resets it. Only back-to-back "-97" replies build up toward
                        // the retry limit.
                        if (!"-97".equals(restate)) count = 0;
                        if ("1".equals(restate)) {
                            if (onRequestCompleteListener != null) {
                                onRequestCompleteListener.onSuccess(key, serviceName, entityBean);
                            }
                        } else if ("-93".equals(restate)) {
                            // The raw reply goes out as "data", and setPackage limits delivery to
                            // receivers in this app's own package.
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


                        } else if ("-94".equals(restate)) {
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
                        } else if ("-95".equals(restate)) {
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
                        } else if ("-96".equals(restate)) {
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
                        } else if ("-98".equals(restate)) {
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

                        } else if ("-99".equals(restate)) {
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
                        } else if ("-97".equals(restate)) {
                            //重新获取cookId后重试,最多3次
                            count++;
                            // Trace: the first three "-97" replies make count 1, 2 and 3, and each
                            // starts a refresh. The fourth makes count 4, which broadcasts
                            // loginForCookId with empty data, resets count to 0 and reports
                            // Failure.
                            if (count <= 3) {
                                getCookIdService(key, methodName, serviceName, bean, onRequestCompleteListener);
                                // Returning here skips onFinished, because the request retried
                                // after the refresh delivers its own onFinished.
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
                            // An unknown or absent restate still hands the whole parsed bean to
                            // onSuccess.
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
                // onFinished comes after onSuccess or onError on every callback path except a
                // "-97" refresh that has been started.
                if (onRequestCompleteListener != null) {
                    onRequestCompleteListener.onFinished(key, serviceName);
                }
            }
        });
        // The runnable is registered under the caller's key before it is queued, so cancelRequest
        // can find it. Reusing a key replaces the earlier entry.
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
    private void getCookIdService(final String key, final String methodName, final String serviceName, final EntityBean bean, final OnRequestCompleteListener onRequestCompleteListener) {
        // With no login data there is nothing to refresh with, so the pending request ends with
        // onError(Failure) and then onFinished.
        if (loginInfoBean == null) {
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
        } else {

            Map<String, String> map = null;
            ResultSetMetaData[] metaDatas = null;
            // The refresh parameters come from the bean stored under "paramBeanKeyName" in
            // loginInfoBean. They are converted by the same rules as in callService2, and the map
            // stays null if that bean or its metadata is missing.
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
            // The endpoint is built from the "ipKeyName" and "serviceNameKeyName" strings of
            // loginInfoBean, again ending in /query.
            httpRunnable.setUrl(loginInfoBean.getString("ipKeyName") + "/" + loginInfoBean.getString("serviceNameKeyName") + "/query");
            // Unlike callService2, this request sets no cache, context, or mobile and Wi-Fi
            // timeouts; it sets only the connect and socket timeouts.
            httpRunnable.setCookID(cookID);
            httpRunnable.setConnectTimeOut(connectTimeOut);
            httpRunnable.setSoTimeOut(soTimeOut);
            httpRunnable.setHandler(handler);
            // The new cookID is stored through this listener, so the request repeated in the
            // callback below picks it up when it builds its runnable.
            httpRunnable.setOnCookIDListener(new OnCookIDListener() {
                @Override
                public void onCookID(String cookID) {
                    LoadDataManager3.this.cookID = cookID;
                }
            });
            httpRunnable.setCallBack(new ObserverCallBack() {
                @Override
                public void back(String result, String url, HttpResponse execute) {
                }

                @Override
                public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                    // The reply is broadcast as received, even if it is null, and the original
                    // request is then sent again whatever the refresh returned. Because
                    // callService is used, the repeat always runs with loadCache false.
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
                    callService(key, methodName, serviceName, bean, onRequestCompleteListener);
                }
            });
            // This shares the original key, so during a refresh cancelRequest removes the refresh
            // runnable rather than the original one.
            if (httpRunnableHashMap != null) {
                httpRunnableHashMap.put(key, httpRunnable);
            }
            LoadDataThreadPool.execute(httpRunnable);
        }
    }

    /**
     * A null or empty key, or a missing map, does nothing. Otherwise the map is scanned for an
     * equal key, and that runnable is taken out of the pool. The map entry itself is left in
     * place.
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
     * Gives a new random UUID string on each call, for use as a request key.
     */
    public String getKey() {
        return UUID.randomUUID().toString();
    }
}
