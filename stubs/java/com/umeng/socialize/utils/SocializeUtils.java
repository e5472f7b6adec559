/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): shows and
 * closes a progress dialog without failing on a null dialog or a window that is gone.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException ignored) {
            // the window of the dialog's activity is gone
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
            // the window of the dialog's activity is gone
        }
    }
}
