/*
 * Stand-in for the Umeng WeChat callback (com.umeng.weixin, not served by any registry here): WeChat
 * returns here after a share; with no WeChat SDK there is nothing to hand on, so the screen closes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
