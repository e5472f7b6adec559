/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): one point of
 * interest.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String province;
    public String city;
    public String phoneNum;
    public LatLng location;
}
