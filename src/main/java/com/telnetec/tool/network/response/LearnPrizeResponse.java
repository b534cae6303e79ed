/*
 * Holds a response with a learner's prize totals: certificate count, medal count and a study
 * total.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class LearnPrizeResponse extends BaseResponse {


    /**
     * data : {"certsCount":3,"medalsCount":5,"sumStudy":"44"}
     */

    private LearnPrize data;

    public LearnPrize getData() {
        return data;
    }

    public void setData(LearnPrize data) {
        this.data = data;
    }

    public static class LearnPrize {
        /**
         * certsCount : 3
         * medalsCount : 5
         * sumStudy : 44
         */

        private int certsCount;
        /**
         * Both counts are primitive ints and read 0 when unset.
         */
        private int medalsCount;
        /**
         * Stored as a String even though the sample is numeric text ("44"). Callers must parse it,
         * e.g. with Integer.parseInt, before any arithmetic, and must handle null or non-numeric
         * text.
         */
        private String sumStudy;

        public int getCertsCount() {
            return certsCount;
        }

        public void setCertsCount(int certsCount) {
            this.certsCount = certsCount;
        }

        public int getMedalsCount() {
            return medalsCount;
        }

        public void setMedalsCount(int medalsCount) {
            this.medalsCount = medalsCount;
        }

        public String getSumStudy() {
            return sumStudy;
        }

        public void setSumStudy(String sumStudy) {
            this.sumStudy = sumStudy;
        }
    }
}
