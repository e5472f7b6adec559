package com.ly.common.baseapp;

import android.app.Application;

/**
 * The application base of the apps built on this library.
 */
public class BaseApplication extends Application {
}
