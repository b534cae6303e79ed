/*
 * Request envelope: a route path plus generically typed params.
 */
package com.telnetec.tool.web.jsbridge

data class H52AppRequest<T>(
    val path: String,
    val params: T
)
