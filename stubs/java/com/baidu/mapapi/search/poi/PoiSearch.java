/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry here): POI search over
 * the stand-in's own POI list (PoiData). A POI matches when its name or address contains the keyword
 * (ignoring case); a city search keeps the POIs of that city ("郑州" and "郑州市" are the same city), a
 * nearby search those within the radius, nearest first. At most 10 results, delivered on the main
 * looper; a search without keyword (or without point) is refused (false) and reports nothing.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (isEmpty(option.mKeyword)) {
            return false;
        }
        String city = option.mCity == null ? "" : option.mCity;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : PoiData.all()) {
            if (matches(poi, option.mKeyword) && (city.startsWith(poi.city) || poi.city.startsWith(city))) {
                found.add(poi);
            }
        }
        deliver(found.size() > PAGE_CAPACITY ? found.subList(0, PAGE_CAPACITY) : found);
        return true;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (isEmpty(option.mKeyword) || option.mLocation == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : PoiData.all()) {
            if (matches(poi, option.mKeyword) && DistanceUtil.getDistance(option.mLocation, poi.location) <= option.mRadius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(option.mLocation, a.location),
                        DistanceUtil.getDistance(option.mLocation, b.location));
            }
        });
        deliver(found.size() > PAGE_CAPACITY ? found.subList(0, PAGE_CAPACITY) : found);
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean matches(PoiInfo poi, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return poi.name.toLowerCase(Locale.ROOT).contains(k) || poi.address.toLowerCase(Locale.ROOT).contains(k);
    }

    private void deliver(List<PoiInfo> found) {
        final PoiResult result = new PoiResult(new ArrayList<>(found));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }
}
