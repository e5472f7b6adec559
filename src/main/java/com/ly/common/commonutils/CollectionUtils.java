/*
 * Null-safe emptiness test: true for a null collection or an empty one.
 */
package com.ly.common.commonutils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection c) {
        return null == c || c.isEmpty();
    }
}
