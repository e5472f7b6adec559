/*
 * Checks for a newer build of the app and installs it. checkVersion fetches the reply on a worker
 * thread; when the reply shows a newer version, it posts to the main thread to ask the listener
 * for storage permission. The allow callback starts a second worker thread that downloads the APK
 * into a cache directory. That thread then posts back to the main thread to open the package
 * installer. Network and file errors are only printed, and a refusal does nothing.
 */
package com.quarador.android.checkVersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.IBaseListener;
import com.quarador.android.widget.OnRequestPremessionResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the update service for the newest version of the app (GET checkUrl?appkey=..., reply
 * {"code":"1","data":{"versioncode":N,"versionname":"...","url":"<path under baseUrl>"}}). When it
 * is newer than the installed versionCode, it asks the listener for the storage permission; once
 * allowed, it downloads the APK from baseUrl and hands it to the installer.
 */
public class UpdataAPK {
    private final Context context;
    private final String appKey;
    private final String checkUrl;
    private final String baseUrl;
    private final int versionCode;
    private final IBaseListener listener;
    /**
     * Bound to the main looper, so the worker threads can post permission and installer work there
     * whichever thread created this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdataAPK(Context context, String appKey, String checkUrl, String baseUrl, int versionCode, IBaseListener listener) {
        // The application context holds no activity alive while the threads run. Because it is not
        // an Activity, starting the installer needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.checkUrl = checkUrl;
        this.baseUrl = baseUrl;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    public void checkVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    java.io.ByteArrayOutputStream reply = new java.io.ByteArrayOutputStream();
                    // The app key is URL-encoded so characters such as & or spaces cannot break
                    // the query string.
                    copy(checkUrl + "?appkey=" + URLEncoder.encode(appKey, "UTF-8"), reply);
                    // The whole body is read before it is decoded as UTF-8. A reply that is not a
                    // JSON object gives a null bean.
                    EntityBean bean = (EntityBean) JSONSerializer.getInstance().DeSerialize(reply.toString("UTF-8"), EntityBean.class);
                    final EntityBean data = bean == null ? null : bean.getBean("data");
                    // All three conditions must hold. getString turns a numeric 1 into "1", so
                    // code passes whether it arrives as text or as a number. For versioncode, an
                    // installed 5 with a reply of 6 triggers, but 5 does not; a missing
                    // versioncode reads as 0.
                    if (data != null && "1".equals(bean.getString("code")) && data.getInt("versioncode") > versionCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                askToInstall(data.getString("url"));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void askToInstall(final String apkPath) {
        listener.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "没有存储权限,无法下载新版本", new OnRequestPremessionResultListener() {
            @Override
            public void onAllowPremession() {
                download(apkPath);
            }

            @Override
            public void onDissAllowPremession() {
            }
        });
    }

    private void download(final String apkPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The external cache is preferred; getExternalCacheDir returns null when that
                    // storage is unavailable, and then the internal cache is used. Because the
                    // name is fixed, each download overwrites the previous one.
                    final File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "update.apk");
                    // The path is appended as is, so baseUrl and the reply's url must join into
                    // one address. copy also closes the file stream.
                    copy(baseUrl + apkPath, new FileOutputStream(apk));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The package-archive MIME type makes the system route the file to the
                            // installer.
                            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Copies what the address answers into out, then closes both.
     */
    private static void copy(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 60 s. The resulting SocketTimeoutException is
            // an IOException, which the calling thread catches.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                // The nested finally closes out even when in.close throws or the connection never
                // opened, then disconnects the connection.
                out.close();
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
