/*
 * Gives the app one UUID per install that stays the same across launches. getInstance lazily
 * builds a single instance with double-checked locking on the volatile field. The constructor
 * reuses the UUID stored in preferences, or derives one from ANDROID_ID and falls back to a random
 * one, then stores the result.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：首次由 ANDROID_ID 生成（取不到时随机），保存后不再变化
 */
public class DeviceUUIDFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile DeviceUUIDFactory instance;
    private final UUID uuid;

    private DeviceUUIDFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            // A stored value always wins, so later ANDROID_ID changes have no effect; a malformed
            // stored string makes fromString throw.
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        uuid = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
    }

    public static DeviceUUIDFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceUUIDFactory.class) {
                if (instance == null) {
                    // The application context keeps the caller's Activity out of the static
                    // instance.
                    instance = new DeviceUUIDFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
