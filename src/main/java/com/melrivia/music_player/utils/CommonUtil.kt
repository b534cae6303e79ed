/*
 * Groups a check of the context's package against a calling uid with two helpers that format a
 * timestamp as a date string.
 */
package com.melrivia.music_player.utils

import android.content.Context
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtil {
    /**
     * 校验当前context指定的包名是否和calling uid的包名一致
     *
     * @param mContext 当前context
     * @param uid      调用方uid
     * @return 合法返回true，否则返回false
     */
    fun isValidPackage(mContext: Context?, uid: Int): Boolean {
        // Returns true only if this context's own package is among the packages sharing the uid; a
        // null context, an empty name or an unknown uid give false.
        val callingPackage = mContext?.packageName

        if (TextUtils.isEmpty(callingPackage)) {
            return false
        }
        val mPackageManager = mContext!!.packageManager

        for (s in mPackageManager.getPackagesForUid(uid) ?: return false) {
            if (s == callingPackage) {
                return true
            }
        }
        return false
    }

    val mode: String = "yyyyMMddHHmmss"

    fun convertSecToTimeString(lSeconds: Long): String {
        val date = Date(lSeconds)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    fun dataToAspectString(formatMode: String?, milSecond: Long): String? {
        // Date reads the value as epoch milliseconds, and the text uses the default time zone.
        val date = Date(milSecond)
        return SimpleDateFormat(formatMode).format(date)
    }
}
