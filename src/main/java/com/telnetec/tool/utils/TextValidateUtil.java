/*
 * Validates a phone number with a precompiled pattern.
 */
package com.telnetec.tool.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public final class TextValidateUtil {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private TextValidateUtil() {
    }

    public static boolean checkMobile(String mobile) {
        // Null returns false instead of throwing.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
