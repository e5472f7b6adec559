package com.quarador.android;

import com.quarador.android.widget.OnRequestPremessionResultListener;

/**
 * What a screen does for the framework: ask the user for a permission, and say that one is missing.
 */
public interface IBaseListener {
    void requestPermission(String permission, String noPermissionNotice, OnRequestPremessionResultListener listener);

    void showNOPresessionDialog(int requestCode);
}
