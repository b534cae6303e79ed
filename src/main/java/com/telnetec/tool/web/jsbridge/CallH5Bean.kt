package com.telnetec.tool.web.jsbridge

/**
 * Status code plus an optional list of image strings, null by default.
 */
data class CallH5Bean(
    val status: Int,
    val imgs: List<String>? = null
)
