/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): the map view. Its
 * children are the map surface (drawn and dragged through BaiduMap), the logo and the zoom buttons; an
 * info window is added above them while shown.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;
    private final View mSurface;
    private final LinearLayout mZoomControls;
    private View mInfoWindowView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSurface = new View(context) {
            private float mLastX, mLastY;
            private boolean mMoved;

            @Override
            protected void onDraw(Canvas canvas) {
                mMap.draw(canvas, getContext());
            }

            // Only one-finger drags and taps are handled, with no pinch or double-tap zoom as on
            // the real map view, so the zoom changes only through the buttons or map status
            // updates.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                mMap.dispatchTouch(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastX = event.getX();
                        mLastY = event.getY();
                        mMoved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - mLastX, dy = event.getY() - mLastY;
                        if (mMoved || Math.hypot(dx, dy) > touchSlop) {
                            mMoved = true;
                            mMap.moveBy(dx, dy);
                            mLastX = event.getX();
                            mLastY = event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!mMoved) {
                            mMap.clickAt(event.getX(), event.getY(), getContext());
                        }
                        break;
                }
                return true;
            }
        };
        mSurface.setBackgroundColor(0xfff2efe9);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("Baidu");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        mZoomControls = new LinearLayout(context);
        mZoomControls.addView(zoomButton(context, "+", 1));
        mZoomControls.addView(zoomButton(context, "-", -1));
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String text, final int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mMap.getMapStatus().zoom + step));
            }
        });
        return button;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        mMap.destroy();
    }

    void refresh() {
        mSurface.invalidate();
        requestLayout();
    }

    void setInfoWindowView(View view) {
        if (mInfoWindowView != null) {
            removeView(mInfoWindowView);
        }
        mInfoWindowView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mMap.layoutInfoWindow();
    }
}
