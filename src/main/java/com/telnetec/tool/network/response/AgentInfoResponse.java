package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

/**
 * The agent info is only cached as a whole (MainActivity); none of its members are read.
 */
public class AgentInfoResponse extends BaseResponse {
    private AgentInfoBean data;

    public AgentInfoBean getData() {
        return data;
    }

    public static class AgentInfoBean implements Serializable {

    }
}
