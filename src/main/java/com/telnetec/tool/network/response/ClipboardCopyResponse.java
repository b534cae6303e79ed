/*
 * Holds a response whose payload is a single public String, null unless set.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class ClipboardCopyResponse extends BaseResponse {

    public String data;

}
