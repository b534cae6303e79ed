package com.telnetec.tool.constans;

/**
 * The groups reuse the same numbers. For example, 1 is a tab index, a classify type, a webview
 * type and a download type. A value only means something together with the group it is read
 * against. Tab indexes start at 1, not 0. Classify types skip 9. Webview types are declared out of
 * numeric order but run from 1 to 21 without gaps. The request/result codes 1001 to 1004 sit above
 * the other groups so they do not collide.
 */
public interface MTConstans {
    /**
     * 底部TABBAR 首页索引
     */
    int HOME_TAB_INDEX=1;

    /**
     * 底部TABBAR 资讯索引
     */
    int HOME_TAB_REPORT=2;

    /**
     * 底部TABBAR 消息索引
     */
    int HOME_TAB_MSG=3;

    /**
     * 底部TABBAR 我的索引
     */
    int HOME_TAB_ME=4;

    /**
     * 动态
     */
    int CLASSIFYTYPE_MOMENT=1;

    /**
     * 图片
     */
    int CLASSIFYTYPE_IMAGE=2;

    /**
     * 文件
     */
    int CLASSIFYTYPE_FILE=3;

    /**
     * 视频
     */
    int CLASSIFYTYPE_VIDEO=4;

    /**
     * 案例
     */
    int CLASSIFYTYPE_CASE=5;

    /**
     * 绘本
     */
    int CLASSIFYTYPE_BOOK=6;

    /**
     *  音频
     */
    int CLASSIFYTYPE_LESSON=7;

    /**
     * 学科
     */
    int CLASSIFYTYPE_SUBJECT=8;

    /**
     * 练字
     */
    int CLASSIFYTYPE_PRACTISE=10;

    /**
     * 活动列表 详情
     */
    int WEBVIEW_TYPE_SEARCH_RESULT=2;

    /**
     * 绘本列表 详情
     */
    int WEBVIEW_TYPE_LESSON_DETAIL=1;

    /**
     * 模板素材 详情
     */
    int WEBVIEW_TYPE_TEMPLATE_DETAIL=5;

    /**
     * 视频素材 详情
     */
    int WEBVIEW_TYPE_VIDEO_DETAIL=4;

    /**
     * 案例详情
     */
    int WEBVIEW_TYPE_CASE_DETAIL=3;

    /**
     * 用户协议
     */
    int WEBVIEW_TYPE_USER_AGREEMENT=6;

    /**
     * 隐私协议
     */
    int WEBVIEW_TYPE_PRIVATE_AGREEMENT=7;

    /**
     * 去考试
     */
    int WEBVIEW_TYPE_GOTO_EXAMINE=8;

    /**
     * 学习记录
     */
    int WEBVIEW_TYPE_LEARN_RECORD=9;

    /**
     * 考试记录
     */
    int WEBVIEW_TYPE_EXAMINE_RECORD=10;

    /**
     * 小机器人
     */
    int WEBVIEW_TYPE_SMALL_ROBOT=11;

    /**
     * 小机器人课程
     */
    int WEBVIEW_TYPE_SMALL_ROBOT_KE=12;

    /**
     * 绘本习包
     */
    int WEBVIEW_TYPE_CASE_XIBAO=13;

    /**
     * 培训课程 列表
     */
    int WEBVIEW_TYPE_PEiXUN_COURSE =14;

    /**
     * 我的收藏 列表
     */
    int WEBVIEW_TYPE_MY_COLLECT =15;

    /**
     * 我的认证时长
     */
    int WEBVIEW_TYPE_LEARN_DURTION =16;

    /**
     * 荣誉墙
     */
    int WEBVIEW_TYPE_MEDAL_WALL=17;

    /**
     * 我的学习证明
     */
    int WEBVIEW_TYPE_LEARN_CERTIFICATE=18;

    /**
     * 勋章详情
     */
    int WEBVIEW_TYPE_MEDAL_DETAIL=19;

    /**
     * 我的素材管理
     */
    int WEBVIEW_TYPE_MATERIAL_MANAGEMENT=20;

    /**
     * 易转旧
     */
    int WEBVIEW_TYPE_NEW_TO_OLD=21;

    /**
     * 单一图片保存
     */
    int DOWNLOAD_IMAGE_NOT_OPEN=1;

    /**
     * 多张图片保存
     */
    int DOWNLOAD_MUTI_IMAGE_NOT_OPEN=2;

    /**
     * 视频
     */
    int DOWNLOAD_VIDEO_NOT_OPEN=3;

    /**
     * 单一图片分享
     */
    int DOWNLOAD_IMAGE_SHARE=4;

    /**
     * 多张图片分享
     */
    int DOWNLOAD_MUTI_IMAGE_SHARE=5;

    /**
     * 视频下载后分享
     */
    int DOWNLOAD_VIDEO_SHARE=6;

    /**
     * 文件下载后分享
     */
    int DOWNLOAD_FILE_SHARE=7;

    /**
     * 小助手 动态图文一件转发
     */
    int MOMENT_ONEKEY_SHARE=8;

    /**
     * H5考试页面返回码
     */
    int REQUEST_EXAMINE=1001;
    /**
     * H5考试失败返回APP
     */
    int RESULT_EXAMINTE=1002;
    /**
     * 跳转到书页
     */
    int REQUEST_BOOKACT=1003;
    /**
     * 书页返回BOOKACT
     */
    int RESULT_BOOKACT=1004;

}
