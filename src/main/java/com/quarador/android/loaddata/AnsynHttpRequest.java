/*
 * Builds service endpoints of the form url + "/" + serviceName + "/query" and hands each request
 * to LoadDataThreadPool as a MyRunnable, so the caller returns at once. The GET path encodes the
 * parameter map into the query string itself. The POST path passes the map on unchanged. GET = 2
 * and POST = 1 are the sendType values that LoadDataManager.callService compares against.
 */
package com.quarador.android.loaddata;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

public class AnsynHttpRequest {

	private static final String TAG = "AnsynHttpRequest";
	static final int POST = 1;
	static final int GET = 2;
	public static final int SO_TIMEOUT = 10000;
	public static final int REQUEST_TIMEOUT = 10000;

	public AnsynHttpRequest() {

	}

	public static void requestByGet(Context context, String mAppVersion,
			String url, String serviceName, Map<String, String> map,
			boolean isCache, ObserverCallBack callBack) {
		if (url != null && serviceName != null) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("/" + serviceName + "/query");
			// Keys are appended in the map's iteration order, with '?' before the first pair and
			// '&' between pairs, and each value passes through Uri.encode. If the map iterates as
			// a then b, {a=1, b=x y} gives .../query?a=1&b=x%20y. A one-entry map gives ?a=1 with
			// no trailing '&'.
			if (map != null) {
				Iterator<String> it = map.keySet().iterator();
				int index = 0;
				while (it.hasNext()) {
					String key = it.next();
					if (index == 0) {
						sb.append("?");
						sb.append(key + "=" + Uri.encode(map.get(key)) + (map.size() > 1 ? "&" : ""));
					} else if (map.keySet().size() - 1 == index) {
						sb.append(key + "=" + Uri.encode(map.get(key)));
					} else {
						sb.append(key + "=" + Uri.encode(map.get(key)) + "&");
					}
					index++;
				}
			}
			doAsynRequest(context, mAppVersion, GET, callBack, sb.toString(), map,
					isCache);
		} else if (callBack != null) {
			// When url or serviceName is null, the callback runs on the calling thread with null
			// data and a null response, and nothing is queued.
			callBack.back(null, url, null);
		}
	}

	public static void requestByPost(Context context, String mAppVersion,
			String url, String serviceName, Map<String, String> map,
			boolean isCache, ObserverCallBack callBack) {
		// Unlike requestByGet, this method does not check url or serviceName for null before it
		// concatenates them.
		doAsynRequest(context, mAppVersion, POST, callBack, url + "/"
				+ serviceName + "/query", map, isCache);
	}

	private static void doAsynRequest(final Context context,
			final String mAppVersion, final int sendType,
			final ObserverCallBack callBack, final String url,
			final Map<String, String> map, final boolean isCache) {

		LoadDataThreadPool.execute(new MyRunnable(context, mAppVersion, sendType,
				callBack, url, map, isCache));

	}

}
