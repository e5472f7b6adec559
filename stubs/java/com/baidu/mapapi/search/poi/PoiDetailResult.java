/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): details of one
 * POI (the stand-in searches no details).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
