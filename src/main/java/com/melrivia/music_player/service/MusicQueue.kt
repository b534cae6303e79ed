package com.melrivia.music_player.service

import android.content.res.Resources
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import com.melrivia.music_player.service.listener.MetadataUpdateListener
import com.melrivia.music_player.utils.QueueUtil

/**
 * The play queue of the music service: the queue items, their metadata by media id and the
 * current position. Queue and metadata changes are reported to [listener].
 */
class MusicQueue(resources: Resources, private val listener: MetadataUpdateListener) {

    private var mPlayingQueue: List<QueueItem> = emptyList()
    private val mMusicListById = HashMap<String, MediaMetadataCompat>()
    private var mCurrentIndex = 0

    val currentQueueItem: QueueItem?
        get() = if (QueueUtil.isIndexPlayable(mCurrentIndex, mPlayingQueue)) mPlayingQueue[mCurrentIndex] else null

    /**
     * Replaces the queue. An index of -1 (none given) points at the first item.
     */
    fun setNewMediaMetaDatas(title: String, list: List<MediaMetadataCompat>, index: Int) {
        mMusicListById.clear()
        for (metadata in list) {
            val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: continue
            mMusicListById[mediaId] = metadata
        }
        mPlayingQueue = QueueUtil.convertToQueue(list)
        mCurrentIndex = index.coerceAtLeast(0)
        listener.onQueueUpdated(title, mPlayingQueue)
        updateMetadata()
    }

    /**
     * Moves by [amount] items. There is no wrap-around: past either end nothing changes and
     * false is returned.
     */
    fun skipQueuePosition(amount: Int): Boolean {
        val index = mCurrentIndex + amount
        if (!QueueUtil.isIndexPlayable(index, mPlayingQueue)) {
            return false
        }
        mCurrentIndex = index
        updateMetadata()
        return true
    }

    fun setCurrentQueueItem(queueId: Long): Boolean {
        return setCurrentQueueIndex(QueueUtil.getMusicIndexOnQueue(mPlayingQueue, queueId))
    }

    fun setCurrentQueueItem(mediaId: String): Boolean {
        return setCurrentQueueIndex(QueueUtil.getMusicIndexOnQueue(mPlayingQueue, mediaId))
    }

    private fun setCurrentQueueIndex(index: Int): Boolean {
        if (index < 0) {
            return false
        }
        mCurrentIndex = index
        updateMetadata()
        return true
    }

    fun getMusicSource(mediaId: String?): String {
        return mMusicListById[mediaId]?.getString("SOURCE") ?: ""
    }

    fun getMusicFileId(mediaId: String?): String? {
        return mMusicListById[mediaId]?.getString("FILE_ID")
    }

    fun getMusicDuration(mediaId: String?): Long? {
        return mMusicListById[mediaId]?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
    }

    private fun updateMetadata() {
        val metadata = mMusicListById[currentQueueItem?.description?.mediaId]
        if (metadata == null) {
            listener.onMetadataRetrieveError()
        } else {
            listener.onMetadataChanged(metadata)
        }
    }
}
