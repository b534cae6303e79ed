package com.telnetec.tool.upload.oss.action

/**
 * 选图与上传的结果码；调用方把 value 与 ordinal 互相比较，所以两者相等
 */
enum class Status(val value: Int) {
    NONE(0),
    SUCCESS(1),
    FAIL(2),
    CANCEL(3),
    EXCEPTION(4)
}
