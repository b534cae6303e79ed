/*
 * Opens the PictureSelector gallery or camera and hands the chosen media back through a callback,
 * compressing images with Luban on the way. album derives the mime type, selection counts and
 * video limits from its arguments, while camera captures images only with no limits set. Both
 * attach the same compression engine: each source is passed to Luban, and the compressed path, or
 * null on error, is returned to the selector. Both map a finished selection to code 1 and a cancel
 * to code 2.
 */
package com.telnetec.tool.upload.oss.utils

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.telnetec.tool.utils.CommonsUtil
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

object SelectCompressImgUtil {

    /**
     * videoNun == 0 allows images only. null or any other value allows images and videos; images
     * are capped at num, videos at videoNun, or at num when videoNun is null. callBack gets the
     * list with code 1, or null with code 2 on cancel.
     */
    fun album(
        mActivity: Activity,
        num: Int = 1,
        callBack: (result: ArrayList<LocalMedia>?, resultCode: Int) -> Unit,
        videoNun: Int? = null,
        timeDuction: Int? = null
    ) {
        val ofType = if (videoNun != null && videoNun == 0) {
            SelectMimeType.ofImage()
        } else {
            SelectMimeType.ofAll()
        }
        val selectRoot = PictureSelector.create(mActivity).openGallery(ofType)
            .setImageEngine(GlideEngine.createGlideEngine()) // 设置加载图片引擎
            .setMaxSelectNum(num)
        // This changes the style held by the shared SelectorProviders instance, not a setting on
        // selectRoot.
        val style = SelectorProviders.getInstance().selectorConfig.selectorStyle
        val mainStyle = style.selectMainStyle
        mainStyle.selectNormalTextSize = CommonsUtil.dip2px(mActivity, 20)
        // Video limits are set only when videos can be picked, so an image-only picker keeps the
        // library's defaults for them.
        if (videoNun == null || videoNun != 0) {
            selectRoot.setMaxVideoSelectNum(videoNun ?: num)
            // Duration rule traced: timeDuction of null, 0 or anything above 120 becomes 120
            // seconds; 45 stays 45; 300 becomes 120; a negative value falls through to the last
            // branch and is passed on as it is.
            if (timeDuction != null && timeDuction == 0) {
                selectRoot.setRecordVideoMaxSecond(120)
                selectRoot.setSelectMaxDurationSecond(120)//最大视频秒速
            } else if (timeDuction == null || timeDuction > 120) {
                selectRoot.setRecordVideoMaxSecond(120)
                selectRoot.setSelectMaxDurationSecond(120)//最大视频秒速
            } else {
                selectRoot.setRecordVideoMaxSecond(timeDuction)
                selectRoot.setSelectMaxDurationSecond(timeDuction)//最大视频秒速
            }
            // 1024 * 200 = 204,800, passed straight to the library in whatever unit it uses for
            // this limit.
            selectRoot.setSelectMaxFileSize(1024 * 200L)
        }

        // With videoNun null, (null ?: 0) > 0 is false, so ofAll is opened but mixing images and
        // videos in one selection stays off.
        selectRoot.isPreviewImage(false)
            .isWithSelectVideoImage((videoNun ?: 0) > 0)//选图片和视频
            .setImageSpanCount(4)// 每行显示个数
            .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context).load(source)
                        .ignoreBy(500)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {
                            }

                            // Luban's ignoreBy(500) leaves files under 500 KB alone; the
                            // compressed file's absolute path is what the selector stores for the
                            // source.
                            override fun onSuccess(source: String?, compressFile: File?) {
                                call?.onCallback(source, compressFile?.absolutePath)
                            }

                            // The error is discarded and null is passed as the compressed path for
                            // this source.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The list is passed on as the selector gives it, which may be null, always with
                // code 1.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callBack(result, 1)
                }

                override fun onCancel() {
                    callBack(null, 2)
                }
            })
    }

    /**
     * Captures an image with the camera, with no count or size limits, using the same compression
     * engine and the same result codes as album.
     */
    fun camera(mActivity: Activity, callBack: (result: ArrayList<LocalMedia>?, resultCode: Int) -> Unit) {
        PictureSelector.create(mActivity).openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context).load(source)
                        .ignoreBy(500)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {
                            }

                            override fun onSuccess(source: String?, compressFile: File?) {
                                call?.onCallback(source, compressFile?.absolutePath)
                            }

                            // As in album, a compression error yields a null path and the
                            // throwable is not reported.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callBack(result, 1)
                }

                override fun onCancel() {
                    callBack(null, 2)
                }
            })
    }

}
