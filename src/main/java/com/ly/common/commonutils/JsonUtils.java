/*
 * Converts objects to and from JSON with one shared Gson instance, and reads single fields out of
 * a JSON object string with org.json. Each method catches its parse failure, prints the stack
 * trace and returns a fallback instead of throwing: null for strings, objects and Double, and 0
 * for int.
 */
package com.ly.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * Gson keeps no per-call state, so one static instance serves every call.
     */
    private static Gson gson = new Gson();

    private JsonUtils() {

    }

    /**
     * 把Java对象转换成Json字符串
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        String gsonString = null;
        // A null object is serialized as JsonNull, so the result is the text null rather than a
        // null reference.
        if (object == null) {
            gsonString = gson.toJson(JsonNull.INSTANCE);
        } else {
            try {
                gsonString = gson.toJson(object);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return gsonString;
    }

    /**
     * 把Json字符串转换成Java对象
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> Object fromJson(String gsonString, Class<T> cls) {
        Object t = null;
        try {
            // The cast to Type routes the call through Gson's Type overload. The result comes back
            // as Object, so callers cast it themselves; a null string yields null.
            t = gson.fromJson(gsonString, (Type) cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 把Json字符串转换成指定类型的对象
     *
     * @param gsonString
     * @param typeOfT
     * @return
     */
    public static Object fromJson(String gsonString, Type typeOfT) {
        Object t = null;
        try {
            // Use this overload for generic targets such as a TypeToken's type, where a plain
            // Class would lose the element type.
            t = gson.fromJson(gsonString, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 获取JOSNObject对象某个key值
     *
     * @param gsonString
     * @param key
     * @return
     */
    public static String getValue(String gsonString, String key) {
        String result;
        try {
            JSONObject jo = new JSONObject(gsonString);
            // getString throws when the key is absent, so a missing key and malformed JSON both
            // end in null.
            result = jo.getString(key);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取JOSNObject对象的list值
     */
    public static String getListValue(String gsonString) {
        String result;
        try {
            JSONObject jo = new JSONObject(gsonString);
            // Same as getValue with the key fixed to list.
            result = jo.getString("list");
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取JOSNObject对象某个double值
     *
     * @param gsonString
     * @param key
     * @return
     */
    public static Double getDoubleValue(String gsonString, String key) {
        Double result;
        try {
            JSONObject jo = new JSONObject(gsonString);
            // A missing key or a non-numeric value lands in the catch and yields null.
            result = jo.getDouble(key);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取JOSNObject对象某个int值
     *
     * @param gsonString
     * @param key
     * @return
     */
    public static int getIntValue(String gsonString, String key) {
        int result;
        try {
            JSONObject jo = new JSONObject(gsonString);
            result = jo.getInt(key);
        } catch (Exception e) {
            // A stored 0 is also a legitimate result, so callers cannot tell a failure from a real
            // zero.
            result = 0;
            e.printStackTrace();
        }
        return result;
    }
}
