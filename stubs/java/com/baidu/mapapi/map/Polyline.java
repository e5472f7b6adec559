/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): a line drawn on
 * the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no setters for points, colour or width, unlike the SDK's Polyline, which has setPoints,
 * setColor and setWidth.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> mPoints;
    private final int mColor;
    private final int mWidth;

    Polyline(List<LatLng> points, int color, int width) {
        mPoints = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        mColor = color;
        mWidth = width;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Context context) {
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            PointF p = map.toScreen(mPoints.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mColor);
        paint.setStrokeWidth(mWidth);
        canvas.drawPath(path, paint);
    }
}
