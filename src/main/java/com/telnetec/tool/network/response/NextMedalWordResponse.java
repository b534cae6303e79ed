/*
 * Holds a list of medal hints, each with an int gap value, a medal name and a content template.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * content holds two "#" placeholders, for the gap value and the medal name.
 */
public class NextMedalWordResponse extends BaseResponse {
    private List<NextMedalWord> data;

    public List<NextMedalWord> getData() {
        return data;
    }

    public static class NextMedalWord implements Serializable {
        private int gapValue;
        private String medalName;
        private String content;

        public int getGapValue() {
            return gapValue;
        }

        public String getMedalName() {
            return medalName;
        }

        /**
         * medalName is the only field with a setter, so callers can replace the name before
         * filling the content template.
         */
        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getContent() {
            return content;
        }
    }
}
