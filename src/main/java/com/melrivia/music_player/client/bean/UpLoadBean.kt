/*
 * Carries a code, play time and video file id, all nullable and mutable.
 */
package com.melrivia.music_player.client.bean

data class UpLoadBean(var code: String?, var playTime: Long?, var videoFileId: String?)
