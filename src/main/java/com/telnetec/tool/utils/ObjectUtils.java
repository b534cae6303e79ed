/*
 * One null-or-empty test that covers strings, collections, maps and arrays.
 */
package com.telnetec.tool.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * null、空字符串、空集合、空 Map 和空数组都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength works for primitive arrays too; any other non-null object, such as
        // Integer 0, counts as non-empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
