/*
 * Adds no members to BaseResponse, for replies that need nothing beyond what it defines.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class BaseEmptyResponse extends BaseResponse {
}
