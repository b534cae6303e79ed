/*
 * Holds a response with a learner's record totals: favorites, exams and studies, each as an int
 * count.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class LearnRecordResponse extends BaseResponse{


    /**
     * data : {"favoriteCount":33,"examCount":11,"studyCount":22}
     */

    private LearnRecord data;

    /**
     * Returns null until data is set, so check it before reading the counts.
     */
    public LearnRecord getData() {
        return data;
    }

    public void setData(LearnRecord data) {
        this.data = data;
    }

    /**
     * All three counts are primitive ints, so an absent key reads 0. For example, a payload with
     * only favoriteCount 33 gives examCount and studyCount of 0.
     */
    public static class LearnRecord {
        /**
         * favoriteCount : 33
         * examCount : 11
         * studyCount : 22
         */

        private int favoriteCount;
        private int examCount;
        private int studyCount;

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }
    }
}
