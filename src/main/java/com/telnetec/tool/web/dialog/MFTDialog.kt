/*
 * Base for dialog fragments: the subclass supplies the content view through createView. On each
 * onStart the window background is replaced with a white rounded rectangle using the radius stored
 * by setRadius, which returns the dialog for chaining.
 */
package com.telnetec.tool.web.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * 对话框基类：子类在 createView 中创建内容，setRadius 设置窗口圆角
 */
abstract class MFTDialog : DialogFragment() {

    private var radius = 0

    abstract fun createView(context: Context?, inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(context, inflater, container)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then; a radius set afterwards
        // takes effect at the next start.
        dialog?.window?.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = radius.toFloat()
        })
    }

    /**
     * @param radius 圆角 px
     */
    fun setRadius(radius: Int): MFTDialog {
        this.radius = radius
        return this
    }
}
