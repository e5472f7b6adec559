/*
 * Turns service calls into HTTP requests run on LoadDataThreadPool and reports results to an
 * OnRequestCompleteListener under a key the caller chooses. callService2 flattens an EntityBean
 * into a string map, builds an HttpRunnable from the manager's settings, registers it in
 * httpRunnableHashMap and executes it. When a reply comes back empty and login data is held,
 * getCookIdService calls the login service, broadcasts its reply and reissues the original call,
 * with the shared count bounding how often. cancelRequest looks up a key and removes its runnable
 * from the pool.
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
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;

public class LoadDataManager2 extends LoadDataManagerFather {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LoadDataManager2 loadDataManager2 = null;

    /**
     * 获得单例对象
     *
     * @param context 上下文对应Activity或Service的对象
     * @return LoadDataManager
     */
    static public LoadDataManager2 getInstance(Context context) {
        if (loadDataManager2 == null) {
            synchronized (LoadDataManager2.class) {
                if (loadDataManager2 == null) {
                    // Holds the application context, not the caller's, and the context passed on
                    // later calls is ignored.
                    loadDataManager2 = new LoadDataManager2(context.getApplicationContext());
                }
            }
        }
        return loadDataManager2;
    }

    public LoadDataManager2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 请求Get LEAP服务
     *
     * @param key                    请求KEY
     * @param serviceUrl             接口地址
     * @param serviceName            服务名称
     * @param bean                   请求参数
     * @param openCache              加载缓存
     * @param onRequestCompleteListener 异步回调
     */
    public void callService2(final String key, String serviceUrl, final String serviceName, EntityBean bean, boolean openCache, final OnRequestCompleteListener onRequestCompleteListener) {
        //判断网络是否可用
        if (context == null || IntenetUtil.getNetworkState(context) != 0) {
            // Reached when there is no context to test or IntenetUtil reports a state other than
            // 0.
            Map<String, String> map = null;
            if (bean != null) {
                // Field names come from the bean's metadata; with null metadata, or a null bean,
                // map stays null and no parameters are sent.
                ResultSetMetaData[] metaDatas = bean.toResultSet().getMetaData();
                if (metaDatas != null) {
                    map = new HashMap<>();
                    for (int i = 0; i < metaDatas.length; ++i) {
                        String name = metaDatas[i].getName();
                        String value = null;
                        Object o = bean.get(name);
                        // Strings pass as they are, numbers and booleans go through String.valueOf
                        // (Integer 5 gives "5"), and anything else is sent as JSON. A null field
                        // is still put, with a null value.
                        if (o != null) {
                            if (o instanceof String) {
                                value = (String) o;
                            } else if (o instanceof Integer) {
                                value = String.valueOf(o);
                            } else if (o instanceof Long) {
                                value = String.valueOf(o);
                            } else if (o instanceof Number) {
                                value = String.valueOf(o);
                            } else if (o instanceof Boolean) {
                                value = String.valueOf(o);
                            } else if (o instanceof BigDecimal) {
                                value = String.valueOf(o);
                            } else {
                                value = JSONSerializer.getInstance().Serialize(o);
                            }
                        }
                        map.put(name, value);
                    }
                }
            }

            HttpRunnable httpRunnable = new HttpRunnable();
            httpRunnable.setAppVersion(appVersion);//设置版本
            httpRunnable.setMap(map);//用户参数
            httpRunnable.setRequestType(requestType);//请求方式
            httpRunnable.setUrl(serviceUrl + "/" + serviceName + "/query");
            httpRunnable.setCookID(cookID);
            // Cache, timeout and handler settings are read from the manager now, so later changes
            // do not reach this request.
            httpRunnable.setLoadCache(openCache);//加载缓存
            httpRunnable.setCacheDic(cacheDic);//加载缓存地址
            httpRunnable.setContext(context);
            httpRunnable.setMobileTimeOut(mobileTimeOut);
            httpRunnable.setWifiTimeOut(wifiTimeOut);
            httpRunnable.setConnectTimeOut(connectTimeOut);
            httpRunnable.setSoTimeOut(soTimeOut);
            httpRunnable.setHandler(handler);
            // The session id from the reply is written to the manager's cookID, which the next
            // request built here picks up.
            httpRunnable.setOnCookIDListener(new OnCookIDListener() {
                @Override
                public void onCookID(String cookIDStr) {
                    cookID = cookIDStr;
                }
            });
            // The four-argument back, which receives the runnable, does all the work here; the
            // three-argument one is empty.
            httpRunnable.setCallBack(new ObserverCallBack() {
                @Override
                public void back(String result, String url, HttpResponse response) {

                }

                @Override
                public void back(String result, String url, HttpResponse response, Runnable runnable) {
                    LoadDataThreadPool.remove(runnable);
                    // The key is removed only if it still maps to this runnable, so a newer
                    // request registered under the same key is kept.
                    if (httpRunnableHashMap != null && httpRunnableHashMap.get(key) == runnable) {
                        httpRunnableHashMap.remove(key);
                    }

                    EntityBean entityBean;
                    // A null or empty body counts as failure. Every listener call carries the
                    // caller's key.
                    if (result != null && !"".equals(result)) {
                        //成功
                        count = 0;
                        // The JSON reply is deserialized into an EntityBean, which is handed to
                        // onSuccess.
                        entityBean = (EntityBean) JSONSerializer.getInstance().DeSerialize(result, EntityBean.class);
                        if (onRequestCompleteListener != null) {
                            onRequestCompleteListener.onSuccess(key, serviceName, entityBean);
                        }
                    } else {
                        // count is manager state shared by all requests. The first four failed
                        // replies raise it while trying a re-login; the fifth sees 4 > 3, resets
                        // it and reports failure.
                        if (count > 3) {
                            count = 0;
                        } else {
                            //请重新登录
                            if (loginInfoBean != null && response != null) {
                                count += 1;
                                // Only an empty 200 reply starts a re-login, and the return skips
                                // onError and onFinished because the reissued call reports them.
                                // Other statuses have already raised count but fall through to
                                // failure.
                                if (response.getStatusLine().getStatusCode() == 200) {
                                    getCookIdService(key, serviceUrl, serviceName, bean, onRequestCompleteListener);
                                    return;
                                }
                            }
                        }

                        //失败
                        if (onRequestCompleteListener != null) {
                            onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                        }
                    }


                    // onFinished follows both onSuccess and onError.
                    if (onRequestCompleteListener != null) {
                        onRequestCompleteListener.onFinished(key, serviceName);
                    }
                }

            });

            // Registered before execute so the entry exists by the time the callback checks it; a
            // second call with the same key replaces the earlier entry.
            if (httpRunnableHashMap != null) {
                httpRunnableHashMap.put(key, httpRunnable);
            }
            LoadDataThreadPool.execute(httpRunnable);
        } else {
            // With no network, no request is made: onError gets NoNetWorks, then onFinished is
            // called.
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.NoNetWorks);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
            //网络未连接提示
            if (showNetNotice) {
                // This branch is reached only when context is non-null, since a null context takes
                // the request branch above.
                Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 直接调用服务
     *
     * @param key                    请求KEY
     * @param serviceUrl             接口地址
     * @param serviceName            服务名称
     * @param bean                   请求参数
     * @param onRequestCompleteListener 返回值
     */
    public void callService(final String key, String serviceUrl, final String serviceName, EntityBean bean, final OnRequestCompleteListener onRequestCompleteListener) {
        // Same as callService2 with the cache off.
        callService2(key, serviceUrl, serviceName, bean, false, onRequestCompleteListener);
    }

    /**
     * 请求登陆接口
     *
     * @param key
     * @param serviceUrl
     * @param serviceName
     * @param bean
     * @param onRequestCompleteListener
     */
    private void getCookIdService(final String key, final String serviceUrl, final String serviceName, final EntityBean bean, final OnRequestCompleteListener onRequestCompleteListener) {
        // Without login data, re-login cannot run, so the original call ends as a failure.
        if (loginInfoBean == null) {
            if (onRequestCompleteListener != null) {
                onRequestCompleteListener.onError(key, serviceName, ResultType.Failure);
                onRequestCompleteListener.onFinished(key, serviceName);
            }
            return;
        }

        Map<String, String> map = null;
        // Login parameters come from the nested bean under "paramBeanKeyName"; if it or its
        // metadata is missing, the login is sent without parameters.
        EntityBean tempBean = loginInfoBean.getBean("paramBeanKeyName");
        ResultSetMetaData[] metaDatas = null;

        if (tempBean != null) {
            metaDatas = tempBean.toResultSet().getMetaData();
        }

        if (metaDatas != null) {
            map = new HashMap<>();
            for (int i = 0; i < metaDatas.length; ++i) {
                String name = metaDatas[i].getName();
                String value = null;
                Object o = tempBean.get(name);
                if (o != null) {
                    if (o instanceof String) {
                        value = (String) o;
                    } else if (o instanceof Integer) {
                        value = String.valueOf(o);
                    } else if (o instanceof Long) {
                        value = String.valueOf(o);
                    } else if (o instanceof Number) {
                        value = String.valueOf(o);
                    } else if (o instanceof Boolean) {
                        value = String.valueOf(o);
                    } else if (o instanceof BigDecimal) {
                        value = String.valueOf(o);
                    } else {
                        value = JSONSerializer.getInstance().Serialize(o);
                    }
                }
                map.put(name, value);
            }
        }

        HttpRunnable httpRunnable = new HttpRunnable();
        httpRunnable.setAppVersion(appVersion);//设置版本
        httpRunnable.setMap(map);//用户参数
        httpRunnable.setRequestType(requestType);//请求方式
        // The login URL is built from the "ipKeyName" and "serviceNameKeyName" strings in
        // loginInfoBean, plus "/query".
        httpRunnable.setUrl(loginInfoBean.getString("ipKeyName") + "/" + loginInfoBean.getString("serviceNameKeyName") + "/" + "query");
        // No context, cache directory or cache timeouts are set on the login request, and
        // loadCache keeps its default of false.
        httpRunnable.setCookID(cookID);
        httpRunnable.setConnectTimeOut(connectTimeOut);
        httpRunnable.setSoTimeOut(soTimeOut);
        httpRunnable.setHandler(handler);
        httpRunnable.setOnCookIDListener(new OnCookIDListener() {
            @Override
            public void onCookID(String cookIDStr) {
                cookID = cookIDStr;
            }
        });
        httpRunnable.setCallBack(new ObserverCallBack() {
            @Override
            public void back(String result, String url, HttpResponse response) {

            }

            @Override
            public void back(String result, String url, HttpResponse response, Runnable runnable) {
                // The key stays in httpRunnableHashMap here; the reissued call's registration
                // replaces it.
                LoadDataThreadPool.remove(runnable);
                //通知重新登录规则
                Intent intent = new Intent("com.quarador.loginForCookId");
                intent.putExtra("data", result);
                if (context != null) {
                    intent.putExtra("packageName", context.getPackageName());
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
                // Reissued through callService, so the retry runs with the cache off whatever
                // openCache the first call used, and it runs whether or not the login reply was
                // empty.
                callService(key, serviceUrl, serviceName, bean, onRequestCompleteListener);
            }
        });

        // The login request takes the caller's key, so cancelRequest(key) during a re-login
        // targets the login request.
        if (httpRunnableHashMap != null) {
            httpRunnableHashMap.put(key, httpRunnable);
        }
        LoadDataThreadPool.execute(httpRunnable);
    }

    /**
     * 取消请求
     *
     * @param key
     */
    public void cancelRequest(String key) {
        if (key == null || key.isEmpty() || httpRunnableHashMap == null) {
            return;
        }

        // Scans the entries for an exact key match and asks the pool to remove that runnable; the
        // map entry itself stays.
        Iterator<Map.Entry<String, HttpRunnableFather>> iterator = httpRunnableHashMap.entrySet().iterator();
        String tempKey;
        Map.Entry<String, HttpRunnableFather> entry;
        HttpRunnableFather httpRunnable;
        while (iterator.hasNext()) {
            entry = iterator.next();
            tempKey = entry.getKey();
            if (key.equals(tempKey)) {
                httpRunnable = httpRunnableHashMap.get(tempKey);
                LoadDataThreadPool.remove(httpRunnable);
                break;
            }
        }
    }

    /**
     * 获得KEY
     *
     * @return
     */
    public String getKey() {
        // A new random UUID string on each call, usable as a unique request key.
        return UUID.randomUUID().toString();
    }
}
