/*
 * Holds the hot search terms as a list. Each entry has its text and a top flag, which stays false
 * unless the reply sets it.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HotSearchResponse extends BaseResponse {
    private List<HotSearch> data;

    public List<HotSearch> getData() {
        return data;
    }

    public static class HotSearch implements Serializable {
        private String searchName;
        private boolean top;

        public String getSearchName() {
            return searchName;
        }

        public boolean isTop() {
            return top;
        }
    }
}
