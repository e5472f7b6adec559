/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): a line through
 * points, with colour and width in pixels.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private int mColor = 0xff3a84ff;
    private int mWidth = 5;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(mPoints, mColor, mWidth);
    }
}
