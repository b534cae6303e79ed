/*
 * Accepts a nullable log string; the method body is empty.
 */
package com.melrivia.music_player.utils

object LogToFile {
    fun toFile(log: String?) {
    }
}
