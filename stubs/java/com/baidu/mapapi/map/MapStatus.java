/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): what the map
 * shows: its centre and zoom level (3 to 21).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
