/*
 * Result of the agent existence check. data.exist is a public field read directly, and data stays
 * null when the reply lacks it.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class CheckAgentResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean implements Serializable {
        public boolean exist;
    }
}
