/*
 * Runs on a pool thread. It first reads a cached reply through ConfigCache when loadCache is set,
 * otherwise it sends the request and caches a non-null reply. It then posts the outcome to the
 * callback on the handler, or on the main thread when none is set. resultString and httpResponse
 * are fields so the posted Runnable can still read them after run has returned. A new session
 * cookie seen in the reply goes to onCookIDListener before the callback is posted.
 */
package com.quarador.android.loaddata.newloaddata;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * One request of the new loaders: GET with the parameters URL-encoded into the query string, or
 * POST as a form (requestType 1), with the app version, OS type and cookie id headers. The reply
 * body (read on a 200 only) goes to the four-argument callback on the manager's handler.
 */
public class HttpRunnable extends HttpRunnableFather {

    @Override
    public void run() {
        try {
            if (loadCache) {
                // The per-network timeouts decide whether a stored reply is still fresh; a null
                // result falls through to a real request.
                resultString = ConfigCache.getUrlCache(url, cacheDic, context, mobileTimeOut, wifiTimeOut);
            }
            if (resultString == null) {
                resultString = execute();
                // Only non-null replies are cached, so a failed request never overwrites a good
                // cached one.
                if (loadCache && resultString != null) {
                    ConfigCache.setUrlCache(resultString, url, cacheDic, context);
                }
            }
        } catch (Exception e) {
            // Any failure, whether IO, timeout or cache, becomes a null result, and the callback
            // still runs, so the caller always hears back.
            resultString = null;
        }
        // Without a handler from the manager, the callback runs on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // Passes itself so the receiver can remove this runnable from
                    // LoadDataThreadPool.
                    callBack.back(resultString, url, httpResponse, HttpRunnable.this);
                }
            }
        });
    }

    private String execute() throws IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        HttpRequestBase request;
        // 1 means POST; any other value means GET.
        if (requestType == 1) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            request = post;
        } else {
            String query = URLEncodedUtils.format(params, "UTF-8");
            request = new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        }
        if (appVersion != null) {
            request.addHeader("App-Version", appVersion);
        }
        // Gzip is requested here, so the body has to be unzipped below when the server honours it.
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("OSType", "android");
        if (cookID != null) {
            request.addHeader("Cookie", cookID);
        }
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        // A value of 0 or less keeps the client's default timeout.
        if (connectTimeOut > 0) {
            HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeOut);
        }
        if (soTimeOut > 0) {
            HttpConnectionParams.setSoTimeout(httpParams, soTimeOut);
        }
        try {
            httpResponse = client.execute(request);
            // On a status other than 200 the body is left unread and the cookie is not checked,
            // but httpResponse is already set, so the callback can still see the status.
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            // Runs before the body is read, so a new session id is recorded even if reading then
            // fails.
            readCookID(httpResponse);
            InputStream in = httpResponse.getEntity().getContent();
            Header encoding = httpResponse.getFirstHeader("Content-Encoding");
            if (encoding != null && "gzip".equals(encoding.getValue())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // In finally, so connections are released on every path; each request uses its own
            // client.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Takes the first Set-Cookie segment whose name holds SESSIONID, and reports it when it is new.
     */
    private void readCookID(HttpResponse response) {
        // Example: "JSESSIONID=abc; Path=/" splits into "JSESSIONID=abc" and " Path=/"; the first
        // segment's name holds SESSIONID, so the id is "JSESSIONID=abc".
        for (Header header : response.getHeaders("Set-Cookie")) {
            for (String segment : header.getValue().split(";")) {
                if (segment.split("=")[0].trim().contains("SESSIONID")) {
                    String id = segment.trim();
                    // Compared with the cookie this request sent; an unchanged id is not reported,
                    // and the search stops at the first match either way.
                    if (!id.equals(cookID) && onCookIDListener != null) {
                        onCookIDListener.onCookID(id);
                    }
                    return;
                }
            }
        }
    }
}
