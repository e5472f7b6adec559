/*
 * Runs one HTTP request on a worker thread with Apache HttpClient and hands the decoded body back
 * through ObserverCallBack on the thread that built the runnable. run picks POST or GET by
 * sendType and attaches the session cookie stored in LoadDataManager. For a 200 reply it first
 * captures any SESSIONID cookie, then reads the body, unzipping it when Content-Encoding is gzip.
 * bbSetCookie, getCookies and saveCookie share one URL rule: the four login and registration URLs
 * send no cookie on POST but may store one, while other POSTs send the stored cookie when there is
 * one.
 */
package com.quarador.android.loaddata;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP请求线程
 */
public class MyRunnable implements Runnable {
    private final static String TAG = "MyRunnable";
    /**
     * Stays null unless a 200 reply is read in full, and the callback then receives null.
     */
    private String resultString = null;
    private Handler handler = null;
    private ObserverCallBack callBack = null;//观察者
    private Map<String, String> map;//键值对
    private String url;//请求地址
    private HttpResponse httpResponse = null;//http响应
    private int sendType;//请求方式,1POST;2GET
    private final Context mContext;
    private final String mAppVersion;
    private boolean isCache = false;//是否加载缓存

    public MyRunnable(Context context, String appVersion, int sendType, ObserverCallBack callBack, String url, Map<String, String> map, boolean isCache) {
        mAppVersion = appVersion;
        this.sendType = sendType;
        this.callBack = callBack;
        this.url = url;
        this.map = map;
        this.isCache = isCache;
        this.mContext = context;
        // Handler() binds to the Looper of the constructing thread, so the constructor must run on
        // a Looper thread, and the callback is delivered on that thread.
        handler = new Handler();
    }

    @Override
    public void run() {
        InputStream is = null;
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();//生成一个HTTP客户端
            // Sets only the connection timeout, 60000 ms (60 s); the socket read timeout keeps the
            // client default.
            httpClient.getParams().setParameter("http.connection.timeout", 60000); // 请求超时
            switch (sendType) {
                case AnsynHttpRequest.POST:
                    PrintLog.e("POST", "POST");
                    HttpPost httpRequest = new HttpPost(url);
                    // The cookie goes first; bbSetCookie leaves it off for the login and
                    // registration URLs, which are the ones whose reply cookie saveCookie keeps.
                    bbSetCookie(httpRequest);
                    httpRequest.addHeader("App-Version", mAppVersion);//设置版本
                    // Only POST asks for gzip, but the gzip check after the switch also applies to
                    // GET replies.
                    httpRequest.addHeader("Accept-Encoding", "gzip");
                    httpRequest.addHeader("OSType", "android");

                    // A null map sends no body; otherwise each entry becomes one form field,
                    // encoded as UTF-8.
                    if (map != null) {
                        List<NameValuePair> params = new ArrayList<>();//存放请求参数
                        for (String key : map.keySet()) {
                            params.add(new BasicNameValuePair(key, map.get(key)));
                        }
                        UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, "UTF-8");//设置编码
                        httpRequest.setEntity(reqEntity);
                    }
                    long start = System.currentTimeMillis();
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d1 = new Date(start);
                    String t1 = time.format(d1);

                    httpResponse = httpClient.execute(httpRequest);

                    float needTime = ((float) (System.currentTimeMillis() - start)) / 1000;
                    String print = needTime + "s :::" + t1 + "::" + url;

                    String fatherPath2 = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir().getPath() : null;
                    String path2 = fatherPath2 + "/netWork" + ".txt";

                    break;
                case AnsynHttpRequest.GET:
                    HttpGet httpGet = new HttpGet(url);
                    // GET sends only the cookie, without the version, gzip or OS headers.
                    if (LoadDataManager.getInstance(mContext).getCookie() != null) {
                        httpGet.addHeader("Cookie", LoadDataManager.getInstance(mContext).getCookie());
                    }
                    httpResponse = httpClient.execute(httpGet);
                    break;
                default:
                    break;
            }

            // Any other status leaves resultString null and skips cookie capture, but httpResponse
            // is still passed to the callback.
            if (200 == httpResponse.getStatusLine().getStatusCode()) {//响应成功
                boolean hasGzip = false;
                Header[] headers = httpResponse.getHeaders("Content-Encoding");
                // The cookie is captured before the body is read, so it is stored even if reading
                // the body fails.
                getCookies(httpResponse);
                is = httpResponse.getEntity().getContent();
                if (headers.length > 0) {
                    for (Header h : headers) {
                        // Exact, case-sensitive match on the whole header value.
                        if ("gzip".equals(h.getValue())) {
                            hasGzip = true;
                            break;
                        }
                    }
                }
                if (hasGzip) {
                    // streamToStr closes the stream it reads, and closing the gzip wrapper also
                    // closes is.
                    GZIPInputStream gzipStream = new GZIPInputStream(is);
                    resultString = streamToStr(gzipStream);
                } else {
                    resultString = streamToStr(is);
                }
            }

        } catch (Exception e) {
            // Any exception is only logged, and the finally block still delivers whatever
            // resultString holds.
            PrintLog.d(TAG, "EEE:" + e.toString());
        } finally {
            if (handler == null) {
                handler = new Handler();
            }

            // Posting from finally delivers the callback once per run on success or failure. The
            // callback passes url as null and removes this runnable from LoadDataThreadPool only
            // when a callback is set.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.back(resultString, null, httpResponse);
                        LoadDataThreadPool.remove(MyRunnable.this);
                    }

                }
            });

            if (is != null) {
                try {
                    is.close();//必须关闭
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each run creates its own client, and shutting down its connection manager releases
            // that client's connections.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * bb服务器session缓存cookie
     *
     * @param httpRequest
     */
    private void bbSetCookie(HttpPost httpRequest) {
        // An empty url, or a url containing any of the four login and registration markers, gets
        // no Cookie header.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("bbt_login_sUserLogin") && !url.contains("bbt_login_iUserReg") && !url.contains("bbt_login_iUserRegByMobile") && !url.contains("bbt_login_sUserLoginByMobile")) {
                if (LoadDataManager.getInstance(mContext).getCookie() != null) {
                    httpRequest.addHeader("Cookie", LoadDataManager.getInstance(mContext).getCookie());
                }
            }
        }
    }

    /**
     * 流转化字符串
     *
     * @param is
     * @return
     */
    private String streamToStr(InputStream is) {
        // ByteArrayOutputStream相当于内存输出流
        try {
            // Copies the stream in 1024-byte chunks until read returns -1, then decodes all the
            // bytes as UTF-8. An IOException yields null.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // 将输入流转移到内存输出流中
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // 将内存流转换为字符串
            is.close();
            out.close();
            byte[] data = out.toByteArray();
            String string = new String(data, "UTF-8");
            return string;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取COOKID
     *
     * @param response
     */
    private void getCookies(HttpResponse response) {
        Header[] headers = response.getHeaders("Set-Cookie");
        if (headers != null) {
            for (int i = 0; i < headers.length; i++) {
                String cookie = headers[i].getValue();
                // E.g. "JSESSIONID=abc; Path=/" splits into "JSESSIONID=abc" and " Path=/"; the
                // first has key "JSESSIONID", which contains SESSIONID, so "JSESSIONID=abc" is
                // saved.
                String[] cookievalues = cookie.split(";");
                for (int j = 0; j < cookievalues.length; j++) {
                    String[] cs = cookievalues[j].split("=");
                    String key = cs[0].trim();
                    if (key != null) {
                        String ac = "SESSIONID";
                        int acc = key.indexOf(ac);
                        // Returns at the first segment whose name contains SESSIONID, so every
                        // later segment and header is ignored.
                        if (acc >= 0) {
                            saveCookie(cookievalues[j]);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存COOKID
     *
     * @param cookie
     */
    private void saveCookie(String cookie) {
        // Only replies to the four login and registration URLs store the cookie; on any other URL
        // the SESSIONID segment found is dropped.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("bbt_login_sUserLogin")){
                //登陆服务...获取Cookie,然后长期使用.
                LoadDataManager.getInstance(mContext).setCookie(cookie);
            }else if (url.contains("bbt_login_iUserReg")){
                //注册用户服务...获取Cookie,然后长期使用.
                LoadDataManager.getInstance(mContext).setCookie(cookie);
            }else if (url.contains("bbt_login_iUserRegByMobile")){
                //注册手机号服务...获取Cookie,然后长期使用.
                LoadDataManager.getInstance(mContext).setCookie(cookie);
            }else if (url.contains("bbt_login_sUserLoginByMobile")){
                //登陆手机号服务...获取Cookie,然后长期使用.
                LoadDataManager.getInstance(mContext).setCookie(cookie);
            }
        }
    }
}
