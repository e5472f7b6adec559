/*
 * Converts values to and from JSON text with one shared Gson. Byte arrays get special handling in
 * both directions and travel as Base64 strings. DeSerialize also handles EntityBean itself: it
 * walks the parsed tree through toBean and toValue instead of letting Gson map it, so each
 * number's type is chosen per value. Every other type goes straight to Gson, and any parse error
 * gives null.
 */
package com.quarador.LEAP.Base.IO;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quarador.LEAP.Base.Objects.EntityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns objects into JSON text and back. EntityBeans keep JSON numbers as Long when whole and
 * Double otherwise, nested objects as EntityBeans and arrays as lists; byte arrays travel as
 * Base64 text, JSON having no byte type.
 */
public class JSONSerializer {
    private static final JSONSerializer instance = new JSONSerializer();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static JSONSerializer getInstance() {
        return instance;
    }

    public String Serialize(Object value) {
        if (value instanceof byte[]) {
            // The Base64 text is itself serialized, so the output is a quoted JSON string. For
            // example, the bytes 1, 2, 3 give "AQID" with its quotes.
            return gson.toJson(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        }
        return gson.toJson(value);
    }

    /**
     * Null for null or unreadable input.
     */
    public Object DeSerialize(String json, Class<?> type) {
        if (json == null) {
            return null;
        }
        try {
            if (type == EntityBean.class) {
                JsonElement element = new JsonParser().parse(json);
                // A top-level array or primitive cannot form a bean, so it gives null.
                return element.isJsonObject() ? toBean(element.getAsJsonObject()) : null;
            }
            if (type == byte[].class) {
                JsonElement element = new JsonParser().parse(json);
                // Input that is not a JSON string, such as an array of numbers, falls through to
                // Gson, which can read such an array as a byte[].
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                    return Base64.decode(element.getAsString(), Base64.NO_WRAP);
                }
            }
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private EntityBean toBean(JsonObject object) {
        EntityBean bean = new EntityBean();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            bean.set(entry.getKey(), toValue(entry.getValue()));
        }
        return bean;
    }

    private Object toValue(JsonElement element) {
        // A JSON null still sets the key with a null value, so hasProperty reports the key as
        // present.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return toBean(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<Object>(array.size());
            for (JsonElement item : array) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // The number is parsed from its text. "42" gives Long 42. "42.0", "1e3" or a value
            // outside the long range fails parseLong and gives Double 42.0, 1000.0 and so on.
            String text = primitive.getAsString();
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return primitive.getAsDouble();
            }
        }
        // Only strings reach this point, since objects, arrays, booleans and numbers have returned
        // above.
        return primitive.getAsString();
    }
}
