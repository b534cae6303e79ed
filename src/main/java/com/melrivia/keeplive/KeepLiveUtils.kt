/*
 * Helpers that check whether KeepLiveService is running and launch another app by its package
 * name, plus shared action and key string constants.
 */
package com.melrivia.keeplive

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context

object KeepLiveUtils {
    val NEXT = "com.melrivia.keeplive.next"
    val LAST = "com.melrivia.keeplive.last"
    val PAUSE = "com.melrivia.keeplive.pause"
    val REMOTE_VIEWS = "remote_views"

    fun isServiceRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val componentName = ComponentName(context, KeepLiveService::class.java)
        // The service is running when the system lists it among this app's running services.
        return am?.getRunningServices(Int.MAX_VALUE)?.any { it.service == componentName } == true
    }

    /**
     * Any exception from the lookup or the launch is caught and ignored, so the caller gets no
     * signal of failure.
     */
    fun openAPP(context: Context, appPackageName: String) {
        try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(appPackageName)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

}
