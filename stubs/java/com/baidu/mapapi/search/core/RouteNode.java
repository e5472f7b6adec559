/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): the start or end
 * point of a route.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    private LatLng mLocation;

    public static RouteNode location(LatLng location) {
        RouteNode node = new RouteNode();
        node.mLocation = location;
        return node;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
