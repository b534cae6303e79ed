/*
 * Holds shared content: an optional list of media URLs and optional text.
 */
package com.telnetec.tool.bean

data class ShareData(val mediaUrls: List<String>?, val text: String?)
