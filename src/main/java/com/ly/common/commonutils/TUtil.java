package com.ly.common.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes instances of a class's generic type arguments.
 */
public class TUtil {
    /**
     * A new instance of the i-th type argument of o's superclass, or null when the superclass is
     * raw or the type can't be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type superType = o.getClass().getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                return null;
            }
            Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
            if (i >= args.length || !(args[i] instanceof Class)) {
                return null;
            }
            return ((Class<T>) args[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException | RuntimeException e) {
            return null;
        }
    }
}
