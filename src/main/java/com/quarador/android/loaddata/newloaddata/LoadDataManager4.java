/*
 * getInstance lazily builds one shared manager from the application context. callService refuses
 * the call when there is no network; otherwise it builds an HttpRunnable with the manager's
 * settings, files it by key in httpRunnableHashMap and runs it on LoadDataThreadPool. The callback
 * parses the reply, sorts its status and reports through the listener. Every call ends with
 * exactly one onFinished, retries included. On -5, getCookIdService replays the saved login and
 * then calls callService again, and count, shared by all calls on this manager, limits the
 * retries. Each runnable's cookie listener updates cookID, so later requests carry the new
 * session.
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

import org.apache.http.HttpResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The loader of the car-owner app. Like LoadDataManagerCar it sends a query through HttpRunnable
 * on LoadDataThreadPool, but it reads the status under restateKey, as it was when the call was made, and
 * hands the raw reply text to onSuccess, so the caller parses it into its own type. -1 to -4, -6
 * and -7 mean logout, -5 a cookie id to refresh (up to 3 times); any other status is the caller's
 * to judge.
 */
public class LoadDataManager4 extends LoadDataManagerFather {

    /**
     * Statuses that end the session: the reply is broadcast as a logout and the caller gets
     * Failure.
     */
    private static final List<String> LOGOUT_CODES = Arrays.asList("-1", "-2", "-3", "-4", "-6", "-7");
    private static final String COOKID_CODE = "-5";

    /**
     * Set once by getInstance; the public constructor can still build separate managers, each with
     * its own count and cookID.
     */
    private static LoadDataManager4 instance = null;

    public static LoadDataManager4 getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadDataManager4.class) {
                if (instance == null) {
                    instance = new LoadDataManager4(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public LoadDataManager4(Context context) {
        super(context);
    }

    public void callService(String key, String baseUrl, String serviceName, EntityBean bean, OnRequestCompleteListener listener) {
        // Binds the status key now and passes it through any retries, so a retried call reads the
        // same key as the first.
        callService(key, baseUrl, serviceName, bean, restateKey, listener);
    }

    private void callService(final String key, final String baseUrl, final String serviceName, final EntityBean bean, final String statusKey, final OnRequestCompleteListener listener) {
        // Checked only when a context exists; state 0 is NETWORN_NONE. The caller gets onError and
        // then onFinished, and no request is sent.
        if (context != null && IntenetUtil.getNetworkState(context) == 0) {
            if (listener != null) {
                listener.onError(key, serviceName, ResultType.NoNetWorks);
                listener.onFinished(key, serviceName);
            }
            if (showNetNotice) {
                Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        HttpRunnableFather httpRunnable = newRunnable(toParams(bean), baseUrl + "/" + serviceName + "/query");
        httpRunnable.setCallBack(new ObserverCallBack() {
            @Override
            public void back(String result, String url, HttpResponse execute) {
            }

            @Override
            public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                LoadDataThreadPool.remove(runnable);
                // A null or empty reply becomes a null bean, which is reported as Failure.
                EntityBean entityBean = result == null || result.isEmpty() ? null
                        : (EntityBean) JSONSerializer.getInstance().DeSerialize(result, EntityBean.class);
                String status = entityBean == null ? null : entityBean.getString(statusKey);
                if (entityBean == null) {
                    count = 0;
                    if (listener != null) {
                        listener.onError(key, serviceName, ResultType.Failure);
                    }
                } else if (LOGOUT_CODES.contains(status)) {
                    count = 0;
                    broadcast(LoginOutIntentAction, result);
                    if (listener != null) {
                        listener.onError(key, serviceName, ResultType.Failure);
                    }
                } else if (COOKID_CODE.equals(status) && ++count <= 3) {
                    getCookIdService(key, baseUrl, serviceName, bean, statusKey, listener);
                    return;
                } else if (COOKID_CODE.equals(status)) {
                    count = 0;
                    broadcast(SessionUnavailIntentAction, "");
                    if (listener != null) {
                        listener.onError(key, serviceName, ResultType.Failure);
                    }
                } else {
                    // The reset means the next run of -5 replies starts again from 0.
                    count = 0;
                    if (listener != null) {
                        listener.onSuccess(key, serviceName, result);
                    }
                }
                if (listener != null) {
                    listener.onFinished(key, serviceName);
                }
            }
        });
        // A retry is filed under the same key and replaces the earlier runnable.
        if (httpRunnableHashMap != null) {
            httpRunnableHashMap.put(key, httpRunnable);
        }
        LoadDataThreadPool.execute(httpRunnable);
    }

    /**
     * Logs in again with the saved login request, broadcasts its reply, then repeats the call.
     */
    private void getCookIdService(final String key, final String baseUrl, final String serviceName, final EntityBean bean, final String statusKey, final OnRequestCompleteListener listener) {
        // Without a saved login no retry can happen, so the call ends as a failure here.
        if (loginInfoBean == null) {
            if (listener != null) {
                listener.onError(key, serviceName, ResultType.Failure);
                listener.onFinished(key, serviceName);
            }
            return;
        }
        // Builds the login URL in the same "/query" shape from the saved parameters, address and
        // service name.
        HttpRunnableFather httpRunnable = newRunnable(toParams(loginInfoBean.getBean(PARAMBEAN_KEY_NAME)),
                loginInfoBean.getString(IP_KEY_NAME) + "/" + loginInfoBean.getString(SERVICENAME_KEY_NAME) + "/query");
        httpRunnable.setCallBack(new ObserverCallBack() {
            @Override
            public void back(String result, String url, HttpResponse execute) {
            }

            @Override
            public void back(String result, String url, HttpResponse execute, Runnable runnable) {
                LoadDataThreadPool.remove(runnable);
                // The login reply is broadcast and the original call is repeated whatever the
                // login returned, even null; count is what bounds this loop.
                broadcast(SessionUnavailIntentAction, result);
                callService(key, baseUrl, serviceName, bean, statusKey, listener);
            }
        });
        if (httpRunnableHashMap != null) {
            httpRunnableHashMap.put(key, httpRunnable);
        }
        LoadDataThreadPool.execute(httpRunnable);
    }

    /**
     * Each runnable copies the manager's cookID when it is built. readCookID updates that value on
     * the pool thread before the login callback is posted, so the repeated call carries the new
     * session.
     */
    private HttpRunnableFather newRunnable(Map<String, String> map, String url) {
        HttpRunnableFather httpRunnable = new HttpRunnable();
        httpRunnable.setAppVersion(appVersion);
        httpRunnable.setMap(map);
        httpRunnable.setRequestType(requestType);
        httpRunnable.setUrl(url);
        httpRunnable.setCookID(cookID);
        httpRunnable.setCacheDic(cacheDic);
        httpRunnable.setContext(context);
        httpRunnable.setMobileTimeOut(mobileTimeOut);
        httpRunnable.setWifiTimeOut(wifiTimeOut);
        httpRunnable.setConnectTimeOut(connectTimeOut);
        httpRunnable.setSoTimeOut(soTimeOut);
        httpRunnable.setHandler(handler);
        // Runs on the pool thread and overwrites the cookie shared by later requests of this
        // manager.
        httpRunnable.setOnCookIDListener(new OnCookIDListener() {
            @Override
            public void onCookID(String cookID) {
                LoadDataManager4.this.cookID = cookID;
            }
        });
        return httpRunnable;
    }

    /**
     * One form field per property: scalars as text, anything else as JSON, null kept as null.
     */
    private static Map<String, String> toParams(EntityBean bean) {
        // A null bean gives a null map, and HttpRunnable then sends no parameters.
        if (bean == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (ResultSetMetaData metaData : bean.toResultSet().getMetaData()) {
            Object value = bean.get(metaData.getName());
            String text = null;
            // Example: 5 becomes "5", true becomes "true", a nested object becomes its JSON text,
            // and null stays null.
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                text = String.valueOf(value);
            } else if (value != null) {
                text = JSONSerializer.getInstance().Serialize(value);
            }
            map.put(metaData.getName(), text);
        }
        return map;
    }

    private void broadcast(String action, String data) {
        if (context != null) {
            Intent intent = new Intent(action);
            intent.putExtra(DataKey, data);
            intent.putExtra(PageNameKey, context.getPackageName());
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public String getKey() {
        // Each call gives a new random key, which callers pass to callService so its runnable can
        // be found in httpRunnableHashMap.
        return UUID.randomUUID().toString();
    }
}
