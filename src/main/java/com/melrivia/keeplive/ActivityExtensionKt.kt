/*
 * Keeps two keep-alive switches as boolean extras on an activity's intent; each reads as false
 * until it is set.
 */
package com.melrivia.keeplive

import android.app.Activity

var Activity.openStartService: Boolean
    get() = intent.getBooleanExtra("openStartService", false)
    set(value) {
        intent.putExtra("openStartService", value)
    }

var Activity.openBoardCast: Boolean
    get() = intent.getBooleanExtra("openBoardCast", false)
    set(value) {
        intent.putExtra("openBoardCast", value)
    }
