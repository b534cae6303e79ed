package com.telnetec.tool.upload.oss.bean

/***
 *oss或obs上传信息数据
 */
data class OssUploadInfo(
    var region :String? =null,
    val endpoint : String?=null,
    val accessKey : String?=null,
    val accessSecret : String?=null,
    val stsToken:String? = null,

    )
