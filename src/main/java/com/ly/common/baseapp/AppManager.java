/*
 * Keeps one lazily made, process-wide stack of activities. Callers push with addActivity, and
 * BaseActivity's onDestroy takes its own entry out with removeActivity.
 */
package com.ly.common.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities that registered themselves.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads calling at once can't each make an instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
