/*
 * Lets a player activity report playback state and opt into keep-alive.
 */
package com.melrivia.keeplive

interface IPlayerControl {
    fun isNotPlaying(): Boolean? = true

    fun openKeepLive(): Boolean = false
}
