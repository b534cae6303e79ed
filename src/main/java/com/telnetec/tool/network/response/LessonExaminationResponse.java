/*
 * Holds a response describing a lesson's exam state: whether there is an exam, whether the share
 * and exam buttons show, a progress-bar flag and the last maximum play time. Both the wrapper and
 * the payload are Serializable.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class LessonExaminationResponse extends BaseResponse implements Serializable {

    private LessonExamination data;

    /**
     * Returns null until data is set.
     */
    public LessonExamination getData() {
        return data;
    }

    public void setData(LessonExamination data) {
        this.data = data;
    }

    public static class LessonExamination implements Serializable {
        private boolean exam;
        private boolean shareButtonShow;
        private boolean examButtonShow;
        private boolean progressBarControl;
        /**
         * Stored as a plain int; this class does not define its unit.
         */
        private int lastMaxPlayTime;

        public int getLastMaxPlayTime() {
            return lastMaxPlayTime;
        }

        public void setLastMaxPlayTime(int lastMaxPlayTime) {
            this.lastMaxPlayTime = lastMaxPlayTime;
        }

        /**
         * This is the only constructor, so the class has no no-argument constructor. Every field
         * other than progressBarControl starts false or 0 and is filled only through setters.
         */
        public LessonExamination(boolean progressBarControl) {
            this.progressBarControl = progressBarControl;
        }

        public boolean isExam() {
            return exam;
        }

        public void setExam(boolean exam) {
            this.exam = exam;
        }

        public boolean isProgressBarControl() {
            return progressBarControl;
        }

        public void setProgressBarControl(boolean progressBarControl) {
            this.progressBarControl = progressBarControl;
        }

        public boolean isExamButtonShow() {
            return examButtonShow;
        }

        public void setExamButtonShow(boolean examButtonShow) {
            this.examButtonShow = examButtonShow;
        }

        public boolean isShareButtonShow() {
            return shareButtonShow;
        }

        public void setShareButtonShow(boolean shareButtonShow) {
            this.shareButtonShow = shareButtonShow;
        }
    }
}
