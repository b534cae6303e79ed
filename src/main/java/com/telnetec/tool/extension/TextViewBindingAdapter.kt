/*
 * Provides the htmlText binding attribute, which renders an HTML string into a TextView; null
 * leaves the current text unchanged.
 */
package com.telnetec.tool.extension

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindingAdapter {

    @BindingAdapter("htmlText")
    @JvmStatic
    fun htmlText(view: TextView, msg: String?) {
        msg?.let {
            view.text = Html.fromHtml(it)
        }
    }
}
