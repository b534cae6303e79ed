/*
 * Null-safe checks for whether a string is empty or blank.
 */
package com.telnetec.mvvmsmart.utils;

/**
 * 字符串相关工具类
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 判断字符串是否为null或全为空白字符
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Returns at the first non-whitespace character, so "  a" is not blank while "" and " \t"
        // are.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
