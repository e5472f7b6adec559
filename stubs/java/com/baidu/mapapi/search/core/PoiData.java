/*
 * Part of the Baidu map SDK stand-in (com.baidu.mapapi, not served by any registry here): the points of
 * interest its searches and its location client's address look-up answer from, read once from the
 * resource com/baidu/poi.json (fields name, address, province, city, phoneNum, lat, lng).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiData {
    private static List<PoiInfo> sAll;

    private PoiData() {
    }

    public static synchronized List<PoiInfo> all() {
        if (sAll == null) {
            List<PoiInfo> list = new ArrayList<>();
            InputStream in = PoiData.class.getResourceAsStream("/com/baidu/poi.json");
            if (in == null) {
                throw new IllegalStateException("com/baidu/poi.json is not on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo poi = new PoiInfo();
                    poi.name = o.getString("name");
                    poi.address = o.optString("address");
                    poi.province = o.optString("province");
                    poi.city = o.optString("city");
                    poi.phoneNum = o.optString("phoneNum");
                    poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    list.add(poi);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("com/baidu/poi.json cannot be read", e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // read already finished or failed
                }
            }
            sAll = Collections.unmodifiableList(list);
        }
        return sAll;
    }
}
