package com.telnetec.tool.web.net

/**
 * Carries a server error code; errorMessage doubles as the Throwable message.
 */
class ApiException(
    /**
     * Message 信息
     * @return 返回错误信息
     */
    val errorMessage: String? = null,
    /**
     * 错误 Code
     * @return 返回错误Code
     */
    val errorCode: Int
) : Throwable(errorMessage)
