/*
 * Builds an event record whose device fields and timestamp fill in from the running device.
 */
package com.melrivia.music_player.client.bean

import android.os.Build
import com.melrivia.music_player.utils.CommonUtil

/**
 * Default values are evaluated on each construction, so every instance captures the current model,
 * manufacturer and time.
 */
data class UploadPointData(
    var version: String? = null,
    var user_id: String? = null,
    var phone: String? = null,
    var data: Any? = null,
    var client_name: String = "5",
    var device_type: String? = Build.MODEL,
    var time: String? = CommonUtil.dataToAspectString(CommonUtil.mode, System.currentTimeMillis()),
    var target: String = "MT_appVideoError_action",
    var type: String = "click",
    var manufacturer: String? = Build.MANUFACTURER
)
