/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): receives POI
 * search results on the main thread.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
