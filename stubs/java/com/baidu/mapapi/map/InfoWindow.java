/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): a view shown above
 * a point of the map, its bottom yOffset pixels below the point.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View mView;
    final LatLng mPosition;
    final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }
}
