package com.melrivia.music_player.service.interf

/**
 * Contract for a player backend. Events are reported through the callback given to setCallback.
 */
interface Playback {

    fun setCallback(callback: PlaybackCallback)

    fun start()

    fun stop(notifyListeners: Boolean)

    fun getState(): Int

    fun isConnected(): Boolean

    fun isPlaying(): Boolean

    fun getCurrentStreamPosition(): Long

    /**
     * seekToPosition sets where playback of url starts.
     */
    fun play(url: String, seekToPosition: Long)

    fun pause()

    fun seekTo(position: Long)

    fun getSpeed(): Float

    fun setSpeed(s: Float)

    fun updateSpeed(s: Float)
}
