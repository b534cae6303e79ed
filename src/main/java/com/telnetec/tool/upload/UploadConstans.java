/*
 * Defines the target names for analytics events and UploadData, the record sent for each event.
 * UploadManager builds an UploadData per event with the two-argument constructor. That constructor
 * gathers device, app and user fields, stamps the time, and attaches the target and event payload;
 * the object is then turned into JSON with null values kept.
 */
package com.telnetec.tool.upload;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.DeviceUUIDFactory;
import com.telnetec.tool.utils.RomUtil;
import com.telnetec.tool.utils.SystemUtil;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.UserInfoUtil;

/**
 * UploadManager passes one of these strings as the target of each event, and the string itself is
 * what gets serialized into the upload.
 */
public class UploadConstans {

    //消息推送存储token
    public static String TARGET_UPLOAD_PASS_TOKEN = "MT_appPushToken_action";
    //消息推送跳转页面回执
    public static String TARGET_UPLOAD_PAGE_TOKEN = "MT_appPushLinkToken_action";
    //消息推送系统推送相关信息
    public static String TARGET_UPLOAD_SYSTEM_INFO = "MT_appPushInfo_action";
    //获取推送通知权限结果
    public static String TARGET_UPLOAD_OPEN_NOTIFY = "MT_app_pushNotification_action";
    //H5推送开关回执
    public static String TARGET_UPLOAD_RECEIVE_H5_REQUEST = "MT_AppResponseH5_action";
    //H5 登录/退出登录按钮操作上传
    public static String TARGET_UPLOAD_LOGIN = "MT_login_action";
    //H5 每日使用时间上传
    public static String TARGET_UPLOAD_DAILY_USE_TIME = "MT_dailyUseTime_action";
    //H5 文件分享上传
    public static String TARGET_UPLOAD_FILE_SHARE = "MT_fileShare_action";

    /**
     * Used by UploadManager for template, video download, textbook and image download events.
     */
    public static String TARGET_UPLOAD_ONE_SHARE = "MT_templateDetail_quickAccess_action";
    public static String TARGET_UPLOAD_DOWNLOAD = "MT_templateDetail_download_action";
    public static String TARGET_UPLOAD_MOMENTVIDEO_DOWNLOAD_COUNT = "MT_videoDownload_action";
    public static String TARGET_UPLOAD_VIDEODETAIL_DOWNLOAD_COUNT = "MT_videoDetail_download_action";
    public static String TARGET_UPLOAD_SHARE_DOWNLOAD = "MT_courseDetail_shareClass_action";
    public static String TARGET_UPLOAD_GOTO_BOOKDETAIL = "MT_courseDetail_textbook_action";
    public static String TARGET_UPLOAD_IMAGE_DOWNLOAD = "MT_imageDownload_action";
    public static String TARGET_UPLOAD_APP_TAB_CLICK = "MT_appTabClick_action";
    public static String TARGET_UPLOAD_VIDEO_ERROR = "MT_appVideoError_action";


    //图片点击
    public static String TARGET_UPLOAD_CLICK_SAVE_TO_ALBUM = "MT_moment_save_album";
    public static String TARGET_UPLOAD_CLICK_ONE_SHARE = "MT_moment_click_one_share";
    public static String TARGET_UPLOAD_CLICK_FRIEND_SHATE = "MT_moment_click_friend_share";
    public static String TARGET_UPLOAD_CLICK_FAST_CODE = "MT_moment_click_fast_code";
    public static String TARGET_UPLOAD_CLICK_COPY_CONTENT = "MT_moment_click_copy_content";
    public static String TARGET_UPLOAD_CLICK_VIEW_BIG_IMAGE = "MT_moment_click_view_big_image";

    //搜索数据打点
    public static String TARGET_UPLOAD_SEARCH_HIS_KEY = "MT_searchHistory_action";
    public static String TARGET_UPLOAD_SEARCH_KEY = "MT_searchKey_action";
    public static String TARGET_UPLOAD_SEARCH_OPEN = "MT_searchSouce_action";

    /**
     * Serializable event record; fastjson reads its public fields, so renaming a field changes the
     * JSON key that is sent.
     */
    public static class UploadData {
        public String user_id;
        public String phone;
        public String uuid;
        public String os_ver;//系统版本
        public String client_name;//苹果4安卓5
        public String device_type;
        public String version;
        public String code;
        public String rom_ver;
        public String manufacturer;
        public String network;
        public String time;
        public String type;//操作类型，点击= click

        /**
         * 操作目标 TARGET_UPLOAD_
         */
        public String target;//操作目标
        /**
         * 操作目标 携带了自己的内容
         */
        public Object data;

        /**
         * Fills every device, app and user field at construction, so the values are those at the
         * moment the event is built; time, target and data stay null here.
         */
        public UploadData() {
            type = "click";
            os_ver = SystemUtil.getSystemVersion();
            client_name = "5";
            device_type = SystemUtil.getSystemModel();
            uuid = DeviceUUIDFactory.getInstance(MTApplication.getInstance())
                    .getDeviceUuid().toString();
            // The "" + prefix turns each value into a String; a null result becomes the text
            // "null" rather than staying null.
            version = "" + AppUtil.getVersionName(MTApplication.getInstance());
            code = "" + AppUtil.getVersionCode(MTApplication.getInstance());
            user_id = UserInfoUtil.getUserID();
            phone = UserInfoUtil.getPhone();
            network = "" + CommonUtil.getNetWorkType(MTApplication.getInstance());
            rom_ver = "" + RomUtil.getVersion();
            manufacturer = Build.MANUFACTURER;
        }

        /**
         * Calls this() first so all common fields are set, then records the current time via
         * TimeFormatUtil.mode1 along with the event target and payload.
         */
        public UploadData(Object data, String target) {
            this();
            time = TimeFormatUtil.dataToAspectString(TimeFormatUtil.mode1
                    , System.currentTimeMillis());
            this.target = target;
            this.data = data;
        }

        @Override
        public String toString() {
            // Null fields are still written instead of dropped: null strings become "", null
            // numbers 0, null booleans false and null lists []. An UploadData built with the
            // no-argument constructor therefore prints time and target as empty strings.
            return JSON.toJSONString(this, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteNullListAsEmpty,
                    SerializerFeature.WriteNullStringAsEmpty,
                    SerializerFeature.WriteNullNumberAsZero,
                    SerializerFeature.WriteNullBooleanAsFalse,
                    SerializerFeature.UseISO8601DateFormat);
        }
    }
}
