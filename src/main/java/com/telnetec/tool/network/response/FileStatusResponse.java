package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

/**
 * data true means the file is still available.
 */
public class FileStatusResponse extends BaseResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
