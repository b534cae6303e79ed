/*
 * Holds a list of dict entries, each a label and value string pair with getters only. An absent
 * list leaves data null, so a caller reading the first entry must check the list and its size.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Entries of a dict type.
 */
public class NewGuyLessonResponse extends BaseResponse {
    private List<Dict> data;

    public List<Dict> getData() {
        return data;
    }

    public static class Dict implements Serializable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
