/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry here): takes the
 * newest last known location of Android's GPS (when the option opens GPS) and network providers and
 * reports it, on the main looper, to every registered listener: TypeGpsLocation or TypeNetWorkLocation,
 * or TypeCriteriaException when there is no fix or no permission. Province and city, when the option
 * asks for the address, are those of the nearest POI of the stand-in's POI list within 50 km.
 * One result per start(), or one every scanSpan ms (when at least 1000) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final double ADDRESS_RANGE = 50000;

    private final Context mContext;
    private final LocationClientOption mOption;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        mContext = context;
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mLocate);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (manager != null) {
            String[] providers = mOption.isOpenGps()
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                        fix = last;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // no permission for, or no such, provider
                }
            }
        }
        BDLocation location = new BDLocation();
        if (fix == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0;
        location.direction = fix.hasBearing() ? fix.getBearing() : -1;
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis()));
        if (mOption.isNeedAddress()) {
            LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
            PoiInfo nearest = null;
            double best = ADDRESS_RANGE;
            for (PoiInfo poi : PoiData.all()) {
                double d = DistanceUtil.getDistance(point, poi.location);
                if (d <= best) {
                    best = d;
                    nearest = poi;
                }
            }
            if (nearest != null) {
                location.province = nearest.province;
                location.city = nearest.city;
            }
        }
        return location;
    }
}
