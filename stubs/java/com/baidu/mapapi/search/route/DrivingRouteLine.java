/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): one driving route:
 * its ends, its steps (each a list of points), its length in metres and its time in seconds at the
 * stand-in's average speed.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {
    /** Average driving speed in town, metres per second (30 km/h). */
    static final double AVERAGE_SPEED = 30 / 3.6;

    private final RouteNode mStarting;
    private final RouteNode mTerminal;
    private final List<DrivingStep> mSteps = new ArrayList<>();
    private final int mDistance;
    private final int mDuration;

    /** A route along the given points, from the first to the last. */
    DrivingRouteLine(List<LatLng> points) {
        mStarting = RouteNode.location(points.get(0));
        mTerminal = RouteNode.location(points.get(points.size() - 1));
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            mSteps.add(new DrivingStep(Arrays.asList(points.get(i - 1), points.get(i))));
            distance += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        mDistance = (int) Math.round(distance);
        mDuration = (int) Math.round(distance / AVERAGE_SPEED);
    }

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }

    public int getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public static class DrivingStep {
        private final List<LatLng> mWayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }
}
