/*
 * Shows a bottom popup with camera, album and cancel choices, and reports the chosen media through
 * a callback with a status code. showPop inflates the layout, dims the activity window, shows the
 * popup at the bottom of the decor view, and gives all three buttons one shared click listener.
 * The dismiss listener restores full window alpha, so the dimming is undone however the popup
 * closes. Each picker result becomes CANCEL when its code is 2, EXCEPTION when the list is null or
 * empty, and otherwise SUCCESS with the list.
 */
package com.telnetec.tool.upload.oss.action

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.telnetec.tool.R
import com.telnetec.tool.upload.oss.utils.SelectCompressImgUtil
import com.telnetec.tool.utils.ToastUtils

class ImgSourceDialog {
    /***
     * 上传图片 支持相册和照片
     * @param num
     * @param videoNun 视频选取的个数，有则是支持选取视频，否则只是选择图片和照片
     * @param timeDuction 选取视频的最长时间， 允许置空
     * return callBack
     */
    fun showPop(
        activity: Activity,
        num: Int,
        videoNun: Int? = null,
        timeDuction: Int? = null,
        showLoading: (() -> Unit)?,
        callBack: ((list: ArrayList<LocalMedia>?, ok: Int) -> Unit)? = null,
    ) {
        //加载布局
        val view: View = View.inflate(activity, R.layout.layout_bottom_dialog, null)
        // 找到布局中的控件
        val tv_album = view.findViewById<TextView>(R.id.tv_album)
        val tv_camera = view.findViewById<TextView>(R.id.tv_camera)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        // 创建PopWindow实例
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置透明背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击外部可以消失
        popupWindow.isOutsideTouchable = true
        // 设置获取焦点
        popupWindow.isFocusable = true
        // 设置产生的背景为暗色
        val attributes: WindowManager.LayoutParams = activity.window.attributes
        // The window attributes must be assigned back on the next line for the dimming to apply;
        // the dismiss listener reverses it.
        attributes.alpha = 0.5f
        activity.window.attributes = attributes
        //popWindow消失监听方法
        popupWindow.setOnDismissListener {
            // Runs for button clicks and for outside touches alike, since every close goes through
            // dismiss.
            val attributes: WindowManager.LayoutParams = activity.window.attributes
            attributes.alpha = 1f
            activity.window.attributes = attributes
        }
        popupWindow.animationStyle = R.style.main_menu_photo_anim
        //获取当前视图的根view
        val rootView: View = activity.window.decorView
        //将PopupWindow显示在底部
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        //PopupWindow的点击事件
        val itemsOnClick: View.OnClickListener = View.OnClickListener { v ->
            if (v.id != R.id.tv_cancel) showLoading?.invoke()
            // showLoading is invoked before the branch, only for the camera and album buttons.
            when (v.id) {
                R.id.tv_camera -> {
                    SelectCompressImgUtil.camera(activity) { list, ok ->
                        // 2 表示取消选择
                        if (ok == 2) {
                            callBack?.invoke(null, Status.CANCEL.value)
                            return@camera
                        }
                        // The cancel check comes first, so a cancel that returns no list is not
                        // reported as a failure with a toast.
                        if (list.isNullOrEmpty()) {
                            callBack?.invoke(null, Status.EXCEPTION.value)
                            ToastUtils.showLongSafe("选择图片失败")
                            return@camera
                        }
                        callBack?.invoke(list, Status.SUCCESS.value)
                    }
                }

                R.id.tv_album -> {
                    // A null videoNun is passed as 0, and timeDuction is passed through even when
                    // null.
                    SelectCompressImgUtil.album(
                        activity, num, { list, ok ->
                            // 2 表示取消选择
                            if (ok == 2) {
                                callBack?.invoke(null, Status.CANCEL.value)
                                return@album
                            }
                            if (list.isNullOrEmpty()) {
                                callBack?.invoke(null, Status.EXCEPTION.value)
                                ToastUtils.showLongSafe("选择图片失败")
                                return@album
                            }
                            callBack?.invoke(list, Status.SUCCESS.value)
                        },
                        videoNun ?: 0,
                        timeDuction
                    )
                }

                // Cancel reports CANCEL directly, without calling showLoading or any picker.
                R.id.tv_cancel -> {
                    callBack?.invoke(null, Status.CANCEL.value)
                }
            }
            // Dismiss runs as soon as the picker call returns, not from inside its result lambda,
            // so callBack may be invoked after the popup has closed.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        //设置点击事件
        tv_album.setOnClickListener(itemsOnClick)
        //设置点击事件
        tv_camera.setOnClickListener(itemsOnClick)
        //设置点击事件
        tv_cancel.setOnClickListener(itemsOnClick)
    }
}
