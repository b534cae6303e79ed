/*
 * Maps lesson entries one-to-one to MusicBean entries for the audio player, in list order.
 */
package com.telnetec.tool.utils;

import android.text.TextUtils;

import com.melrivia.music_player.client.bean.MusicBean;
import com.telnetec.tool.network.response.LessonDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表转音频服务的播放列表（与 com.melrivia.music_player.utils.MusicConvertUtil 是前后两步）
 */
public final class MusicConvertUtil {

    private MusicConvertUtil() {
    }

    /**
     * 顺序与课程列表一致，mediaId 为 sectionId；有转码音频时播放音频地址，否则播放原文件。
     * 列表为空时返回 null
     */
    public static ArrayList<MusicBean> convertToMusicList(List<LessonDetailResponse.LessonDetailBean> lessons) {
        if (lessons == null || lessons.isEmpty()) {
            return null;
        }
        ArrayList<MusicBean> musicBeans = new ArrayList<>();
        for (LessonDetailResponse.LessonDetailBean lesson : lessons) {
            // An empty or null converted-audio URL falls back to fileUrl; if that is also null, an
            // empty string is stored.
            String source = TextUtils.isEmpty(lesson.getVideoToAudioUrl()) ? lesson.getFileUrl() : lesson.getVideoToAudioUrl();
            musicBeans.add(new MusicBean(
                    String.valueOf(lesson.getSectionId()),
                    source == null ? "" : source,
                    lesson.getSectionName(),
                    lesson.getFilePlayTime() * 1000L,
                    lesson.getLectureName(),
                    lesson.getThumbnail() == null ? "" : lesson.getThumbnail(),
                    lesson.getFileId()));
        }
        return musicBeans;
    }
}
