/*
 * Shows the foreground media notification for MusicService and turns its buttons back into
 * playback commands. The init block builds four broadcast PendingIntents and clears any leftover
 * notification; startNotification then reads the session controller's current metadata and state,
 * registers the controller callback and this receiver, and puts the service in the foreground.
 * Controller callbacks store the new state or metadata in the shared fields and rebuild through
 * createNotification, which reads mMediaMetadata, mPlaybackState and mStarted. Artwork comes from
 * BitmapCache or a Glide load, and a loaded image triggers a repost only while its URL still
 * matches the current metadata. stopNotification reverses the registrations and leaves the
 * foreground, which also removes the notification.
 */
package com.melrivia.music_player.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melrivia.music_player.R
import com.melrivia.music_player.service.MusicService
import com.melrivia.music_player.utils.BitmapCache
import com.melrivia.music_player.utils.LogToFile
import com.melrivia.music_player.utils.ResourceUtil

/**
 * Acts both as the receiver for its own notification button broadcasts and as the owner of the
 * controller callback, so a single instance carries the whole notification lifecycle for the
 * service.
 */
class MediaNotificationManager(val service: MusicService) : BroadcastReceiver() {

    private val TAG = "MediaNotification"

    private val CHANNEL_ID = "com.example.android.uamp.MUSIC_CHANNEL_ID"
    /**
     * The same ID is used for startForeground, notify and cancel, so every rebuild replaces the
     * one visible notification instead of adding another.
     */
    private val NOTIFICATION_ID = 412
    private val REQUEST_CODE = 100

    private val mNotificationManager: NotificationManager
    private val mNotificationColor: Int
    /**
     * Compared in getMediaControllerBySessionToken, so the controller and transport controls are
     * rebuilt only when the service reports a different session token.
     */
    private var mSessionToken: MediaSessionCompat.Token? = null
    private var mMediaController: MediaControllerCompat? = null
    private var mTransportControls: MediaControllerCompat.TransportControls? = null
    private var mPlaybackState: PlaybackStateCompat? = null
    private var mMediaMetadata: MediaMetadataCompat? = null
    /**
     * Guards against double registration of the callback and receiver, and
     * setNotificationPlaybackState also reads it to decide whether to keep foreground state.
     */
    private var mStarted = false
    private val mPauseIntent: PendingIntent
    private val mPlayIntent: PendingIntent
    private val mPreviousIntent: PendingIntent
    private val mNextIntent: PendingIntent

    init {
        // mMediaControllerCallBack is declared below this block and is still unset at this point.
        // Nothing reads it here, because mMediaController is null and mStarted is false, so
        // neither branch that touches the callback runs.
        getMediaControllerBySessionToken()

        mNotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationColor = ResourceUtil.getThemeColor(service, R.color.blue, Color.WHITE)

        // setPackage limits the broadcasts to this app. All four intents share REQUEST_CODE but
        // stay distinct PendingIntents because their actions differ. FLAG_CANCEL_CURRENT replaces
        // any earlier PendingIntent with the same action.
        val pkg = service.packageName
        mPauseIntent = PendingIntent.getBroadcast(service, REQUEST_CODE, Intent("com.melrivia.music_player.pause").setPackage(pkg),
            PendingIntent.FLAG_CANCEL_CURRENT)
        mPlayIntent = PendingIntent.getBroadcast(service, REQUEST_CODE, Intent("com.melrivia.music_player.play").setPackage(pkg),
            PendingIntent.FLAG_CANCEL_CURRENT)
        mPreviousIntent = PendingIntent.getBroadcast(service, REQUEST_CODE, Intent("com.melrivia.music_player.prev").setPackage(
            pkg), PendingIntent.FLAG_CANCEL_CURRENT)
        mNextIntent = PendingIntent.getBroadcast(service, REQUEST_CODE, Intent("com.melrivia.music_player.next").setPackage(pkg),
            PendingIntent.FLAG_CANCEL_CURRENT)

        try {
            // Removes a notification left under the same ID by an earlier instance; failures are
            // only logged, so construction continues.
            mNotificationManager.cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            e.printStackTrace()

            LogToFile.toFile("cancle notification:${e.message}")
        }
    }

    fun startNotification() {
        if (!mStarted) {
            // Snapshots the controller's current data before building, because createNotification
            // reads only these fields.
            mMediaMetadata = mMediaController?.metadata
            mPlaybackState = mMediaController?.playbackState

            // mStarted is still false during this build, so setNotificationPlaybackState takes its
            // early branch, and this first notification is not marked ongoing.
            val notification = createNotification()

            // Starts the artwork lookup. On a cache hit, it posts a rebuilt notification right
            // away.
            setIcon(mMediaMetadata)

            if (null != notification) {
                mMediaController?.registerCallback(mMediaControllerCallBack)
                val filter = IntentFilter()
                filter.addAction("com.melrivia.music_player.next")
                filter.addAction("com.melrivia.music_player.pause")
                filter.addAction("com.melrivia.music_player.play")
                filter.addAction("com.melrivia.music_player.prev")
                filter.addAction("com.melrivia.music_player.stop_cast")
                service.registerReceiver(this, filter)

                // mStarted is set only after startForeground returns, so if any step above throws,
                // a later call tries the whole start again.
                service.startForeground(NOTIFICATION_ID, notification)
                mStarted = true
            }
        }
    }

    fun stopNotification() {
        if (mStarted) {
            // Cleared first, so a repeated stop call does nothing, and builds made during teardown
            // skip the ongoing flag.
            mStarted = false

            mMediaController?.unregisterCallback(mMediaControllerCallBack)
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered. The cancel runs before it, so the notification is removed either
                // way.
                mNotificationManager?.cancel(NOTIFICATION_ID)

                service.unregisterReceiver(this)
            } catch (ex: IllegalArgumentException) {
                // ignore if the receiver is already unregistered.
                LogToFile.toFile("stopNotification::${ex.message}")
            }
            LogToFile.toFile("stopNotification stopForeground")
            // Passing true removes the notification as well as dropping foreground state.
            service.stopForeground(true)
        }
    }

    /**
     * Keeps the mirror fields current. It is registered only between startNotification and
     * stopNotification, or by getMediaControllerBySessionToken while mStarted is true.
     */
    private val mMediaControllerCallBack = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            mPlaybackState = state
            LogToFile.toFile("Received new playback state $state")
            // STOPPED and NONE tear the notification down. Every other state, such as PLAYING,
            // PAUSED or BUFFERING, reposts it with the updated play/pause button.
            if (state.state == PlaybackStateCompat.STATE_STOPPED || state.state == PlaybackStateCompat.STATE_NONE) {
                stopNotification()
            } else {
                val notification = refreshNotification()
                if (null != notification) {
                    mNotificationManager?.notify(NOTIFICATION_ID, notification)
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            mMediaMetadata = metadata
            LogToFile.toFile("Received new metadata $metadata")
            val notification = refreshNotification()
            // Runs after the rebuild, so the posted notification uses cached art or the
            // placeholder first, and a later Glide load reposts it with the real image.
            setIcon(metadata)
            if (null != notification) {
                mNotificationManager?.notify(NOTIFICATION_ID, notification)
            }
        }

        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            LogToFile.toFile("Session was destroyed, resetting to the new session token")
            try {
                // Fetches the service's current token; when it equals the stored one, the method
                // returns without building a new controller.
                getMediaControllerBySessionToken()
            } catch (e: RemoteException) {
                LogToFile.toFile("could not connect media controller")
            }
        }
    }

    /**
     * Maps each button action to the matching transport control. While no controller exists,
     * mTransportControls is null and the command is dropped.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        LogToFile.toFile("Received intent with action $action")
        if (action != null) {
            when(action) {
                "com.melrivia.music_player.pause" -> {
                    mTransportControls?.pause()
                }
                "com.melrivia.music_player.play" -> {
                    mTransportControls?.play()
                }
                "com.melrivia.music_player.next" -> {
                    mTransportControls?.skipToNext()
                }
                "com.melrivia.music_player.prev" -> {
                    mTransportControls?.skipToPrevious()
                }
                "com.melrivia.music_player.stop_cast" -> {
                    // Forwards stop-casting to the service as a command intent. From Android O on,
                    // a service started from the background must go through
                    // startForegroundService.
                    val i = Intent(context, MusicService::class.java)
                    i.action = "com.melrivia.music_player.ACTION_CMD"
                    i.putExtra("CMD_NAME", "CMD_STOP_CASTING")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        service.startForegroundService(i)
                    } else {
                        service.startService(i)
                    }
                }
            }
        }

    }

    fun getMediaControllerBySessionToken() {
        val token = service.sessionToken
        // Returns when the token is unchanged or both are null. It proceeds when a token first
        // appears or differs from the stored one. For example, stored X with new Y proceeds.
        // Stored X with new null also proceeds: it unregisters the callback and clears
        // mSessionToken, but leaves the previous controller assigned.
        if ((null != mSessionToken || null == token) &&
            (null == mSessionToken || mSessionToken == token)) {
            return
        }
        if (null != mMediaController && null != mMediaController) {
            mMediaController?.unregisterCallback(mMediaControllerCallBack)
        }
        mSessionToken = token

        if (null != mSessionToken) {
            mMediaController = MediaControllerCompat(service, mSessionToken!!)
            mTransportControls = mMediaController?.transportControls

            // Registers the callback only while the notification is shown; otherwise
            // startNotification registers it later.
            if (mStarted) {
                mMediaController?.registerCallback(mMediaControllerCallBack)
            }
        }
    }


    /**
     * When the package has no launch intent, openUI!! throws, the catch logs it, and the
     * notification is built without a tap action.
     */
    private fun createContentIntent(description: MediaDescriptionCompat?): PendingIntent? {
        try {
            val openUI = service.packageManager
                .getLaunchIntentForPackage(service.packageName)?.setPackage(null)?.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            return PendingIntent.getActivity(service, REQUEST_CODE, openUI!!,
                0)
        } catch (e: Exception) {
            LogToFile.toFile("createContentIntent:${e.message}")
        }

        return null
    }

    private fun setIcon(metadata: MediaMetadataCompat?) {
        // Metadata without an icon URI starts no fetch, and the notification keeps whatever large
        // icon createNotification chose.
        val iconUri = metadata?.description?.iconUri ?: return
        fetchBitmapFromURLAsync(iconUri.toString())
    }

    private fun fetchBitmapFromURLAsync(bitmapUrl: String) {
        // On a cache hit, it reposts only if the current metadata still points at this URL. On a
        // miss, it loads through Glide and hands the result to saveBitMap.
        BitmapCache.getBigImage(bitmapUrl)?.let {
            val iconUri = mMediaMetadata?.description?.iconUri
            if (iconUri != null) {
                if (mMediaMetadata?.description?.iconUri.toString() == bitmapUrl) {
                    mNotificationManager?.notify(NOTIFICATION_ID, createNotification())
                }
            }
        } ?: run {
            val options = RequestOptions().apply {
                // Requests the bitmap scaled to 120 by 120 pixels.
                override(120, 120)
            }
            Glide.with(service.baseContext)
                .asBitmap()
                .load(bitmapUrl)
                .apply(options)
                .into(object: SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        saveBitMap(resource, bitmapUrl)
                    }
                })
        }
    }

    private fun saveBitMap(resource: Bitmap?, bitmapUrl: String) {

        resource?.let {
            // Stored as a one-element array under the URL key.
            val imgArray = arrayOf(it)
            BitmapCache.mCache.put(bitmapUrl, imgArray)
        }

        // Checked again after the asynchronous load, because the track may have changed meanwhile;
        // a stale image then only fills the cache.
        val iconUri = mMediaMetadata?.description?.iconUri
        if (iconUri != null) {
            if (mMediaMetadata?.description?.iconUri.toString() == bitmapUrl) {
                mNotificationManager?.notify(NOTIFICATION_ID, createNotification())
            }
        }
    }


    private fun refreshNotification(): Notification? {
        var notification: Notification? = null
        try {
            // Wraps createNotification so that exceptions inside controller callbacks are logged
            // and turn into null instead of propagating.
            notification = createNotification()
        } catch (e: Exception) {
            LogToFile.toFile("refreshNotification:${e.message}")
        }
        return notification
    }

    private fun createNotification(): Notification {
        LogToFile.toFile("createNotification. mMediaMetadata=$mMediaMetadata")


        // Notification channels are only supported on Android O+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notificationBuilder = NotificationCompat.Builder(service, CHANNEL_ID)

        // ----------------------- add buttons ------------------------
        notificationBuilder.addAction(
            R.drawable.pre, service.getString(R.string.label_previous),
            mPreviousIntent)
        // Actions keep the order previous, play/pause, next, which gives them indices 0, 1 and 2
        // in the notification.
        addPlayPauseAction(notificationBuilder)
        notificationBuilder.addAction(R.drawable.next,
            service.getString(R.string.label_next), mNextIntent)

        // ---------------------first add notification data -----------------------------------
        val description = mMediaMetadata?.description
        var fetchArtUrl: String? = null
        var art: Bitmap? = null

        // With an icon URI, it uses the cached bitmap or falls back to a placeholder drawable.
        // Without one, art stays null and no large icon is set.
        description?.iconUri?.let {
            fetchArtUrl = it.toString()
            art = BitmapCache.getBigImage(fetchArtUrl!!)
            if (null == art){
                art = BitmapFactory.decodeResource(service.resources,
                    R.drawable.bg_rectangle_ffffff_12dp)
            }
        }

        // The duration is in milliseconds, so a 215000 ms track gives a max of 215000. Progress
        // stays 0 and indeterminate is true, so no fraction is shown.
        val duration = mMediaMetadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L
        // ----------------------style section ------------------------------------------------
        notificationBuilder
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mSessionToken)
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setColor(mNotificationColor)
            .setSmallIcon(R.drawable.mt_logo)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)

            // Set the pending intent to be triggered when the notification is clicked.
            // By default, this pending intent returns the main activity.
            .setContentIntent(createContentIntent(description))
            .setContentTitle(description?.title)
            .setContentText(description?.subtitle)
            .setLargeIcon(art)
            .setProgress(duration.toInt(),
                0, true)

        // Runs last, because it may call stopForeground(false) and return before the ongoing flag
        // is set.
        setNotificationPlaybackState(notificationBuilder)


        return notificationBuilder.build()
    }


    private fun addPlayPauseAction(builder: NotificationCompat.Builder) {
        LogToFile.toFile("addPlayPauseAction")
        var label = ""
        var icon = R.drawable.pause
        var intent: PendingIntent? = null
        // Only STATE_PLAYING offers the pause action. Any other state, including a null
        // mPlaybackState, offers play.
        if (mPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            label = service.getString(R.string.label_pause)
            icon = R.drawable.start
            intent = mPauseIntent
        } else {
            label = service.getString(R.string.label_play)
            icon = R.drawable.pause
            intent = mPlayIntent
        }
        builder.addAction(NotificationCompat.Action(
            icon, label, intent))
    }


    private fun setNotificationPlaybackState(builder: NotificationCompat.Builder) {
        // With no state or before start, it leaves foreground but keeps the notification, and the
        // ongoing flag is not set, so the user can dismiss it.
        if (null == mPlaybackState || !mStarted) {
            LogToFile.toFile("setNotificationPlaybackState stopForeground")
            service.stopForeground(false)
            return
        }

        // Ongoing only while playing, so a paused notification can be swiped away.
        builder.setOngoing(mPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING)
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // Created once per channel ID. Later builds find the existing channel and leave its
        // settings unchanged.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            val name = "player_channel_id"
            // The user-visible description of the channel.
            val description = "Channel ID for Player"
            // Low importance means the notification makes no sound when it is posted or updated.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel =  NotificationChannel(CHANNEL_ID, name, importance)

            // Configure the notification channel.
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            mChannel.description = description
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

}
