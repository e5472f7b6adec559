/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): an icon for a
 * marker or the location dot, drawn from a drawable resource.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapDescriptor {
    private final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    /** The drawable, or null when the resource cannot be read. */
    Drawable getDrawable(Context context) {
        try {
            return ContextCompat.getDrawable(context, mResId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
