/*
 * Counts started activities to tell whether the app is in the background, and pushes that state
 * into KeepLiveManager on every start and stop. The manager then starts or stops the service and
 * the screen receiver. A resumed activity that implements IPlayerControl becomes the manager's
 * current player control.
 */
package com.melrivia.keeplive

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecyclePlayerListener : Application.ActivityLifecycleCallbacks {

    //activity 数量
    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        appStatus(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is IPlayerControl) {
            KeepLiveManager.control = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        appStatus(activity)

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * A player activity's two switches are refreshed from openKeepLive() before the manager reads
     * them; other activities keep whatever extras they already carry. Example: stopping the last
     * activity drops the count from 1 to 0, so isBackGroup becomes true.
     */
    private fun appStatus(activity: Activity) {
        if (activity is IPlayerControl) {
            activity.openBoardCast = activity.openKeepLive()
            activity.openStartService = activity.openKeepLive()
        }
        KeepLiveManager.isBackGroup = activityCount == 0
        KeepLiveManager.serviceManager(activity)
        KeepLiveManager.broadCast(activity)
    }
}
