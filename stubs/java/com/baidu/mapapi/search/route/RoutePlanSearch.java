/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): driving routes
 * without road data. It offers the straight line between the two points and, when it differs, the route
 * along the latitude of the start and then the longitude of the end; lengths are great-circle metres,
 * times come from DrivingRouteLine's average speed. The result goes to the listener on the main looper;
 * RESULT_NOT_FOUND when a point is missing.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.mFrom == null ? null : option.mFrom.getLocation();
        LatLng to = option.mTo == null ? null : option.mTo.getLocation();
        List<DrivingRouteLine> lines = null;
        if (from != null && to != null) {
            lines = new ArrayList<>();
            DrivingRouteLine direct = new DrivingRouteLine(Arrays.asList(from, to));
            lines.add(direct);
            DrivingRouteLine corner = new DrivingRouteLine(Arrays.asList(from, new LatLng(from.latitude, to.longitude), to));
            if (corner.getDistance() > direct.getDistance()) {
                lines.add(corner);
            }
        }
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }
}
