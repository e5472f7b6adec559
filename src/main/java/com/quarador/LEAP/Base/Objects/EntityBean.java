package com.quarador.LEAP.Base.Objects;

import com.quarador.LEAP.Base.IO.JSONSerializer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A property bag that converts to and from JSON through JSONSerializer. Properties keep the order
 * they were set in; set and put store into the same table.
 */
public class EntityBean extends LinkedHashMap<String, Object> {

    public EntityBean() {
    }

    public EntityBean set(String key, Object value) {
        put(key, value);
        return this;
    }

    public boolean hasProperty(String key) {
        return containsKey(key);
    }

    /**
     * Numbers come back as text without a fraction when they are whole (1 gives "1"); nested
     * beans and lists come back as their JSON.
     */
    public String getString(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (number.doubleValue() == Math.rint(number.doubleValue()) && !Double.isInfinite(number.doubleValue())) {
                return String.valueOf(number.longValue());
            }
            return number.toString();
        }
        if (value instanceof Boolean || value instanceof Character) {
            return value.toString();
        }
        return JSONSerializer.getInstance().Serialize(value);
    }

    public String getString(String key, String def) {
        String value = getString(key);
        return value == null ? def : value;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? def : (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value == null ? def : Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * A nested object, or a property that holds an object's JSON text; null otherwise.
     */
    public EntityBean getBean(String key) {
        Object value = get(key);
        if (value instanceof EntityBean) {
            return (EntityBean) value;
        }
        if (value instanceof Map) {
            EntityBean bean = new EntityBean();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                bean.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return bean;
        }
        if (value instanceof String) {
            return (EntityBean) JSONSerializer.getInstance().DeSerialize((String) value, EntityBean.class);
        }
        return null;
    }

    /**
     * One metadata entry per property, in property order.
     */
    public ResultSet toResultSet() {
        ResultSetMetaData[] metaData = new ResultSetMetaData[size()];
        int i = 0;
        for (String key : keySet()) {
            metaData[i++] = new ResultSetMetaData(key);
        }
        return new ResultSet(metaData);
    }
}
