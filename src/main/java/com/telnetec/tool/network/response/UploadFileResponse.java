/*
 * Holds an upload result as a list of entries, each with a source URL and a file name read through
 * getters. data is null if the reply has no list.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UploadFileResponse extends BaseResponse {
    private List<UploadFileBean> data;

    public List<UploadFileBean> getData() {
        return data;
    }

    public static class UploadFileBean implements Serializable {
        private String sourceUrl;
        private String fileName;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
