/*
 * Client-side singleton that connects to MusicService through a MediaBrowserCompat and builds a
 * MediaControllerCompat from the session token. It then relays playback state, metadata, queue,
 * progress and completion to the registered OnAudioStatusChangeListener objects. Plain transport
 * calls go straight to TransportControls, while queue play, queue update and speed changes are
 * packed into Bundles and sent as custom actions. Progress is not read from the session: a
 * CountDownTimer started on STATE_PLAYING adds one second per tick, with the tick interval scaled
 * by speed. Completion arrives apart from the session, as a local broadcast with action
 * COMPLETION.
 */
package com.melrivia.music_player.client

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melrivia.music_player.client.bean.EnvParam
import com.melrivia.music_player.client.bean.MusicBean
import com.melrivia.music_player.client.listener.OnAudioStatusChangeListener
import com.melrivia.music_player.service.MusicService
import com.melrivia.music_player.utils.CommonUtil
import com.melrivia.music_player.utils.LogToFile
import com.melrivia.music_player.utils.MusicConvertUtil

import java.io.Serializable

object MusicManager {
    /**
     * Replaced on every connectService call, after the old instance is disconnected.
     */
    internal var mMediaBrowser: MediaBrowserCompat? = null
    /**
     * Set only in connectToSession and cleared in stopService, so commands that check it are
     * no-ops until a connection has finished.
     */
    private var mMediaController: MediaControllerCompat? = null
    private var mTransportControls: MediaControllerCompat.TransportControls? = null
    /**
     * A plain list: adding the same listener twice makes it receive every event twice.
     */
    private val mAudioChangeListeners: MutableList<OnAudioStatusChangeListener> = ArrayList()
    /**
     * At most one timer runs, because startProgressAnima cancels the previous one before it
     * creates a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last requested playback rate. It divides both the tick interval and the total timer length,
     * so it must stay positive, which updateSpeed enforces.
     */
    var speed = 1.0f
    /**
     * Duration of the current item in ms, read only in the controller callback's
     * onMetadataChanged. The initial metadata pushed by connectToSession does not set it, so it
     * stays 0 until a metadata change event arrives.
     */
    private var max: Long = 0
    private var receiver: MyReceiver? = null
    /**
     * Last list sent to the service; updatePlayList compares against it to skip resending the same
     * content.
     */
    private var mPlayList: List<MusicBean?>? = null

    fun init(context: Context) {
        connectService(context)
    }

    /**
     * Connection is asynchronous: the browser is built here, and the controller, the optional
     * callback and the COMPLETION receiver are set up only later, in onConnected. If any of those
     * steps throws, the exception is only logged, and the callback may not have run.
     */
    private fun connectService(context: Context, callback: (() -> Unit)? = null) {
        if (!CommonUtil.isValidPackage(context, Binder.getCallingUid())) {
            return
        }
        mMediaBrowser?.disconnect()
        mMediaBrowser = MediaBrowserCompat(
            context,
            ComponentName(context, MusicService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    LogToFile.toFile("onConnected")
                    try {
                        // The session token is only available once the browser is connected, which
                        // is why this happens inside onConnected.
                        connectToSession(context,mMediaBrowser!!.sessionToken)
                        // Runs after connectToSession so that a deferred reStartPlayMusicList
                        // finds mMediaController already set.
                        callback?.invoke()
                        registerReceiver(context)
                    } catch (e: RemoteException) {
                        LogToFile.toFile("could not connect media controller")
                    } catch (e: Exception) {
                        LogToFile.toFile("could not connect media controller")
                    }
                }
            },
            null
        )
        connect()
    }

    /**
     * Pushes the current state, metadata and queue to listeners right away, so listeners added
     * before the connection get initial values.
     */
    internal fun connectToSession(context: Context, token: MediaSessionCompat.Token) {
        mMediaController = MediaControllerCompat(context, token)
        mMediaController!!.registerCallback(mMediaControllerCallback)
        mTransportControls = mMediaController!!.transportControls
        onPlaybackStateChanged(playbackState)
        onMetadataChanged(getMediaMetadata())
        onQueueChanged(queue)
    }

    private fun connect() {
        if (mMediaBrowser != null && !mMediaBrowser!!.isConnected) {
            try {
                mMediaBrowser!!.connect()
            } catch (e: Exception) {
                LogToFile.toFile("connect failed :${e.message}")
            }
        }
    }

    private val mMediaControllerCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
                // Every state is forwarded first. Then the progress timer runs only for
                // STATE_PLAYING, and any other state, buffering included, stops it.
                override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                    LogToFile.toFile("mediaControllerCallback.onPlaybackStateChanged: state is ${state.state}")
                    this@MusicManager.onPlaybackStateChanged(state)
                    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        startCountDown()
                    } else {
                        stopProgressAnima()
                    }
                }

                override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                    // max is updated before listeners are told, so a timer started after this uses
                    // the new duration.
                    max = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                    LogToFile.toFile("mediaControllerCallback.onMetadataChanged: $metadata")
                    this@MusicManager.onMetadataChanged(metadata)
                }

                override fun onQueueChanged(queue: List<MediaSessionCompat.QueueItem>) {
                    LogToFile.toFile("mediaControllerCallback.onQueueChanged: ${queue.size}")
                    this@MusicManager.onQueueChanged(queue)
                }
            }

    /**
     * Null when there is no controller yet, which callers treat like an empty queue.
     */
    private val queue: List<MediaSessionCompat.QueueItem>?
        get() = if (mMediaController != null) mMediaController!!.queue else null

    fun hasPlayQueue(): Boolean {
        val queue = queue
        return queue != null && queue.isNotEmpty()
    }

    private val playbackState: PlaybackStateCompat?
        get() = if (mMediaController != null) mMediaController!!.playbackState else null

    private fun getMediaMetadata():MediaMetadataCompat?{
        return if (mMediaController != null) mMediaController!!.metadata else null
    }

    /**
     * The reference is kept after unregistering; registerReceiver overwrites it with a new
     * instance.
     */
    private fun unregisterReceiver(context: Context?) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver!!)
        }
    }
    internal fun registerReceiver(context: Context){
        // Each call replaces the previous receiver; only the latest one stays registered.
        unregisterReceiver(context)
        receiver = MyReceiver()
        val filter = IntentFilter()
        filter.addAction("COMPLETION")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, filter)
    }

    /**
     * The controller callback is removed before the timer stops, so no late PLAYING event can
     * restart it. Any exception ends the remaining steps early and is discarded without logging.
     */
    fun stopService(context: Context) {
        try {
            disconnect()
            stopProgressAnima()
            mMediaController?.sendCommand("mftdisconnect", null, null)
            mMediaController = null
            unregisterReceiver(context)
        } catch (e: Exception) {
        }
    }


    private fun disconnect() {
        if (mMediaController != null) {
            mMediaController!!.unregisterCallback(mMediaControllerCallback)
        }
        if(mMediaBrowser!!.isConnected) {
            mMediaBrowser!!.disconnect()
        }
    }

    /**
     * False before the first connectService call.
     */
    private val isConnected: Boolean
        get() = if (mMediaBrowser != null) {
            mMediaBrowser!!.isConnected
        } else {
            false
        }

    /**
     * Buffering counts as playing here, unlike the timer logic, which reacts only to
     * STATE_PLAYING.
     */
    fun isPlaying(): Boolean {
        if (mMediaController == null) return false
        val playbackState = mMediaController!!.playbackState ?: return false
        return playbackState.state == PlaybackStateCompat.STATE_PLAYING
                || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
    }

    /**
     * Null until the controller exists and reports metadata.
     */
    val currentPlayMediaId: String?
        get() {
            val metadata = (if (mMediaController != null) mMediaController!!.metadata else null) ?: return null
            val description = metadata.description
            return description.mediaId
        }

    /**
     * Wraps one item as a queue played from index 0, with no seek and speed 1.
     */
    fun playMusic(musicInfo: MusicBean?,context: Context,param: EnvParam?) {
        if (musicInfo == null) {
            return
        }
        val musicList: MutableList<MusicBean> = ArrayList(1)
        musicList.add(musicInfo)
        playMusicList(musicList, 0,context,0,1f,param)
    }

    /**
     * When disconnected, it reconnects and replays the same arguments through reStartPlayMusicList
     * once onConnected runs. Speed is stored before that check, but mPlayList only on the
     * connected path.
     */
    fun playMusicList(list: List<MusicBean?>?, playIndex: Int, context: Context,
                      seekToPosition: Long=0,speed: Float=1f,param: EnvParam?) {
        if (list == null || list.isEmpty()) {
            return
        }
        this.speed = speed
        if(!isConnected){
            connectService(context){
                reStartPlayMusicList(list,playIndex,seekToPosition,speed,param)
            }
            return
        }
        mPlayList = list
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "com.melrivia.music_player.KEY_MUSIC_QUEUE",
            MusicConvertUtil.convertToMediaMetadataList(list.filterNotNull())
        )
        bundle.putInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex)
        bundle.putFloat("SPEED",speed)
        bundle.putLong("SEEK",seekToPosition)
        // A non-null param must be Serializable or this cast throws; null passes through.
        bundle.putSerializable("ENV_PARAM",param as Serializable?)
        mMediaController!!.transportControls
            .sendCustomAction("com.melrivia.music_player.MUSIC_QUEUE_PLAY", bundle)
    }

    /**
     * Deferred form of playMusicList that sends the same payload. It returns quietly if the
     * controller is still missing after connecting.
     */
    internal fun reStartPlayMusicList(list: List<MusicBean?>?, playIndex: Int,
                                      seekToPosition: Long=0,speed: Float=1f,param: EnvParam?) {
        if (list == null || list.isEmpty()||mMediaController==null) {
            return
        }
        mPlayList = list
        this.speed = speed
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "com.melrivia.music_player.KEY_MUSIC_QUEUE",
            MusicConvertUtil.convertToMediaMetadataList(list.filterNotNull())
        )
        bundle.putInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex)
        bundle.putFloat("SPEED",speed)
        bundle.putLong("SEEK",seekToPosition)
        bundle.putSerializable("ENV_PARAM",param as Serializable?)
        mMediaController!!.transportControls
            .sendCustomAction("com.melrivia.music_player.MUSIC_QUEUE_PLAY", bundle)
    }

    /**
     * Skips sending when the new list equals the previous one; Kotlin == on lists compares
     * elements, so an equal copy is skipped too. The update carries the stored speed, but no seek
     * position or EnvParam.
     */
    fun updatePlayList(list: List<MusicBean?>?, playIndex: Int){
        if (list == null || list.isEmpty()||mMediaController==null) {
            return
        }
        if (mPlayList!=null&&mPlayList!!.isNotEmpty()){
            if (list == mPlayList){
                return
            }
        }
        mPlayList = list
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "com.melrivia.music_player.KEY_MUSIC_QUEUE",
            MusicConvertUtil.convertToMediaMetadataList(list.filterNotNull())
        )
        bundle.putInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", playIndex)
        bundle.putFloat("SPEED",speed)
        mMediaController!!.transportControls
            .sendCustomAction("com.melrivia.music_player.MUSIC_QUEUE_UPDATE", bundle)
    }

    /**
     * All transport methods below do nothing until a connection has set mTransportControls.
     */
    fun play() {
        if (mTransportControls != null) {
            mTransportControls!!.play()
        }
    }

    fun pause() {
        if (mTransportControls != null) {
            mTransportControls!!.pause()
        }
    }

    fun stop() {
        if (mTransportControls != null) {
            mTransportControls!!.stop()
        }
    }

    fun skipToPrevious() {
        if (mTransportControls != null) {
            mTransportControls!!.skipToPrevious()
        }
    }

    fun skipToNext() {
        if (mTransportControls != null) {
            mTransportControls!!.skipToNext()
        }
    }

    fun seekTo(pos: Long) {
        if (mTransportControls != null) {
            mTransportControls!!.seekTo(pos)
        }
    }

    fun updateSpeed(speed: Float) {
        // Non-positive speeds, the current speed and calls before connecting are ignored; a real
        // change restarts the timer while playing so ticks follow the new rate.
        if(speed<=0f || MusicManager.speed==speed || mMediaController==null) {
            return
        }
        val bundle = Bundle()
        MusicManager.speed = speed
        bundle.putFloat("SPEED",speed)
        // The controller is known to exist here.
        mMediaController!!.transportControls
            .sendCustomAction("SPEED_UPDATE", bundle)
        if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            startCountDown()
        }
    }

    // 当前播放位置
    val currentPosition: Long
        get() = if (!isPlaying()) {
            0L
        } else playbackState?.getCurrentPosition(null) ?: 0L

    /**
     * Returns the title of the current metadata description, or null without metadata.
     */
    val mediaSource: String?
        get() {
            val mediaMetadata = getMediaMetadata()
            return mediaMetadata?.description?.title?.toString()
        }

    /**
     * When already connected, the new listener immediately receives the current state, metadata
     * and queue.
     */
    fun addOnAudioStatusListener(l: OnAudioStatusChangeListener) {
        mAudioChangeListeners.add(l)
        if (mMediaController != null) {
            l.onPlaybackStateChanged(playbackState)
            l.onMetadataChanged(getMediaMetadata())
            l.onQueueChanged(queue)
        }
    }

    fun removeAudioStateListener(l: OnAudioStatusChangeListener?) {
        mAudioChangeListeners.remove(l)
    }

    /**
     * The tick interval is 1000 / speed truncated to a Long. For example, speed 1.5 gives 666 ms,
     * and speed 1.0 gives 1000 ms.
     */
    private fun startCountDown() {
        startProgressAnima(currentPosition, max, (1000/speed).toLong())
    }

    private fun stopProgressAnima() {
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Ticks every `duration` ms for a total of (end - start) / speed ms and adds one second per tick. At
     * speed 2.0 the interval is 500 ms, so each half second of wall time moves the reported
     * position one second; a start of 30500 begins at progress 30 and the first tick reports
     * 31000.
     */
    private fun startProgressAnima(start: Long, end: Long, duration: Long) {
        stopProgressAnima()
        var progress: Long = start/1000
        countDownTimer =
            object : CountDownTimer(((end - start) / speed).toLong(),  duration) {
                override fun onTick(millisUntilFinished: Long) {
                    onUpdateProgress(++progress)
                }

                override fun onFinish() {
                    // Reports the last value without adding one, so the final position is not
                    // pushed past the last tick.
                    onUpdateProgress(progress)
                }
            }.start()
    }

    /**
     * Null or empty ids are dropped. An exception from one listener skips the listeners after it,
     * and the same holds for the notifiers below.
     */
    private fun onCompletion(mediaId: String?) {
        try {
            if(mediaId==null||mediaId.isEmpty()) return
            for (listener in mAudioChangeListeners) {
                listener.onCompletion(mediaId)
            }
        } catch (e: Exception) {
            LogToFile.toFile("onPlaybackStateChanged ${e.message}")
        }
    }

    internal fun onUpdateProgress(p: Long) {
        try {
            for (listener in mAudioChangeListeners) {
                // Converts whole seconds back to ms, so a progress of 31 is reported as 31000.
                listener.onUpdateProgress(p*1000)
            }
        } catch (e: Exception) {
            LogToFile.toFile("onPlaybackStateChanged ${e.message}")
        }
    }

    private fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        try {
            for (listener in mAudioChangeListeners) {
                listener.onPlaybackStateChanged(state)
            }
        } catch (e: Exception) {
            LogToFile.toFile("onPlaybackStateChanged ${e.message}")

        }
    }

    private fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        try {
            for (listener in mAudioChangeListeners) {
                listener.onMetadataChanged(metadata)
            }
        } catch (e: Exception) {
            LogToFile.toFile("onMetadataChanged ${e.message}")
        }
    }

    private fun onQueueChanged(queue: List<MediaSessionCompat.QueueItem>?) {
        try {
            for (listener in mAudioChangeListeners) {
                listener.onQueueChanged(queue)
            }
        } catch (e: Exception) {
            LogToFile.toFile("onQueueChanged ${e.message}")
        }
    }

    /**
     * Registered through LocalBroadcastManager, so it only receives broadcasts sent inside this
     * process. The media_id extra is passed to onCompletion, which ignores null or empty values.
     */
    class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(TextUtils.equals(intent.action,"COMPLETION")){
                val mediaId = intent.getStringExtra("media_id")
                onCompletion(mediaId)
            }
        }

    }
}
