/*
 * Classifies the active connection into a NetworkType. getNetworkType reads the active NetworkInfo
 * and returns NETWORK_NO when there is none or it is not connected. Wi-Fi and Ethernet both come
 * back as NETWORK_WIFI, and mobile subtypes are mapped to a generation. Any other transport or
 * subtype is NETWORK_UNKNOWN.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active connection (needs ACCESS_NETWORK_STATE).
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same as no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is reported as NETWORK_WIFI, so callers cannot tell the two apart.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        // Bluetooth, VPN and other non-mobile transports end here as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over Wi-Fi, counts as 4G alongside LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, returns NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
