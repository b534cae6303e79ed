/*
 * Response envelope; errCode 0 is the default and means success.
 */
package com.telnetec.tool.web.jsbridge

data class H52AppResponse<T>(
    var errCode: Int = 0,
    var errMsg: String? = null,
    var data: T? = null
)
