package com.telnetec.tool.bean;

/**
 * @description: 安卓操作JS
 */
public class AndroidJsBean {
    /**
     * Operation codes carried by operateType. Each value from 1 to 17 is used once, so a new
     * operation needs an unused number, or the receiver will treat it as an existing one.
     */
    public static int OPERATE_CHANGE_TITLE=1;//改变webview title

    public static int OPERATE_DOWN_FILE=2;//app下载文件

    public static int OPERATE_LONGPRESS=3;//长按识别二维码

    public static int OPERATE_CHECK_ISEXPIRED=4;//检测token是否过期

    public static int OPERATE_UPLOAD_DEVICE_INFO=5;//向H5上送设备信息

    public static int OPERATE_UPLOAD_APP_TOKEN=6;//向H5上送app token

    public static int OPERATE_UPLOAD_401_EXIT=7;//web端401跳转登录页面

    public static int OPERATE_UPLOAD_LARGE_IMAGE=8;//大图预览

    public static int OPERATE_UPLOAD_APP_CASEID=9;//上送APP caseId

    public static int OPERATE_UPLOAD_LARGE_IMAGE_LIST=10;//图片组大图预览

    public static int OPERATE_EXAMINE_STATUS = 11;  // 微信支付考试

    public static int OPERATE_PAUSE_AUDIO = 12; // 暂停音频

    public static int OPERATE_SAVE_PHOTO= 13; // 保存图片

    public static int OPERATE_SAVE_MUTI_PHOTO= 14; // 保存多张图片

    public static int OPERATE_COPY_TEXT= 15; // 复制内容

    public static int OPERATE_SHARE_WX= 16; // 微信分享绘本

    public static int OPERATE_SEARCH_CLOSE= 17; // 搜索 关闭软键盘

    public static int OPERATE_SPECIAL_COLLECT_STATUS= 18; // 课件专属藏品及领取状态

    // 操作type
    public int operateType;

    // 相关内容
    public String content;

    /**
     * The content format depends on operateType; it is stored unchecked and may be null.
     */
    public AndroidJsBean(int operateType,String content){
        this.operateType=operateType;
        this.content=content;
    }

}
