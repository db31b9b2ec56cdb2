/*
 * Static null-safe checks: each isEmpty treats null the same as an empty string, collection or
 * map, and the isNotEmpty forms only negate them, so callers need no separate null test.
 */
package cn.com.draralor.jrdlibrary.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks.
 */
public final class Validators {
    private Validators() {
    }

    /**
     * True for null or "" (whitespace counts as content).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null counts as empty, so this never throws.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
