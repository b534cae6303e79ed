/*
 * Holds host, authorization and app version as a Serializable value; phone and userId stay mutable
 * after construction.
 */
package com.melrivia.music_player.client.bean

import java.io.Serializable

data class EnvParam(val host: String,
                    val authorization: String,
                    val appVersion: String,
                    var phone: String? = null,
                    var userId: String? = null,
                    val pointHost:String? = null) : Serializable
