/*
 * Holds a response that says whether an exam paper can be created, with an error message
 * alongside; both the wrapper and the payload are Serializable.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class ExaminePagerResponse extends BaseResponse implements Serializable {

    /**
     * data : {"examPaperCanCreate":true,"errorMsg":"errorMsg"}
     */

    private ExaminePager data;

    public ExaminePager getData() {
        return data;
    }

    public void setData(ExaminePager data) {
        this.data = data;
    }

    /**
     * Serializable for the same reason as the wrapper: a non-serializable data field would block
     * Java serialization of the whole response.
     */
    public static class ExaminePager implements Serializable{
        /**
         * examPaperCanCreate : true
         * errorMsg : errorMsg
         */

        private boolean examPaperCanCreate;
        private String errorMsg;

        /**
         * Reads false when unset, which callers cannot tell apart from a refusal; errorMsg may
         * then be null.
         */
        public boolean isExamPaperCanCreate() {
            return examPaperCanCreate;
        }

        public void setExamPaperCanCreate(boolean examPaperCanCreate) {
            this.examPaperCanCreate = examPaperCanCreate;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
