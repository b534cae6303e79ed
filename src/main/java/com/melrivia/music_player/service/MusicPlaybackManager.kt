/*
 * Connects a Playback engine to a MusicQueue for a media session. Session commands arrive through
 * the inner MediaSessionCallback, which moves the queue position or loads a new queue from Bundle
 * extras. handlePlayRequest then resumes, keeps or reloads the current track. Playback reports
 * back through the PlaybackCallback methods, and each report is rebuilt into a PlaybackStateCompat
 * for the service callback. While playing, a CountDownTimer ticks to upload position and usage at
 * intervals; the manager keeps the playing id, the speed, the EnvParam and that timer as state
 * across calls.
 */
package com.melrivia.music_player.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melrivia.music_player.client.bean.EnvParam
import com.melrivia.music_player.service.interf.PlayPointDataCallBack
import com.melrivia.music_player.service.interf.Playback
import com.melrivia.music_player.service.interf.PlaybackCallback
import com.melrivia.music_player.service.interf.PlaybackServiceCallback
import com.melrivia.music_player.service.net.Api
import com.melrivia.music_player.utils.LogToFile
import com.melrivia.music_player.utils.ThreadManager

/**
 * Receives playback events from the Playback it is given, because the init block registers this
 * instance as that engine's callback when it is constructed.
 */
class MusicPlaybackManager(
    val mContext: Context?,
    private val mServiceCallback: PlaybackServiceCallback,
    private val mPointDataCallback: PlayPointDataCallBack?,
    val mMusicQueue: MusicQueue,
    val playback: Playback
) : PlaybackCallback {
    /**
     * Id last handed to playback by handlePlayRequest; stopping never clears it, so the same id is
     * reloaded through play only when the engine's state is neither playing nor paused.
     */
    private var mPlayingMediaId: String? = ""
    var mMediaSessionCallback: MediaSessionCallback = MediaSessionCallback()
    /**
     * Speed last taken from extras, default 1; onPlaybackStatusChanged divides by it to get the
     * progress tick interval.
     */
    private var speed = 1F
    /**
     * Set only by playMusicQueue and passed to Api for usage uploads; a later play action without
     * a valid ENV_PARAM overwrites it with null.
     */
    var param: EnvParam? = null

    init {
        playback.setCallback(this)
    }

    /**
     * With no current queue item nothing happens, not even onPlaybackStart. seekToPosition is used
     * only when play() is called, so resuming a paused track ignores it.
     */
    private fun handlePlayRequest(seekToPosition: Long = 0) {
        val currentMusic: QueueItem? = mMusicQueue.currentQueueItem
        LogToFile.toFile("currentMusic 是否是null-->>${currentMusic != null}")
        if (currentMusic != null) {
            mServiceCallback.onPlaybackStart()
            val mediaId: String? = currentMusic.description.mediaId
            LogToFile.toFile( "mPlayingMediaId == toPlayMediaId-->>${mPlayingMediaId == mediaId}")
            if (mPlayingMediaId == mediaId) {
                if (playback.state == PlaybackStateCompat.STATE_PLAYING) { // 正在播放
                    LogToFile.toFile( "正在播放")
                } else if (playback.state == PlaybackStateCompat.STATE_PAUSED) { // 暂停，准备
                    playback.start()
                    LogToFile.toFile("暂停，开始播放")
                } else {
                    LogToFile.toFile("暂停，开始播放22")
                    playback.play(mMusicQueue.getMusicSource(mediaId), seekToPosition)
                }
            } else {
                LogToFile.toFile("暂停，开始播放33")
                playback.play(mMusicQueue.getMusicSource(mediaId), seekToPosition)
            }
            // Recorded after every branch, so the next request for the same id resumes the track
            // instead of reloading it.
            mPlayingMediaId = currentMusic.description.mediaId
            LogToFile.toFile( "当前播放音频id=$mPlayingMediaId")
        }

    }

    fun handlePauseRequest() {
        // Only a playing engine is paused and reported, so repeated pause requests notify the
        // service only once.
        if (playback.isPlaying) {
            playback.pause()
            mServiceCallback.onPlaybackPause()
        }
        LogToFile.toFile("播放器暂停了")
    }

    fun handleStopRequest(withError: String?) {
        LogToFile.toFile("播放器停止啦")
        playback.stop(true)
        mServiceCallback.onPlaybackStop()
        // A non-null withError turns the published state into STATE_ERROR.
        callbackServicePlaybackState(withError)
    }

    /**
     * Replaces the queue and starts playback only when the requested index lies inside the list.
     * For example, a list of 3 with index 3, or the default -1, loads the queue but plays nothing.
     */
    private fun playMusicQueue(extras: Bundle?) {
        if (extras == null) {
            return
        }
        // The class loader must be set before reading the list, or MediaMetadataCompat entries
        // cannot be unparcelled.
        extras.classLoader = MediaMetadataCompat::class.java.classLoader
        val musicQueue: ArrayList<MediaMetadataCompat>? =
            extras.getParcelableArrayList("com.melrivia.music_player.KEY_MUSIC_QUEUE")
        if (musicQueue == null) {
            return
        }
        val queueTitle = extras.getString("com.melrivia.music_player.KEY_MUSIC_QUEUE_TITLE", "new queue")
        val index = extras.getInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", -1)

        // Speed is applied to the engine before the queue is set, so the track that starts next
        // already plays at it.
        speed = extras.getFloat("SPEED", 1F)
        playback.speed = speed
        // A missing SEEK reads as 0, so playback starts from the beginning.
        val seek = extras.getLong("SEEK")
        // The safe cast turns a missing or wrongly typed value into null rather than throwing.
        param = extras.getSerializable("ENV_PARAM") as? EnvParam

        mMusicQueue.setNewMediaMetaDatas(queueTitle, musicQueue, index)
        if (index in musicQueue.indices) {
            //Play
            handlePlayRequest(seek)
        }
    }

    /**
     * Same parsing as playMusicQueue, but it never starts playback and leaves seek and param
     * untouched.
     */
    private fun updateMusicQueue(extras: Bundle?) {
        if (extras == null) {
            return
        }
        extras.classLoader = MediaMetadataCompat::class.java.classLoader
        val musicQueue: ArrayList<MediaMetadataCompat>? =
            extras.getParcelableArrayList("com.melrivia.music_player.KEY_MUSIC_QUEUE")
        if (musicQueue == null) {
            return
        }
        val queueTitle = extras.getString("com.melrivia.music_player.KEY_MUSIC_QUEUE_TITLE", "new queue")
        val lastIndex =
            extras.getInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", -1)

        speed = extras.getFloat("SPEED", 1F)
        playback.speed = speed

        mMusicQueue.setNewMediaMetaDatas(queueTitle, musicQueue, lastIndex)
    }

    private fun handleResetPlayerQueue(extras: Bundle?) {
        // Stops before checking extras, so a reset with null or malformed extras still stops the
        // player.
        handleStopRequest(null);
        if (extras == null) {
            return
        }
        extras.classLoader = MediaMetadataCompat::class.java.classLoader
        val musicQueue: ArrayList<MediaMetadataCompat>? =
            extras.getParcelableArrayList("com.melrivia.music_player.KEY_MUSIC_QUEUE")
        if (musicQueue == null) {
            return
        }
        val queueTitle = extras.getString("com.melrivia.music_player.KEY_MUSIC_QUEUE_TITLE", "new queue")
        val lastIndex =
            extras.getInt("com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX", -1)
        speed = extras.getFloat("SPEED", 1F)
        playback.speed = speed

        mMusicQueue.setNewMediaMetaDatas(queueTitle, musicQueue, lastIndex)
    }

    /**
     * Implementation of the PlaybackCallback interface
     */
    override fun onCompletion() {
        // The media player finished playing the current song, so we go ahead
        // and start the next.
        val currentQueueItem = mMusicQueue.currentQueueItem
        // Captured before skipping, because skipQueuePosition moves the current item and the
        // reports below are about the finished track.
        val mediaId = currentQueueItem?.description?.mediaId
        if (mMusicQueue.skipQueuePosition(1)) {
            LogToFile.toFile("下一首")
            handlePlayRequest()
        } else {
            // If skipping was not possible, we stop and release the resources.
            LogToFile.toFile("没有下一首，停止音频播放")
            handleStopRequest(null)
        }

        // Reporting runs after the queue has already advanced or stopped. Exceptions are only
        // printed, so a reporting failure cannot undo that.
        if (mContext != null) {
            try {
                val musicFileId = mMusicQueue.getMusicFileId(mediaId)
                val duration = mMusicQueue.getMusicDuration(mediaId)
                // Reports the full track duration as the play point for a completed track.
                mPointDataCallback?.uploadPointData(mediaId, musicFileId, duration)
                LogToFile.toFile("onCompletion")
                val intent = Intent("COMPLETION")
                intent.putExtra("media_id", mediaId)
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPlaybackStatusChanged(state: Int) {
        // The state is published before the timer changes, so clients see the new state even if
        // starting the timer fails.
        callbackServicePlaybackState(null)
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            LogToFile.toFile("倒计时开始")
            // The tick interval is scaled so that one tick is about one second of audio: speed 2
            // gives 1000/2 = 500 ms, and speed 0.5 gives 2000 ms.
            startProgressAnima((1000 / speed).toLong())
        } else {
            LogToFile.toFile("倒计时结束")
            stopProgressAnima()
        }
    }

    override fun onError(error: String?) {
        LogToFile.toFile("报错啦:$error")
        callbackServicePlaybackState(error)
    }

    fun callbackServicePlaybackState(error: String?) {
        // -1 signals an unknown position when the engine is not connected.
        val position: Long = if (playback.isConnected) {
            playback.currentStreamPosition
        } else {
            -1L
        }
        var state: Int = playback.state
        val stateBuilder: PlaybackStateCompat.Builder =
            PlaybackStateCompat.Builder().setActions(getAvailableActions())
        if (error != null) {
            stateBuilder.setErrorMessage(error)
            state = PlaybackStateCompat.STATE_ERROR
            LogToFile.toFile("报错啦:$error")
            if(mPointDataCallback != null){
                mPointDataCallback.pointOut(error)
            }
        }
        // The elapsedRealtime timestamp lets session clients extrapolate the position from the
        // given speed.
        stateBuilder.setState(state, position, playback.speed, SystemClock.elapsedRealtime())
        val currentQueueItem: QueueItem? = mMusicQueue.currentQueueItem
        if (currentQueueItem != null) {
            stateBuilder.setActiveQueueItemId(currentQueueItem.queueId)
        }

        val playbackState: PlaybackStateCompat = stateBuilder.build()
        mServiceCallback.onPlaybackStateUpdated(playbackState)
        // An error state never requests a notification, because error replaces the engine state
        // above.
        if (state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_PAUSED
        ) {
            mServiceCallback.onNotificationRequired()
        }
    }

    /**
     * The two sets differ only in offering PAUSE while playing and PLAY otherwise.
     */
    private fun getAvailableActions(): Long {
        return if (playback.isPlaying) {
            PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        } else {
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        }
    }

    /**
     * At most one timer runs, because startProgressAnima cancels the previous timer first.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * duration is the tick interval, not the run time. The run time is the track duration, or
     * 5*60*60*1000 = 18,000,000 ms when that duration is unknown.
     */
    private fun startProgressAnima(duration: Long) {
        try {
            stopProgressAnima()
            // The counter restarts for each timer. A pause at tick 15 followed by a resume begins
            // again at 0, so the next upload comes after 10 more ticks.
            var progress = 0
            val currentQueueItem = mMusicQueue.currentQueueItem
            val mediaId = currentQueueItem?.description?.mediaId
            val musicFileId = mMusicQueue.getMusicFileId(mediaId)
            val musicDuration = mMusicQueue.getMusicDuration(mediaId)
            val maxDuration = if (musicDuration == null) 5 * 60 * 60 * 1000L else musicDuration.toLong()
            countDownTimer = object : CountDownTimer(maxDuration, duration) {
                override fun onTick(l: Long) {
                    ++progress
                    LogToFile.toFile("${progress}---${progress/10}")
                    // At speed 1, the position upload runs about every 10 s and the usage upload
                    // about every 20 s.
                    if(progress%10 ==0){
                        mPointDataCallback?.uploadPointData(mediaId, musicFileId, playback.currentStreamPosition)
                    }
                    if(progress%20 ==0){
                        try {
                            // The network call runs on a pooled thread because onTick runs on the
                            // thread that started the timer.
                            ThreadManager.instance.createShortPool()
                                ?.execute{
                                    Api(param).uploadUseTime()
                                }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }

                    }
                }

                override fun onFinish() {}
            }
            (countDownTimer as CountDownTimer).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopProgressAnima() {
        countDownTimer?.cancel()
        // Cleared so a later stop call does not cancel a timer that has already finished.
        countDownTimer = null
    }

    inner class MediaSessionCallback() : MediaSessionCompat.Callback() {
        /**
         * The super call runs first; the mftdisconnect command then also asks the service to stop
         * itself after playback stops.
         */
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
            if ("mftdisconnect" == command) {
                handleStopRequest(null)
                mServiceCallback.onStopService()
            }
        }

        override fun onPlay() {
            handlePlayRequest()
        }

        override fun onSkipToQueueItem(queueId: Long) {
            // Playback starts only if the queue accepts the id, so unknown ids are ignored.
            if (mMusicQueue.setCurrentQueueItem(queueId)) {
                handlePlayRequest()
            }
        }

        override fun onSeekTo(position: Long) {
            // Delegates straight to the engine; any state update has to come from the engine's own
            // callbacks.
            playback.seekTo(position)
        }

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            if (mMusicQueue.setCurrentQueueItem(mediaId)) {
                handlePlayRequest()
            }
        }

        override fun onPause() {
            handlePauseRequest()
        }

        override fun onStop() {
            handleStopRequest(null)
        }

        override fun onSkipToNext() {
            // At the end of the queue skipQueuePosition fails and the current track keeps its
            // state.
            if (mMusicQueue.skipQueuePosition(1)) {
                handlePlayRequest()
            }
        }

        override fun onSkipToPrevious() {
            if (mMusicQueue.skipQueuePosition(-1)) {
                handlePlayRequest()
            }
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            if ("com.melrivia.music_player.MUSIC_QUEUE_UPDATE" == action) {
                updateMusicQueue(extras)
            } else if ("com.melrivia.music_player.MUSIC_QUEUE_PLAY" == action) {
                playMusicQueue(extras)
            } else if ("com.melrivia.music_player.MUSIC_QUEUE_RESET" == action) {
                handleResetPlayerQueue(extras)
            } else if ("SPEED_UPDATE" == action) {
                // Missing extras reset speed to 1. The tick interval is recomputed from speed only
                // in onPlaybackStatusChanged.
                speed = extras?.getFloat("SPEED", 1F) ?: 1F
                playback.updateSpeed(speed)
            }
        }
    }
}
