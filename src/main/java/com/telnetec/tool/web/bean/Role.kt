/*
 * Pairs a nullable numeric code with a nullable description.
 */
package com.telnetec.tool.web.bean

data class Role(
    val code: Int?,
    val desc: String?
)
