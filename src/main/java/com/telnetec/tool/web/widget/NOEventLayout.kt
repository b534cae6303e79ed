/*
 * A FrameLayout that consumes every touch its children leave unhandled, so touches do not reach
 * the views behind it while it is shown.
 */
package com.telnetec.tool.web.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 显示时拦截所有触摸事件的遮罩层（上传中）
 */
class NOEventLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
