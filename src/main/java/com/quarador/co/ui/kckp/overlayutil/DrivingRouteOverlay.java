package com.quarador.co.ui.kckp.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a BaiduMap: a start marker, an end marker and the line through the
 * way points of all steps. It keeps the overlays it added, so removeFromMap takes exactly those off
 * and zoomToSpan fits the map to them.
 */
public class DrivingRouteOverlay {
    private static final int LINE_COLOR = 0xff3a84ff;
    private static final int LINE_WIDTH = 10;

    protected BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteData;
    private List<Overlay> mOverlayList = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteData = routeLine;
    }

    /**
     * Icon of the start marker; subclasses give their own. Without one the map draws a plain dot.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Icon of the end marker; subclasses give their own. Without one the map draws a plain dot.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    private List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteData == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        for (DrivingRouteLine.DrivingStep step : mRouteData.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH));
        }
        if (mRouteData.getStarting() != null) {
            options.add(new MarkerOptions().position(mRouteData.getStarting().getLocation())
                    .icon(getStartMarker()));
        }
        if (mRouteData.getTerminal() != null) {
            options.add(new MarkerOptions().position(mRouteData.getTerminal().getLocation())
                    .icon(getTerminalMarker()));
        }
        return options;
    }

    /**
     * Draws the route; anything this overlay drew before is removed first.
     */
    public final void addToMap() {
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves and zooms the map so the markers and the line fit; nothing happens before addToMap.
     */
    public void zoomToSpan() {
        if (mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }
}
