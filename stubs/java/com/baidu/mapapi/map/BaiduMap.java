/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): the map model
 * behind a MapView. It keeps the map status (centre, zoom), overlays, the info window, the own-location
 * layer and the listeners, projects points with Web Mercator and draws onto the MapView's canvas
 * (plain background: no tiles or traffic data).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean mMyLocationEnabled;
    private boolean mTrafficEnabled;
    private MyLocationConfiguration mLocationConfig;
    private MyLocationData mLocationData;
    private InfoWindow mInfoWindow;
    private OnMapTouchListener mTouchListener;
    private OnMarkerClickListener mMarkerClickListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.refresh();
    }

    public void setTrafficEnabled(boolean enabled) {
        // The flag is stored but nothing reads it and no refresh follows, whereas the real SDK
        // shows a traffic layer when it is enabled.
        mTrafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = update.apply(mStatus, mView.getWidth(), mView.getHeight());
        mView.refresh();
    }

    /** Changes the status at once (no animation). */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mLocationConfig = configuration;
        mView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mView.refresh();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        mView.refresh();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mView.refresh();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        mView.setInfoWindowView(infoWindow.mView);
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mInfoWindow = null;
            mView.setInfoWindowView(null);
        }
    }

    void destroy() {
        hideInfoWindow();
        mOverlays.clear();
    }

    // ---- projection (256-pixel Web Mercator world at zoom 0) ----

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    PointF toScreen(LatLng point) {
        float z = mStatus.zoom;
        return new PointF(
                (float) (worldX(point.longitude, z) - worldX(mStatus.target.longitude, z) + mView.getWidth() / 2.0),
                (float) (worldY(point.latitude, z) - worldY(mStatus.target.latitude, z) + mView.getHeight() / 2.0));
    }

    /** Drags the map by a finger movement of dx, dy pixels. */
    void moveBy(float dx, float dy) {
        double scale = 256 * Math.pow(2, mStatus.zoom);
        double x = worldX(mStatus.target.longitude, mStatus.zoom) - dx;
        double y = worldY(mStatus.target.latitude, mStatus.zoom) - dy;
        double longitude = x / scale * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        mStatus = new MapStatus(new LatLng(latitude, longitude), mStatus.zoom);
        mView.refresh();
    }

    void dispatchTouch(MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
    }

    /** A tap: the topmost marker under it goes to the marker click listener. */
    void clickAt(float x, float y, Context context) {
        for (int i = mOverlays.size() - 1; i >= 0; i--) {
            Overlay overlay = mOverlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null
                    && ((Marker) overlay).bounds(this, context).contains((int) x, (int) y)) {
                if (mMarkerClickListener != null) {
                    mMarkerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
    }

    void draw(Canvas canvas, Context context) {
        for (Overlay overlay : new ArrayList<>(mOverlays)) {
            overlay.draw(canvas, this, context);
        }
        // Of the location configuration only its custom icon is used here; the location mode, the
        // direction flag and the data's direction are ignored, whereas the real SDK can follow the
        // location or show its heading.
        if (mMyLocationEnabled && mLocationData != null) {
            PointF p = toScreen(new LatLng(mLocationData.latitude, mLocationData.longitude));
            double metresPerPixel = 156543.034 * Math.cos(Math.toRadians(mLocationData.latitude)) / Math.pow(2, mStatus.zoom);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x303a84ff);
            canvas.drawCircle(p.x, p.y, (float) (mLocationData.accuracy / metresPerPixel), paint);
            Drawable icon = mLocationConfig == null || mLocationConfig.customMarker == null
                    ? null : mLocationConfig.customMarker.getDrawable(context);
            if (icon != null) {
                int w = Math.max(1, icon.getIntrinsicWidth()), h = Math.max(1, icon.getIntrinsicHeight());
                icon.setBounds(new Rect((int) p.x - w / 2, (int) p.y - h / 2, (int) p.x + w - w / 2, (int) p.y + h - h / 2));
                icon.draw(canvas);
            } else {
                paint.setColor(0xff3a84ff);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
        }
    }

    /** Places the info window view above its point (called from MapView.onLayout). */
    void layoutInfoWindow() {
        if (mInfoWindow == null) {
            return;
        }
        View view = mInfoWindow.mView;
        PointF p = toScreen(mInfoWindow.mPosition);
        int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
        int left = (int) p.x - w / 2, bottom = (int) p.y + mInfoWindow.mYOffset;
        view.layout(left, bottom - h, left + w, bottom);
    }
}
