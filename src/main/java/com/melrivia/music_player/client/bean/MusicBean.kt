/*
 * Describes one playable track; title, artist and fileId default to empty strings but still accept
 * null.
 */
package com.melrivia.music_player.client.bean

data class MusicBean(
    val mediaId: String,
    val source: String,
    val title: String? = "",
    val duration: Long,
    val artist: String? = "",
    val albumArtUrl: String,
    val fileId: String? = ""
)
