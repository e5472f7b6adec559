/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): something drawn on
 * a BaiduMap until removed; it can carry a Bundle of extra information.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {
    BaiduMap mMap;
    private Bundle mExtraInfo;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    abstract void draw(Canvas canvas, BaiduMap map, Context context);
}
