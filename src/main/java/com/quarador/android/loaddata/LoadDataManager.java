/*
 * Keeps one manager for the process, built on the application context, that runs service calls and
 * file downloads. callService checks connectivity, flattens an EntityBean into a string map and
 * POSTs it through AnsynHttpRequest. On an empty reply it may replay a saved login request
 * (getCookIdService), at most three times per service name, before giving up. Download tasks live
 * in taskList and are matched by URL. Their stored records are read from the LoadDownInfo
 * preferences under the key userflag + "_mark_" + url. The app version and the cookie are each
 * held in a field and also written through CacheUtils.
 */
package com.quarador.android.loaddata;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.LEAP.Base.Objects.ResultSetMetaData;
import com.quarador.android.util.IntenetUtil;
import com.quarador.android.util.PreferenceUtils;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 联网控制类
 * 
 */
public class LoadDataManager {
	
	/**
	 * In the calls made by this class, onError always receives a null error and isOnCallback =
	 * false.
	 */
	public static interface OnRequestCallListener {

		public void onError(String key, String serviceName, Throwable error,
				boolean isOnCallback);

		/**
		 * Every call here, to onError and to onFinished carries the caller's key.
		 */
		public void onSuccess(String key, String serviceName, Object Object);

		/** 此接口肯定会执行 **/
		public void onFinished(String key, String serviceName);

	}

	private static final String TAG = "LoadDataManager111";

	
	
	/**
	 * onDestory sets this back to null, so the next getInstance builds a fresh manager with an
	 * empty taskList.
	 */
	private static LoadDataManager loadDataManager = null;

	private Context context;

	/**
	 * Counts, per service name, the empty replies that triggered a login replay. A non-empty reply
	 * for that service removes its entry.
	 */
	private Map<String, Integer> mRepeatMap = new Hashtable<String,Integer>();
	
	/**
	 * In the taskList loops both sides get the same prefix, so matching really compares URLs. The
	 * prefix only changes which preferences key is read or cleared.
	 */
	private String userflag;

	/**
	 * 记录请求保存下来的信息
	 */
	private RequsetInfo requsetInfo = null;

	private final String APP_VERSION = "LoadDataManager_APP_VERSION";
	private final String APP_COOKIE = "LoadDataManager_APP_COOKIE";

	private String mUserId;
	private String mAppVersion;
	private String Cookie = null;

	/**
	 * Tasks stay in this list after they are paused, so a later downLoadFile for the same URL
	 * resumes the same runnable. They are removed only in delTaskForPath.
	 */
	private List<LoadFileRunnable> taskList = new ArrayList<LoadFileRunnable>();

	public LoadDataManager(Context context) {
		// 保存下上下文
		this.context = context;
		this.userflag = "default";
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	/**
	 * Returns null if no instance exists yet and context is null.
	 */
	public static LoadDataManager getInstance(Context context) {
		if (loadDataManager == null) {
			synchronized (LoadDataManager.class) {
				if (loadDataManager == null && context != null) {
					loadDataManager = new LoadDataManager(context
							.getApplicationContext());
				}
			}
		}
		return loadDataManager;
	}

	public void setAppVersion(String mAppVersion) {
		this.mAppVersion = mAppVersion;
		CacheUtils.setString(context, APP_VERSION, mAppVersion);
	}

	/**
	 * Falls back to the value cached under APP_VERSION, with "24" as the default when nothing was
	 * cached.
	 */
	public String getAppVersion() {
		if (TextUtils.isEmpty(mAppVersion)) {
			return CacheUtils.getString(context, APP_VERSION, "24");
		} else {
			return mAppVersion;
		}
	}

	/**
	 * Returns the live list itself, so changes made by the caller affect task matching.
	 */
	public List<LoadFileRunnable> getTaskList() {
		return taskList;
	}

	/**
	 * An empty in-memory cookie falls back to the one cached under APP_COOKIE.
	 */
	public String getCookie() {
		if (TextUtils.isEmpty(Cookie)) {
			return CacheUtils.getString(context, APP_COOKIE);
		} else {
			return Cookie;
		}
	}

	public void setCookie(String mCookie) {
		this.Cookie = mCookie;
		CacheUtils.setString(context, APP_COOKIE, mCookie);
	}

	public void setRequsetInfo(RequsetInfo requsetInfo) {
		this.requsetInfo = requsetInfo;
	}

	/**
	 * A null context throws NullPointerException here.
	 */
	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public void setUserflag(String userflag) {
		this.userflag = userflag;
	}

	/**
	 * 
	 * @param sendType
	 *            1:post 2:get
	 * **/
	public void callService(int sendType, String url, String serviceName,
			Map<String, String> map, boolean isCache, ObserverCallBack callBack) {
		// A sendType other than 1 or 2 does nothing, and the callback is never called.
		if (sendType == AnsynHttpRequest.GET) {
			AnsynHttpRequest.requestByGet(context, getAppVersion(), url,
					serviceName, map, isCache, callBack);
		} else if (sendType == AnsynHttpRequest.POST) {
			AnsynHttpRequest.requestByPost(context, getAppVersion(), url,
					serviceName, map, isCache, callBack);
		}
	}

	/**
	 * Posts bean to serviceUrl/serviceName/query and reports to the listener, keyed by key. Every
	 * path that reports onSuccess or onError also reports onFinished. The exception is the replay
	 * branch, which hands that reporting to getCookIdService.
	 */
	public void callService(final String key, final String serviceUrl,
			final String serviceName, final EntityBean bean,
			final OnRequestCallListener onRequestCallListener) {

		// With no connected network, the "nonetwork" broadcast is sent and only onFinished is
		// reported, without onError.
		if (!isNetWorkEnable(context)) {
			// 通知广播连接没有网络
			Intent intent = new Intent("nonetwork");

			context.sendBroadcast(intent);

			if (onRequestCallListener != null)
				onRequestCallListener.onFinished(key, serviceName);
			return;
		}

		// A second check: when IntenetUtil.getNetworkState returns 0, the listener gets onError
		// followed by onFinished.
		if (context != null && IntenetUtil.getNetworkState(context) == 0) {
			if (onRequestCallListener != null) {
				onRequestCallListener.onError(key, serviceName, null, false);
				onRequestCallListener.onFinished(key, serviceName);
			}
			return;
		}

		// Each metadata column becomes one map entry. Strings are used as they are, numbers and
		// booleans go through String.valueOf, and other objects are JSON-serialized. For example
		// {id=5, tags=[list]} becomes {"id"="5", "tags"=JSON text}. A null value is kept as a key
		// with a null value.
		Map<String, String> map = null;
		if (bean != null) {
			ResultSetMetaData[] keys = bean.toResultSet().getMetaData();
			if (keys != null) {
				map = new HashMap<String, String>();
				for (int i = 0; i < keys.length; i++) {
					String k = keys[i].getName();
					Object object = bean.get(k);
					String jsonobj = null;

					if (object != null) {
						if (object instanceof String) {
							jsonobj = object.toString();
						} else if (object instanceof Integer) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Long) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Number) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Boolean) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof BigDecimal) {
							jsonobj = String.valueOf(object);
						} else {
							jsonobj = JSONSerializer.getInstance().Serialize(
									object);
						}
					}

					map.put(k, jsonobj);
				}
			}
		}

		AnsynHttpRequest.requestByPost(context, getAppVersion(), serviceUrl,
				serviceName, map, false, new ObserverCallBack() {

					// Only the three-argument back is handled; this overload does nothing.
					@Override
					public void back(String data, String url,
							HttpResponse response, Runnable run) {
					}

					@Override
					public void back(String data, String url,
							HttpResponse response) {
						if (onRequestCallListener != null) {
							// A null or empty body counts as a failure, which may be retried
							// through a login replay.
							if (data == null || "".equals(data)) {

								if (requsetInfo == null) {
									String cookieBean = CacheUtils.getString(
											context, "cookieBean");
									requsetInfo = (RequsetInfo) JSONSerializer.getInstance()
											.DeSerialize(cookieBean,
													RequsetInfo.class);
									// mAppVersion is reloaded from the cache entry "AppVersion".
									mAppVersion = CacheUtils.getString(context,
											"AppVersion");
								}

								int repeatTimes = 0;
								// 取出该服务已重试的次数
								if (mRepeatMap.containsKey(serviceName))
									repeatTimes = mRepeatMap.get(serviceName);

								// A replay needs a saved login request, a response object, and
								// fewer than three earlier replays for this service. The first
								// empty reply sees count 0 and the fourth sees 3, so the fourth
								// goes straight to onError.
								if (requsetInfo != null && response != null
										&& repeatTimes < 3) {

									// 上传信息到服务器
									uploadDailyRecord(serviceName);
									// The count is raised before the status is checked, so a
									// non-200 empty reply still uses up one of the three attempts.
									mRepeatMap.put(serviceName,
											++repeatTimes);

									int code = response.getStatusLine()
											.getStatusCode();

									// Only an HTTP 200 with an empty body replays the login. The
									// return skips onError and onFinished here because
									// getCookIdService reports to the listener itself.
									if (code == 200) {
										getCookIdService(key, serviceUrl,
												serviceName, bean,
												onRequestCallListener);
										return;
									}
								}
								onRequestCallListener.onError(key,
										serviceName, null, false);

							} else {

								// A non-empty reply resets this service's replay count, so later
								// failures get three fresh attempts.
								if (LoadDataManager.this.mRepeatMap
										.containsKey(serviceName))
									LoadDataManager.this.mRepeatMap
											.remove(serviceName);

								// This local bean hides the request parameter of the same name.
								EntityBean bean = (EntityBean) JSONSerializer.getInstance()
										.DeSerialize(data, EntityBean.class);
								onRequestCallListener.onSuccess(key,
										serviceName, bean);
							}
							// Reached after both onError and onSuccess.
							onRequestCallListener.onFinished(key, serviceName);
						}
					}
				});

	}

	/**
	 * Re-sends the saved request in requsetInfo to its own URL and service, then broadcasts
	 * "com.quarador.loginForCookId" with the reply data. An empty reply ends with onSuccess(null)
	 * and onFinished. A non-empty reply reruns the original callService, which is bounded by the
	 * mRepeatMap count.
	 */
	private void getCookIdService(final String key, final String serviceUrl,
			final String serviceName, final EntityBean bean,
			final OnRequestCallListener onRequestCallListener) {

		Map<String, String> map = null;
		// The saved bean is flattened only when the original call also had a bean; otherwise the
		// map stays null. The flattening follows the same rules as in callService.
		if (bean != null && requsetInfo != null) {
			ResultSetMetaData[] keys = requsetInfo.getBean().toResultSet()
					.getMetaData();
			if (keys != null) {
				map = new HashMap<String, String>();
				for (int i = 0; i < keys.length; i++) {
					String k = keys[i].getName();
					Object object = requsetInfo.getBean().get(k);
					String jsonobj = null;

					if (object != null) {
						if (object instanceof String) {
							jsonobj = object.toString();
						} else if (object instanceof Integer) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Long) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Number) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof Boolean) {
							jsonobj = String.valueOf(object);
						} else if (object instanceof BigDecimal) {
							jsonobj = String.valueOf(object);
						} else {
							jsonobj = JSONSerializer.getInstance().Serialize(
									object);
						}
					}

					map.put(k, jsonobj);
				}
			}
		}

		// Only callService reaches this point, after it has checked that requsetInfo is not null.
		AnsynHttpRequest.requestByPost(context, getAppVersion(),
				requsetInfo.getServiceUrl(), requsetInfo.getServiceName(), map,
				false, new ObserverCallBack() {
					@Override
					public void back(String data, String url,
							HttpResponse response, Runnable run) {
					}

					@Override
					public void back(String data, String url,
							HttpResponse response) {
						// The broadcast is sent whether or not the login reply is empty.
						Intent intent = new Intent("com.quarador.loginForCookId");
						intent.putExtra("data", data);

						if (context != null) {
							context.sendBroadcast(intent);
						}

						// An empty login reply ends the chain: the listener gets a null result
						// through onSuccess, not onError.
						if (data == null || "".equals(data)) {
							if (onRequestCallListener != null) {
								onRequestCallListener.onSuccess(key,
										serviceName, null);
								onRequestCallListener.onFinished(key,
										serviceName);
							}
						} else {
							callService(key, serviceUrl, serviceName, bean,
									onRequestCallListener);
						}
					}
				});
	}

	/**
	 * True as soon as any network from getAllNetworkInfo is CONNECTED. A missing manager or a null
	 * list gives false.
	 */
	public boolean isNetWorkEnable(Context cxt) {

		boolean NetFlag = false;
		ConnectivityManager connectivity = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						NetFlag = true;
						break;
					}
				}
			}
		}

		return NetFlag;
	}

	/**
	 * Name of the preferences file whose entries are keyed by userflag + "_mark_" + url.
	 */
	public static final String SP_NAME = "LoadDownInfo";

	/**
	 * Returns null when url or catchPath is null or empty. A matching task that is still running
	 * gets the new listener and is returned without being resubmitted. A paused one is flagged as
	 * running and resubmitted. Otherwise a new task is created, added to taskList and submitted.
	 */
	public LoadFileRunnable downLoadFile(String url, String catchPath,
			OnDownLoadFileListener listener) {

		final String downPath = url;

		LoadFileRunnable loadFileRunnable = null;

		if (downPath != null && !"".equals(downPath) && catchPath != null
				&& !"".equals(catchPath)) {
			// 遍历下载队列，看是否存在该路径的下载任务
			if (taskList != null) {
				for (int i = 0; i < taskList.size(); i++) {
					LoadFileRunnable myloadFileRunnable = taskList.get(i);
					// 如果当前还存在正在下载的任务
					if (myloadFileRunnable != null) {
						String downloadPath = userflag + "_mark_" + downPath;
						String tempStr = userflag + "_mark_"
								+ myloadFileRunnable.getUrl();
						if (downloadPath.equals(tempStr)) {
							myloadFileRunnable.setOnDownLoadFileListener(listener);
							// 如果此任务已经暂停，则继续原来的任务
							if (!myloadFileRunnable.getNowDownLoad()) {

								myloadFileRunnable.setNowDownLoad(true);
								loadFileRunnable = myloadFileRunnable;
								break;
							} else {
								return myloadFileRunnable;
							}
						}
					}
				}
			}

			if (loadFileRunnable == null) {
				loadFileRunnable = new LoadFileRunnable(context, url,
						catchPath, listener);
				loadFileRunnable.setNowDownLoad(true);
				loadFileRunnable.setUserflag(userflag);
				loadFileRunnable.setCatchPath(catchPath);
				if (taskList != null) {
					taskList.add(loadFileRunnable);
				}
			}

			// Resubmitting a runnable the pool already knows replaces its stored Future.
			LoadDataThreadPool.execute(loadFileRunnable);

		}
		return loadFileRunnable;

	}

	/**
	 * Stops the task for downPath if there is one, removes it from the pool and from taskList,
	 * then deletes its local file and record through delFile. When no task matches, delFile still
	 * runs and clears any leftover record. A null downPath reports onStopTask(null, false).
	 */
	public void delTaskForPath(final String downPath,
			final OnStopTaskListener onStopTaskListener) {
		if (taskList != null) {

			if (downPath != null) {

				final String tempStr = userflag + "_mark_" + downPath;
				LoadFileRunnable tempLoadFileRunnable = null;
				for (int i = 0; i < taskList.size(); i++) {
					LoadFileRunnable item = taskList.get(i);
					// 如果当前还存在正在下载的任务
					if (item != null) {
						String temp = userflag + "_mark_"
								+ item.getUrl();
						if (tempStr.equals(temp)) {
							tempLoadFileRunnable = item;
							break;
						}
					}

				}
				// 存在该任务
				if (tempLoadFileRunnable != null) {
					// A running task is stopped first. Removal and deletion wait for its stop
					// callback, so the file is not deleted while the task may still be writing it.
					if (tempLoadFileRunnable.getNowDownLoad()) {
						PrintLog.d(TAG, "AAAA");
						tempLoadFileRunnable.stopTask(false,
								new OnStopTaskListener() {
									@Override
									public void onStopTask(
											LoadFileRunnable loadFileRunnable,
											boolean isSuccess) {
										PrintLog.d(TAG, "BBB:" + isSuccess);
										LoadDataThreadPool
												.remove(loadFileRunnable);
										taskList.remove(loadFileRunnable);
										delFile(tempStr, loadFileRunnable,
												onStopTaskListener);
									}
								});
					} else {
						LoadDataThreadPool.remove(tempLoadFileRunnable);
						taskList.remove(tempLoadFileRunnable);
						delFile(tempStr, tempLoadFileRunnable,
								onStopTaskListener);
					}
				} else {
					delFile(tempStr, tempLoadFileRunnable, onStopTaskListener);
				}
			} else {
				if (onStopTaskListener != null)
					onStopTaskListener.onStopTask(null, false);
			}
		} else {
			if (onStopTaskListener != null)
				onStopTaskListener.onStopTask(null, false);
		}
	}

	/**
	 * Reads the stored record for tempStr. With no record the result is false. If the file at
	 * "localpath" exists but cannot be deleted, the result is false and the record is kept.
	 * Otherwise the record is cleared and the result is true, including the case where the file
	 * was already gone.
	 */
	private void delFile(String tempStr, LoadFileRunnable myloadFileRunnable,
			OnStopTaskListener onStopTaskListener) {
		String value = PreferenceUtils.getPrefString(SP_NAME,
				Context.MODE_PRIVATE, context, tempStr, null);
		EntityBean bean = (EntityBean) JSONSerializer.getInstance().DeSerialize(value,
				EntityBean.class);

		if (bean == null) {
			if (onStopTaskListener != null)
				onStopTaskListener.onStopTask(myloadFileRunnable, false);
		} else {
			String localFilePath = bean.getString("localpath", null);
			boolean istmp = false;
			if (localFilePath != null) {
				File tempFile = new File(localFilePath);
				if (tempFile.exists()) {
					if (!tempFile.delete()) {
						istmp = true;
					}
				}
			}
			if (istmp) {
				if (onStopTaskListener != null)
					onStopTaskListener.onStopTask(myloadFileRunnable, false);
			} else {
				PreferenceUtils.setPrefString(SP_NAME, Context.MODE_PRIVATE,
						context, tempStr, null);

				if (onStopTaskListener != null)
					onStopTaskListener.onStopTask(myloadFileRunnable, true);
			}
		}
	}

	/**
	 * Only clears the running flag. The task stays in taskList and in the pool map, so a later
	 * downLoadFile for the same URL resumes it.
	 */
	public boolean stopTaskForDownPath(String downPath) {
		boolean isExist = false;
		if (downPath != null && !"".equals(downPath)) {
			if (taskList != null) {
				LoadFileRunnable tempLoadFileRunnable;
				for (int i = 0; i < taskList.size(); i++) {
					tempLoadFileRunnable = taskList.get(i);
					if (tempLoadFileRunnable != null) {
						String tempStr = userflag + "_mark_" + downPath;
						String temp = userflag + "_mark_"
								+ tempLoadFileRunnable.getUrl();
						if (tempStr.equals(temp)) {
							tempLoadFileRunnable.setNowDownLoad(false);
							isExist = true;
							break;
						}
					}
				}
			}
		}
		return isExist;
	}

	/**
	 * Returns the record stored under the same prefixed key that delFile reads and clears.
	 */
	public EntityBean getDownInfoForDownPath(String downPath) {
		String tempStr = userflag + "_mark_" + downPath;
		String value = PreferenceUtils.getPrefString(SP_NAME,
				Context.MODE_PRIVATE, context, tempStr, null);
		Log.e("==========>value", "" + value);
		EntityBean bean = (EntityBean) JSONSerializer.getInstance().DeSerialize(value,
				EntityBean.class);
		return bean;
	}

	/**
	 * A task that exists but is paused gives false, just as a missing task does.
	 */
	public boolean isDownLoadForDownPath(String downPath) {
		boolean isExist = false;
		if (downPath != null && !"".equals(downPath)) {
			if (taskList != null) {
				LoadFileRunnable tempLoadFileRunnable;
				for (int i = 0; i < taskList.size(); i++) {
					tempLoadFileRunnable = taskList.get(i);
					if (tempLoadFileRunnable != null) {
						String tempStr = userflag + "_mark_" + downPath;
						String temp = userflag + "_mark_"
								+ tempLoadFileRunnable.getUrl();
						if (tempStr.equals(temp)) {
							isExist = tempLoadFileRunnable.getNowDownLoad();
							break;
						}
					}
				}
			}
		}
		return isExist;
	}

	/**
	 * Pauses every task but leaves them in the list, then drops the singleton. A later getInstance
	 * starts with an empty taskList.
	 */
	public void onDestory() {
		if (taskList != null) {
			LoadFileRunnable myloadFileRunnable;
			for (int i = 0; i < taskList.size(); i++) {
				myloadFileRunnable = taskList.get(i);
				if (myloadFileRunnable != null) {
					myloadFileRunnable.setNowDownLoad(false);
				}
			}
		}
		loadDataManager = null;
	}

	/**
	 * Runs on its own thread without being awaited. It POSTs a form body built from the user id
	 * and the service name, and every exception is ignored.
	 */
	private void uploadDailyRecord(final String serviceName) {
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				OutputStream os = null;
				try {
					final String serviceUrl = "http://203.0.113.1:8042/BBT/restservices/bbapp/bbt_setapplogs/query";

					URL url = new URL(serviceUrl);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(10000);

					EntityBean bean = new EntityBean();

					bean.set("comfrom", "android");
					bean.set("logs", mUserId);
					bean.set("serviceName", serviceName);

					String content = JSONSerializer.getInstance().Serialize(
							bean);
					// The body is one form field, bean, holding the URL-encoded JSON.
					String data = "bean=" + URLEncoder.encode(content, "UTF-8");

					conn.setRequestProperty("Connection", "keep-alive");
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					// The length is taken from the same default-charset bytes that are written
					// below, so the header matches the body.
					conn.setRequestProperty("Content-Length",
							String.valueOf(data.getBytes().length));
					conn.setDoOutput(true);
					conn.setDoInput(true);
					os = conn.getOutputStream();
					os.write(data.getBytes());

					os.flush();

					// Reading the response code completes the exchange. The status itself is not
					// used.
					conn.getResponseCode();
				} catch (Exception e) {

				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (Exception e) {

						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

}
