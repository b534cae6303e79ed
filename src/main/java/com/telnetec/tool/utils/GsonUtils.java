package com.telnetec.tool.utils;

import com.google.gson.Gson;

/**
 * JSON text for the replies to the H5 bridge.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
