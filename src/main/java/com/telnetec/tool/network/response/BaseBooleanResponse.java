/*
 * Holds a response whose payload is a single public boolean, false unless set.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class BaseBooleanResponse extends BaseResponse {

    public boolean data;

}
