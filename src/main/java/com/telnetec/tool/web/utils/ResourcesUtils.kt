package com.telnetec.tool.web.utils

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.telnetec.tool.base.MTApplication

object ResourcesUtils {
    /**
     * 获取资源
     * @param context Context?
     * @return Context
     */
    fun getResources(context: Context?): Context {
        // A null context falls back to the application instance.
        return context ?: MTApplication.getInstance()
    }

    /**
     * 获取字符串常量
     * @param resId Int
     * @param context Context?
     * @return String
     */
    fun getString(@StringRes resId: Int, context: Context? = null): String {
        return getResources(context).getString(resId)
    }

    /**
     * 获取颜色
     * @param resId Int
     * @param context Context?
     * @return Int
     */
    @ColorInt
    fun getColor(@ColorRes resId: Int, context: Context? = null): Int {
        // ContextCompat resolves the color with this context's theme on newer API levels, so the
        // fallback context gives app-level colors.
        return ContextCompat.getColor(getResources(context), resId)
    }
}
