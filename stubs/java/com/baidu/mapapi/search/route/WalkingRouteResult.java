/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): walking routes
 * (the stand-in plans none).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
