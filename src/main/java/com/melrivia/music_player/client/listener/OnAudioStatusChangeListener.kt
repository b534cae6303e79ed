/*
 * Declares the callbacks a client receives when audio metadata, queue, progress or playback state
 * changes, and when an item identified by its media id completes.
 */
package com.melrivia.music_player.client.listener

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

interface OnAudioStatusChangeListener {
    fun onMetadataChanged(metadata: MediaMetadataCompat?)
    fun onQueueChanged(queue: List<MediaSessionCompat.QueueItem?>?)
    fun onUpdateProgress(progress: Long)
    fun onPlaybackStateChanged(state: PlaybackStateCompat?)
    fun onCompletion(mediaId: String?)
}
