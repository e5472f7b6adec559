package com.ly.common.commonwidget;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarCompat {

    /** Lets the content draw under a translucent status bar (API 19+). */
    public static void translucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
