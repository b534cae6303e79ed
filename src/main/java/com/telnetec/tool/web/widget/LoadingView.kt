/*
 * A ProgressBar fixed in indeterminate mode, so it animates without any progress value.
 */
package com.telnetec.tool.web.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 页面加载中的转圈动画
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
