/*
 * Player contract: set a callback, play a URL from a start position, then pause, seek, change
 * speed or stop.
 */
package com.melrivia.music_player.service.interf

interface Playback {

    fun setCallback(callback: PlaybackCallback?)

    fun start()

    fun stop(notifyListeners: Boolean)

    val state: Int

    val isConnected: Boolean

    val isPlaying: Boolean

    val currentStreamPosition: Long

    fun play(url: String?, seekToPosition: Long)

    fun pause()

    fun seekTo(position: Long)

    var speed: Float

    fun updateSpeed(s: Float)
}
