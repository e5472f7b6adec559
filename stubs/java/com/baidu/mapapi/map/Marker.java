/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): an icon standing
 * on a point of the map (a red dot when it has no icon).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /** Screen area of the icon: centred above the point. */
    Rect bounds(BaiduMap map, Context context) {
        PointF p = map.toScreen(mPosition);
        Drawable d = mIcon == null ? null : mIcon.getDrawable(context);
        int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 24;
        int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 24;
        return new Rect((int) p.x - w / 2, (int) p.y - h, (int) p.x + w - w / 2, (int) p.y);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Context context) {
        if (mPosition == null) {
            return;
        }
        Rect r = bounds(map, context);
        Drawable d = mIcon == null ? null : mIcon.getDrawable(context);
        if (d != null) {
            d.setBounds(r);
            d.draw(canvas);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 2f, paint);
        }
    }
}
