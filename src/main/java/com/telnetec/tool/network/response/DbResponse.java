/*
 * Holds a response carrying two configuration URLs, an H5 URL and an API URL, inside a nested
 * value object.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class DbResponse extends BaseResponse implements Serializable {
    /**
     * data : {"h5Url":"xd","apiUrl":"api"}
     */

    private UrlConfigVO data;

    public UrlConfigVO getData() {
        return data;
    }

    public void setData(UrlConfigVO data) {
        this.data = data;
    }

    /**
     * Also implements Serializable, because serializing a DbResponse with non-null data would
     * otherwise fail with NotSerializableException.
     */
    public static class UrlConfigVO implements Serializable{

        private String h5Url;
        private String apiUrl;

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }
    }
}
