/*
 * Caches bitmap arrays in an LRU cache keyed by art URL, weighing each entry by the bytes of its
 * first bitmap, the large image.
 */
package com.melrivia.music_player.utils

import android.graphics.Bitmap
import android.util.LruCache

object BitmapCache {
    private const val MAX_ALBUM_ART_CACHE_SIZE = 10 * 1024 * 1024 // 10 MB
    private const val BIG_BITMAP_INDEX = 0

    /**
     * The byte limit is the smaller of 10 MB and a quarter of the heap: a 256 MB heap gives 10 MB,
     * a 32 MB heap gives 8 MB.
     */
    var maxSize = MAX_ALBUM_ART_CACHE_SIZE
        .coerceAtMost(
            (Runtime.getRuntime().maxMemory() / 4)
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        )

    var mCache: LruCache<String, Array<Bitmap>> = object : LruCache<String, Array<Bitmap>>(maxSize) {
        override fun sizeOf(
            key: String?,
            value: Array<Bitmap>
        ): Int {
            // Each stored array must hold at least one bitmap, and only that first one counts
            // toward the limit.
            return value[BIG_BITMAP_INDEX].byteCount
        }
    }

    fun getBigImage(artUrl: String?): Bitmap? {
        return mCache[artUrl]?.get(BIG_BITMAP_INDEX)
    }
}
