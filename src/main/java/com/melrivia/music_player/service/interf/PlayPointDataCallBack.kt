/*
 * Callback contract for reporting a play point record or a point error.
 */
package com.melrivia.music_player.service.interf

interface PlayPointDataCallBack {
    fun uploadPointData(code: String?, fileId: String?, playTime: Long?)

    fun pointOut(error: String?)
}
