/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): an image
 * given by a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context mContext;
    private final int mResId;

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }
}
