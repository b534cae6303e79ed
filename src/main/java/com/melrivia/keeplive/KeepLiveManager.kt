/*
 * Holds process-wide keep-alive state and acts on it whenever the lifecycle listener reports a
 * start or stop. serviceManager starts KeepLiveService and a partial wake lock only while the app
 * is in the background, not locked, opted in and playing. It stops both when the app returns to
 * the foreground. broadCast registers a screen receiver in the background and removes it in the
 * foreground, and that receiver sets isLockScreen, which serviceManager checks first.
 */
package com.melrivia.keeplive

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.util.Log

object KeepLiveManager {
    const val TAG = "KeepLiveManager"
    private var mWakeLock: PowerManager.WakeLock? = null
    private var sScreenStateReceiver: ScreenStateReceiver? = null
    internal var sKeepliveActivity: KeepliveActivity? = null

    var isBackGroup: Boolean = false
    var isLockScreen: Boolean = false

    var control: IPlayerControl? = null
    var callback: IUpdateUICallback? = null

    fun stopService(activity: Activity?) {
        if (activity == null) {
            Log.e(TAG, "activity==null")
            return
        }
        activity.stopService(Intent(activity, KeepLiveService::class.java))
        releaseWakeLock()
    }

    fun serviceManager(activity: Activity?) {
        if (activity == null) {
            Log.e(TAG, "activity==null")
            return
        }
        // While the screen is marked locked nothing changes, so a service started before the lock
        // keeps running.
        if (isLockScreen) {
            return
        }
        val intent = Intent(activity, KeepLiveService::class.java)
        // The foreground case wins: the service and wake lock are stopped before any opt-in or
        // playback check.
        if (!isBackGroup) {
            activity.stopService(intent)
            releaseWakeLock()
            return
        }
        if (!activity.openStartService) {
            return
        }
        // With no control set, or a null answer, the app counts as not playing, so no service
        // starts.
        val notPlaying = control?.isNotPlaying() ?: true
        if (notPlaying) {
            Log.e(TAG, "serviceManager notPlaying---$notPlaying")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
        acquireWakeLock(activity)
    }

    fun broadCast(activity: Activity?) {
        Log.e(TAG, "broadCast---$isBackGroup")
        if (activity == null) {
            Log.e(TAG, "activity==null")
            return
        }
        if (!activity.openBoardCast) {
            return
        }
        val notPlaying = control?.isNotPlaying() ?: true
        // Example: when not playing in the foreground, the call still reaches unRegisterBroadCast;
        // when not playing in the background, it returns and leaves any receiver as it was.
        if (notPlaying && isBackGroup) {
            Log.e(TAG, "broadCast notPlaying---$notPlaying")
            return
        }
        if (isBackGroup) {
            registerBroadCast(activity)
        } else {
            unRegisterBroadCast(activity)
        }

    }

    /**
     * Only the first call creates and acquires the lock. It is not reference counted, so one
     * release frees it, and it times out after one hour (60*60*1000 ms) if never released.
     */
    private fun acquireWakeLock(activity: Activity) {
        if (mWakeLock == null) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            mWakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                activity.javaClass.canonicalName
            )
            mWakeLock?.setReferenceCounted(false)
            mWakeLock?.acquire(60 * 60 * 1000L)
        }
    }


    private fun releaseWakeLock() {
        if (mWakeLock != null && mWakeLock!!.isHeld) {
            mWakeLock!!.release()
        }
        // Cleared even when not held, so the next acquireWakeLock creates a fresh lock.
        mWakeLock = null
    }

    private fun registerBroadCast(context: Context?) {
        // Unregistering first keeps at most one receiver registered through this object across
        // repeated background events.
        unRegisterBroadCast(context)
        try {
            sScreenStateReceiver = ScreenStateReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            context?.applicationContext?.registerReceiver(sScreenStateReceiver, filter)
            Log.e(TAG, "registerBroadCast success")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "registerBroadCast error")
        }
    }

    private fun unRegisterBroadCast(context: Context?) {
        try {
            if (sScreenStateReceiver != null)
                context?.applicationContext?.unregisterReceiver(sScreenStateReceiver)
            Log.e(TAG, "unRegisterBroadCast success")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "unRegisterBroadCast error")
        } finally {
            // Reset in finally so that a failed unregister still lets the next register start
            // fresh.
            sScreenStateReceiver = null
        }
    }

    class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // User-present and screen-on both clear the locked flag and finish the registered
            // KeepliveActivity if there is one; screen-off sets the flag.
            if (Intent.ACTION_USER_PRESENT == intent.action) {
                Log.e(TAG, "解锁")
                isLockScreen = false
                sKeepliveActivity?.finish()
            } else if (Intent.ACTION_SCREEN_ON == intent.action) {
                Log.e(TAG, "解锁")
                isLockScreen = false
                sKeepliveActivity?.finish()
            } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                Log.e(TAG, "锁屏了")
                isLockScreen = true
            }
        }
    }

}
