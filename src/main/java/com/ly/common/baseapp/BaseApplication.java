package com.ly.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application context for code without one.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
