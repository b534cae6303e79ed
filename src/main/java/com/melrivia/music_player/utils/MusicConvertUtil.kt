/*
 * Turns MusicBean records into MediaMetadataCompat objects, one per record and in the same order,
 * so the list can feed QueueUtil.convertToQueue, which builds queue items from each metadata's
 * description.
 */
package com.melrivia.music_player.utils

import android.support.v4.media.MediaMetadataCompat
import com.melrivia.music_player.client.bean.MusicBean
import java.util.ArrayList

object MusicConvertUtil {
        fun convertToMediaMetadataList(list: List<MusicBean>): ArrayList<MediaMetadataCompat> {
            val mediaMetaList = ArrayList<MediaMetadataCompat>(list.size)
            for (track in list) {
                mediaMetaList.add(convertToMediaMetadata(track))
            }
            return mediaMetaList
        }

        private fun convertToMediaMetadata(info: MusicBean): MediaMetadataCompat {
            // Besides the standard keys, the file id and source go under the plain string keys
            // FILE_ID and SOURCE, and readers must use these exact names.
            return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, info.mediaId)
                .putString("FILE_ID", info.fileId)
                .putString("SOURCE", info.source)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, info.artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, info.duration)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, info.albumArtUrl)
                .build()
        }
}
