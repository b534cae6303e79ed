/*
 * Holds compile-time constants: two integers, strings prefixed with the package name, and short
 * bare keys.
 */
package com.melrivia.music_player

/**
 * Each const val is inlined into the code that reads it, so a changed value only reaches callers
 * after they are recompiled.
 */
object Constant{
    const val UPLOAD_DURCTION = 10
    const val STOP_DELAY = 60000
    /**
     * The package-name prefix keeps these values distinct from strings defined outside this
     * package.
     */
    const val ACTION_NEXT = "com.melrivia.music_player.next"
    const val ACTION_PREV = "com.melrivia.music_player.prev"
    const val KEY_MUSIC_QUEUE: String = "com.melrivia.music_player.KEY_MUSIC_QUEUE"
    const val KEY_MUSIC_QUEUE_TITLE: String = "com.melrivia.music_player.KEY_MUSIC_QUEUE_TITLE"
    const val KEY_MUSIC_QUEUE_PLAY_INDEX: String = "com.melrivia.music_player.KEY_MUSIC_QUEUE_PLAY_INDEX"
    const val ACTION_PLAY:String = "com.melrivia.music_player.play"
    const val ACTION_PAUSE:String = "com.melrivia.music_player.pause"

    /**
     * CMD_NAME and the CMD_ values below carry no package prefix, unlike the ACTION_ strings.
     */
    const val ACTION_CMD: String = "com.melrivia.music_player.ACTION_CMD"
    const val CMD_NAME: String = "CMD_NAME"
    const val CMD_PAUSE = "CMD_PAUSE"
    const val DISCONNECT = "mftdisconnect"
    const val MEDIA_ID = "media_id"
    const val ACTION_STOP_CASTING: String = "com.melrivia.music_player.stop_cast"
    const val CMD_STOP_CASTING: String = "CMD_STOP_CASTING"
    /**
     * These three values share one prefix and differ only in their last segment.
     */
    const val CUSTOM_ACTION_MUSIC_PLAY_QUNEN = "com.melrivia.music_player.MUSIC_QUEUE_PLAY"
    const val CUSTOM_ACTION_MUSIC_UPDATE_QUNEN = "com.melrivia.music_player.MUSIC_QUEUE_UPDATE"
    const val CUSTOM_ACTION_MUSIC_QUEUE_RESET = "com.melrivia.music_player.MUSIC_QUEUE_RESET"
    /**
     * These seven keys are bare words and all differ, so none overwrites another when stored in
     * the same map.
     */
    const val CUSTOM_METADATA_TRACK_FILE_ID: String = "FILE_ID"
    const val CUSTOM_METADATA_TRACK_SOURCE: String = "SOURCE"
    const val CUSTOM_METADATA_TRACK_SPEED: String = "SPEED"
    const val CUSTOM_METADATA_PROGRESS_COMPLETION: String = "COMPLETION"
    const val CUSTOM_METADATA_TRACK_SEEK: String = "SEEK"
    const val CUSTOM_METADATA_TRACK_SPEED_UPDATE: String = "SPEED_UPDATE"
    const val CUSTOM_METADATA_ENV_PARAM: String = "ENV_PARAM"



}
