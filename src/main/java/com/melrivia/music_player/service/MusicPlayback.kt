/*
 * Wraps one Android MediaPlayer behind the Playback interface, ties it to audio focus, the
 * becoming-noisy broadcast and a Wi-Fi lock, and reports state changes to one PlaybackCallback.
 * play() creates or resets the player, sets the source and prepares it asynchronously;
 * onPrepared() then seeks to the saved position and starts only if focus is GAIN, otherwise it
 * stays paused and waits for focus to return. Focus changes go through onAudioFocusChange() into
 * configMediaPlayerState(), which pauses, ducks or resumes via playGain(). mCurrentPosition
 * carries the resume point across prepare, seek, pause and stop, and only stop() releases the
 * player.
 */
package com.melrivia.music_player.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnSeekCompleteListener
import android.media.PlaybackParams
import android.net.wifi.WifiManager
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat

import com.melrivia.music_player.service.interf.Playback
import com.melrivia.music_player.service.interf.PlaybackCallback
import com.melrivia.music_player.utils.LogToFile

import java.io.IOException

/**
 * Implements the player listener interfaces itself, so createMediaPlayerIfNeeded() registers this
 * instance for prepared, completion, error and seek events, and requestAudioFocus() registers it
 * for focus changes.
 */
class MusicPlayback(val mContext: Context) : Playback, OnAudioFocusChangeListener, OnCompletionListener,
    OnErrorListener, OnPreparedListener, OnSeekCompleteListener {
    val TAG = "MusicPlayback"

    /**
     * 暂时失去焦点时降低后的音量
     */
    val VOLUME_DUCK = 0.2f

    /**
     * 正常音量
     */
    val VOLUME_NORMAL = 1.0f
    /**
     * Single receiver of status, error and completion notifications; while it is null, each
     * notification is skipped.
     */
    private var mPlaybackCallback: PlaybackCallback? = null
    /**
     * Null when the AUDIO_SERVICE lookup in init fails; tryToGetAudioFocus() then treats focus as
     * granted.
     */
    private var mAudioManager: AudioManager? = null
    /**
     * Created lazily by play() and reused with reset() across tracks; set back to null only when
     * stop() releases it.
     */
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Null if creation failed in init; acquired by play() and playGain(), and released by
     * relaxResources().
     */
    private var mWifiLock: WifiManager.WifiLock? = null

    /**
     * 当前音频焦点
     */
    private var mAudioFocus = AudioManager.AUDIOFOCUS_LOSS

    /**
     * 当前播放进度 seek
     */
    @Volatile
    private var mCurrentPosition: Long = 0

    /**
     * 当前播放状态
     */
    var mPlaybackState = 0

    /**
     * AUDIOFOCUS_GAIN（可以播放）时是否要播放
     */
    private var mPlayOnFocusGain = false

    /**
     * 音频服务是否连接了
     * @return
     */
    override val isConnected: Boolean
        get() = true

    /**
     * 音乐是否正在播放
     * @return
     */
    override val isPlaying: Boolean
        get() = mMediaPlayer != null && mMediaPlayer!!.isPlaying

    /**
     * 初始播放速度
     */
    private var mCurrentSpeed = 1.0f

    /**
     * //-3 降低音量继续播放 -2 暂时丧失焦点 -1 永久性失去焦点,不会继续播放 0 默认状态 1 重新获取到焦点
     *
     * @param focusChange
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Stores the raw focus code so configMediaPlayerState() and onPrepared() act on the latest
        // value.
        mAudioFocus = focusChange
        configMediaPlayerState()
    }

    /**
     * SeekTo完成时的回调
     * @param mp
     */
    override fun onSeekComplete(mp: MediaPlayer) {
        // Reports ERROR when the player has already been released by the time the seek completes.
        if (mMediaPlayer == null && mPlaybackCallback != null) {
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
            }
            return
        }
        // Records the position the player reports after the seek, so later resumes start from
        // there.
        mCurrentPosition = mp.currentPosition.toLong()
        // BUFFERING here means playGain() or seekTo() deferred the start until the seek landed, so
        // playback begins now with the stored speed reapplied; e.g. seekTo(30000) while playing
        // goes BUFFERING, then here to PLAYING.
        if (mPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
            registerAudioNoisyReceiver()
            if (mMediaPlayer != null) {
                mMediaPlayer!!.start()
                updateSpeed(mCurrentSpeed)
            }
            mPlaybackState = PlaybackStateCompat.STATE_PLAYING
        }
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
    }

    /**
     * Runs once prepareAsync() from play() finishes, and decides whether playback starts now or
     * waits for focus.
     */
    override fun onPrepared(player: MediaPlayer) {
        mPlaybackState = PlaybackStateCompat.STATE_PLAYING
        //防止错误的资源 mCurrentPosition 大于资源长度
        mCurrentPosition = Math.min(player.duration.toLong(), mCurrentPosition)
        // After the clamp, a saved 250000 ms on a 180000 ms track seeks to 180000, and a fresh
        // play(url, 0) seeks to 0.
        if (mMediaPlayer != null) {
            // Seek is issued before start. State is PLAYING or PAUSED here, never BUFFERING, so
            // onSeekComplete only reports the state again and does not restart.
            mMediaPlayer!!.seekTo(mCurrentPosition.toInt())
        }
        if (mMediaPlayer != null) {
            // Without focus the player stays prepared but paused, and mPlayOnFocusGain lets the
            // next GAIN in configMediaPlayerState() start it through playGain().
            if (mAudioFocus == AudioManager.AUDIOFOCUS_GAIN) {
                mMediaPlayer!!.start()
                //防止速度值被变回默认值 重新设置
                if (speed != 1f) {
                    updateSpeed(speed)
                }
            } else {
                mPlaybackState = PlaybackStateCompat.STATE_PAUSED
                mPlayOnFocusGain = true
            }
        }
        // Reports PLAYING or PAUSED, depending on the focus check above.
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
    }

    /**
     * 播放过程中错误时的回调
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        //配置播放错误
        mPlaybackState = PlaybackStateCompat.STATE_ERROR
        // The saved value is what currentStreamPosition falls back to once the player is released.
        mCurrentPosition =
            currentStreamPosition
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onError("MediaPlayer error $what ($extra)")
        }
        LogToFile.toFile("MediaPlayer error $what ($extra)")
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion().
        return true
    }

    /**
     * Passes the end of the track straight to the callback; state and position are left unchanged
     * here.
     */
    override fun onCompletion(player: MediaPlayer) {
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onCompletion()
        }
    }

    /**
     * 注册拔出耳机动作的监听事件
     */
    private fun registerAudioNoisyReceiver() {
        // The flag prevents a second registration, since play(), start(), seekTo(), focus gain and
        // a deferred seek all call this.
        if (!mAudioNoisyReceiverRegistered) {
            mContext.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter)
            mAudioNoisyReceiverRegistered = true
        }
    }

    /**
     * 解定拔出耳机动作的监听事件
     */
    private fun unregisterAudioNoisyReceiver() {
        // Unregistering a receiver that is not registered throws, so the flag guards the calls
        // from pause() and stop().
        if (mAudioNoisyReceiverRegistered) {
            mContext.unregisterReceiver(mAudioNoisyReceiver)
            mAudioNoisyReceiverRegistered = false
        }
    }

    /**
     * BroadcastReceiver when headset is unplugged, disconnected from bluetooth or phone call
     * is started
     */
    private val mAudioNoisyIntentFilter =
        IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Tracks whether mAudioNoisyReceiver is currently registered with mContext.
     */
    @Volatile
    private var mAudioNoisyReceiverRegistered = false

    /**
     * 正在播放时音频变得嘈杂（如拔出耳机），通知 MusicService 暂停播放
     */
    private val mAudioNoisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                // Acts only while the player is actually playing; a noisy event during pause is
                // ignored.
                if (isPlaying) {
                    // Sends a pause command intent to MusicService instead of calling pause() on
                    // this object directly.
                    val intent = Intent(context, MusicService::class.java)
                    intent.action = "com.melrivia.music_player.ACTION_CMD"
                    intent.putExtra("CMD_NAME", "CMD_PAUSE")
                    // From Android O on, startForegroundService is used because background service
                    // starts are restricted there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(intent)
                    } else {
                        mContext.startService(intent)
                    }
                }
            }
        }
    }

    /**
     * 创建 MediaPlayer 对象或者reset()
     */
    private fun createMediaPlayerIfNeeded() {
        // Listeners are wired only once, at creation; an existing player is reset to idle so
        // play() can call setDataSource() again.
        if (mMediaPlayer == null) {
            // 重新创建
            mMediaPlayer = MediaPlayer()

            // 设置监听器
            mMediaPlayer!!.setOnPreparedListener(this)
            mMediaPlayer!!.setOnCompletionListener(this)
            mMediaPlayer!!.setOnErrorListener(this)
            mMediaPlayer!!.setOnSeekCompleteListener(this)
        } else {
            mMediaPlayer!!.reset()
        }
    }

    /**
     * 释放所有资源，包括在释放服务时可能处于等待状态的Wi-Fi锁。
     */
    private fun relaxResources(releaseMediaPlayer: Boolean) {
        // Only stop() passes true; play() and pause() keep the player and release only the Wi-Fi
        // lock.
        if (releaseMediaPlayer && mMediaPlayer != null) {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
        // The isHeld check avoids releasing a lock that is not held, which WifiLock rejects.
        if (mWifiLock != null && mWifiLock!!.isHeld) {
            mWifiLock!!.release()
        }
    }

    /**
     * 获得焦点后开始播放，需要时先seek到记录的播放进度
     */
    private fun playGain() {
        // Called only from configMediaPlayerState() on GAIN with mPlayOnFocusGain set; it leaves
        // its result in mPlaybackState for that method to report.
        var playState = PlaybackStateCompat.STATE_PLAYING
        if (mWifiLock != null && !mWifiLock!!.isHeld) {
            mWifiLock!!.acquire()
        }
        // A player that is already playing is left alone and reported as PLAYING.
        if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
            //当获得焦点时执行首次 onPrepared() seekTo(0)
            //不等于0时不是首次播放
            if (mCurrentPosition != 0L && mCurrentPosition != mMediaPlayer!!.currentPosition.toLong()) {
                //防止获取焦点时 onPrepared() seekTo(0) 因为还没有mCurrentPosition 被清0 就重新播放  会一开始又是从头开始播放。
                if (mMediaPlayer != null) {
                    // E.g. paused at 42000 ms while the player reports 40000 ms, it seeks to 42000
                    // and returns BUFFERING; a position of 0, or one equal to the player's, skips
                    // the seek.
                    mMediaPlayer!!.seekTo(mCurrentPosition.toInt())
                }
                //seek完成后在 onSeekComplete() 中开始播放
                playState =
                    PlaybackStateCompat.STATE_BUFFERING
                // Returns before start, so onSeekComplete() sees BUFFERING, starts playback and
                // reports PLAYING.
                mPlaybackState = playState
                return
            }
            if (mMediaPlayer != null) {
                // No seek needed: playback starts in place and the stored speed is applied again.
                mMediaPlayer!!.start()
                updateSpeed(mCurrentSpeed)
            }
        }
        mPlaybackState = playState
    }

    /**
     * 尝试获得音频焦点
     */
    private fun tryToGetAudioFocus() {
        // Without an AudioManager, focus is treated as granted, which also runs
        // configMediaPlayerState() right away.
        if (mAudioManager == null) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
            return
        }
        val result = (mAudioManager!!.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        ))
        // Only a granted result updates mAudioFocus, and this path does not call
        // configMediaPlayerState(); start() calls it afterwards, while play() leaves the decision
        // to onPrepared().
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AudioManager.AUDIOFOCUS_GAIN
        }
    }

    /**
     * 尝试放弃来自音乐焦点的接收事件
     */
    private fun giveUpAudioFocus() {
        if (mAudioManager == null) {
            LogToFile.toFile("mAudioManager == null 放弃音频焦点")
            return
        }
        // mAudioFocus becomes LOSS only when abandoning focus succeeds.
        if (mAudioManager!!.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AudioManager.AUDIOFOCUS_LOSS
        }
    }

    /**
     * 根据音频焦点配置MediaPlayer
     */
    private fun configMediaPlayerState() {
        // Without a player, NONE is reported and the focus value is not acted on.
        if (mMediaPlayer == null && mPlaybackCallback != null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onPlaybackStatusChanged(PlaybackStateCompat.STATE_NONE)
            }
            mPlaybackState = PlaybackStateCompat.STATE_NONE
            LogToFile.toFile("configMediaPlayerState 暂停播放、正常播放、降低音量播放")
            return
        }
        when (mAudioFocus) {
            AudioManager.AUDIOFOCUS_NONE -> {
            }
            // GAIN restores full volume after ducking, and resumes only if start(), a deferred
            // onPrepared() or a transient loss asked for it.
            AudioManager.AUDIOFOCUS_GAIN -> {
                registerAudioNoisyReceiver()
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setVolume(VOLUME_NORMAL, VOLUME_NORMAL)
                }
                if (mPlayOnFocusGain) {
                    // 重新获得音频焦点。开始播放
                    playGain()
                    // Cleared after playGain(), so later GAIN events without a new request leave
                    // playback as it is.
                    mPlayOnFocusGain = false
                }
                LogToFile.toFile("音频重新获取到焦点")
            }
            // Permanent loss pauses without setting mPlayOnFocusGain, so playback stays paused
            // when focus returns.
            AudioManager.AUDIOFOCUS_LOSS -> {
                pause()
                LogToFile.toFile("永久性失去焦点，不会继续播放")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Only a transient loss during PLAYING asks for a resume; if playback was already
                // paused, it stays paused after the interruption.
                if (mPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                    mPlayOnFocusGain = true
                }
                pause()
                LogToFile.toFile("暂时失去焦点")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking keeps playback going at VOLUME_DUCK; the GAIN branch sets VOLUME_NORMAL
                // again.
                if (mPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                    // 我们所拥有的焦点是短暂的丧失，我们可以安静地做，这意味着我们可以通过退低调整来继续游戏。
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.setVolume(VOLUME_DUCK, VOLUME_DUCK)
                    }
                }
                LogToFile.toFile("暂时失去焦点，降低音量")
            }
            else -> {
            }
        }
        // Reports the state the branch left, including the PAUSED that pause() has already
        // reported once.
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
    }

    /**
     * Setting speed only stores it; updateSpeed() also applies it to a playing player, and each
     * start path applies it again.
     */
    override var speed: Float
        get() = mCurrentSpeed
        set(s) {
            mCurrentSpeed = s
        }

    override fun updateSpeed(s: Float) {
        // Stored first, so a speed that cannot be applied now is still used by the next start in
        // playGain() or onSeekComplete().
        mCurrentSpeed = s
        if (mMediaPlayer != null) {
            try {
                // Speed changes apply only above API 23 and while playing, since a non-zero speed
                // starts the player. Any exception from setting the params is printed, and the
                // stored speed stays.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && mMediaPlayer!!.isPlaying) {
                    val myPlayParams: PlaybackParams = mMediaPlayer!!.playbackParams
                    myPlayParams.speed = mCurrentSpeed
                    mMediaPlayer!!.playbackParams = myPlayParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else LogToFile.toFile("mMediaPlayer == null")
    }

    /**
     * Resumes a prepared player: it asks for a resume on focus gain, requests focus, then
     * configMediaPlayerState() starts playback through playGain() once focus is GAIN.
     */
    override fun start() {
        if (mMediaPlayer == null && mPlaybackCallback != null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onPlaybackStatusChanged(PlaybackStateCompat.STATE_ERROR)
            }
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            LogToFile.toFile("mMediaPlayer 未创建")
            return
        }
        mPlayOnFocusGain = true
        tryToGetAudioFocus()
        registerAudioNoisyReceiver()
        try {
            if (mMediaPlayer == null) {
                LogToFile.toFile("mMediaPlayer == null")
                return
            }
            LogToFile.toFile("start : configMediaPlayerState")
            configMediaPlayerState()
        } catch (e: Exception) {
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onError(e.message)
            }
            LogToFile.toFile("start:" + e.message)
        }
    }

    /**
     * 完全停止，需要一个准备呼叫播放器
     * @param notifyListeners
     */
    override fun stop(notifyListeners: Boolean) {
        // Full teardown: it reports STOPPED, saves the position, abandons focus, unregisters the
        // noisy receiver and releases the player, so the next playback needs play() again.
        if (mMediaPlayer == null && mPlaybackCallback != null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onPlaybackStatusChanged(PlaybackStateCompat.STATE_STOPPED)
            }
            mPlaybackState = PlaybackStateCompat.STATE_STOPPED
            LogToFile.toFile("回调已播放停止  停止播放")
            return
        }
        mPlaybackState = PlaybackStateCompat.STATE_STOPPED
        if (notifyListeners) {
            if (mPlaybackCallback != null) {
                if (mPlaybackCallback != null) {
                    mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
                }
            }
        }
        // Read before relaxResources(true) nulls the player; afterwards currentStreamPosition
        // returns this saved value.
        mCurrentPosition =
            currentStreamPosition
        giveUpAudioFocus()
        unregisterAudioNoisyReceiver()
        relaxResources(true)
    }

    override fun setCallback(callback: PlaybackCallback?) {
        this.mPlaybackCallback = callback
    }

    /**
     * The flag is cleared because onPrepared() decides between starting and waiting; the requested
     * position waits in mCurrentPosition until then.
     */
    override fun play(url: String?, seekToPosition: Long) {
        mPlayOnFocusGain = false
        // 播放开始进度
        mCurrentPosition = seekToPosition
        tryToGetAudioFocus()
        registerAudioNoisyReceiver()
        // retaining the media player and in case of streaming....
        relaxResources(false)
        try {
            createMediaPlayerIfNeeded()
            if (mMediaPlayer == null && mPlaybackCallback != null) {
                if (mPlaybackCallback != null) {
                    mPlaybackCallback!!.onPlaybackStatusChanged(PlaybackStateCompat.STATE_ERROR)
                }
                mPlaybackState = PlaybackStateCompat.STATE_ERROR
                LogToFile.toFile("回调错误")
                return
            }
            // BUFFERING holds until onPrepared(); if setDataSource() or prepareAsync() throws, the
            // catch blocks switch it to ERROR before the final report.
            mPlaybackState = PlaybackStateCompat.STATE_BUFFERING
            if (mMediaPlayer != null) {
                mMediaPlayer!!.setDataSource(url)
            }
            /**
             * 视频或者大的音频文件需要时间缓冲 prepareAsync 异步加载，准备完成后在 onPrepared() 中开始播放
             */
            if (mMediaPlayer != null) {
                mMediaPlayer!!.prepareAsync()
            }

            // 释根当前播放流。有相关流的资源对于流播放，需要保持Wi-Fi锁定。
            if (mWifiLock != null) {
                // The lock stays held while streaming and is released by the next relaxResources()
                // call from pause(), stop() or play().
                mWifiLock!!.acquire()
            }
        } catch (ex: IOException) {
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onError(ex.message)
            }
            LogToFile.toFile("play:" + ex.message)
        } catch (e: Exception) {
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onError(e.message)
            }
            LogToFile.toFile("play:" + e.message)
        }
        // Reports BUFFERING on success or ERROR after a caught failure; onPrepared() reports again
        // once preparation ends.
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
    }

    /**
     * Keeps the player and its data source, so start() or playGain() can resume without preparing
     * again.
     */
    override fun pause() {
        if (mMediaPlayer == null && mPlaybackCallback != null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback!!.onPlaybackStatusChanged(PlaybackStateCompat.STATE_NONE)
            }
            mPlaybackState = PlaybackStateCompat.STATE_NONE
            LogToFile.toFile("尚未播放")
            return
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.pause()
            }
            // 更新当前位置 当不播放时
            mMediaPlayer?.let { mCurrentPosition = it.currentPosition.toLong() }
        }
        //保持mediaplayer对象
        relaxResources(false)
        mPlaybackState = PlaybackStateCompat.STATE_PAUSED
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
        // Unregistered after pausing, since the noisy receiver only acts while playing.
        unregisterAudioNoisyReceiver()
    }

    /**
     * 跳转到指定播放进度
     * @param position
     */
    override fun seekTo(position: Long) {
        // Without a player the target is only stored for onPrepared(); ERROR is set but not sent
        // to the callback.
        if (mMediaPlayer == null) {
            // 记录mCurrentPosition，
            // 准备播放器时从该进度开始播放（参见onPrepared()方法）。
            mCurrentPosition = position
            mPlaybackState = PlaybackStateCompat.STATE_ERROR
            LogToFile.toFile("seekTo:")
            return
        }
        // Only a playing player switches to BUFFERING so onSeekComplete() restarts it; e.g.
        // seekTo(60000) while paused keeps PAUSED and just moves the position.
        if (mMediaPlayer!!.isPlaying) {
            mPlaybackState = PlaybackStateCompat.STATE_BUFFERING
        }
        mCurrentPosition = position
        registerAudioNoisyReceiver()
        mMediaPlayer!!.seekTo(position.toInt())
        if (mPlaybackCallback != null) {
            mPlaybackCallback!!.onPlaybackStatusChanged(mPlaybackState)
        }
    }

    override val state: Int
        get() = mPlaybackState

    /**
     * Reads the live player position when a player exists, otherwise the last saved
     * mCurrentPosition, e.g. after stop().
     */
    override val currentStreamPosition: Long
        get() = if (mMediaPlayer != null) {
            mMediaPlayer!!.currentPosition.toLong()
        } else mCurrentPosition

    /**
     * System services are looked up through the application context; a failed lookup leaves its
     * field null, and the focus and lock code checks for that.
     */
    init {
        try {
            mAudioManager =
                mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (e: Exception) {
            LogToFile.toFile("init " + e.message)
            e.printStackTrace()
        }
        try { // 创建Wi-Fi锁
            // The lock is created without being acquired; play() and playGain() acquire it later.
            mWifiLock = (mContext.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "awakening_lock")
        } catch (e: Exception) {
            LogToFile.toFile("init:" + e.message)
            e.printStackTrace()
        }
        mPlaybackState = PlaybackStateCompat.STATE_NONE
    }
}
