/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): a change of the
 * map's centre, zoom, or both so that given bounds fit the view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    LatLng target;
    Float zoom;
    LatLngBounds bounds;

    MapStatusUpdate() {
    }

    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            double spanX = BaiduMap.worldX(bounds.northeast.longitude, 0) - BaiduMap.worldX(bounds.southwest.longitude, 0);
            double spanY = BaiduMap.worldY(bounds.southwest.latitude, 0) - BaiduMap.worldY(bounds.northeast.latitude, 0);
            double w = width > 0 ? width : 256, h = height > 0 ? height : 256;
            // 80% of the view, so markers at the edges stay inside.
            double scale = Math.min(spanX > 0 ? 0.8 * w / spanX : Double.MAX_VALUE,
                    spanY > 0 ? 0.8 * h / spanY : Double.MAX_VALUE);
            if (scale != Double.MAX_VALUE) {
                newZoom = (float) (Math.log(scale) / Math.log(2));
            }
        }
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)));
    }
}
