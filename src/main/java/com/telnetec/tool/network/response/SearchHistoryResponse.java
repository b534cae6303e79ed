/*
 * Holds past search terms as a list of entries, each with one searchName string. The list stays
 * null when the reply omits it.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryResponse extends BaseResponse {
    private List<SearchHistory> data;

    public List<SearchHistory> getData() {
        return data;
    }

    public static class SearchHistory implements Serializable {
        private String searchName;

        public String getSearchName() {
            return searchName;
        }
    }
}
