/*
 * Listener for media metadata changes, with a pre-change hook, a retrieval error signal and queue
 * updates carrying a title.
 */
package com.melrivia.music_player.service.listener

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

interface MetadataUpdateListener {

    fun onMetadataChanged(metadata: MediaMetadataCompat?)

    fun onBeforeMetadataChanged(metadata: MediaMetadataCompat?)

    fun onMetadataRetrieveError()

    fun onQueueUpdated(title: String, newQueue: List<MediaSessionCompat.QueueItem>)
}
