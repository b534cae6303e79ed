/*
 * Exposes three remote share calls, each reporting its result through an optional callback instead
 * of observable state. Each method builds its request (a parameter map, or none for the white
 * list), gets a stream from the lazily created WebNewRepo, applies RxUtils.observableToMain and
 * exceptionTransformer, hands the subscription to this view model via doOnSubscribe(this), and
 * subscribes a NewBaseObserver. Success passes the parsed body through unchanged, while errors
 * become null or false. Only momentsConvert and getWhiteList also show a long toast on error.
 */
package com.telnetec.tool.ui.viewmodel

import android.app.Application
import com.telnetec.tool.bean.ShareData
import com.telnetec.tool.utils.RxUtils
import com.telnetec.tool.utils.ToastUtils
import com.telnetec.tool.web.mvvm.CommonViewModel
import com.telnetec.tool.web.mvvm.WebNewRepo
import com.telnetec.tool.web.net.NewBaseObserver

/**
 * 分享相关接口
 */
open class ShareViewModel(application: Application) : CommonViewModel(application) {

    /**
     * 分享相关接口的仓库
     */
    private val shareRepo: WebNewRepo by lazy { WebNewRepo() }

    /**
     * 查询 needCheat 标记
     * paramDeviceId  设备id
     * paramPlatform  平台
     */
    fun needCheat( onCallback: ((Boolean?) -> Unit)? = null) {
        val map = mutableMapOf<String, Any>()
        map["deviceId"] = ""
        map["platform"] = 2
        map["version"] =  "1.3.7"
        shareRepo.needCheat(map)
            .compose(RxUtils.observableToMain())
            ?.compose(RxUtils.exceptionTransformer())?.doOnSubscribe(this)
            ?.subscribe(object : NewBaseObserver<Boolean>() {
                // Both error paths report null with no toast, so a caller cannot tell an exception
                // from a server failure, and null stays distinct from a successful false.
                override fun onException(e: Throwable?) {
                    onCallback?.invoke(null)
                }

                override fun onSuccess( tBaseEntity: Boolean?) {
                    onCallback?.invoke( tBaseEntity)
                }

                override fun onFailure(code: Int, errorMessage: String?) {
                    onCallback?.invoke(null)
                }
            })
    }

    /**
     * 获取我的转发数据
     * paramMediaType int 媒体类型
     * paramMediaUrls   图片数组
     * paramText  文案
     */
    fun momentsConvert( text: String?, imageList: List<String>?,mediaType: Int, onCallback: ((ShareData?) -> Unit)? = null) {
        // The map's values are typed Any? because text and imageList are nullable, so their
        // entries are stored even when null.
        val map = mutableMapOf<String, Any?>()
        map["mediaType"] = mediaType
        map["mediaUrls"] = imageList
        map["text"] = text
        shareRepo.momentsConvert(map)
            .compose(RxUtils.observableToMain())
            ?.compose(RxUtils.exceptionTransformer())?.doOnSubscribe(this)
            ?.subscribe(object : NewBaseObserver<ShareData>() {
                override fun onException(e: Throwable?) {
                    // getApiException turns the throwable into an error whose message is toasted
                    // before the callback receives null.
                    ToastUtils.showLongSafe(getApiException(e).errorMessage)
                    onCallback?.invoke(null)
                }

                override fun onSuccess(tBaseEntity: ShareData?) {
                    onCallback?.invoke(tBaseEntity)
                }

                override fun onFailure(code: Int, errorMessage: String?) {
                    // A null server message skips the toast, but the callback still receives null.
                    errorMessage?.let { ToastUtils.showLongSafe(it) }
                    onCallback?.invoke(null)
                }
            })
    }

    /**
     * 判断我是否在白名单里面
     */
    fun getWhiteList(onCallback: ((Boolean?) -> Unit)? = null) {
        shareRepo.getWhiteList()
            .compose(RxUtils.observableToMain())
            ?.compose(RxUtils.exceptionTransformer())?.doOnSubscribe(this)
            ?.subscribe(object : NewBaseObserver<Boolean>() {
                // Errors here report false rather than null, so a caller sees the same value for a
                // failed request as for not being listed.
                override fun onException(e: Throwable?) {
                    ToastUtils.showLongSafe(getApiException(e).errorMessage)
                    onCallback?.invoke(false)
                }

                override fun onSuccess(tBaseEntity: Boolean?) {
                    onCallback?.invoke(tBaseEntity)
                }

                override fun onFailure(code: Int, errorMessage: String?) {
                    errorMessage?.let { ToastUtils.showLongSafe(it) }
                    onCallback?.invoke(false)
                }
            })
    }
}
