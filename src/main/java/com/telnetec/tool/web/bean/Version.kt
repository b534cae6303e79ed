package com.telnetec.tool.web.bean

/**
 * Every field is nullable. buttons may be null as well as empty, so check for both.
 */
data class Version(
    //按钮
    val buttons: List<ButtonX>?,
    //内容
    val message: String?,
    //提示类型
    val promptTypeEnum: Role?,
    //标题
    val title: String?
)
