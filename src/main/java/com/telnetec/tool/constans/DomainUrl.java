/*
 * Keeps parallel arrays indexed by environment, and resolves from them the API host and H5 host
 * the app uses. Each slot gives a name, an API host, an H5 host and a host label, so one index
 * picks a matching set from all four arrays. Assigning apiUrl or h5Url overrides the default,
 * which is the index-2 entry of each URL array.
 */
package com.telnetec.tool.constans;

/**
 * 域名切换对象
 */
public class DomainUrl {

    //环境中文名
    public static String[] enviromentNames = new String[]{
            "测试环境",     // index = 0
            "开发环境",  // index = 1
            "生产环境",      // index = 2
            "Stage环境",              //  index = 3
            "灰度环境",               //  index = 4
            "Local环境",              //  index = 5
    };

    //服务域名
    public static String[] SERVICE_URLS = new String[]{
            "https://test-api.vendor.example",                // index = 0
            "https://dev-api.vendor.example",    // index = 1
            "https://api.product.example",    // index = 2
            "https://stage-api.product.example",       // index = 3
            "https://stage-api.product.example",          // index = 4
            "http://192.168.10.241:8100",          // index = 5

    };

    //H5域名
    public static String[] WEB_URLS = new String[]{
            "https://test-h5.vendor.example",
            "https://dev-h5.vendor.example",
            "https://h5.product.example",
            "https://stage-h5.product.example",
            "https://stage-h5.product.example",
            "http://192.168.10.240:34000",
    };

    //host环境
    public static String[] HOSTENV = new String[]{
            "Test",
            "Develop",
            "Product",
            "Gray",
            "Gray",
            "Develop"
    };

    /**
     * Null until assigned; while null, getServiceUrl falls back to the default entry.
     */
    public static String apiUrl;

    public static String h5Url;

    /**
     * Example: with apiUrl unset this returns SERVICE_URLS[2]; after apiUrl = SERVICE_URLS[3] it
     * returns that entry. Indexes 3 and 4 hold the same hosts in both URL arrays.
     */
    public static String getServiceUrl() {
        return apiUrl != null ? apiUrl : SERVICE_URLS[2];
    }

    public static String getH5Url() {
        return h5Url != null ? h5Url : WEB_URLS[2];
    }
}
