/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): the routes a
 * driving search found (null, with RESULT_NOT_FOUND, when none).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> mLines;

    DrivingRouteResult(List<DrivingRouteLine> lines) {
        mLines = lines;
        error = lines == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mLines;
    }
}
