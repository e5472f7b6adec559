package com.ly.common.commonutils;

import android.content.res.Resources;

/**
 * Unit conversion with the system display metrics.
 */
public class DisplayUtil {
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
