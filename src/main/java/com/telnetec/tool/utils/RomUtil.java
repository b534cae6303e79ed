/*
 * Reports the vendor ROM and its version by probing system properties. getVersion tries the ROMS
 * entries in order through getProp, which calls the hidden SystemProperties.get by reflection. It
 * returns the first non-empty value, prefixed with its ROM name.
 */
package com.telnetec.tool.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 厂商 ROM 信息（埋点用）
 */
public final class RomUtil {

    /**
     * ROM 名称与记录其版本的系统属性
     */
    private static final String[][] ROMS = {
            {"MIUI", "ro.miui.ui.version.name"},
            {"EMUI", "ro.build.version.emui"},
            {"HarmonyOS", "hw_sc.build.platform.version"},
            {"ColorOS", "ro.build.version.opporom"},
            {"FuntouchOS", "ro.vivo.os.version"},
            {"Flyme", "ro.flyme.version.id"},
    };

    private RomUtil() {
    }

    /**
     * 如 "MIUI V14"；识别不出时返回 Build.DISPLAY
     */
    public static String getVersion() {
        for (String[] rom : ROMS) {
            String version = getProp(rom[1]);
            if (!TextUtils.isEmpty(version)) {
                // Order decides on devices that set several of these properties: the first
                // non-empty match wins.
                return rom[0] + " " + version;
            }
        }
        return Build.DISPLAY;
    }

    private static String getProp(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            // Reflection failures yield null, which the loop treats like an unset property.
            return null;
        }
    }
}
