/*
 * Events a player reports back: completion, state changes and errors.
 */
package com.melrivia.music_player.service.interf

interface PlaybackCallback {

    fun onCompletion()

    fun onPlaybackStatusChanged(state: Int)

    fun onError(error: String?)
}
