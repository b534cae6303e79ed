/*
 * A callback that refreshes a user interface and takes no arguments.
 */
package com.melrivia.keeplive

interface IUpdateUICallback {
    fun updateUI()
}
