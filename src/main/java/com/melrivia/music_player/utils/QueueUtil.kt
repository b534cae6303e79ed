/*
 * Builds media session queue items from metadata and finds positions in such a queue by media id
 * or by queue id.
 */
package com.melrivia.music_player.utils

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import java.util.ArrayList

object QueueUtil {

    /**
     * Both lookups return the first matching position, or -1 when nothing matches.
     */
    fun getMusicIndexOnQueue(queue: Iterable<QueueItem>, mediaId: String): Int {
        queue.forEachIndexed { index, queueItem ->
            if (mediaId == queueItem.description.mediaId) {
                return index
            }
        }
        return -1
    }

    fun getMusicIndexOnQueue(queue: Iterable<QueueItem>, queueId: Long): Int {
        queue.forEachIndexed { index, queueItem ->
            if (queueId == queueItem.queueId) {
                return index
            }
        }
        return -1
    }

    fun convertToQueue(tracks: Iterable<MediaMetadataCompat>?): List<QueueItem> {
        val queue: MutableList<QueueItem> = ArrayList()
        var count = 0
        if (tracks != null) {
            for (track in tracks) {
                // Queue ids run 0, 1, 2 in order, so each id equals its position; a null input
                // yields an empty list.
                val queueItem = QueueItem(track.description, count++.toLong())
                queue.add(queueItem)
            }
        }
        return queue
    }

    fun isIndexPlayable(index: Int, queue: List<QueueItem>?): Boolean {
        // For a queue of 3, indexes 0 to 2 pass, while 3 and the lookup miss -1 fail.
        return queue != null && index >= 0 && index < queue.size
    }
}
