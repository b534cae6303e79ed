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
        val componentName = ComponentName("com.melrivia.keeplive", "KeepLiveService")
        // A non-null control-panel PendingIntent is taken to mean the service is running.
        val controlPanel = am?.getRunningServiceControlPanel(componentName)
        return controlPanel != null
    }

    /**
     * Launches the package's main activity; any failure, including a missing launch intent, is
     * swallowed.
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
