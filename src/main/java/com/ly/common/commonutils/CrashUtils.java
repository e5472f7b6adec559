/*
 * A single handler, installed by init, becomes the default for uncaught exceptions. For each one
 * it logs, writes the stack trace to a new file under the app's files/crash folder named by the
 * current milliseconds, then passes the exception to the handler that was default before, so the
 * normal crash still follows.
 */
package com.ly.common.commonutils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes uncaught exceptions to the log and to files/crash/, then hands them to the previous
 * handler.
 */
public class CrashUtils implements Thread.UncaughtExceptionHandler {
    private static final CrashUtils instance = new CrashUtils();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File mCrashDir;

    private CrashUtils() {
    }

    public static CrashUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        mCrashDir = new File(context.getFilesDir(), "crash");
        // Without this check a second init would store this handler as its own previous one, and
        // uncaughtException would call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashUtils", "uncaught exception in " + thread.getName(), ex);
        // If the folder can't be made, no file is written, but the exception is still passed on
        // below.
        if (mCrashDir.isDirectory() || mCrashDir.mkdirs()) {
            File file = new File(mCrashDir, "crash-" + System.currentTimeMillis() + ".txt");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                ex.printStackTrace(writer);
            } catch (IOException e) {
                Log.e("CrashUtils", "crash log not written", e);
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
