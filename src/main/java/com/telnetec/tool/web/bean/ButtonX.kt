/*
 * Pairs a nullable button label with a nullable jump resource.
 */
package com.telnetec.tool.web.bean

data class ButtonX(
    val jumpResource: String?,
    val text: String?
)
