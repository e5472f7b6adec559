/*
 * Wraps one shared LoadDataManager4 in a lazily created singleton and turns its callback-based
 * calls into RxJava 1 Observables. init must run before any request: it configures the manager,
 * and each Observable's subscribe step checks for that manager and emits no event while it is
 * null. Each request method picks a base URL and a result-state key, sets that key on the shared
 * manager and calls the service. It maps the loader's success, error and finish callbacks onto
 * onNext, onError and onCompleted. The methods differ only in URL, key and whether the result is
 * parsed from JSON into the given Type.
 */
package com.quarador.co.api;

import android.content.Context;
import android.util.Log;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.loaddata.newloaddata.LoadDataManager4;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather;
import com.ly.common.commonutils.JsonUtils;

import java.io.File;
import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

public class ApiService {
    /**
     * Created by the first getInstance call; loadDataManager stays null until init runs.
     */
    private static ApiService instance = null;
    private LoadDataManager4 loadDataManager = null;

    private ApiService() {
    }

    /**
     * Checks for an instance, then checks again under the class lock before creating one.
     */
    public static ApiService getInstance() {
        if (ApiService.instance == null) {
            synchronized (ApiService.class) {
                if (ApiService.instance == null) {
                    ApiService.instance = new ApiService();
                }
            }
        }
        return ApiService.instance;
    }

    /**
     * Sets up the manager used by all request methods; calling it again reapplies the same
     * settings to whatever LoadDataManager4.getInstance returns.
     */
    public void init(Context context) {
        this.loadDataManager = LoadDataManager4.getInstance(context);
        this.loadDataManager.setRequestType(2);
        this.loadDataManager.setShowNetNotice(true);
        // getExternalCacheDir can return null when external storage is unavailable; in that case
        // setCacheDic is simply not called.
        File file = context.getExternalCacheDir();
        if (file != null && file.exists()) {
            this.loadDataManager.setCacheDic(file.getPath());
        }
        this.loadDataManager.setConnectTimeOut(60000);
        this.loadDataManager.setSoTimeOut(60000);
        // Each request method sets the key again right before calling the service, so this value
        // is overwritten per request.
        this.loadDataManager.setRestateKey("code");
    }

    /**
     * Returns a cold Observable: nothing is sent until subscription, and each subscription makes a
     * new call against the base URL read from CommonPara at that moment. On success the JSON
     * string is parsed into type and emitted. A loader error becomes onError with a fixed message,
     * and the finish callback completes the stream.
     */
    public Observable<Object> request(final Type type, final EntityBean request, final String serviceName) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                if (ApiService.this.loadDataManager != null) {
                    // A fresh key from the loader identifies this call to callService.
                    String key = ApiService.this.loadDataManager.getKey();
                    // The manager is shared with the kckp methods, which set "restate" instead, so
                    // "code" is set again right before every call.
                    ApiService.this.loadDataManager.setRestateKey("code");
                    ApiService.this.loadDataManager.callService(key, ApiConstants.getBaseUrl(), serviceName, request, new LoadDataManagerFather.OnRequestCompleteListener() {
                        @Override
                        public void onSuccess(String key, String service, Object result) {
                            try {
                                // A null or non-String result emits no item; a parse exception
                                // is printed and passed to onError.
                                if (result != null && result instanceof String) {
                                    Log.i(serviceName, (String) result);
                                    Object ser = JsonUtils.fromJson((String) result, type);
                                    subscriber.onNext(ser);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                        @Override
                        public void onError(String s, String s1, LoadDataManagerFather.ResultType resultType) {
                            // The loader's error details are dropped; subscribers only get a
                            // Throwable with a fixed message.
                            subscriber.onError(new Throwable("请求失败"));
                        }

                        @Override
                        public void onFinished(String s, String s1) {
                            // Completion comes from the loader's finish callback, not straight
                            // after onNext, so the stream ends only when the loader reports it is
                            // done.
                            subscriber.onCompleted();
                        }
                    });

                }
            }
        });
    }

    /**
     * Same flow as request, but against the URL held on CommonPara as the kckp URL and with
     * "restate" as the result-state key.
     */
    public Observable<Object> kckpRequest(final Type type, final EntityBean request, final String serviceName) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                if (ApiService.this.loadDataManager != null) {
                    String key = ApiService.this.loadDataManager.getKey();
                    ApiService.this.loadDataManager.setRestateKey("restate");
                    String url= CommonPara.getInstance().getKckpUrl();
                    ApiService.this.loadDataManager.callService(key, url, serviceName, request, new LoadDataManagerFather.OnRequestCompleteListener() {
                        @Override
                        public void onSuccess(String key, String service, Object result) {
                            try {
                                if (result != null && result instanceof String) {
                                    Log.i(serviceName, (String) result);
                                    Object ser = JsonUtils.fromJson((String) result, type);
                                    subscriber.onNext(ser);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                        @Override
                        public void onError(String s, String s1, LoadDataManagerFather.ResultType resultType) {
                            subscriber.onError(new Throwable("请求失败"));
                        }

                        @Override
                        public void onFinished(String s, String s1) {
                            subscriber.onCompleted();
                        }
                    });

                }
            }
        });
    }

    /**
     * Uses the kckp URL and the "restate" key like kckpRequest, but emits the raw response String
     * with no JSON parsing.
     */
    public Observable<String> kckpUploadPhotoRequest(final EntityBean request, final String serviceName) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (ApiService.this.loadDataManager != null) {
                    String key = ApiService.this.loadDataManager.getKey();
                    ApiService.this.loadDataManager.setRestateKey("restate");
                    String url= CommonPara.getInstance().getKckpUrl();
                    ApiService.this.loadDataManager.callService(key, url, serviceName, request, new LoadDataManagerFather.OnRequestCompleteListener() {
                        @Override
                        public void onSuccess(String key, String service, Object result) {
                            try {
                                if (result != null && result instanceof String) {
                                    Log.i(serviceName, (String) result);
                                    subscriber.onNext((String) result);
                                }
                            } catch (Exception e) {
                                // Anything thrown while emitting is only printed; unlike in the
                                // other methods, the subscriber gets no onError from this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String s, String s1, LoadDataManagerFather.ResultType resultType) {
                            subscriber.onError(new Throwable("请求失败"));
                        }

                        @Override
                        public void onFinished(String s, String s1) {
                            subscriber.onCompleted();
                        }
                    });

                }
            }
        });
    }

    /**
     * Same flow as request with the "code" key, but the base URL is the static
     * ApiConstants.baseUrlHN, read at subscription time, instead of the CommonPara value.
     */
    public Observable<Object> requestHN(final Type type, final EntityBean request, final String serviceName) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                if (ApiService.this.loadDataManager != null) {
                    String key = ApiService.this.loadDataManager.getKey();
                    ApiService.this.loadDataManager.setRestateKey("code");
                    ApiService.this.loadDataManager.callService(key, ApiConstants.baseUrlHN, serviceName, request, new LoadDataManagerFather.OnRequestCompleteListener() {
                        @Override
                        public void onSuccess(String key, String service, Object result) {
                            try {
                                if (result != null && result instanceof String) {
                                    Log.i(serviceName, (String) result);
                                    Object ser = JsonUtils.fromJson((String) result, type);
                                    subscriber.onNext(ser);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                        @Override
                        public void onError(String s, String s1, LoadDataManagerFather.ResultType resultType) {
                            subscriber.onError(new Throwable("请求失败"));
                        }

                        @Override
                        public void onFinished(String s, String s1) {
                            subscriber.onCompleted();
                        }
                    });

                }
            }
        });
    }
}
