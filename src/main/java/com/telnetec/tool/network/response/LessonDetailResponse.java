/*
 * Carries one lesson section's playback details under data: ids and names for the section and its
 * book, the media file id and URLs, play times, progress, counters and the user's flags. The class
 * is read-only, and nothing here sets the fields, so any value the reply omits stays at its Java
 * default.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

/**
 * sectionType 0 is audio, else video; filePlayTime and filePlayedTime are seconds, progress is a
 * percent.
 */
public class LessonDetailResponse extends BaseResponse {
    private LessonDetailBean data;

    public LessonDetailBean getData() {
        return data;
    }

    public static class LessonDetailBean implements Serializable {
        private String sectionId;
        private String sectionName;
        private String subtitle;
        private String bookId;
        private String bookName;
        /**
         * sheetId is an int while the other ids are Strings, so a missing value reads as 0, not
         * null.
         */
        private int sheetId;
        private int sectionType;
        private String fileId;
        private String fileUrl;
        private String videoToAudioUrl;
        private int filePlayTime;
        private int filePlayedTime;
        private String coursewareId;
        private String feature;
        private String lectureName;
        private String thumbnail;
        /**
         * An absent progress reads as 0, the same value as a reported 0 percent.
         */
        private int progress;
        private int clickNumber;
        /**
         * This is a boxed Boolean, unlike favorite and play, so it can be null. Unboxing
         * getSectionPass() into a boolean throws NullPointerException when the value is absent.
         */
        private Boolean sectionPass;
        private boolean favorite;
        /**
         * favorite and play are primitives, so an omitted value reads as false.
         */
        private boolean play;

        public String getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public int getSheetId() {
            return sheetId;
        }

        public int getSectionType() {
            return sectionType;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getVideoToAudioUrl() {
            return videoToAudioUrl;
        }

        public int getFilePlayTime() {
            return filePlayTime;
        }

        public int getFilePlayedTime() {
            return filePlayedTime;
        }

        public String getCoursewareId() {
            return coursewareId;
        }

        public String getFeature() {
            return feature;
        }

        public String getLectureName() {
            return lectureName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getProgress() {
            return progress;
        }

        public int getClickNumber() {
            return clickNumber;
        }

        public Boolean getSectionPass() {
            return sectionPass;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isPlay() {
            return play;
        }
    }
}
