/*
 * A foreground service that shows a custom-view notification so the process keeps running while
 * playback continues in the background. onCreate builds the notification and enters the
 * foreground. onStartCommand repeats that only if the notification is still missing, and
 * START_STICKY asks the system to recreate the service after it is killed. If building the
 * notification fails, the service stops itself.
 */
package com.melrivia.keeplive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

class KeepLiveService : Service(), IUpdateUICallback {

    /**
     * The same id is passed to startForeground and notify, so both refer to one notification.
     */
    val NOTIFICATION_ID = 100016
    var notification: Notification? = null

    override fun onCreate() {
        super.onCreate()
        Log.e("KeepLiveManager", "开启服务")
        val notification = createForegroundNotification()
        this.notification = notification
        if (notification != null)
            startForeground(NOTIFICATION_ID, notification)
        else {
            Log.e("=====", "创建通知失败，前台服务无法启动")
            stopSelf()
        }
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(NOTIFICATION_ID, this.notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Covers a failed build in onCreate; after a successful one, this method only returns
        // START_STICKY.
        if (this.notification == null) {
            val notification = createForegroundNotification()
            this.notification = notification
            if (notification != null)
                startForeground(NOTIFICATION_ID, notification)
            else {
                Log.e("=====", "创建通知失败，前台服务无法启动")
                stopSelf()
            }
        }
        return START_STICKY
    }

    /**
     * 创建前台 Notification
     */
    private fun createForegroundNotification(): Notification? {
        // From API 26 a notification must name an existing channel; creating the same channel id
        // again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("meiTool_notification", "美兔课程", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setLightColor(Color.BLUE)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // One layout serves as both the collapsed and the expanded view.
        val remoteViews = RemoteViews(packageName, R.layout.notification_item_no_play)
        var notification: Notification?
        try {
            notification =
                NotificationCompat.Builder(applicationContext, "meiTool_notification")
                    .setSmallIcon(R.drawable.zi_logo)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setContentTitle("美兔课程播放中")
                    .build()
        } catch (e: Exception) {
            Log.e("======", "创建通知失败", e)
            notification = null
        }
        return notification
    }

    override fun updateUI() {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onDestroy() {
        // Removes the foreground notification as the service ends.
        stopForeground(true)
        super.onDestroy()
    }
}
