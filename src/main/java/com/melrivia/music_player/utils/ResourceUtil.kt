package com.melrivia.music_player.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

object ResourceUtil {

    /**
     * Resolves the colour resource [attribute]; [defaultColor] is returned when it does not exist.
     */
    fun getThemeColor(context: Context, attribute: Int, defaultColor: Int): Int {
        return try {
            ContextCompat.getColor(context, attribute)
        } catch (e: Resources.NotFoundException) {
            defaultColor
        }
    }
}
