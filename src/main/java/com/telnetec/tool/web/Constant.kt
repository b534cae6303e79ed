/*
 * Collects the string keys that name actions, plus a mutable SCHEME that defaults to "http". Every
 * value except SCHEME is a compile-time constant. The existing comments group the keys into page
 * actions, customer-service actions and image-upload actions.
 */
package com.telnetec.tool.web

/**
 * Because this is a singleton object, any change to SCHEME is seen by every caller that reads it
 * afterwards.
 */
object Constant {

    // scheme "https" "http"
    var SCHEME = "http"

    // 下载视频
    const val DOWNLOAD_FILE = "download_video"
    // 关闭页面
    const val FINISH_CONTROLLER = "finish_controller"
    // 返回
    const val POP_CONTROLLER = "pop_controller"
    //复制文字
    const val COPY_TEXT = "copy_text"
    //显示toast
    const val SHOW_MESSAGE_TOAST = "show_message_toast"
    //打开webview
    const val OPEN_WEBVIEW = "open_webview"
    //开启手势返回
    const val SWITCH_SIDE_GESTURE_OB = "switch_side_gesture_ob"
    //手势返回回调
    const val SIDE_GESTURE_OB_CALLBACK = "side_gesture_ob_callback"
    //获取底部安全区域高度
    const val GET_SAFE_AREA_INSET_BOTTOM = "get_safe_area_inset_bottom"
    //获取手机状态栏高度
    const val GET_STATUS_UI_HEIGHT = "get_status_ui_height"

    /**
     * 客服 ----------start
     */
    const val APP_GET_CASE_ID = "app_getCaseId"
    const val APP_TO_COPY_KD = "app_to_copy_kd"
    const val APP_VIEW_BIG_IMG = "app_viewBigImg"
    const val APP_VIEW_BIG_IMG_LIST = "app_viewBigImgList"
    const val APP_SAVE_TO_PHOTO = "app_save_to_photo"
    const val APP_TO_SHARE_PYQ = "app_to_share_pyq"
    const val APP_TO_SHARE_TEXT_PYQ = "app_to_share_text_pyq"
    /**
     * Values mix snake_case and camelCase, so match the literal value rather than the constant
     * name; this one is "appDownLoadFile".
     */
    const val APP_DOWN_LOAD_FILE = "appDownLoadFile"
    const val APP_TO_START_PYQ = "app_to_start_pyq"
    const val APP_TO_INDEX = "app_to_index"
    const val APP_SWITCH_APP_PAGE = "app_switchAppPage"

    /**
     * 客服 ---------- end
     */

    /**
     * 上传图片-----start
     */
    const val UPLOAD_IMG = "upload_imgs"
    const val UPLOAD_FILES_START = "upload_files_start"
    const val UPLOAD_FILES_END = "upload_files_end"

    /**
     * 上传图片-----end
     */

}
