/*
 * Notifications about playback starting, pausing and stopping, state updates, notification needs
 * and service shutdown.
 */
package com.melrivia.music_player.service.interf

import android.support.v4.media.session.PlaybackStateCompat

interface PlaybackServiceCallback {

    fun onPlaybackStart()

    fun onNotificationRequired()

    fun onPlaybackStop()

    fun onPlaybackStateUpdated(newState: PlaybackStateCompat)

    fun onPlaybackPause()

    fun onStopService()
}
