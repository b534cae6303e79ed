/*
 * Holds a response for a book game-win check, exposing its payload as a public field with no
 * accessors. The payload holds the book code and two flags.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class CheckBookGameWinResponse extends BaseResponse {


    /**
     * data : {"bookCode":"SHEET-xxxxxx","newTrainFlag":true,"reminded":true}
     */

    public CheckBookGameWin data;

    /**
     * Both flags are primitives, so an absent key reads false and cannot be told apart from an
     * explicit false.
     */
    public static class CheckBookGameWin {
        /**
         * bookCode : SHEET-xxxxxx
         * newTrainFlag : true
         * reminded : true
         */

        private String bookCode;
        private boolean newTrainFlag;
        private boolean reminded;

        public String getBookCode() {
            return bookCode;
        }

        public void setBookCode(String bookCode) {
            this.bookCode = bookCode;
        }

        public boolean isNewTrainFlag() {
            return newTrainFlag;
        }

        public void setNewTrainFlag(boolean newTrainFlag) {
            this.newTrainFlag = newTrainFlag;
        }

        public boolean isReminded() {
            return reminded;
        }

        public void setReminded(boolean reminded) {
            this.reminded = reminded;
        }
    }
}
