/*
 * A minimal activity whose window is shrunk to one pixel in the top-left corner. While alive it
 * registers itself with KeepLiveManager, so the screen receiver can finish it when the screen
 * turns on or the user unlocks.
 */
package com.melrivia.keeplive

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity

class KeepliveActivity : AppCompatActivity() {
    var isLive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeepLiveManager.sKeepliveActivity = this
        setContentView(R.layout.activity_keep_live)
        Log.e("KeepLiveManager", "KeepliveActivity开启")
        initWindow()
    }

    private fun initWindow() {
        val window = window
        window.setGravity(Gravity.START or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        //设置高度和宽度
        params.height = 1
        params.width = 1
        window.attributes = params

    }

    override fun onDestroy() {
        super.onDestroy()
        isLive = false
        Log.e("KeepLiveManager", "KeepliveActivity关闭")
        // Cleared so the manager does not try to finish a destroyed activity.
        KeepLiveManager.sKeepliveActivity = null
    }


}
