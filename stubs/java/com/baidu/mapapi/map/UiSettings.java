/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): map controls
 * switched on or off.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean mCompassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

}
