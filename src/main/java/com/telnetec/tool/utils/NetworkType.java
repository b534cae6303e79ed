package com.telnetec.tool.utils;

/**
 * Connection kinds reported by NetworkUtil.getNetworkType.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_5G,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
