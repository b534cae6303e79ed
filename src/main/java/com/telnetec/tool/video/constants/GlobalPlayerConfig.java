/*
 * Keeps player state shared across the app in static fields: the floating-window mode, the manager
 * mode, a music switch, one bound player view and the current lesson index. Each change and query
 * pair is a plain write and read with no range checks. The lesson list is not kept in a field; it
 * is written to and read back from DataInfoCache under the key "GlobalPlayerConfig", while its
 * index lives only in memory.
 */
package com.telnetec.tool.video.constants;

import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.utils.DataInfoCache;
import com.telnetec.tool.video.AliyunVodPlayerView;

import java.util.List;

/**
 * 全局的播放器参数管理
 */
public class GlobalPlayerConfig {
    public static final int FLOAT_MODE_SHOW_NONE = 0;  //悬浮框不显示
    public static final int FLOAT_MODE_SHOW_PLAYER = 1;  //悬浮框显示播放器
    public static final int FLOAT_MODE_SHOW_DRAGVIEW = 2; //显示拖拽框

    public static boolean ALI_MUSIC_SWITCH = false;  //音乐播放开关
    /**
     * Meant to hold one of the three FLOAT_MODE_SHOW_ values above, though
     * changeFloatDragViewShowMode accepts any int.
     */
    public static int FLOAT_MODE_SHOW_INIT = FLOAT_MODE_SHOW_NONE;
    public static final int MANAGER_MODE_PLAYER = 1; //播放器模式
    public static final int MANAGER_MODE_SERVICE = 2; //service模式
    public static int MANAGER_PLAY_MODE = MANAGER_MODE_PLAYER; //服务管理

    /**
     * Single shared player reference; binding a new view replaces the previous one and binding
     * null clears it.
     */
    public static AliyunVodPlayerView aliyunVodPlayerView;
    public static int playLessonIndex = 0; //当前播放的课程索引

    public static void changeManagerPlayMode(int playerMode) {
        MANAGER_PLAY_MODE = playerMode;
    }

    public static int queryManagerPlayMode() {
        return MANAGER_PLAY_MODE;
    }

    public static void switchAliMusic(boolean switchMusic) {
        GlobalPlayerConfig.ALI_MUSIC_SWITCH = switchMusic;
    }

    public static boolean queryMusicSwitch() {
        return GlobalPlayerConfig.ALI_MUSIC_SWITCH;
    }

    public static void changeFloatDragViewShowMode(int floatMode) {
        GlobalPlayerConfig.FLOAT_MODE_SHOW_INIT = floatMode;
    }

    public static int queryFloatDragViewShowMode() {
        return GlobalPlayerConfig.FLOAT_MODE_SHOW_INIT;
    }

    //播放器绑定
    public static AliyunVodPlayerView getAliyunVodPlayerView() {
        return aliyunVodPlayerView;
    }

    public static void bindToGlobalPlayer(AliyunVodPlayerView player) {
        GlobalPlayerConfig.aliyunVodPlayerView = player;
    }

    //更新播放的课程集合
    public static void updatePlayLessonResources(int playIndex, List<LessonDetailResponse.LessonDetailBean> lessonList) {
        // Only the index stays in memory; the list goes to DataInfoCache under the same key that
        // queryPlayLessonList reads, so the two calls must keep that key identical.
        GlobalPlayerConfig.playLessonIndex = playIndex;
        DataInfoCache.saveListCache(MTApplication.getInstance(), lessonList, "GlobalPlayerConfig");
    }

    //更新课程集合的索引
    public static void updatePlayLessonIndex(int playIndex) {
        // Changes the index without rewriting the stored list, so callers must keep it within that
        // list's bounds; nothing here checks it.
        GlobalPlayerConfig.playLessonIndex = playIndex;
    }

    //查询课程集合
    public static List<LessonDetailResponse.LessonDetailBean> queryPlayLessonList() {
        return DataInfoCache.loadListCache(MTApplication.getInstance(), "GlobalPlayerConfig");
    }

    //获取课程集合当前播放索引
    public static int getPlayLessonIndex() {
        return GlobalPlayerConfig.playLessonIndex;
    }

}
