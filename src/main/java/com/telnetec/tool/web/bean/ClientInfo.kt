/*
 * Describes the client device, with defaults for the model and OS release taken from Build.
 */
package com.telnetec.tool.web.bean

import android.os.Build

data class ClientInfo(
    val deviceName: String? = Build.MODEL,
    //平台，ANDROID=安卓
    val platform: String? = "ANDROID",
    val appVersion: String? = "1.3.7",
    val systemVersion: String? = Build.VERSION.RELEASE
)
