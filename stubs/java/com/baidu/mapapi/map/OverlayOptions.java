/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): the description
 * of an overlay that BaiduMap.addOverlay turns into one.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
