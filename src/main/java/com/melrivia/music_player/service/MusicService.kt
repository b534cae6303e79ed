/*
 * Runs music playback as a media browser service, wiring a queue, a playback manager, a media
 * session and a notification manager together in onCreate. Queue changes reach the session through
 * a metadata listener, and the playback manager reports back through this class's
 * PlaybackServiceCallback methods, which switch the session on or off and manage foreground state.
 * A delayed-stop handler is re-armed on start commands, pause and stop, and stops the service
 * sixty seconds later unless playback is running. Play-point and error reports from the playback
 * side are sent through Api on a short-lived thread pool.
 */
package com.melrivia.music_player.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.melrivia.music_player.client.bean.UpLoadBean
import com.melrivia.music_player.service.interf.PlayPointDataCallBack
import com.melrivia.music_player.service.interf.PlaybackServiceCallback
import com.melrivia.music_player.service.listener.MetadataUpdateListener
import com.melrivia.music_player.service.net.Api
import com.melrivia.music_player.service.notification.MediaNotificationManager
import com.melrivia.music_player.utils.LogToFile
import com.melrivia.music_player.utils.ThreadManager

import java.lang.ref.WeakReference

/**
 * Passes itself to the playback manager twice, once as the playback callback and once as the
 * play-point callback, so every playback event and upload request comes back through the overrides
 * below.
 */
class MusicService : MediaBrowserServiceCompat(), PlaybackServiceCallback, PlayPointDataCallBack {
    private val TAG = "MusicService"
    private val MEDIA_ID_EMPTY_ROOT = "__EMPTY_ROOT__"
    private val MEDIA_ID_ROOT = "__ROOT__"
    var queueManager: MusicQueue? = null
    private var mMediaSession: MediaSessionCompat? = null
    private var mPlaybackManager: MusicPlaybackManager? = null
    private var mMediaNotificationManager: MediaNotificationManager? = null
    /**
     * Every message this handler receives is sent with what = 0 and a 60,000 ms delay, and each
     * sender first clears earlier messages so at most one stop is pending.
     */
    private val mDelayedStopHandler: Handler = DelayedStopHandler(this@MusicService)

    val CHANNEL_ID = "11111"

    override fun onCreate() {
        super.onCreate()
        // Forwards queue and metadata changes to the media session; each method checks the session
        // because session creation may fail and leave it null.
        val listener: MetadataUpdateListener = object : MetadataUpdateListener {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                if (null != mMediaSession) {
                    mMediaSession!!.setMetadata(metadata)
                }
            }

            @Override
            override fun onMetadataRetrieveError() {
                if (mPlaybackManager != null) {
                    mPlaybackManager!!.callbackServicePlaybackState("Unable to retrieve metadata.")
                }
            }

            @Override
            override fun onQueueUpdated(title: String, newQueue: List<MediaSessionCompat.QueueItem>) {
                if (null != mMediaSession) {
                    mMediaSession!!.setQueue(newQueue)
                    mMediaSession!!.setQueueTitle(title)
                }
            }

            override fun onBeforeMetadataChanged(metadata: MediaMetadataCompat?) {
            }
        }
        // The queue is built first because the playback manager constructor takes it with a
        // non-null assertion.
        queueManager = MusicQueue(getResources(), listener)
        val playback = MusicPlayback(this)
        mPlaybackManager = MusicPlaybackManager(
            applicationContext, this, this, queueManager!!,
            playback
        )
        // If both session constructors fail, onCreate returns here, so sessionToken is never set
        // and the notification manager stays null; later null checks depend on this.
        initSession()
        if (null == mMediaSession) {
            LogToFile.toFile("mMediaSession == null")
            return
        }
        // Publishing the token lets connected MediaBrowser clients build controllers for this
        // session.
        sessionToken = mMediaSession!!.sessionToken
        // Transport controls and media buttons on the session are delivered to the playback
        // manager's callback from here on.
        mMediaSession!!.setCallback(mPlaybackManager?.mMediaSessionCallback)
        try {
            mMediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        } catch (e: Exception) {
            LogToFile.toFile("MusicQueue:" + e.message)
            e.printStackTrace()
        }
        // Publishes an initial playback state with no error text so controllers see a state right
        // after connecting.
        mPlaybackManager?.callbackServicePlaybackState(null)
        // Start a new MediaNotificationManager to handle Notifications display and update
        try {
            // A RemoteException is rethrown as IllegalStateException, so service creation fails
            // instead of running without notifications.
            mMediaNotificationManager = MediaNotificationManager(this)
        } catch (e: RemoteException) {
            LogToFile.toFile("Could not create a MediaNotificationManager")
            throw IllegalStateException("Could not create a MediaNotificationManager", e)
        }
    }

    /**
     * Tries the two-argument session constructor first; on any exception it retries with a
     * constructor that names the MediaButtonReceiver component, and leaves the session null if
     * that also throws.
     */
    private fun initSession() {
        try {
            mMediaSession = MediaSessionCompat(this, TAG)
        } catch (e: Exception) {
            LogToFile.toFile("接收到命令:" + e.message)
            mMediaSession = null
        }
        // Fall back to a session bound to the media button receiver component
        try {
            if (null == mMediaSession) {
                mMediaSession = MediaSessionCompat(
                    this, TAG,
                    ComponentName(this, MediaButtonReceiver::class.java.name), null
                )
            }
        } catch (e: Exception) {
            mMediaSession = null
            LogToFile.toFile("initSession:" + e.message)
        }
    }

    /**
     * (non-Javadoc)
     * @see Service.onStartCommand
     */
    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system may restart the service and pass a null intent, in which
        // case only the stop timer and notification are refreshed.
        if (startIntent != null) {
            val cmdStr = startIntent.getStringExtra("CMD_NAME")
            LogToFile.toFile("接收到命令:" + cmdStr)

            // Intents with the custom action carry a command name in CMD_NAME; every other intent
            // is treated as a media button intent and handed to the session.
            if ("com.melrivia.music_player.ACTION_CMD" == startIntent.action) {
                //暂停
                if ("CMD_PAUSE" == cmdStr) {
                    LogToFile.toFile("暂停命令")
                    if (mPlaybackManager != null)
                        mPlaybackManager?.handlePauseRequest()
                }
                //结束
                if ("CMD_STOP_CASTING" == cmdStr) {
                    // Stops the service directly without waiting for the delayed-stop timer.
                    stopSelf()
                }
            } else {
                if (mMediaSession != null) {
                    LogToFile.toFile("音频播放中，不结束service")
                    //这个方法用于处理含有MediaButtonReceiver的请求,发送到MediaSessionCompat.Callback。此方法将过滤掉不相关的事件（如KEYCODE_CALL）按钮保持字符串相同。当没有用应用程序组件处理媒体按钮意图时，这个方法必须在活动中开始新服务的onStartCommand（Intent，int，int）上调用使用MediaButtonReceiver
                    MediaButtonReceiver.handleIntent(mMediaSession!!, startIntent)
                }
            }

        }
        // Reset the delay handler to enqueue a message to stop the service if
        // nothing is playing.
        //重置延时处理，如果没有播放处理排队停止服务
        mDelayedStopHandler.removeCallbacksAndMessages(null)
        //1分钟后停止
        mDelayedStopHandler.sendEmptyMessageDelayed(0, (1000 * 60).toLong())
        LogToFile.toFile("service onStartCommand")
        if (mMediaNotificationManager != null) {
            mMediaNotificationManager?.startNotification()
        }
        // Asks the system to recreate the service if it is killed, which is why the intent above
        // can be null.
        return START_STICKY
    }

    /**
     * Playback is stopped before the session is released, and the pending stop message is removed
     * so the handler cannot act after destruction.
     */
    override fun onDestroy() {
        LogToFile.toFile("service onDestroy")
        if (mPlaybackManager != null)
            mPlaybackManager?.handleStopRequest(null)
        if (mMediaNotificationManager != null) {
            mMediaNotificationManager?.stopNotification()
        }
        mDelayedStopHandler.removeCallbacksAndMessages(null)

        // Always release the MediaSession to clean up resources
        // and notify associated MediaController(s).
        if (mMediaSession != null) {
            mMediaSession!!.release()
        }
    }

    /**
     * Clients from other packages still get a root, but an empty one; they can connect to the
     * session without browsing content.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Only this app's own package gets the browsable root.
        return if (clientPackageName != packageName) {
            BrowserRoot(MEDIA_ID_EMPTY_ROOT, null)
        } else BrowserRoot(MEDIA_ID_ROOT, null)
    }

    /**
     * Both root IDs receive the same empty list, so browsing never exposes queue items.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // Every parent, the empty root included, is answered with an empty list.
        result.sendResult(ArrayList())
    }

    /**
     * Callback method called from PlaybackManager whenever the music starts playing.
     */
    @Override
    override fun onPlaybackStart() {
        // Activates the session when playback begins so media buttons and controllers target it.
        if (null != mMediaSession) {
            mMediaSession!!.setActive(true)
        }
        // Clears the pending stop so the service is not stopped sixty seconds into playback.
        mDelayedStopHandler.removeCallbacksAndMessages(null)
        // The service needs to continue running even after the bound client (usually a
        // MediaController) disconnects, otherwise the music playback will stop.
        // Calling startService(Intent) will keep the service running until it is explicitly killed.
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and above needs startForegroundService to start a service from the
            // background; older versions use a plain startService.
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(applicationContext, MusicService::class.java)
            )
        } else {
            startService(Intent(applicationContext, MusicService::class.java))
        }
        LogToFile.toFile("onPlaybackStart")
    }

    /**
     * Callback method called from PlaybackManager whenever the music pauses.
     */
    override fun onPlaybackPause() {
        // Pausing re-arms the sixty-second stop; if playback has not resumed when it fires, the
        // handler stops the service.
        mDelayedStopHandler.removeCallbacksAndMessages(null)
        //1分钟后停止
        mDelayedStopHandler.sendEmptyMessageDelayed(0, (1000 * 60).toLong())
        LogToFile.toFile("onPlaybackPause stopForeground")
    }

    /**
     * Stops the service immediately when the playback side asks, bypassing the delay.
     */
    override fun onStopService() {
        this@MusicService.stopSelf()
    }

    /**
     * Callback method called from PlaybackManager whenever the music stops playing.
     */
    @Override
    override fun onPlaybackStop() {
        // Deactivates the session, re-arms the sixty-second stop and calls stopForeground(true),
        // which also removes the foreground notification.
        if (null != mMediaSession) {
            mMediaSession!!.setActive(false)
        }
        // Reset the delay handler to enqueue a message to stop the service if
        // nothing is playing.
        mDelayedStopHandler.removeCallbacksAndMessages(null)
        //1分钟后停止
        mDelayedStopHandler.sendEmptyMessageDelayed(0, (1000 * 60).toLong())
        // Stop the service in the foreground
        stopForeground(true)
        LogToFile.toFile("onPlaybackStop stopForeground")
    }

    /**
     * Lets the playback side request that the notification be shown again.
     */
    override fun onNotificationRequired() {
        if (mMediaNotificationManager != null) {
            mMediaNotificationManager?.startNotification()
        }
    }

    /**
     * A NoSuchMethodError from setPlaybackState sets the session to null, after which this method
     * and the other session callbacks do nothing.
     */
    override fun onPlaybackStateUpdated(newState: PlaybackStateCompat) {
        if (mMediaSession == null) {
            LogToFile.toFile("mMediaSession == null")
            return
        }
        if (null != mMediaSession) {
            try {
                mMediaSession!!.setPlaybackState(newState)
            } catch (e: NoSuchMethodError) {
                LogToFile.toFile("onPlaybackStateUpdated NoSuchMethodError--" + e.message)
                mMediaSession = null
            }
        }
        LogToFile.toFile("onPlaybackStateUpdated")
    }

    /**
     * A simple handler that stops the service if playback is not active
     * (playing)
     */
    private class DelayedStopHandler(service: MusicService) :
        Handler() {
        /**
         * The weak reference keeps a pending delayed message from holding the destroyed service in
         * memory.
         */
        var mWeakReference: WeakReference<MusicService>? = null

        init {
            mWeakReference = WeakReference(service)
        }

        /**
         * Stops the service unless it is still playing; if the service was collected or the
         * manager has no playback, the message is ignored. Example: pause at t, message at t+60 s,
         * isPlaying false, so stopSelf runs.
         */
        override fun handleMessage(msg: Message) {
            val service = mWeakReference?.get()
            //延时停止service
            if (service != null && service.mPlaybackManager?.playback != null) {
                if (service.mPlaybackManager!!.playback.isPlaying && msg.what == 0) {
                    LogToFile.toFile("音频播放中，不结束service")
                    return
                }
                service.stopSelf()
            }
        }
    }

    /**
     * Uploads only when code and fileId are non-null and playTime is at least zero; a null
     * playTime maps to -1 and is skipped. playTime is divided by 1000 with integer division, so
     * 125999 is sent as 125.
     */
    override fun uploadPointData(code: String?, fileId: String?, playTime: Long?) {
        LogToFile.toFile("$code-----$fileId----$playTime")

        if (code != null && fileId != null && (playTime ?: -1) >= 0) {
            try {
                // The try block only covers submitting the task; exceptions thrown while sync runs
                // on the pool thread are not caught here.
                ThreadManager.instance.createShortPool()?.execute {
                    Api(mPlaybackManager?.param).sync(
                        UpLoadBean(
                            code,
                            playTime?.div(1000) ?: 0,
                            fileId
                        )
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogToFile.toFile("上传崩溃了")
            }
        }
    }

    /**
     * A null error is dropped; otherwise it is sent through Api.points on the short pool with the
     * playback manager's param.
     */
    override fun pointOut(error: String?) {
        if (error == null) return
        try {
            ThreadManager.instance.createShortPool()?.execute {
                Api(mPlaybackManager?.param).points(error)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogToFile.toFile("上传崩溃了")
        }
    }
}
