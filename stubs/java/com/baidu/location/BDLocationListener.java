/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry here): receives
 * location results on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
