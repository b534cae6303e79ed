/*
 * Holds the relative paths of server endpoints and web pages as string constants, which are
 * implicitly public, static and final, grouped by feature. Each path starts with a slash and has
 * no host, so callers join it to a base address. API paths sit under service prefixes such as /tu,
 * /notify, /others and /tracker, while the webview paths point at pages rather than data. Paths
 * ending in "=" expect the caller to append a query value such as an id or a keyword.
 */
package com.telnetec.tool.network.base;

public interface HttpURL {

    //-----------------------------------------------------------------------------------------------------------------
    /*
    阅读模块
     */
    String URL_CONTENT_BY_COPY_WORD = "/tu/app/v1/class/share/getShareWordInfo";//复制口令后拉去口令内容
    /**
     * This is the same path as LESSON_PLAY_SINGLE, so both constants reach one endpoint.
     */
    String URL_LESSON_DETAIl = "/tu/app/v1/class/courseAndFodder/getSectionInfo";
    String URL_GENERATE_COPY_PWD = "/tu/app/v1/class/share/createShareWord";//生产口令
    String URL_VIDEO_DETAIl = "/tu/app/v1/class/courseAndFodder/getVideoInfo";
    String URL_BOOK_DETAIl = "/tu/app/v1/class/courseAndFodder/getBookInfoHaveSheet";

    String URL_MOMENT_DETAIl = "/tu/v1/class/template/queryById";
    String URL_VIDEO_DIRECTION = "/tu/v1/file/queryFileInfo";//查询附件方向

    String URL_LESSON_COLLECT = "/tu/app/v1/class/study/save/favorite";
    String URL_LESSON_UNCOLLECT = "/tu/app/v1/class/study/cancel/favorite";


    //-----------------------------------------------------------------------------------------------------------------
    /*
    消息
     */
    String MESSAGE_MAIN_LIST = "/notify/v1/app/msg/unReadCnt";
    String MESSAGE_ALLREAD = "/notify/v1/app/msg/updateStatus";
    String MESSAGE_SUB_LIST = "/notify/v1/app/msg/list";

    /**
     * A second set of message paths under /tu customer interaction, alongside the /notify ones
     * above. The V2 suffix marks the unread-count path of this set.
     */
    String MESSAGE_MAIN_LIST_V2 = "/tu/app/v1/customer/interaction/unReadCnt";
    String MESSAGE_CHANGE_MSG_READ = "/tu/app/v1/customer/interaction/updateStatus";
    String MESSAGE_ROBOT_SWITCH = "/tu/app/v1/customer/interaction/h5push";
    //-----------------------------------------------------------------------------------------------------------------

    /*
    课程模块
     */

    String LESSON_SPECIAL_DETAIL = "/tu/app/v1/class/subject/getSubjectInfo";
    String LESSON_SELECT_RECOMMEND = "/tu/app/v1/class/subject/subjectList";
    String LESSON_CHECK_CREATE_EXAMINE_PAGER = "/tu/app/v1/class/examinationPaper/getCreateExamStatus";
    String LESSON_LEARN_NEXT_MEDAL_WORD = "/tu/app/v1/class/study/unReachedMedalList";
    String LESSON_LEARN_RECORD = "/tu/app/v1/class/study/recentStudyCountSum";//课程播放页学习记录
    /**
     * The only path under /others. It requests file URLs and first snapshots in one batch.
     */
    String LESSON_UPLOAD_FILE = "/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot";
    String UPLOAD_FILE_SEEK = "/tu/app/v1/history/video/report";//获取上次播放的音视频位置 并上报本次位置

    String LESSON_PLAY_SINGLE = "/tu/app/v1/class/courseAndFodder/getSectionInfo";
    String LESSON_PLAY_LIST = "/tu/app/v1/class/courseAndFodder/getBookInfo";
    /**
     * The read side of the playback history; UPLOAD_FILE_SEEK is the report side.
     */
    String LESSON_LAST_TASK = "/tu/app/v1/history/video/get/lastrecord";
    String LESSON_EXAMINATION = "/tu/app/v1/class/courseAndFodder/getProgressBarAndExamStatus";
    String LESSON_MM_WHITE_LIST = "/tu/v1/audit/isAuditWhiteList";

    String CHECK_FILE_ISEXPIRED = "/tu/app/v1/class/courseAndFodder/queryStatusByCode";
    String AUDIO_CLICK_PLAY = "/tu/app/v1/class/study/checkVideoPlay";
    String LESSON_CLICK_TRAIN_VIDEO = "/tu/app/v1/class/study/clickTrainingClassVideo";

    /**
     * Save and get pair for the same cartoon flag.
     */
    String LESSON_SAVE_GAME_WIN = "/tu/app/v1/class/courseAndFodder/saveCartoonFlag";
    String LESSON_CHECK_GAME_WIN = "/tu/app/v1/class/courseAndFodder/getCartoonFlag";
    /**
     * Shares the /tu/v1/app/tool prefix with the user paths in the login and settings groups.
     */
    String NEW_GUY_LESSON = "/tu/v1/app/tool/dict";
    String GET_ROBOT_INFO = "/tu/v1/robot/getRobotInfo";

    /*
    首页模块
     */
    String WEBVIEW_APP_HOME = "/app/meike/index";
    /**
     * This is a page path, not an API. WEBVIEW_APP_HOME just above equals WEBVIEW_APP_LESSON in
     * the webview group.
     */
    String WEBVIEW_APP_UPDATE = "/app/download";

    /*
    登录模块
     */
    String MALLUSER_LOGIN = "/tu/v1/app/malluser/regular/login";
    String APP_CHECK_USER_AGENT = "/tu/v1/app/tool/user/exists";
    String APP_CHECK_UPDATE = "/tu/v1/admin/app/version/getAppVersionMessage";
    String CREATE_IMGVERIFYCODE = "/notify/v1/app/notify/create/img/verify/code";
    /**
     * The only v3 path here, while USER_NOTE_LOGIN_REGIST_ is v2. The version is part of each
     * constant rather than shared.
     */
    String APP_SEND_VERIFICATION_CODE = "/notify/v3/app/notify/send/verification/code/new";
    /**
     * 登录/注册
     */
    String USER_NOTE_LOGIN_REGIST_ = "/tu/v2/app/malluser/note/login/regist";
    /*
    个人设置中心
     */
    String MESSAGE_JIGUANG_SWITCH = "/tu/v1/app/tool/user/uploadJpushInfo";
    String MESSAGE_LEARN_RECORD = "/tu/app/v1/class/study/queryRecordsCount";

    /*
    我的模块
     */
    String MESSAGE_AGENT_INFO = "/tu/v1/app/tool/user/queryUserInfo";


    /**
     * The search paths share /tu/app/search/v1, and the history list, save and delete paths act on
     * the same history.
     */
    String URL_SEARCH_HISTORY_LIST = "/tu/app/search/v1/searchHistoryList";
    String URL_SEARCH_HOT_LIST = "/tu/app/search/v1/hotSearchRecommendList";
    String URL_SEARCH_TENHOT_LIST = "/tu/app/search/v1/getSearchListByMonth";
    String URL_SEARCH_HISTORY_CLEAR = "/tu/app/search/v1/deleteHistory";
    String URL_UPLOAD_SEARCH_KEYWORD = "/tu/app/search/v1/saveSearchHistory";
    //-----------------------------------------------------------------------------------------------------------------
    String MESSAGE_ADD_READ_NUMBER="/tu/app/v1/class/study/add/watch/number";//添加阅读数接口
    String APP_RUNNING_STATUS = "/tu/v1/app/tool/user/uploadUseTime";//APP使用时长统计
    /**
     * Uses /tracker, a prefix no other path uses.
     */
    String APP_UPLOAD_JSONDATA = "/tracker/statistics/burying/points";//埋点
    String GET_DB_SOURCE="/tu/v1/app/tool/user/getConfigUrl";//查询DB资源
    String USER_PERMISSION="/tu/v1/app/tool/user/queryUserRole";//获取权限

    //-----------------------------------------------------------------------------------------------------------------

    /*
    WEBVIEW PATH
     */
    String WEBVIEW_APP_LESSON = "/app/meike/index";
    /**
     * Paths ending in "id=" are complete only once the id is appended. For example,
     * WEBVIEW_URL_XIBAO plus "42" ends in "poster?id=42".
     */
    String WEBVIEW_URL_XIBAO = "/app/meike/poster?id=";//喜报跳转地址
    String WEBVIEW_URL_LESSON_DETAIL = "/app/meike/class_detail?id=";//课程详情
    String WEBVIEW_URL_PEIXUN = "/app/meike/train_detail?id=";// 培训详情
    String WEBVIEW_URL_TEMPLATE_DETAIL = "/app/meike/template_detail?id=";// 文案详情
    String WEBVIEW_URL_VIDEO_DETAIL = "/app/meike/video_detail?id=";//视频详情html
    String WEBVIEW_URL_CASE_DETAIL = "/app/meike/case_detail?id=";//案例详情
    /**
     * The keyword is appended as it is, so the caller must URL-encode it when it can contain
     * spaces or non-ASCII text.
     */
    String WEBVIEW_URL_SEARCH_RESULT = "/app/meike/search_result?keyword=";//搜索详情页面
    /**
     * The paths under /other end in .html, unlike the /app pages.
     */
    String WEBVIEW_URL_SMALL_ROBOT = "/other/robot.html";//小机器人
    String WEBVIEW_URL_EXAMINE_RECORD = "/app/meike/exam_record";//考试记录
    /**
     * This path already carries a type parameter, so the appended id becomes the second query
     * parameter.
     */
    String WEBVIEW_URL_MEDAL_DETAIL = "/app/meike/medalDetail?type=1&id=";//徽章详情
    String WEBVIEW_URL_MEDAL_WALL = "/app/meike/medalWall";//徽章墙
    String WEBVIEW_URL_LEARN_RECORD = "/app/meike/learn_record ";//学习记录
    String WEBVIEW_URL_LEARN_CERTIFICATE = "/app/meike/studyCertificate";//学习证书
    String WEBVIEW_URL_LEARN_DURTION = "/app/meike/studyDuration";//学习认证时间显示
    String WEBVIEW_URL_MY_COLLECT = "/app/meike/myCollection";//我的收藏
    /**
     * Takes a sectionId rather than an id.
     */
    String WEBVIEW_URL_GOTO_EXAMINE = "/app/meike/exam?sectionId=";//跳转考核
    String WEBVIEW_URL_MATERIAL_MANAGEMENT = "/app/meike/material_management/list";//素材库管理

    String WEBVIEW_URL_MATERIAL_List = "/app/meike/material_list";//素材库列表跳转

    /**
     * Sits under /app/reports rather than the page tree used by the other webview paths.
     */
    String WEBVIEW_APP_BAOBIAO = "/app/reports/index";//首页报表
    String WEBVIEW_PRIVATE_AGREEMENT = "/other/private.html";//隐私、用户协议规则说明

    /**
     * Another static .html page under /other, next to WEBVIEW_PRIVATE_AGREEMENT.
     */
    String WEBVIEW_USER_AGREEMENT = "/other/userContent.html";

}
